package unnamed;

/**
 * The module object the ads component is built with; its members are not called here.
 */
public interface AppModuleParams {
}
