/*
 * ValueHolder subtype that carries a single int, fixed at construction.
 */
package unnamed;

public final class IntHolder extends ValueHolder {
    public final int value;

    public IntHolder(int i) {
        this.value = i;
    }
}
