package unnamed;

import android.os.IBinder;

/**
 * Converts an IBinder into an object of type T.
 *
 * @param <T> the type that corresponds to the IBinder object
 */
public interface BinderConverter<T> {

    /**
     * Convert an IBinder to type T
     *
     * @param arg the binder object
     * @return the object that corresponds to the binder object
     */
    public T asInterface(IBinder arg);
}
