/*
 * A Runnable whose run does nothing, posted after scrolling to top.
 */
package unnamed

object NoOpRunnable : Runnable {
    override fun run() {

    }
}
