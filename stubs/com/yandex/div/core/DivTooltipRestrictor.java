// Stand-in for Yandex DivKit: tooltip restrictions (none here).
package com.yandex.div.core;

public interface DivTooltipRestrictor {
}
