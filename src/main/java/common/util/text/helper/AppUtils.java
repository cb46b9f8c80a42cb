package common.util.text.helper;

/**
 * Small string helpers.
 */
public class AppUtils {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String buildUrl(String scheme, String rest) {
        return scheme + rest;
    }
}
