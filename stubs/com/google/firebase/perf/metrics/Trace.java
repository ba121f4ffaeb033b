// Stand-in for Firebase Performance: a custom trace that keeps its start and stop times.
package com.google.firebase.perf.metrics;

public class Trace {
    public final String name;
    public long startTime;
    public long stopTime;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        // Restarting overwrites startTime; Firebase ignores a second start.
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        stopTime = System.currentTimeMillis();
    }
}
