// Stand-in for Moloco SDK internals (obfuscated name kept): the HTTP client's plugin setup, which installs nothing here.
package com.moloco.sdk.internal.http;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class a_2 implements Function1<Object, Unit> {
    @Override
    public Unit invoke(Object installScope) {
        return Unit.INSTANCE;
    }
}
