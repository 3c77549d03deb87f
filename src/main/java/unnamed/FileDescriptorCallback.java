package unnamed;

import android.os.ParcelFileDescriptor;

/**
 * Completes the pending fetch with the file descriptor the cache service answered with.
 */
public final class FileDescriptorCallback extends CacheCallbackStub {
    public final ResultFuture<ParcelFileDescriptor> result;

    public FileDescriptorCallback(RemoteCallTask task, ResultFuture<ParcelFileDescriptor> result) {
        this.result = result;
    }

    @Override
    public final void onFileDescriptor(ParcelFileDescriptor descriptor) {
        result.set(descriptor);
    }
}
