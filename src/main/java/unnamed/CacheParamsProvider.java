/*
 * A supplier for the image pipeline that returns the memory cache params given at construction,
 * passed through AppInitializer.passThrough on each get.
 */
package unnamed;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Supplies the image pipeline's fixed bitmap memory cache sizes.
 */
public class CacheParamsProvider implements Supplier<MemoryCacheParams> {

    private final MemoryCacheParams params;

    public CacheParamsProvider(MemoryCacheParams params) {
        this.params = params;
    }

    @Override
    public MemoryCacheParams get() {
        return AppInitializer.passThrough(params);
    }
}
