/*
 * Handles the Diwali list reply. Each entry of "new_list" whose folder under bg_path/category has
 * no config.json becomes an online ThemeItem, appended to DiwaliThemesFragment.themeItems. The
 * adapter holds that same list object, so one notifyDataSetChanged shows the new rows after the
 * local ones.
 */
package app.effect.grid;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;

/**
 * Parses the "new_list" response and appends effects not yet present locally to the shared theme
 * list.
 */
public class DiwaliListResponseListener implements com.android.volley.Response.Listener {
    public final DiwaliThemesFragment.OnlineListTask loader;

    public DiwaliListResponseListener(DiwaliThemesFragment.OnlineListTask themeLoader) {
        loader = themeLoader;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast relies on a StringRequest, which delivers the body as a String.
        String str = (String) obj;
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray("new_list");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("Effect_name");
                // An effect already unpacked at bg_path/category/Effect_name/config.json is
                // skipped, so it is not listed twice.
                if (!new File(new StringBuilder(DiwaliThemesFragment.prefs.getString("bg_path", "")).append("/").
                        append(loader.fragment.category).append("/").append(string).append("/config.json").toString()).exists()) {
                    // A missing key throws JSONException and ends the loop. Rows added before it
                    // stay in the list, but the refresh below is skipped.
                    String string2 = jSONObject.getString("thumb_name");
                    String string3 = jSONObject.getString("is_download");
                    String string4 = jSONObject.getString("is_available");
                    // Only the category, name, thumbnail and the two flags are filled. The final
                    // true marks the row as online, so the adapter shows the download overlay and
                    // a click starts a download.
                    ThemeItem theme =
                            new ThemeItem(
                                    loader.fragment.category, string,
                                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", string2, "", "", "", "",
                                    "", "", "", "", string3, string4, true
                            );
                    DiwaliThemesFragment.themeItems.add(theme);
                }
            }
            DiwaliThemesFragment.adapter.notifyDataSetChanged();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
