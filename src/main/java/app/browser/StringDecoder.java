/*
 * Returns its argument unchanged.
 */
package app.browser;

/**
 * The app's strings are hidden at their call sites; decoding is not part of this build,
 * so each one is handed back as it is given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
