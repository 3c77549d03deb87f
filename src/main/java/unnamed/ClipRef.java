package unnamed;

/**
 * Something that can be added to a composer as a clip; a flagged clip replaces the scene timeline.
 */
public interface ClipRef {
    boolean isFlagged();
}
