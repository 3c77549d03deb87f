/*
 * Adapts the app's LoaderManager API onto AndroidX's. The constructor gets one AndroidX manager
 * for the given lifecycle and view model store, and each method forwards to it. initLoader wraps
 * the caller's callbacks in an AndroidX callbacks object that passes every call straight through,
 * so loader creation, results and resets reach the caller unchanged. The Owner class pairs the
 * lifecycle with the store, because AndroidX's getInstance takes a single object that is both a
 * LifecycleOwner and a ViewModelStoreOwner.
 */
package unnamed;

import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.content.Loader;
import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Runs the loaders through AndroidX's loader manager of the same owner. */
public final class LoaderManagerImpl extends LoaderManager {
    private final androidx.loader.app.LoaderManager delegate;

    public LoaderManagerImpl(LifecycleOwner lifecycleOwner, ViewModelStore viewModelStore) {
        // AndroidX keeps its loaders in a view model of this store, so two wrappers built over the
        // same store share the same loaders.
        this.delegate = androidx.loader.app.LoaderManager.getInstance(new Owner(lifecycleOwner, viewModelStore));
    }

    @Override
    @Deprecated
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        delegate.dump(prefix, fd, writer, args);
    }

    /** Delivers the loaders' last results again, as after a configuration change. */
    @Override
    public final void markForRedelivery() {
        delegate.markForRedelivery();
    }

    /** Starts the loader with this id, or reuses the running one. */
    @Override
    public final <D> Loader<D> initLoader(int id, Bundle args, final LoaderCallbacks<D> callbacks) {
        // A fresh adapter is built on each call; AndroidX calls onCreateLoader only when no loader
        // with this id exists yet, and otherwise keeps the existing loader and sends its results
        // to these callbacks.
        return delegate.initLoader(id, args, new androidx.loader.app.LoaderManager.LoaderCallbacks<D>() {
            @Override
            public Loader<D> onCreateLoader(int loaderId, Bundle loaderArgs) {
                return callbacks.onCreateLoader(loaderId, loaderArgs);
            }

            @Override
            public void onLoadFinished(Loader<D> loader, D data) {
                callbacks.onLoadFinished(loader, data);
            }

            @Override
            public void onLoaderReset(Loader<D> loader) {
                callbacks.onLoaderReset(loader);
            }
        });
    }

    private static final class Owner implements LifecycleOwner, ViewModelStoreOwner {
        private final LifecycleOwner lifecycleOwner;
        private final ViewModelStore viewModelStore;

        Owner(LifecycleOwner lifecycleOwner, ViewModelStore viewModelStore) {
            this.lifecycleOwner = lifecycleOwner;
            this.viewModelStore = viewModelStore;
        }

        @Override
        public Lifecycle getLifecycle() {
            // The lifecycle is read from the wrapped owner on each call, not captured once.
            return lifecycleOwner.getLifecycle();
        }

        @Override
        public ViewModelStore getViewModelStore() {
            return viewModelStore;
        }
    }
}
