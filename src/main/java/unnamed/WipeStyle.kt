package unnamed

/**
 * The style of a clip's foreground wipe (ClipUserData); the editors set none yet.
 */
enum class WipeStyle
