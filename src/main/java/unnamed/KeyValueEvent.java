package unnamed;

/**
 * Delivers one app event (a name and its info) to a listener.
 */
public final class KeyValueEvent implements Consumer2<KeyValueListener> {
    public final String key;
    public final String value;

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void accept(KeyValueListener listener) {
        listener.onKeyValue(key, value);
    }
}
