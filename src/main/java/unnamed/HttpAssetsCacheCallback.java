package unnamed;

import android.os.ParcelFileDescriptor;

/**
 * Told of the file descriptor the HTTP assets cache answered with.
 */
public interface HttpAssetsCacheCallback extends android.os.IInterface {
    void onFileDescriptor(ParcelFileDescriptor descriptor);
}
