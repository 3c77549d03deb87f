package unnamed;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.producers.NetworkFetcher;

/**
 * The image pipeline's network side: an app-wide fetcher, when one is set, in place of Fresco's
 * default.
 */
public class PipelineFactory {

    private static NetworkFetcher networkClient;

    public static void setNetworkClient(NetworkFetcher client) {
        networkClient = client;
    }

    public static NetworkFetcher getNetworkClient() {
        return networkClient;
    }

    public static ImagePipelineConfig.Builder newBuilder(Context context, NetworkFetcher client) {
        return ImagePipelineConfig.newBuilder(context).setNetworkFetcher(client);
    }
}
