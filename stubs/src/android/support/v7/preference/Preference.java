package android.support.v7.preference;

/**
 * Stand-in for the support library's Preference.
 */
public class Preference {
    /**
     * Stand-in for the obfuscated change listener: a(newValue) returns whether to keep the value.
     */
    public interface b {
        boolean a(Object newValue);
    }
}
