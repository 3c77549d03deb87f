/*
 * Concrete ConfigurableBase that adds nothing; all its behavior comes from the base constructor.
 */
package unnamed;

public class DefaultConfigurable extends ConfigurableBase {
    public DefaultConfigurable(Configuration jsonIn) {
        super(jsonIn);
    }
}
