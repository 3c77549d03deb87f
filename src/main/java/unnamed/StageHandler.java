package unnamed;

/** One of the stage workers of {@link Counters}; it keeps the counters it updates. */
public class StageHandler {
    public final Counters counters;

    public StageHandler(Counters counters, Object unused) {
        this.counters = counters;
    }
}
