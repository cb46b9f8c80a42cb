package app.effect.grid;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;

public class NewThemeListener implements c.d.b.q.b_2 {

    public final OnlineThemeLoader.OnlineThemeTask onlineThemeTask;

    public NewThemeListener(OnlineThemeLoader.OnlineThemeTask onlineThemeTask) {
        this.onlineThemeTask = onlineThemeTask;
    }

    // Adds every listed theme that has not been downloaded yet as an online entry
    @Override
    public void a(Object o) {
        String response = (String) o;

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("new_list");

            for (int i = 0 ; i < array.length() ; i++){

                JSONObject obj = array.getJSONObject(i);

                String effect_name = obj.getString("Effect_name");
                File file = new File(OnlineThemeLoader.prefs.getString("bg_path", "") + "/" + onlineThemeTask.loader.category + "/" + effect_name + "/" + "config.json");
                if (!file.exists()) {
                    String thumb_name = obj.getString("thumb_name");
                    String is_download = obj.getString("is_download");
                    String is_available = obj.getString("is_available");

                    ThemeItem themeItem = new ThemeItem(onlineThemeTask.loader.category, effect_name, "", "", "", "", "",
                            "", "", "", "", "", "", "", "",
                            "", "", thumb_name, "", "", "", "", "",
                            "", "", "", is_download, is_available, true);
                    OnlineThemeLoader.themeList.add(themeItem);

                }
            }

            OnlineThemeLoader.themeAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
