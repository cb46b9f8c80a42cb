/*
 * Adds themes from the New Year server list that are not downloaded yet to NewYearThemesFragment's
 * static themes list. An entry is skipped when bg_path/category/Effect_name/config.json already
 * exists. themeAdapter is redrawn once, after every entry has been checked.
 */
package app.effect.grid;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;
import com.android.volley.Response;

public class NewYearListResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        // The StringRequest this listener serves delivers its body as a String, hence the cast.
        String resultResponse = (String) response;
        try {

            JSONObject mainObj = new JSONObject(resultResponse);
            JSONArray array = mainObj.getJSONArray("new_list");

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                String effectName = object.getString("Effect_name");
                File f = new File(NewYearThemesFragment.appPrefs.getString("bg_path", "") + "/" + task.getFragment().category + "/" + effectName + "/config.json");
                // Only themes missing on disk are added, as online items (true), with empty
                // strings for every field a local config would fill.
                if (!f.exists()) {

                    String thumb_name = object.getString("thumb_name");
                    String is_download = object.getString("is_download");
                    String is_available = object.getString("is_available");
                    ThemeItem information = new ThemeItem(task.getFragment().category, effectName, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", thumb_name, "", "", "", "", "", "", "", "", is_download, is_available, true);
                    NewYearThemesFragment.themes.add(information);
                }

            }
            NewYearThemesFragment.themeAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final NewYearThemesFragment.RemoteThemeFetchTask task;

    public NewYearListResponseListener(NewYearThemesFragment.RemoteThemeFetchTask remoteThemeFetchTask) {
        task = remoteThemeFetchTask;
    }
}
