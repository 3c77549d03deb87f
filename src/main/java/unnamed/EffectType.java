package unnamed;

/**
 * Kinds of effects on a clip's time span. SLOW and REVERSE stay next to each other: the composer
 * takes the ordinals between them as time effects.
 */
public enum EffectType {
    NONE, SLOW, REVERSE, TREMBLE, SPOTLIGHT
}
