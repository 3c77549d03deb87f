package unnamed;

/**
 * The touch lock RangeSeekBar takes, beside VViewPager's block, while one of its thumbs is held.
 */
public final class TouchLock {

    public static boolean locked;

    public static void setLocked(boolean value) {
        locked = value;
    }
}
