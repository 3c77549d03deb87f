package unnamed;

/**
 * An object that listeners are attached to.
 */
public interface ListenerTarget {
    void notifyListener(Listener2 listener);

    void setListener(ResultListener listener);
}
