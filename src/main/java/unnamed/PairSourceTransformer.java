/*
 * Merges concurrent encoded-image fetches that share a key into one request to the wrapped
 * producer, handing each consumer its own copy of the result.
 */
package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.producers.MultiplexProducer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.request.ImageRequest;

import android.util.Pair;

public class PairSourceTransformer extends MultiplexProducer<Pair<CacheKey, ImageRequest.RequestLevel>, EncodedImage> {
    public final CacheKeyFactory mapper;

    public PairSourceTransformer(CacheKeyFactory cacheKeyFactory, boolean keepCancelledFetch, Producer<EncodedImage> producer) {
        // The name and the multiplex-count extra key label this stage; keepCancelledFetch is
        // forwarded unchanged.
        super(producer, "EncodedCacheKeyMultiplexProducer", ProducerContext.ExtraKeys.MULTIPLEX_ENCODED_COUNT, keepCancelledFetch);
        this.mapper = cacheKeyFactory;
    }

    @Override
    public EncodedImage cloneOrNull(EncodedImage encodedImage) {
        return EncodedImage.copyOf(encodedImage);
    }

    @Override
    public Pair<CacheKey, ImageRequest.RequestLevel> getKey(ProducerContext producerContext) {
        // The key pairs the encoded cache key with the lowest permitted request level, so the same
        // image requested at different levels is fetched separately.
        return Pair.create(this.mapper.getEncodedCacheKey(producerContext.getImageRequest(), producerContext.getCallerContext()), producerContext.getLowestPermittedRequestLevel());
    }
}
