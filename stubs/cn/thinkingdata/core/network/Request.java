// Stand-in for ThinkingData core: an HTTP request (url, method, headers, body).
package cn.thinkingdata.core.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final String body;

    private Request(Builder b) {
        url = b.url;
        method = b.method;
        headers = Collections.unmodifiableMap(new LinkedHashMap<>(b.headers));
        body = b.body;
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder post(String body) {
            method = "POST";
            this.body = body;
            return this;
        }

        public Builder get() {
            method = "GET";
            body = null;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
