// Stand-in for AppLovin MAX SDK: one targeting segment (key and values).
package com.applovin.mediation;

import java.util.List;

public class MaxSegment {
    public final int key;
    public final List<Integer> values;

    public MaxSegment(int key, List<Integer> values) {
        this.key = key;
        this.values = values;
    }
}
