/*
 * Drives the app from a line-based script once start-up has finished. session first puts the fakes
 * in place (the config server, a network with internet, the update service binding), then builds
 * the activity and lets its delayed start-up work run. After that, call resolves each input line
 * by reflection and convert shapes its arguments. Each command is followed by idle, which reaches
 * the app's worker queues through their static getInstance accessors, so a command's queued work
 * finishes before the next line is read.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import cn.thinkingdata.remoteconfig.task.a_2;
import cn.thinkingdata.server.RemoteConfigServer;
import cn.thinkingdata.strategy.task.TaskExecutor;

import com.android.vending.InAppUpdateService;
import com.zalnoren.app.service.JniService;
import com.zalnoren.jni.ZalnoRenJniService;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts the app under Robolectric as Android does (the Application, then AppActivity created, started and
 * resumed), then plays Unity's part: each line of standard input is one call of a static method of
 * ZalnoRenJniService or JniService, written as its name and a JSON array of its arguments, e.g.
 * {@code onTrack ["level_start", "{\"PLAYTRACKTYPE\":1}"]}. The call runs on the main thread, the main looper runs,
 * and the return value is printed; the Unity stand-in prints each message it receives. The PrinoRa remote-config
 * server's replacement runs alongside, answering from src/test/resources/start/remote_config_server.json.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Runs the session test through JUnit from a plain main; each failure's trace is printed, and
     * the exit status is 0 only if everything passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        // The PrinoRa remote-config server's replacement (the app's config points at it), and a network with internet.
        try (InputStream data = Start.class.getResourceAsStream("/start/remote_config_server.json")) {
            // The resource is read whole as UTF-8 and must parse as one JSON object; the server
            // instance is not kept.
            new RemoteConfigServer(RemoteConfigServer.PORT, new JSONObject(new String(data.readAllBytes(), StandardCharsets.UTF_8)));
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is given the INTERNET capability, so connectivity checks in the app
        // report internet access.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The Play Store's in-app update service, reached where the update client binds it
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", InAppUpdateService.class.getName()), new InAppUpdateService());
        Robolectric.buildActivity(AppActivity.class).setup();
        // the start-up's delayed module messages (Play Core at 3 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle();
        System.out.println("started");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Splits at the first space: 'onTrack ["a",1]' gives the name onTrack and the
            // arguments ["a",1]; a line with no space calls with no arguments. Malformed JSON
            // throws here, outside the try below, and ends the session.
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            JSONArray json = new JSONArray(space < 0 ? "[]" : line.substring(space + 1));
            try {
                System.out.println("< " + name + " = " + call(name, json));
            } catch (Exception e) {
                // Method.invoke wraps what the called method throws in InvocationTargetException,
                // so the cause is printed instead of the wrapper.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("< " + name + " threw " + cause);
            }
            idle();
        }
        System.out.println("end of input");
    }

    private static Object call(String name, JSONArray json) throws Exception {
        // 'JniService.onTrack' gives cls 'JniService' and method 'onTrack'; a bare 'onTrack' has
        // no dot, so cls stays empty, lastIndexOf gives -1 and method is the whole name.
        String cls = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : "";
        String method = name.substring(name.lastIndexOf('.') + 1);
        // Without a class prefix, ZalnoRenJniService is searched before JniService, and the first
        // public static method with the right name and argument count is used; overloads are told
        // apart only by count.
        for (Class<?> c : Arrays.asList(ZalnoRenJniService.class, JniService.class)) {
            if (!cls.isEmpty() && !c.getSimpleName().equals(cls)) {
                continue;
            }
            for (Method m : c.getMethods()) {
                if (m.getName().equals(method) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == json.length()) {
                    Object[] args = new Object[json.length()];
                    Class<?>[] types = m.getParameterTypes();
                    for (int i = 0; i < args.length; i++) {
                        args[i] = convert(types[i], json.get(i));
                    }
                    return m.invoke(null, args);
                }
            }
        }
        throw new NoSuchMethodException(name + " with " + json.length() + " arguments");
    }

    private static Object convert(Class<?> type, Object value) {
        // Every argument passes through its string form: a number for a String parameter arrives
        // as its digits, a nested object as JSON text and JSON null as "null". Non-numeric text
        // for a numeric parameter throws NumberFormatException, and a boolean is true only for
        // "true" in any case.
        String text = String.valueOf(value);
        if (type == int.class) return Integer.parseInt(text);
        if (type == long.class) return Long.parseLong(text);
        if (type == double.class) return Double.parseDouble(text);
        if (type == float.class) return Float.parseFloat(text);
        if (type == boolean.class) return Boolean.parseBoolean(text);
        return text;
    }

    // Runs what the PrinoRa remote-config and strategy workers have queued (three rounds: their work queues more), then the
    // main looper.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            // One count per worker queue; the latch opens once both queues have run the countDown
            // placed here.
            CountDownLatch done = new CountDownLatch(2);
            a_2.getInstance().execute(done::countDown);
            TaskExecutor.getInstance().execute(done::countDown);
            // await gives up after 30 s and its result is ignored, so a stuck worker slows the
            // loop without stopping it.
            done.await(30, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
