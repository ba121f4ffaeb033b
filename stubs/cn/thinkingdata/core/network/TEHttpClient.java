// Stand-in for ThinkingData core: real HTTP client over HttpURLConnection.
package cn.thinkingdata.core.network;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class TEHttpClient {
    public final int connectTimeout;
    public final int readTimeout;

    private TEHttpClient(Builder b) {
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
    }

    public Call newCall(Request request) {
        return new Call(this, request);
    }

    public static class Call {
        private final TEHttpClient client;
        public final Request request;

        Call(TEHttpClient client, Request request) {
            this.client = client;
            this.request = request;
        }

        public TDNetResponse execute() {
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(request.url).openConnection();
                c.setConnectTimeout(client.connectTimeout);
                c.setReadTimeout(client.readTimeout);
                c.setRequestMethod(request.method);
                for (Map.Entry<String, String> h : request.headers.entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
                if (request.body != null) {
                    c.setDoOutput(true);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(request.body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = c.getResponseCode();
                InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
                String text = null;
                if (in != null) {
                    try (InputStream is = in) {
                        text = new String(is.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
                return new TDNetResponse(code, text, null);
            } catch (Exception e) {
                return new TDNetResponse(-1, null, String.valueOf(e.getMessage()));
            } finally {
                if (c != null) c.disconnect();
            }
        }

        public void enqueue(TEHttpCallback callback) {
            new Thread(() -> {
                TDNetResponse r = execute();
                if (r.statusCode >= 200 && r.statusCode < 300) {
                    callback.onSuccess(r);
                } else {
                    callback.onFailure(r.statusCode, r.errorMsg != null ? r.errorMsg : r.responseData);
                }
            }, "TEHttpClient").start();
        }
    }

    public static class Builder {
        private int connectTimeout = 15000;
        private int readTimeout = 15000;

        public Builder connectTimeout(int ms) {
            connectTimeout = ms;
            return this;
        }

        public Builder readTimeout(int ms) {
            readTimeout = ms;
            return this;
        }

        public TEHttpClient build() {
            return new TEHttpClient(this);
        }
    }
}
