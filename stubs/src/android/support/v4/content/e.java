package android.support.v4.content;

import android.content.Context;
import android.support.v4.app.LoaderManager;

/**
 * Stand-in for the support library's obfuscated Loader: its id in n, results delivered to the
 * callbacks that started it.
 */
public abstract class e<D> {
    public int n;
    protected final Context context;
    private LoaderManager.LoaderCallbacks<D> callbacks;

    protected e(Context context) {
        this.context = context;
    }

    public final void start(LoaderManager.LoaderCallbacks<D> callbacks) {
        this.callbacks = callbacks;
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
