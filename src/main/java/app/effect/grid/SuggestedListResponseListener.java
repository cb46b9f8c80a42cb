/*
 * Handles the reply to the suggested list request. It parses the new_list array, appends an online
 * ThemeItem to SuggestedThemesFragment's static list for each entry not already on disk, and then
 * redraws the grid. A malformed reply stops parsing at the failing entry, and items appended
 * before it stay.
 */
package app.effect.grid;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;

public class SuggestedListResponseListener implements com.android.volley.Response.Listener {
    public final SuggestedThemesFragment.FetchOnlineThemesTask owner;

    public SuggestedListResponseListener(SuggestedThemesFragment.FetchOnlineThemesTask fetchOnlineThemesTask) {
        this.owner = fetchOnlineThemesTask;
    }

    @Override
    public void onResponse(Object obj) {
        // Volley's StringRequest delivers a String, so this cast holds for the request built in
        // FetchOnlineThemesTask.
        String str = (String) obj;
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray("new_list");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("Effect_name");
                // Only themes that are not downloaded yet are listed as online themes
                if (!new File(SuggestedThemesFragment.appPrefs.getString("bg_path", "") + "/" + this.owner.fragment.category + "/" + string + "/config.json").exists()) {
                    String thumbName = jSONObject.getString("thumb_name");
                    String isDownload = jSONObject.getString("is_download");
                    String isAvailable = jSONObject.getString("is_available");
                    // Arguments follow the order of the local constructor call, so category lands
                    // in the first slot and thumb_name in the thumb_img slot. The adapter and
                    // click listener build the thumbnail and download paths from these two.
                    SuggestedThemesFragment.themes.add(new ThemeItem(this.owner.fragment.category, string, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", thumbName, "", "", "", "", "", "", "", "", isDownload, isAvailable, true));
                }
            }
            // Called once after the whole array is read; it requires the adapter created by
            // LoadLocalThemesTask.
            SuggestedThemesFragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
