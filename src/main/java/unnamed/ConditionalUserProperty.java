package unnamed;

/** The connected measurement service that takes conditional user properties. */
public interface ConditionalUserProperty {
    void setConditionalUserProperty(UserPropertyEvent event);
}
