package android.support.v7.preference;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's PreferenceFragmentCompat: shows, one under another, the
 * preferences that onCreatePreferences adds.
 */
public abstract class PreferenceFragmentCompat extends Fragment {
    private final List<Preference> preferences = new ArrayList<Preference>();

    /**
     * The library declares this abstract; here the body is empty, so a subclass that skips it
     * shows no preferences.
     */
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    public void addPreference(Preference preference) {
        preferences.add(preference);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences.clear();
        onCreatePreferences(savedInstanceState, null);
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        for (Preference preference : preferences) {
            list.addView(preference.createView(getActivity()));
        }
        return list;
    }
}
