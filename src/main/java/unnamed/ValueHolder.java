package unnamed;

/** Base of the small holders of one value. */
public abstract class ValueHolder {
}
