package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.SparseArray;

/**
 * Stand-in for the support library's LoaderManager: one loader per id, created through the
 * callbacks, whose results go back to them on the main thread.
 */
public class LoaderManager {
    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    private final SparseArray<Loader<?>> loaders = new SparseArray<Loader<?>>();

    /**
     * Starts the loader of this id, or hands the callbacks the one that runs already.
     */
    @SuppressWarnings("unchecked")
    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callbacks) {
        Loader<D> loader = (Loader<D>) loaders.get(id);
        if (loader == null) {
            loader = callbacks.onCreateLoader(id, args);
            loaders.put(id, loader);
        }
        loader.registerListener(id, callbacks);
        loader.startLoading();
        return loader;
    }

    void destroy() {
        for (int i = 0; i < loaders.size(); i++) {
            loaders.valueAt(i).reset();
        }
        loaders.clear();
    }
}
