// Stand-in for Mintegral SDK: a view-controller component whose back hook does nothing here.
package com.mbridge.msdk.config.component.vc;

public class VCCpt {
    public static void g(VCCpt component) {
    }
}
