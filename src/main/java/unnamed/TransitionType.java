package unnamed;

/**
 * Kinds of transition between two scenes. The blink and null kinds take no time from the scenes.
 */
public enum TransitionType {
    TRANSITION_NULL, TRANSITION_LEFT, TRANSITION_DOWN, TRANSITION_GRAY, TRANSITION_BLINK_WHITE,
    TRANSITION_BLINK_BLACK
}
