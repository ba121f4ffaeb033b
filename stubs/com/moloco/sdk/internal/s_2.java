// Stand-in for Moloco SDK internals (obfuscated name kept): an internal error value.
package com.moloco.sdk.internal;

public class s_2 {
}
