package app.video.intro.maker.theme;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.video.intro.maker.model.ThemeData;

/**
 * Parses the "new_list" response and appends effects not yet present locally to the shared theme
 * list.
 */
public class NewEffectsResponseListener implements c.d.b.q.b_2 {
    public final OnlineThemeScreen.ThemeLoader loader;

    public NewEffectsResponseListener(OnlineThemeScreen.ThemeLoader themeLoader) {
        loader = themeLoader;
    }

    @Override
    public void a(Object obj) {
        String str = (String) obj;
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray("new_list");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("Effect_name");
                if (!new File(new StringBuilder(OnlineThemeScreen.sharedPreferences.getString("bg_path", "")).append("/").
                        append(loader.this$0.categoryName).append("/").append(string).append("/config.json").toString()).exists()) {
                    // A missing key throws JSONException and ends the loop. Rows added before it
                    // stay in the list, but the refresh below is skipped.
                    String string2 = jSONObject.getString("thumb_name");
                    String string3 = jSONObject.getString("is_download");
                    String string4 = jSONObject.getString("is_available");
                    ThemeData aBlurData_MainScreen =
                            new ThemeData(
                                    loader.this$0.categoryName, string,
                                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", string2, "", "", "", "",
                                    "", "", "", "", string3, string4, true
                            );
                    OnlineThemeScreen.themeList.add(aBlurData_MainScreen);
                }
            }
            OnlineThemeScreen.adapter.notifyDataSetChanged();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
