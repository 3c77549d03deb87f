package unnamed;

/** A source known by its name. */
public class BaseNamedSource {
    public final String name;

    public BaseNamedSource(String name) {
        this.name = name;
    }
}
