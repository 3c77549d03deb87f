package unnamed

object MediaConstants {
    /** Side in pixels of the square thumbnails of the editors' media strips. */
    const val THUMB_SIZE = 240
}
