// Stand-in for Firebase Performance: hands out custom traces and keeps them.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared instance keeps each trace newTrace makes, in a synchronized list.
 */
public class FirebasePerformance {
    public static FirebasePerformance instance;

    public final List<Trace> traces = Collections.synchronizedList(new ArrayList<>());

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public Trace newTrace(String name) {
        Trace trace = new Trace(name);
        traces.add(trace);
        return trace;
    }
}
