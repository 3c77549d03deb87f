/*
 * Supplies 21 dp converted to pixels, usable as a function in lazy initializers.
 */
package unnamed

object IconSizeProvider : () -> Int {
    override fun invoke(): Int {
        return getIconSizePx()
    }

    fun getIconSizePx(): Int {
        val sizePx = DisplayUtils.dpToPx(defpackage.App.instance, 21f)
        return sizePx
    }
}
