/*
 * Schedules timed tasks and runs them on a backend thread pool. schedule stamps each task with its
 * due time and inserts it into a list sorted by that time. It then either starts one worker or
 * wakes the one already waiting. The worker calls awaitTaskToRun while holding the runner's lock
 * and sleeps until the head task is due. runTask requeues a task whose next delay is not -1.
 */
package app.media

import app.dispatch2.TaskRunnable
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Logger

/**
 * Runs timed tasks on the backend's threads (OkHttp's TaskRunner). One worker (TaskRunnable 23) at a time takes
 * the next due task; the tasks wait here ordered by the time they are due.
 */
class TaskRunner(@JvmField val backend: Backend) {
    private val ready = ArrayList<TimedTask>()
    private var workerRunning = false

    /** Queues the task to run delayNanos from now, and starts a worker if none is running. */
    @Synchronized
    fun schedule(task: TimedTask, delayNanos: Long) {
        task.lastTime = System.nanoTime() + delayNanos
        // Removing first means a task that is already queued moves to its new time instead of
        // appearing twice.
        ready.remove(task)
        // Inserting before the first strictly later task keeps equal due times in scheduling
        // order. For example, with times 5, 8, 8, a new 8 goes in at index 3.
        val index = ready.indexOfFirst { it.lastTime > task.lastTime }
        ready.add(if (index == -1) ready.size else index, task)
        // A running worker is woken so it rechecks the head, which may now be due sooner.
        if (workerRunning) {
            (this as Object).notifyAll()
        } else {
            workerRunning = true
            backend.executor.execute(TaskRunnable(this, 23))
        }
    }

    /** The next due task, waiting until it is due; null when none is left. The caller holds this runner's lock. */
    fun awaitTaskToRun(): TimedTask? {
        while (true) {
            if (ready.isEmpty()) {
                // Clearing the flag while still holding the lock lets the next schedule call start
                // a fresh worker. The interrupted path does the same.
                workerRunning = false
                return null
            }
            val task = ready[0]
            val waitNanos = task.lastTime - System.nanoTime()
            if (waitNanos <= 0L) {
                ready.removeAt(0)
                return task
            }
            // Waiting on this monitor releases the lock while asleep, so the caller must hold it.
            // The nanoseconds are split into milliseconds and a remainder, so 2,500,000 ns waits 2
            // ms plus 500,000 ns.
            try {
                (this as Object).wait(waitNanos / 1_000_000L, (waitNanos % 1_000_000L).toInt())
            } catch (e: InterruptedException) {
                workerRunning = false
                return null
            }
        }
    }

    class Backend(@JvmField val executor: ThreadPoolExecutor)

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(TaskRunner::class.java.name)

        /** Runs the task once; a task that asks for another run (a delay other than -1) is queued again. */
        @JvmStatic
        fun runTask(runner: TaskRunner, task: TimedTask) {
            val delayNanos = task.getTime()
            if (delayNanos != -1L) {
                runner.schedule(task, delayNanos)
            }
        }
    }
}
