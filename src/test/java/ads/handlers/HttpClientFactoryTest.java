/*
 * Checks three parts of HttpClientFactoryKt. Plugins must be prepared and installed in the order
 * they were first registered, with repeated config blocks merged. The engine must close once the
 * client's job completes. RoutingLambda selector 11 must percent-encode bytes for URLs.
 */
package ads.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import codec.UrlChars;
import fn.UnaryFunction;
import jobs.BaseJob;
import jobs.WorkHandleKey;
import plugins.ClientPlugin;

public class HttpClientFactoryTest {
    /** Logs each config block's output when prepared, and each install. */
    static final class LoggingPlugin implements ClientPlugin {
        final String key;
        final List<String> log;

        LoggingPlugin(String key, List<String> log) {
            this.key = key;
            this.log = log;
        }

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public Object prepare(UnaryFunction configure) {
            List<String> settings = new ArrayList<>();
            // Runs the merged config on a fresh list, so the log shows every setting the blocks
            // added, in order.
            configure.invoke(settings);
            log.add("prepare " + key + " " + settings);
            return settings;
        }

        @Override
        public void install(Object prepared, ClientInstance scope) {
            log.add("install " + key);
        }
    }

    @SuppressWarnings("unchecked")
    private static UnaryFunction adds(String setting) {
        // Each config block appends one named setting to the list the plugin passes in.
        return settings -> ((List<String>) settings).add(setting);
    }

    @Test
    public void pluginsAreConfiguredAndInstalledInRegistrationOrder() {
        List<String> log = new ArrayList<>();
        LoggingPlugin a = new LoggingPlugin("a", log);
        LoggingPlugin b = new LoggingPlugin("b", log);
        HttpClientFactoryKt.HttpClient(config -> {
            HttpClientConfig c = (HttpClientConfig) config;
            c.install(a, adds("a1"));
            c.install(b, adds("b1"));
            // A second block for a runs after its first one; a keeps its place.
            c.install(a, adds("a2"));
            return null;
        });
        // Each prepare is followed at once by its install, before the next plugin is prepared.
        assertEquals(Arrays.asList("prepare a [a1, a2]", "install a", "prepare b [b1]", "install b"), log);
    }

    @Test
    public void theEngineClosesWhenTheClientJobCompletes() {
        ClientInstance client = HttpClientFactoryKt.HttpClient(config -> null);
        assertFalse(client.engine.closed);
        // The client's job is found in its context under WorkHandleKey.instance.
        BaseJob job = client.context.get(WorkHandleKey.instance);
        assertTrue(job.complete());
        assertTrue(client.engine.closed);
        // The first complete returned true and closed the engine; a second one returns false.
        assertFalse(job.complete());
    }

    private static String encode(String text) {
        StringBuilder out = new StringBuilder();
        // Selector 11 appends the URL form of each byte to out.
        RoutingLambda append = new RoutingLambda(out, 11);
        // Bytes, not chars, are fed in, so a character takes one call per UTF-8 byte.
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            append.invoke(b);
        }
        return out.toString();
    }

    @Test
    public void urlEncodingKeepsLettersDigitsAndDelimitersAndEncodesTheRest() {
        assertEquals("aZ09-._~/?=&", encode("aZ09-._~/?=&"));
        // Space, percent, quote, angle brackets and backslash each become a percent sign and two
        // upper-case hex digits; a space becomes %20.
        assertEquals("a%20b%25c%22%3C%3E%5C", encode("a b%c\"<>\\"));
        // Non-ASCII characters are encoded byte by byte from UTF-8.
        assertEquals("%C3%BC%E2%82%AC", encode("ü€"));
        // percentEncode alone also encodes a control byte: newline, 0x0A, gives %0A.
        assertEquals("%0A", UrlChars.percentEncode((byte) '\n'));
    }
}
