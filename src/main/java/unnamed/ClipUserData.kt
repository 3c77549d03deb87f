package unnamed

/**
 * What the video editor keeps on each clip (MediaClip.setUserData): the source size, the size of
 * its crop and of its place in the frame, the chosen foreground wipe and its style, and the fit mode.
 */
class ClipUserData(
    val sourceWidth: Int, val sourceHeight: Int,
    val cropWidth: Int, val cropHeight: Int,
    val frameWidth: Int, val frameHeight: Int,
    val foregroundWipe: Int, val wipe: WipeStyle?, val fitMode: Int,
)
