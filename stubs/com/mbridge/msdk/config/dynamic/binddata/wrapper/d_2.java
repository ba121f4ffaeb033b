// Stand-in for Mintegral SDK internals (obfuscated name kept): a data wrapper; the values bound to it are not kept.
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

public class d_2 {
}
