package unnamed;

/**
 * The binder interface of an instream ad's load callback.
 */
public interface InstreamAdLoadCallbackInterface extends android.os.IInterface {
}
