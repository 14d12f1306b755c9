package android.support.v4.content;

import android.content.Context;
import android.support.v4.app.LoaderManager;

/**
 * Stand-in for the support library's Loader: results delivered to the callbacks registered with
 * its id.
 */
public abstract class Loader<D> {
    private int id;
    protected final Context context;
    private LoaderManager.LoaderCallbacks<D> callbacks;

    protected Loader(Context context) {
        this.context = context;
    }

    public final int getId() {
        return id;
    }

    /**
     * Registering again just replaces the callbacks here, unlike the support library's Loader,
     * which throws IllegalStateException when a listener is already registered.
     */
    public final void registerListener(int id, LoaderManager.LoaderCallbacks<D> callbacks) {
        this.id = id;
        this.callbacks = callbacks;
    }

    public final void startLoading() {
        onStartLoading();
    }

    protected abstract void onStartLoading();

    protected abstract void onReset();

    protected final void deliverResult(D data) {
        if (callbacks != null) {
            callbacks.onLoadFinished(this, data);
        }
    }

    public final void reset() {
        onReset();
        if (callbacks != null) {
            callbacks.onLoaderReset(this);
            callbacks = null;
        }
    }
}
