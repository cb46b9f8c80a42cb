package app.effect.grid;

import com.android.volley.Response;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.effect.model.ThemeItem;

public class SpecialListResponseListener implements Response.Listener<String> {

	public final SpecialThemesFragment.FetchOnlineThemesTask holder;

	public SpecialListResponseListener(SpecialThemesFragment.FetchOnlineThemesTask holder) {
		this.holder = holder;
	}


	@Override
    public void onResponse(String arg0) {

        JSONObject obj;
        try {
            obj = new JSONObject(arg0);

            JSONArray array = obj.getJSONArray("new_list");

            for (int i = 0; i < array.length(); i++) {

                JSONObject object = array.getJSONObject(i);

                String Effect_name = object.getString("Effect_name");
                String exists = SpecialThemesFragment.appPrefs.getString("bg_path", "") + "/" + holder.fragment.folderName + "/"
                        + Effect_name + "/config.json";
                if (!new File(exists).exists()) {
                    String thumbName = object.getString("thumb_name");
                    String isnew2 = object.getString("is_download");
                    String isnew3 = object.getString("is_available");

                    ThemeItem item = new ThemeItem(holder.fragment.folderName, Effect_name,"",
                            "", "", "","",
                            "","", "", "", "","","","","",
                            "",thumbName,"","","","","","","","",isnew2,isnew3, true);

                    SpecialThemesFragment.themes.add(item);
                }
            }
            SpecialThemesFragment.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
