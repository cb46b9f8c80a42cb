/*
 * Turns the server's Christmas theme list into online grid entries. Each new_list entry whose
 * config.json is not yet on disk under bg_path/category/Effect_name is appended to
 * ChristmasThemesFragment's static effectList. The adapter is told to redraw once, after the loop.
 */
package app.effect.grid;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;
import com.android.volley.Response;

public class ChristmasListResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        // A StringRequest hands its body over as a String, so this cast matches the request built
        // by ChristmasRemoteFetchTask.
        String resultResponse = (String) response;
        try {

            JSONObject mainObj = new JSONObject(resultResponse);
            JSONArray array = mainObj.getJSONArray("new_list");

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                String effectName = object.getString("Effect_name");
                File f = new File(ChristmasThemesFragment.prefs.getString("bg_path", "") + "/" + task.getFragment().category + "/" + effectName + "/config.json");
                // Themes already on disk are skipped because the local scan lists them. The final
                // true marks the added item as online, and the empty strings fill fields that only
                // a local config supplies.
                if (!f.exists()) {

                    String thumb_name = object.getString("thumb_name");
                    String is_download = object.getString("is_download");
                    String is_available = object.getString("is_available");
                    ThemeItem information = new ThemeItem(task.getFragment().category, effectName, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", thumb_name, "", "", "", "", "", "", "", "", is_download, is_available, true);
                    ChristmasThemesFragment.effectList.add(information);
                }

            }
            ChristmasThemesFragment.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final ChristmasThemesFragment.ChristmasRemoteFetchTask task;

    public ChristmasListResponseListener(ChristmasThemesFragment.ChristmasRemoteFetchTask christmasRemoteFetchTask) {
        task = christmasRemoteFetchTask;
    }
}
