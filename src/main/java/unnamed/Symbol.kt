package unnamed

/**
 * A unique marker value, told apart by identity; its name shows in toString.
 */
internal class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
