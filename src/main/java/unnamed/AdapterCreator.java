package unnamed;

/**
 * The binder interface that creates mediation adapters.
 */
public interface AdapterCreator extends android.os.IInterface {
}
