package unnamed;

/**
 * Holds a DataSource2.ServiceCallback and adds no behaviour of its own.
 */
public final class CallbackWrapper implements AdapterInterface {

    public final DataSource2.ServiceCallback listener;

    public CallbackWrapper(DataSource2.ServiceCallback serviceCallback) {
        this.listener = serviceCallback;
    }
}
