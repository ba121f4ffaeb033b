// Stand-in for ThinkingData's remote-config server: on 127.0.0.1 it answers the config fetch (POST /v1/remote-config/get) and the system config (GET /v1/remote-config/config?appid=) from the apps it is given at its start.
package cn.thinkingdata.server;

import cn.thinkingdata.core.utils.MessageDigestUtils;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigServer {
    public static final int PORT = 18091;
    /**
     * Per app id: "system", the system config it is served ({"rcc_client": {"disabled": …}, "strategy_client": …}),
     * and per template code ("default", "td_strategy" …): "config" (the values), "ttl" (seconds until the answer
     * expires, 1 day if absent), "effectMode", "variants" ([{"if": {request param: value}, "config": values merged
     * over the others when every param matches}]) and "fail" (codes answered to the next fetches, one each: an HTTP
     * status from 300, else the answer's code).
     */
    public final JSONObject apps;
    // Each request: "path", "appid", "template" and the fetch's "body".
    public final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public RemoteConfigServer(int port, JSONObject apps) throws IOException {
        this.apps = apps;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/remote-config/get", this::fetch);
        server.createContext("/v1/remote-config/config", this::system);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void fetch(HttpExchange ex) throws IOException {
        try {
            String body = read(ex.getRequestBody());
            Headers h = ex.getRequestHeaders();
            String appId = h.getFirst("appid");
            String code = h.getFirst("template_code");
            String template = code == null || code.isEmpty() ? "default" : code;
            requests.add(new JSONObject().put("path", "get").put("appid", appId).put("template", template).put("body", body));
            if (!MessageDigestUtils.calculateSHA256(h.getFirst("timestamp") + body + "thinkingdata-remote-config").equals(h.getFirst("sign"))) {
                answer(ex, 401, new JSONObject().put("code", 401).put("msg", "bad sign"));
                return;
            }
            JSONObject app = apps.optJSONObject(appId);
            JSONObject spec = app == null ? null : app.optJSONObject(template);
            if (spec == null) {
                answer(ex, 200, new JSONObject().put("code", -1).put("msg", "no template " + template + " for " + appId));
                return;
            }
            synchronized (spec) {
                JSONArray fail = spec.optJSONArray("fail");
                if (fail != null && fail.length() > 0) {
                    int status = (Integer) fail.remove(0);
                    answer(ex, status >= 300 ? status : 200, new JSONObject().put("code", status).put("msg", "failed"));
                    return;
                }
            }
            JSONObject params = new JSONObject(body).optJSONObject("request_params");
            JSONObject values = new JSONObject(spec.optJSONObject("config") == null ? "{}" : spec.optJSONObject("config").toString());
            JSONArray variants = spec.optJSONArray("variants");
            for (int i = 0; variants != null && i < variants.length(); i++) {
                JSONObject variant = variants.getJSONObject(i);
                if (matches(variant.optJSONObject("if"), params)) {
                    JSONObject config = variant.optJSONObject("config");
                    for (Iterator<String> k = config.keys(); k.hasNext(); ) {
                        String key = k.next();
                        values.put(key, config.get(key));
                    }
                }
            }
            JSONObject info = new JSONObject().put("expireTime", System.currentTimeMillis() / 1000 + spec.optLong("ttl", 86400))
                    .put("effectMode", spec.optString("effectMode"));
            answer(ex, 200, new JSONObject().put("code", 0).put("data", new JSONObject().put("config", values).put("templateInfo", info)));
        } catch (JSONException e) {
            answer(ex, 400, null);
        }
    }

    private void system(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        String appId = query != null && query.startsWith("appid=") ? query.substring(6) : "";
        try {
            requests.add(new JSONObject().put("path", "config").put("appid", appId));
            JSONObject app = apps.optJSONObject(appId);
            JSONObject system = app == null ? null : app.optJSONObject("system");
            answer(ex, 200, system != null ? system : new JSONObject());
        } catch (JSONException e) {
            answer(ex, 400, null);
        }
    }

    // Every param named in the condition has that value (compared as text).
    private static boolean matches(JSONObject condition, JSONObject params) {
        if (condition == null || params == null) {
            return false;
        }
        for (Iterator<String> k = condition.keys(); k.hasNext(); ) {
            String key = k.next();
            if (!String.valueOf(condition.opt(key)).equals(String.valueOf(params.opt(key)))) {
                return false;
            }
        }
        return true;
    }

    private static void answer(HttpExchange ex, int status, JSONObject json) throws IOException {
        byte[] out = (json == null ? "" : json.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
