// Stand-in for Yandex DivKit: the no-op request executor's cancel hook.
package com.yandex.div.core;

public class DivRequestExecutor$Companion$STUB$1 {
    public static void a() {
    }
}
