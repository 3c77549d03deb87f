package unnamed;

/**
 * How a scene places its clips: one after another, or all from the scene's start (each by its trim
 * range).
 */
public enum TimelineMode {
    LINEAR_MODE, COMBINATION_MODE
}
