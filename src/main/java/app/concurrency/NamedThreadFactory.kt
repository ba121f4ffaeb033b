/*
 * Produces threads that all share one name and daemon flag. Kind 0 delegates creation to `Util.b`,
 * and any other kind builds a plain `Thread` and sets `isDaemon` itself.
 */
package app.concurrency

import com.applovin.shadow.okhttp3.internal.Util

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val kind: Int,
    val name: String,
    val daemon: Boolean
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return when (this.kind) {
            0 -> Util.b(this.name, this.daemon, runnable)
            else -> Thread(runnable, this.name).apply {
                this.isDaemon = this@NamedThreadFactory.daemon
            }
        }
    }
}
