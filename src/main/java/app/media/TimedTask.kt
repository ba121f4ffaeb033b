/*
 * Base for named tasks that report a time, printed by name.
 */
package app.media

abstract class TimedTask(val name: String, val active: Boolean) {
    var owner: TaskOwner? = null
    var lastTime = -1L

    abstract fun getTime(): Long

    final override fun toString(): String = name
}
