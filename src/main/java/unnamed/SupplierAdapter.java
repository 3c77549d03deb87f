/*
 * Adapts a ValueSource to Factory, calling getValue anew on every get.
 */
package unnamed;

public final class SupplierAdapter implements Factory {
    public final ValueSource source;

    public SupplierAdapter(ValueSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return this.source.getValue();
    }
}
