/*
 * Implements DivViewConfig with no overrides, so every method keeps the interface's default
 * behaviour.
 */
package app.div.view;

import com.yandex.div.core.DivViewConfig;

public final class NoopDivViewConfig implements DivViewConfig
{
}
