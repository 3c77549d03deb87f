package unnamed;

/**
 * The binder interface of an HTML5 ad's event listener.
 */
public interface H5AdsEventListener extends android.os.IInterface {
}
