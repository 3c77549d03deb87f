/*
 * Fluent builder that takes three modules through chained setters and then produces the request
 * component with build.
 */
package unnamed;

public interface ComponentBuilder<RequestComponentT> {
    ComponentBuilder<RequestComponentT> setFirstModule(RequestModule module);

    ComponentBuilder<RequestComponentT> setSecondModule(ComponentModule module);

    ComponentBuilder<RequestComponentT> setThirdModule(Listener2 module);

    RequestComponentT build();
}
