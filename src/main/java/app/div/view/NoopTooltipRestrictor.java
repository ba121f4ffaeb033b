/*
 * Implements DivTooltipRestrictor with no overrides, so every method keeps the interface's default
 * behaviour.
 */
package app.div.view;

import com.yandex.div.core.DivTooltipRestrictor;

public final class NoopTooltipRestrictor implements DivTooltipRestrictor
{
}
