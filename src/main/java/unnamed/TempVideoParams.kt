package unnamed

/**
 * The project being previewed: its length in milliseconds, once the player knows it.
 */
class TempVideoParams private constructor() {
    var duration = 0

    companion object {
        private val instance = TempVideoParams()

        @JvmStatic
        fun getInstance() = instance
    }
}
