package android.support.v7.d;

/**
 * Stand-in for the support library's obfuscated Palette; the app hands it on and reads no member.
 */
public class b {
}
