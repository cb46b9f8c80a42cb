/*
 * Handles the online theme list reply for SpecialThemesFragment. For each object in "new_list"
 * whose config.json is not yet under bg_path/<category>/<Effect_name>, it appends a placeholder
 * ThemeItem to the fragment's static themes list, then refreshes the static adapter once.
 */
package app.effect.grid;

import com.android.volley.Response;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;

public class SpecialListResponseListener implements Response.Listener<String> {

	public final SpecialThemesFragment.FetchOnlineThemesTask task;

	public SpecialListResponseListener(SpecialThemesFragment.FetchOnlineThemesTask task) {
		this.task = task;
	}


	@Override
    public void onResponse(String response) {

        JSONObject obj;
        try {
            obj = new JSONObject(response);

            JSONArray array = obj.getJSONArray("new_list");

            for (int i = 0; i < array.length(); i++) {

                JSONObject object = array.getJSONObject(i);

                String effectName = object.getString("Effect_name");
                String configPath = SpecialThemesFragment.appPrefs.getString("bg_path", "") + "/" + task.fragment.category + "/"
                        + effectName + "/config.json";
                // Themes that are already extracted are skipped, so only missing ones are added.
                if (!new File(configPath).exists()) {
                    String thumbName = object.getString("thumb_name");
                    String isDownload = object.getString("is_download");
                    String isAvailable = object.getString("is_available");

                    // Apart from the category, name, thumbnail and the two flags, every field is
                    // empty. The last argument is true, where local scans pass false.
                    ThemeItem item = new ThemeItem(task.fragment.category, effectName,"",
                            "", "", "","",
                            "","", "", "", "","","","","",
                            "",thumbName,"","","","","","","","",isDownload,isAvailable, true);

                    SpecialThemesFragment.themes.add(item);
                }
            }
            SpecialThemesFragment.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            // A parse error part way through leaves the earlier items in the list without the
            // adapter being notified.
            e.printStackTrace();
        }
    }
}
