package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Stand-in for the support library's Preference: a setting kept in the default shared
 * preferences under its key, shown by a view of its kind.
 */
public abstract class Preference {
    /**
     * The change listener: onPreferenceChange(newValue) returns whether to keep the value.
     */
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Object newValue);
    }

    protected final String key;
    protected final CharSequence title;
    private OnPreferenceChangeListener listener;

    protected Preference(String key, CharSequence title) {
        this.key = key;
        this.title = title;
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        this.listener = listener;
    }

    /** Asks the listener, and saves the value when it agrees. */
    protected boolean change(Object newValue, SharedPreferences.Editor editor) {
        if (listener != null && !listener.onPreferenceChange(newValue)) {
            return false;
        }
        editor.apply();
        return true;
    }

    protected static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    protected abstract View createView(Context context);
}
