package app.effect.grid;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;

public class ThemeListResponseListener implements com.android.volley.Response.Listener {
    public final OnlineThemeFragment2.FetchOnlineThemesTask owner;

    public ThemeListResponseListener(OnlineThemeFragment2.FetchOnlineThemesTask fetchOnlineThemesTask) {
        this.owner = fetchOnlineThemesTask;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray("new_list");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("Effect_name");
                // Only themes that are not downloaded yet are listed as online themes
                if (!new File(OnlineThemeFragment2.appPrefs.getString("bg_path", "") + "/" + this.owner.fragment.category + "/" + string + "/config.json").exists()) {
                    String thumbName = jSONObject.getString("thumb_name");
                    String isDownload = jSONObject.getString("is_download");
                    String isAvailable = jSONObject.getString("is_available");
                    OnlineThemeFragment2.themes.add(new ThemeItem(this.owner.fragment.category, string, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", thumbName, "", "", "", "", "", "", "", "", isDownload, isAvailable, true));
                }
            }
            OnlineThemeFragment2.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
