/*
 * Formats task-runner log lines and short human-readable durations.
 */
package tracing

import app.media.TaskOwner
import app.media.TaskRunner
import app.media.TimedTask

/** Logs what the task runner does (OkHttp's TaskLogger). */
object AdVisualizer {
    @JvmStatic
    fun log(task: TimedTask, queue: TaskOwner, message: String) {
        // %-22s pads the message on the right to 22 characters, so task names line up.
        TaskRunner.logger.fine("$queue ${String.format("%-22s", message)}: ${task.name}")
    }

    /** Nanoseconds rounded to µs, ms or s, right-aligned in 6 columns, e.g. " 12 µs". */
    @JvmStatic
    fun formatDuration(ns: Long): String {
        // Adding half a unit before integer division rounds half away from zero: 1_499 ns gives 1
        // µs and 1_500 gives 2 µs. Thresholds at 999_500 switch units, so 999_499 shows "999 µs"
        // and 999_500 shows "1 ms".
        val s = when {
            ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
            ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
            ns <= 0 -> "${(ns - 500) / 1_000} µs"
            ns < 999_500 -> "${(ns + 500) / 1_000} µs"
            ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
            else -> "${(ns + 500_000_000) / 1_000_000_000} s "
        }
        // The trailing space after "s" lets it line up with two-letter units.
        return String.format("%6s", s)
    }
}
