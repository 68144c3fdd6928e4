// Stand-in for com.google.firebase:firebase-perf (not usable here): HTTP metrics go to the log.
package com.google.firebase.perf.metrics;

import android.util.Log;

/**
 * Only writes one debug log line on stop; Firebase Performance would upload the timing and sizes
 * instead.
 */
public class HttpMetric {
    private final String url;
    private final String method;
    private long start;
    private long requestSize;
    private int responseCode;
    private String contentType;
    private long responseSize;

    public HttpMetric(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public void start() { start = System.currentTimeMillis(); }
    public void setRequestPayloadSize(long bytes) { requestSize = bytes; }
    public void setHttpResponseCode(int code) { responseCode = code; }
    public void setResponseContentType(String type) { contentType = type; }
    public void setResponsePayloadSize(long bytes) { responseSize = bytes; }

    public void stop() {
        Log.d("HttpMetric", method + " " + url + " -> " + responseCode + " " + contentType + ", "
                + requestSize + "/" + responseSize + " bytes, " + (System.currentTimeMillis() - start) + " ms");
    }
}
