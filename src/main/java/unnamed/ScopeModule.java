package unnamed;

/**
 * The module a scoped subcomponent of the ads component is built with; its members are not called here.
 */
public interface ScopeModule {
}
