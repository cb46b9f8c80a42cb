/*
 * Parses the remote category response and appends an online placeholder ThemeItem for each listed
 * effect that has no config.json yet under bg_path/category/effect name. It then refreshes the
 * list. It reads and writes the static effectList and adapter of TrendingThemesFragment, so the
 * fragment's local load must have created them before this runs.
 */
package app.effect.grid;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;

public class TrendingListResponseListener implements com.android.volley.Response.Listener {

    public final TrendingThemesFragment.TrendingRemoteFetchTask onlineThemeTask;

    public TrendingListResponseListener(TrendingThemesFragment.TrendingRemoteFetchTask onlineThemeTask) {
        this.onlineThemeTask = onlineThemeTask;
    }

    // Adds every listed theme that has not been downloaded yet as an online entry
    @Override
    public void onResponse(Object o) {
        // A Volley StringRequest delivers its body as a String, which makes this cast hold.
        String response = (String) o;

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("new_list");

            for (int i = 0 ; i < array.length() ; i++){

                JSONObject obj = array.getJSONObject(i);

                String effect_name = obj.getString("Effect_name");
                // An existing config.json means the theme is already on disk. For example, effect
                // neon is skipped when bg_path/trending/neon/config.json exists.
                File file = new File(TrendingThemesFragment.prefs.getString("bg_path", "") + "/" + onlineThemeTask.getFragment().category + "/" + effect_name + "/" + "config.json");
                if (!file.exists()) {
                    String thumb_name = obj.getString("thumb_name");
                    String is_download = obj.getString("is_download");
                    String is_available = obj.getString("is_available");

                    // Only category, name, thumbnail and the two flags are filled in. The final
                    // true marks the item online, which makes the adapter show the download badge
                    // and load a remote thumbnail.
                    ThemeItem themeItem = new ThemeItem(onlineThemeTask.getFragment().category, effect_name, "", "", "", "", "",
                            "", "", "", "", "", "", "", "",
                            "", "", thumb_name, "", "", "", "", "",
                            "", "", "", is_download, is_available, true);
                    TrendingThemesFragment.effectList.add(themeItem);

                }
            }

            TrendingThemesFragment.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
