package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager: adds and removes fragments through the
 * platform's, at once.
 */
public class FragmentManager {
    final android.app.FragmentManager fragments;

    FragmentManager(android.app.FragmentManager fragments) {
        this.fragments = fragments;
    }

    public void add(int containerViewId, Fragment fragment) {
        fragments.beginTransaction().add(containerViewId, fragment).commitNowAllowingStateLoss();
    }

    public void remove(Fragment fragment) {
        fragments.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }
}
