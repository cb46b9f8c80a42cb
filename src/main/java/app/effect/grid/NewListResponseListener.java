/*
 * Loads the remote list of new effects into a shared static theme list. onResponse reads the
 * "new_list" array from the JSON string, checks each effect against a config.json on local
 * storage, adds only effects with no such file, and then refreshes the shared adapter once. A JSON
 * error is only logged.
 */
package app.effect.grid;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;

public class NewListResponseListener implements com.android.volley.Response.Listener
{

    public final NewThemesFragment.RemoteThemeTask owner;

    public NewListResponseListener(NewThemesFragment.RemoteThemeTask task)
    {
        owner = task;
    }

    @Override
    public void onResponse(Object o)
    {
        // The cast expects the request to deliver a String. Any other type throws a
        // ClassCastException, which the catch below does not handle.
        String response = (String) o;
        try
        {
            JSONArray jar = new JSONObject(response).getJSONArray("new_list");

            for (int i = 0; i < jar.length(); i++) {
                JSONObject jb = jar.getJSONObject(i);
                String Effect_name = jb.getString("Effect_name");

                // For example, bg_path "/x", category "neon" and name "glow" give
                // "/x/neon/glow/config.json". If bg_path is unset, the path starts at "/".
                String compFilePath = NewThemesFragment.prefs.getString("bg_path", "") + "/" + owner.fragment.category + "/" + Effect_name + "/" + "config.json";
                File compFile = new File(compFilePath);

                if (!compFile.exists()) {
                    String thumb_name = jb.getString("thumb_name");
                    String is_download = jb.getString("is_download");
                    String is_available = jb.getString("is_available");

                    // Only the category, name, thumbnail, download and availability flags are
                    // filled. Every other field is an empty string.
                    ThemeItem theme = new ThemeItem(owner.fragment.category, Effect_name, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", thumb_name, "", "", "", "", "", "", "", "", is_download, is_available, true);
                    NewThemesFragment.themeList.add(theme);
                }

            }


            // The adapter is notified only after the loop. A JSONException midway skips this call,
            // but items already added stay in the list.
            NewThemesFragment.themeAdapter.notifyDataSetChanged();


        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
