package android.support.v7.graphics;

/**
 * Stand-in for the support library's Palette; the app hands it on and reads no member.
 */
public class Palette {
}
