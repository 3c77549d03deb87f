package defpackage

import unnamed.DisplayUtils2

/**
 * Returns the current display width in pixels, read again on every call.
 */
object ScreenWidthProvider : () -> Int {
    override fun invoke(): Int {
        return DisplayUtils2.getDisplayMetrics().widthPixels
    }
}
