package unnamed;

/**
 * A listener of the ads client's bindings; its members are not called here.
 */
public interface BindingListener {
}
