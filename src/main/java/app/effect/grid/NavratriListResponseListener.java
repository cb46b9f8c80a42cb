/*
 * Parses the online theme list for the fragment's category and adds an online grid entry for each
 * theme not yet on disk, then refreshes the shared adapter.
 */
package app.effect.grid;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;
import com.android.volley.Response;

public class NavratriListResponseListener implements Response.Listener {

    public final NavratriThemesFragment.FetchOnlineThemesTask owner;

    public NavratriListResponseListener(NavratriThemesFragment.FetchOnlineThemesTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        // The fetch task builds a StringRequest, which delivers its body as a String, so this cast
        // holds.
        String response = (String) result;
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray = obj.getJSONArray("new_list");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jSONObj = jsonArray.getJSONObject(i);
                String subName = jSONObj.getString("Effect_name");

                File localPath = new File(NavratriThemesFragment.preferences.getString("bg_path", "") + "/" +
                        this.owner.fragment.category + "/" + subName + "/" +
                        "config.json");

                // Only themes that are not downloaded yet are listed as online items
                if (!localPath.exists()) {

                    String thumbImg = jSONObj.getString("thumb_name");
                    String isDownload = jSONObj.getString("is_download");
                    String isAvailable = jSONObj.getString("is_available");

                    // Online entries carry only the category, name, thumbnail and the two flags,
                    // and every other text field is empty; the last argument is true here, where
                    // the local scan passes false.
                    ThemeItem theme = new ThemeItem(this.owner.fragment.category, subName,
                            "", "", "", "", "", "",
                            "", "", "", "", "", "",
                            "", "", "", thumbImg, "", "",
                            "", "", "", "", "", "",
                            isDownload, isAvailable, true);

                    NavratriThemesFragment.themes.add(theme);
                }
            }

            // A single refresh after the loop covers every item appended above.
            NavratriThemesFragment.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // A malformed body or a missing key ends the loop early; items appended before the
            // failure stay in the list, but no refresh is issued for them.
            e.printStackTrace();
        }

    }
}
