/*
 * Thin static wrappers around StringBuilder, string concatenation and LayoutInflater, each doing
 * one call chain and returning its result.
 */
package common.util.text.helper;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The inflater comes from parent's context, but the view is attached to root, which may
        // differ from parent or be null.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static String appendFileName(StringBuilder builder, String name, String suffix) {
        return builder.append(name).append(suffix).toString();
    }

    public static StringBuilder appendPreferencePath(SharedPreferences prefs, String key, String fallback, StringBuilder builder, String separator) {
        // Appends the stored string, or fallback when the key is absent, then the separator, and
        // returns the same builder so calls can chain.
        return builder.append(prefs.getString(key, fallback)).append(separator);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
