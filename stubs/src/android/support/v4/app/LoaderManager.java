package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.e;
import android.util.SparseArray;

/**
 * Stand-in for the support library's LoaderManager: one loader per id, created through the
 * callbacks, whose results go back to them on the main thread.
 */
public class LoaderManager {
    public interface LoaderCallbacks<D> {
        e<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(e<D> loader, D data);

        void onLoaderReset(e<D> loader);
    }

    private final SparseArray<e<?>> loaders = new SparseArray<e<?>>();

    /**
     * Starts the loader of this id, or hands the callbacks the one that runs already.
     */
    @SuppressWarnings("unchecked")
    public <D> e<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callbacks) {
        e<D> loader = (e<D>) loaders.get(id);
        if (loader == null) {
            loader = callbacks.onCreateLoader(id, args);
            loader.n = id;
            loaders.put(id, loader);
        }
        loader.start(callbacks);
        return loader;
    }

    void destroy() {
        for (int i = 0; i < loaders.size(); i++) {
            loaders.valueAt(i).reset();
        }
        loaders.clear();
    }
}
