/*
 * Event handler whose invoke always returns DefaultState.DEFAULT.
 */
package app.ads

import events.EventHandler

object DefaultStateProvider : EventHandler {
    override fun invoke(): Any {
        return DefaultState.DEFAULT
    }
}
