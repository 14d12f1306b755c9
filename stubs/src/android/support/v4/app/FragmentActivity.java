package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity: the platform's Activity with the support
 * fragment and loader managers; the loaders are reset when the activity is destroyed.
 */
public class FragmentActivity extends Activity {
    private final LoaderManager loaderManager = new LoaderManager();
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }

    public LoaderManager getSupportLoaderManager() {
        return loaderManager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loaderManager.destroy();
    }
}
