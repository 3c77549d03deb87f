/*
 * A function object that returns the current display width in pixels, read from DeviceSupport on
 * every call.
 */
package defpackage

import unnamed.DeviceSupport

object ScreenWidthProvider : () -> Int {
    override fun invoke(): Int {
        return DeviceSupport.getDisplayMetrics().widthPixels
    }
}
