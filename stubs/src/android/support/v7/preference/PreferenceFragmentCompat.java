package android.support.v7.preference;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the support library's PreferenceFragmentCompat.
 */
public abstract class PreferenceFragmentCompat extends Fragment {
}
