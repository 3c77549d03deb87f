package unnamed;

import android.util.Pair;

/**
 * Merges concurrent fetches that share both the encoded cache key and the lowest permitted request
 * level.
 */
public class PairSourceTransformer extends MultiplexProducer<Pair<CacheKey, ImageRequest.RequestLevel>, EncodedImage> {
    public final CacheKeyFactory mapper;

    public PairSourceTransformer(CacheKeyFactory cacheKeyFactory, boolean keepCancelledFetch, Producer producer) {
        super(producer, keepCancelledFetch);
        this.mapper = cacheKeyFactory;
    }

    @Override
    public EncodedImage copyOutput(EncodedImage encodedImage) {
        // Each consumer gets its own clone.
        return EncodedImage.cloneOrNull(encodedImage);
    }

    @Override
    public Pair<CacheKey, ImageRequest.RequestLevel> createPair(ProducerContext producerContext) {
        // Including the request level keeps requests that differ only in how far they may go from
        // sharing one fetch.
        return Pair.create(this.mapper.getEncodedCacheKey(producerContext.getImageRequest(), producerContext.getCallerContext()), producerContext.getLowestPermittedRequestLevel());
    }
}
