/*
 * Drives the TDRemoteConfig remote config and strategy code as the app starts it, against a
 * RemoteConfigServer on the local machine. It checks fetches, retries, expiry, default values,
 * client params, per-account client user ids, kill switches and strategy tasks that push messages
 * to Unity. The server records every request, which fetches() counts by template, and serves
 * per-app templates that the tests edit between fetches. The SDK singletons are static and outlive
 * a test, so newProcess resets them first. Their workers finish asynchronously, so every step that
 * sets them off is followed by settle() before anything is asserted.
 */
package prinora.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.core.TDApp;
import cn.thinkingdata.core.TDSettings;
import cn.thinkingdata.core.receiver.TDNetWorkObservable;
import cn.thinkingdata.remoteconfig.TDRemoteConfig;
import cn.thinkingdata.remoteconfig.core.ConfigInstance;
import cn.thinkingdata.remoteconfig.core.TemplateConfig;
import cn.thinkingdata.remoteconfig.sysconfig.SystemConfigManager;
import cn.thinkingdata.remoteconfig.task.TimerWorkerManager;
import cn.thinkingdata.remoteconfig.task.a_2;
import cn.thinkingdata.remoteconfig.user.ClientUserManager;
import cn.thinkingdata.remoteconfig.user.RemoteConfigDbHelper;
import cn.thinkingdata.server.RemoteConfigServer;
import cn.thinkingdata.strategy.core.task.StrategyTaskManager;
import cn.thinkingdata.strategy.task.TaskExecutor;

import com.unity3d.player.UnityPlayer;
import com.zalnoren.jni.ZalnoRenJniService;
import com.zentafen.livetilestar.zalnoren.AppActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import storage.BillingListener;

/** PrinoRa remote config and strategy against the local replacement of their server. */
@RunWith(RobolectricTestRunner.class)
public class PrinoRaJobsTest {
    /**
     * The app id the app's own start-up uses, so its templates are the ones that start fetches.
     */
    private static final String APP = "prinora-app";
    private static final String SERVER = "http://127.0.0.1:" + RemoteConfigServer.PORT;
    /**
     * One server serves the whole class; it is created before the first test and stopped after the
     * last.
     */
    private static RemoteConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new RemoteConfigServer(RemoteConfigServer.PORT, new JSONObject());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // Each test is a new process for the SDKs: their registries start empty (earlier tests in the run filled them).
    @Before
    public void newProcess() throws Exception {
        ConfigInstance.instances.clear();
        ConfigInstance.defaultAppId = null;
        StrategyTaskManager.instances.clear();
        StrategyTaskManager.lastCheckTime = 0;
        StrategyTaskManager.lastEventTime = 0;
        TimerWorkerManager.getInstance().pending.clear();
        ((ArrayList<?>) cn.thinkingdata.strategy.core.result.a_2.a().b).clear();
        TDNetWorkObservable.getInstance(RuntimeEnvironment.getApplication()).observers.clear();
        TDAnalytics.loginIds.clear();
        // Clearing the requests makes fetches() count only this test's traffic.
        server.requests.clear();
        // Every test starts with the default template answering config.config.config with the
        // one-entry shop array, which shop() reads and Unity receives.
        server.apps.put(APP, new JSONObject().put("default", new JSONObject()
                .put("config", new JSONObject().put("config", new JSONObject().put("config", new JSONArray("[{\"shop\":1}]"))))));
    }

    /**
     * Without internet the capabilities are set empty, so the network counts as offline; idling
     * then runs the callbacks the change posted to the main looper.
     */
    private static void online(boolean internet) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void startApp() throws Exception {
        // Going online first lets the start-up fetch go out at once; setup() runs the activity to
        // resumed, which leads to the fetch counted below.
        online(true);
        Robolectric.buildActivity(AppActivity.class).setup();
        settle();
    }

    // Waits for the remote-config and strategy workers and runs what they posted to the main looper.
    private static void settle() throws Exception {
        // Each round waits until both workers have run a queued countdown, and three rounds give
        // work queued during a round its own turn; the 30 s bound fails the assertion rather than
        // hanging.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(2);
            a_2.getInstance().execute(done::countDown);
            TaskExecutor.getInstance().execute(done::countDown);
            assertTrue(done.await(30, TimeUnit.SECONDS));
        }
        // Results the workers posted to the main looper take effect only on this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> unity(String method) {
        List<String> sent = new ArrayList<>();
        // Entries of UnityPlayer.messages hold the method at index 1 and the payload at index 2;
        // matching payloads are kept in the order they were sent.
        for (String[] m : UnityPlayer.messages) {
            if (m[1].equals(method)) {
                sent.add(m[2]);
            }
        }
        return sent;
    }

    private static String last(List<String> list) {
        // Returning null for an empty list lets assertEquals report the missing message rather
        // than throw.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static int fetches(String template) {
        int n = 0;
        for (JSONObject r : server.requests) {
            // Requests without a template field never count.
            n += template.equals(r.optString("template")) ? 1 : 0;
        }
        return n;
    }

    private static JSONArray shop() {
        // Walks the fetched data to the config.config array, which is null once the template's
        // cached values have been dropped.
        return TDRemoteConfig.getData().get("config").get("config").arrayValue();
    }

    @Test
    public void theStartFetchesTheDefaultTemplateAndSendsItsConfigToUnity() throws Exception {
        startApp();
        // The start makes exactly one fetch of default, and its array is both sent to Unity and
        // readable through getData.
        assertEquals(1, fetches("default"));
        assertEquals("[{\"shop\":1}]", last(unity("PrinoRaRemoteConfig")));
        assertEquals("[{\"shop\":1}]", shop().toString());
        // The raw answer is also persisted, in preferences named after the app id under a key for
        // the default template.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("td.remote.config." + APP, 0)
                .getString("last_fetch_config_default", "");
        assertTrue(stored, stored.contains("shop"));
    }

    @Test
    public void aFailedFetchIsRetriedOnlyWhenItsCodeSaysSo() throws Exception {
        // Counts: the start makes fetch 1; the -150 fetch fails and its retry succeeds, making 3;
        // the 503 fetch is not retried, making 4; the -5 fetch makes 5.
        startApp();
        JSONObject template = server.apps.getJSONObject(APP).getJSONObject("default");
        // -100..-200: retried after 3 s, and the retry gets the config
        template.put("fail", new JSONArray().put(-150)).getJSONObject("config").put("config", new JSONObject().put("config", new JSONArray().put(2)));
        // The server's answer now carries [2], which the successful retry stores.
        TDRemoteConfig.fetch();
        settle();
        assertEquals(3, fetches("default"));
        assertEquals("[2]", shop().toString());
        // a server error is not retried, and the cached values stay
        template.put("fail", new JSONArray().put(503));
        TDRemoteConfig.fetch();
        settle();
        assertEquals(4, fetches("default"));
        assertEquals("[2]", shop().toString());
        // -1..-99: the server no longer serves the template, its cached values are dropped
        template.put("fail", new JSONArray().put(-5));
        TDRemoteConfig.fetch();
        settle();
        assertEquals(5, fetches("default"));
        assertNull(shop());
    }

    @Test
    public void theFetchIsRepeatedWhenTheNetworkComesBackAndWhenTheConfigExpires() throws Exception {
        server.apps.getJSONObject(APP).getJSONObject("default").put("ttl", 2);
        // Starting offline keeps the start-up fetch from going out, so there are zero requests
        // until the network returns.
        online(false);
        Robolectric.buildActivity(AppActivity.class).setup();
        settle();
        assertEquals(0, fetches("default"));
        // Coming back online brings the fetch without any other call.
        online(true);
        settle();
        assertEquals(1, fetches("default"));
        assertEquals("[{\"shop\":1}]", shop().toString());
        // the refetch comes once the config has expired (expireTime is in whole seconds), not within its last second
        TemplateConfig config = ConfigInstance.getInstance(APP).configStore.getConfig("");
        long fetchUptime = SystemClock.uptimeMillis();
        // expireTime is in seconds and lastFetchTime in milliseconds, so both clockTo targets are
        // wall-clock milliseconds.
        clockTo(config.expireTime * 1000 + 500, config.lastFetchTime, fetchUptime);
        assertEquals(1, fetches("default"));
        clockTo(config.expireTime * 1000 + 1500, config.lastFetchTime, fetchUptime);
        assertEquals(2, fetches("default"));
    }

    // Lets the wall clock reach time (ms) and moves the loopers' clock with it, as on a device since the fetch.
    private static void clockTo(long time, long fetchTime, long fetchUptime) throws Exception {
        while (System.currentTimeMillis() < time) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(fetchUptime + time - fetchTime - SystemClock.uptimeMillis()));
        shadowOf(TimerWorkerManager.getInstance().timerHandler.getLooper()).idle();
        settle();
    }

    @Test
    public void defaultValuesFromJsonOrAFileFillWhatTheServerDoesNotSend() throws Exception {
        startApp();
        // The JSON defaults do not override what the server sent for config.config, but levels,
        // which the server does not send, takes [1,2].
        TDRemoteConfig.setDefaultValues(new JSONObject("{\"config\":{\"config\":[0]},\"levels\":[1,2]}"));
        assertEquals("[{\"shop\":1}]", shop().toString());
        assertEquals("[1,2]", TDRemoteConfig.getData().get("levels").arrayValue().toString());
        File file = File.createTempFile("defaults", ".json");
        Files.write(file.toPath(), "{\"levels\":[3]}".getBytes());
        // The file's levels replace the earlier default; unlike the JSON variant, this is checked
        // only after settle.
        TDRemoteConfig.setDefaultValues(file.getPath());
        settle();
        assertEquals("[3]", TDRemoteConfig.getData().get("levels").arrayValue().toString());
    }

    @Test
    public void clientParamsAreKeptAndCustomFetchParamsChooseTheServersAnswer() throws Exception {
        startApp();
        // level 3 plus an accumulated 2 reads back as the double 5.0, and removing vip leaves no
        // value.
        TDRemoteConfig.addClientParams(new JSONObject().put("level", 3).put("vip", "no"));
        TDRemoteConfig.accumulateNum("level", 2);
        TDRemoteConfig.removeClientParam("vip");
        settle();
        assertEquals(5.0, TDRemoteConfig.getClientParamValueForKey("level"));
        assertNull(TDRemoteConfig.getClientParamValueForKey("vip"));
        // The client params are persisted as JSON under td_client_value in the preferences that
        // BillingListener holds.
        assertTrue(new JSONObject(((SharedPreferences) BillingListener.getInstance().preferences)
                .getString("td_client_value", "{}")).has("level"));

        // The server answers with the vip variant only when a request carries channel vip, so the
        // custom fetch param decides which array Unity gets.
        server.apps.getJSONObject(APP).getJSONObject("default").put("variants", new JSONArray().put(new JSONObject()
                .put("if", new JSONObject().put("channel", "vip"))
                .put("config", new JSONObject().put("config", new JSONObject().put("config", new JSONArray().put("vip"))))));
        TDRemoteConfig.setCustomFetchParams(new JSONObject().put("channel", "vip"));
        TDRemoteConfig.fetch();
        settle();
        assertEquals("[\"vip\"]", last(unity("PrinoRaRemoteConfig")));
        // With the param removed, the next fetch gets the plain default again.
        TDRemoteConfig.removeCustomFetchParam("channel");
        TDRemoteConfig.fetch();
        settle();
        assertEquals("[{\"shop\":1}]", last(unity("PrinoRaRemoteConfig")));
    }

    @Test
    public void theClientUserIdIsKeptPerAccount() throws Exception {
        startApp();
        // The id is read from the body of the newest default fetch, here the start-up one.
        String first = clientUserId();
        TDAnalytics.loginIds.put(APP, "account-1");
        // the first account takes the device's client user id: no new fetch
        track("login");
        assertEquals(1, fetches("default"));
        // another account on the device gets its own, and the templates are fetched with it
        TDAnalytics.loginIds.put(APP, "account-2");
        track("login");
        assertEquals(2, fetches("default"));
        String second = clientUserId();
        assertFalse(second.equals(first));
        TDAnalytics.loginIds.put(APP, "account-1");
        track("login");
        // Returning to account-1 costs one more fetch and brings back the first id, so ids are
        // kept per account and not generated again.
        assertEquals(3, fetches("default"));
        assertEquals(first, clientUserId());
    }

    private static void track(String event) throws Exception {
        ZalnoRenJniService.onTrack(event, "{\"PLAYTRACKTYPE\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        // the remote config's look-up of the event's user runs on the look-up pool: wait for one queued behind it
        ClientUserManager.getInstance(null).getClientUserId(APP, TDAnalytics.loginIds.getOrDefault(APP, ""), TDAnalytics.getDeviceId()).get();
        settle();
    }

    private static String clientUserId() throws Exception {
        // Walks back from the newest request to the latest default fetch, so at least one must
        // exist; the id is #client_user_id in request_params of that request's body.
        for (int i = server.requests.size() - 1; ; i--) {
            if ("default".equals(server.requests.get(i).optString("template"))) {
                return new JSONObject(server.requests.get(i).getString("body")).getJSONObject("request_params").getString("#client_user_id");
            }
        }
    }

    @Test
    public void theKillSwitchStopsRemoteConfigOrStrategyForItsAppId() throws Exception {
        online(true);
        // One task list, served later as rcc-off's default template and strategy-off's td_strategy
        // template.
        JSONObject config = new JSONObject().put("config", new JSONObject().put("td_strategy_info", new JSONArray().put(task("t_off", "TASK"))));
        // rcc-off's system config turns remote config off outright; strategy-off's turns strategy
        // off for a listed version.
        server.apps.put("rcc-off", new JSONObject().put("system", new JSONObject("{\"rcc_client\":{\"disabled\":true}}")));
        server.apps.put("strategy-off", new JSONObject().put("default", config)
                .put("system", new JSONObject("{\"strategy_client\":{\"disabled_version_list\":[\"1.2.3\"]}}")));
        for (String app : new String[]{"rcc-off", "strategy-off"}) {
            TDSettings settings = new TDSettings();
            settings.appId = app;
            settings.serverUrl = SERVER;
            // Each app is started through TDApp with its own settings, pointing at the local
            // server.
            TDApp.init(RuntimeEnvironment.getApplication(), settings);
            settle();
            // Polls up to 200 times at 50 ms each, so 10 s, until that app's system config has
            // arrived, so the switches are known before the fetches below.
            for (int i = 0; i < 200 && !SystemConfigManager.getInstance().isFindAppIdConfig(app); i++) {
                Thread.sleep(50);
            }
        }
        // remote config stopped: nothing is fetched or read
        server.apps.getJSONObject("rcc-off").put("default", config);
        int before = server.requests.size();
        TDRemoteConfig.fetch("rcc-off", "");
        settle();
        assertEquals(before, server.requests.size());
        assertNull(TDRemoteConfig.getData("rcc-off", "").get("td_strategy_info").arrayValue());
        // strategy stopped: its tasks are fetched but not taken
        server.apps.getJSONObject("strategy-off").put("td_strategy", config);
        TDRemoteConfig.fetch("strategy-off", "td_strategy");
        settle();
        assertEquals(1, TDRemoteConfig.getData("strategy-off", "td_strategy").get("td_strategy_info").arrayValue().length());
        assertEquals(0, taskRows("strategy-off"));
    }

    private static long taskRows(String app) {
        // Counts the rows in the strategy database's t_task table for one app id.
        return DatabaseUtils.queryNumEntries(RemoteConfigDbHelper.getStrategyDb().getReadableDatabase(), "t_task", "app_id=?", new String[]{app});
    }

    // A task that pushes content once per limit period when level_up is tracked; ad_skip is on its blacklist.
    private static JSONObject task(String id, String limit) throws Exception {
        // maxTimes 1 under the given rule type allows one firing per TASK or CLIENT_START limit
        // period, and the level placeholder in the title is filled from the client param level
        // when the task pushes.
        return new JSONObject().put("taskId", id).put("status", 1).put("currentVersion", 1).put("tzOffset", 0)
                .put("pushId", "push-" + id).put("isTargetUser", true).put("channelMsgType", "popup")
                .put("startDate", "2024-01-01 00:00:00").put("endDate", "2099-01-01 00:00:00")
                .put("triggerRule", "[{\"eventTriggerType\":1,\"periodTimeSymbol\":\"TS02\",\"periodStart\":\"2024-01-01 00:00:00\","
                        + "\"periodEnd\":\"2099-01-01 00:00:00\",\"events\":[{\"eventName\":\"level_up\",\"key\":\"k\",\"num\":1}],"
                        + "\"blackList\":[{\"eventName\":\"ad_skip\"}]}]")
                .put("frequencyLimits", "{\"enableFrequencyLimits\":true,\"ruleList\":[{\"maxTimes\":1,\"ruleType\":\"" + limit + "\"}]}")
                .put("content", new JSONObject().put("title", "Level ${level}"));
    }

    private static void serveTasks(JSONObject... tasks) throws Exception {
        // Tasks go under APP's td_strategy template as config.td_strategy_info.
        server.apps.getJSONObject(APP).put("td_strategy", new JSONObject().put("config", new JSONObject().put("td_strategy_info", new JSONArray(tasks))));
    }

    @Test
    public void aPulledTaskFiresOnATrackedEventAndReachesUnity() throws Exception {
        // The tasks are served before the start, so start-up pulls them into one t_task row.
        serveTasks(task("t_job", "TASK"));
        startApp();
        assertEquals(1, taskRows(APP));
        // The level param set after the start is what the pushed title picks up, giving Level 7.
        TDRemoteConfig.addClientParams(new JSONObject().put("level", 7));
        settle();
        int pushes = unity("PrinoRaPush").size();
        track("level_up");
        // One level_up meets the trigger's num of 1, giving exactly one more push.
        assertEquals(pushes + 1, unity("PrinoRaPush").size());
        JSONObject push = new JSONObject(last(unity("PrinoRaPush")));
        assertEquals("t_job", push.getString("task_id"));
        assertEquals("popup", push.getString("msg_type"));
        assertEquals("{\"title\":\"Level 7\"}", push.getString("content"));
    }

    @Test
    public void theFrequencyLimitStopsASecondFiringAndABlacklistedEventNeverTriggers() throws Exception {
        serveTasks(task("t_limit", "TASK"));
        startApp();
        int pushes = unity("PrinoRaPush").size();
        // the blacklisted event reaches the trigger, which records it and does not fire
        track("ad_skip");
        assertEquals(pushes, unity("PrinoRaPush").size());
        // The blacklisted event is stored in t_event under the task, with the event name as its
        // key.
        assertEquals(1, DatabaseUtils.queryNumEntries(RemoteConfigDbHelper.getStrategyDb().getReadableDatabase(), "t_event",
                "task_id=? AND key=?", new String[]{"t_limit", "ad_skip"}));
        track("level_up");
        track("level_up");
        // Two level_up events give one push, because the second is over the TASK limit of one.
        assertEquals(pushes + 1, unity("PrinoRaPush").size());
    }

    @Test
    public void clientStartLimitsCountFromTheStrategyStart() throws Exception {
        // a firing one minute before this start, an hour after boot, does not count against the start's limit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        serveTasks(task("t_start", "CLIENT_START"));
        startApp();
        // A trigger row for the same user and task one minute ago, before this strategy start.
        ContentValues row = new ContentValues();
        row.put("app_id", APP);
        row.put("client_uid", clientUserId());
        row.put("task_id", "t_start");
        row.put("trigger_time", System.currentTimeMillis() - 60000);
        RemoteConfigDbHelper.getStrategyDb().getWritableDatabase().insert("t_task_trigger", null, row);
        int pushes = unity("PrinoRaPush").size();
        track("level_up");
        track("level_up");
        // The first level_up still fires despite the earlier row, and the second is stopped by the
        // limit.
        assertEquals(pushes + 1, unity("PrinoRaPush").size());
    }
}
