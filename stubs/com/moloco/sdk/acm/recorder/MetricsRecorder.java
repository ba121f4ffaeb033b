// Stand-in for Moloco SDK: the metrics recorder (marker only here).
package com.moloco.sdk.acm.recorder;

public interface MetricsRecorder {
}
