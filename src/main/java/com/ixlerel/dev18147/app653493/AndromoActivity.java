package com.ixlerel.dev18147.app653493;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: applies the theme the starting intent names, sets the screen's
 * content and toolbar, reports the screen to analytics and goes Up to its parent screen.
 */
public abstract class AndromoActivity extends FragmentActivity {

    /**
     * Finds the parent screen among the class names an activity gives.
     */
    public static class ActivityHelper {
        /**
         * True when a parent class exists in the app; the style does not change the answer.
         */
        public boolean isParentReachable(AndromoActivity activity, String style) {
            return parentClass(activity) != null;
        }

        static Class<?> parentClass(AndromoActivity activity) {
            for (String name : activity.getParentClassNamesArray()) {
                try {
                    Class<?> parent = Class.forName(name);
                    if (parent != activity.getClass()) {
                        return parent;
                    }
                } catch (ClassNotFoundException e) {
                    // not part of this app: try the next name
                }
            }
            return null;
        }
    }

    protected abstract void setContentView();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int themeResId = getIntent().getIntExtra("ThemeResourceId", 0);
        if (themeResId != 0) {
            setTheme(themeResId);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        if (isToolbarEnabled() && getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.trackEvent(getActivityTypeForAnalytics(), getActivityTitleForAnalytics());
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    protected void setToolbarTitle(String title) {
        setTitle(title);
    }

    /**
     * Called when ads may load after the screen has started; screens with ads load them here.
     */
    public void onDelayedAdLoad() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Class<?> parent = ActivityHelper.parentClass(this);
            if (parent != null) {
                startActivity(new Intent(this, parent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
