/*
 * Pool of T items that are acquired and released and can also be reached by integer index; acquire
 * and get may yield null.
 */
package unnamed;

import javax.annotation.Nullable;

public interface Pool<T>
{
    @Nullable
    T acquire();
    
    void release(final T p0);
    
    @Nullable
    T get(final int p0);
    
    int indexOf(final T p0);
}
