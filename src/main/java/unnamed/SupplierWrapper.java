package unnamed;

/** Asks a supplier once, keeps the value and then lets the supplier go. */
public final class SupplierWrapper<T> implements ValueSupplier<T> {
    private volatile ValueSupplier<T> delegate;
    private T value;

    public SupplierWrapper(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        if (delegate != null) {
            synchronized (this) {
                if (delegate != null) {
                    value = delegate.get();
                    delegate = null;
                }
            }
        }
        return value;
    }
}
