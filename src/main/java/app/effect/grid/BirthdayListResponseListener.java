/*
 * Adds remote birthday themes that are not yet downloaded to the birthday fragment's static themes
 * list. For each new_list entry it builds <bg_path>/<category>/<Effect_name>/config.json. When
 * that file is absent, an online ThemeItem with only category, name, thumbnail and the two
 * availability flags is appended. The static adapter is refreshed once after the loop.
 */
package app.effect.grid;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;

/**
 * Response listener for the get latest themes json request.
 */
public class BirthdayListResponseListener implements com.android.volley.Response.Listener {
    public final BirthdayThemesFragment.OnlineThemesTask owner;

    public BirthdayListResponseListener(BirthdayThemesFragment.OnlineThemesTask ownerTask) {
        owner = ownerTask;
    }

    @Override
    public void onResponse(Object response) {
        // StringRequest delivers a String, so the cast holds for this listener's request.
        String json = (String) response;
        JSONObject jsonRootObject;
        JSONArray jsonArray;

        try {
            jsonRootObject = new JSONObject(json);
            // A missing new_list throws JSONException before any entry is added.
            jsonArray = jsonRootObject.getJSONArray("new_list");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String effectName = jsonObject.getString("Effect_name");
                String basePath = BirthdayThemesFragment.prefs.getString("bg_path", "") + "/" + owner.fragment.category + "/";
                String localPath = basePath + effectName + "/config.json";
                File localFile = new File(localPath);
                // flag becomes 1 when the theme is already on disk, and only entries with flag 0
                // are added.
                int flag = 0;
                if (localFile.exists())
                    flag = 1;
                if (flag == 0) {
                    String thumbImg = jsonObject.getString("thumb_name");
                    String isDownload = jsonObject.getString("is_download");
                    String isAvailable = jsonObject.getString("is_available");

                    // isOnline true makes the adapter show the download badge and load a remote
                    // thumbnail; the empty strings stand for the fields a downloaded config
                    // supplies.
                    ThemeItem newTheme = new ThemeItem(
                            owner.fragment.category,
                            effectName,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            thumbImg,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            isDownload,
                            isAvailable,
                            true
                    );

                    BirthdayThemesFragment.themes.add(newTheme);
                }

            }

            // Reached only when the whole array parsed without error.
            BirthdayThemesFragment.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // On a parse failure, entries added before it stay in the list but the adapter is not
            // refreshed here.
            e.printStackTrace();
        }
    }
}
