package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future completed by hand with a value or an exception.
 */
public class ResultFuture<T> extends AbstractFuture<T> {
    @Override
    public boolean set(T value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
