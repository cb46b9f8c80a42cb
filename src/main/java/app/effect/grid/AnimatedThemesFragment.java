/*
 * Shows the animated-category themes in a one-column grid. onCreateView loads the shared
 * preferences and starts a background scan of downloaded theme folders under bg_path/animated.
 * When a network is connected it also starts a task that enqueues a Volley request for the remote
 * theme list. The local task builds the static list and adapter, and the online response later
 * appends entries not yet on disk. A finished download calls reloadTheme to swap an online entry
 * for the one read from its config.json. The list, adapter and preferences are static, so
 * listeners and adapters reach them without a fragment reference.
 */
package app.effect.grid;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.effect.model.ThemeItem;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.util.Helpers;
import typography.videomaker.animated.intromaker.R;

public class AnimatedThemesFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Created in LocalThemeLoadTask.onPostExecute. The online task and listeners call
     * notifyDataSetChanged on it, so it must exist before they run.
     */
    public static AnimatedThemeAdapter themeAdapter;
    public GridLayoutManager layoutManager;
    /**
     * Replaced by a new list each time the local task starts, and handed to the adapter as its own
     * list object.
     */
    public static ArrayList<ThemeItem> themeList;
    /**
     * Set in onCreateView before either task runs; reloadTheme and the listeners read bg_path from
     * it.
     */
    public static SharedPreferences prefs;
    public String category = "animated";

    // Re-reads a downloaded theme from its config.json and replaces the list entry at index
    public static void reloadTheme(final String category, final String subName, final int index) {
        try {
            File configPath;

            // The path is <bg_path>/<category>/<subName>/config.json. If it is absent, nothing
            // changes.
            configPath = new File(prefs.getString("bg_path", "") + "/" +
                    category + "/" + subName + "/" +
                    "config.json");

            if (configPath.exists()) {

                String configData = Helpers.readFile(configPath.getAbsolutePath());
                JSONObject jSONObject = new JSONObject(configData);
                JSONArray jsonArray = jSONObject.getJSONArray("list");
                // Only the first object of the list array is used; any further objects are
                // ignored.
                JSONObject jSONObj = jsonArray.getJSONObject(0);

                String EffectName = jSONObj.getString("Effect_name");
                String Edittext1 = jSONObj.getString("edittext1");
                String Edittext2 = jSONObj.getString("edittext2");
                String Edittext3 = jSONObj.getString("edittext3");
                String Edittext4 = jSONObj.getString("edittext4");
                String BgUrl = jSONObj.getString("bg_url");
                String Color1 = jSONObj.getString("color1");
                String Color2 = jSONObj.getString("color2");
                String Color3 = jSONObj.getString("color3");
                String Color4 = jSONObj.getString("color4");
                String size1 = jSONObj.getString("size1");
                String size2 = jSONObj.getString("size2");
                String size3 = jSONObj.getString("size3");
                String size4 = jSONObj.getString("size4");
                String IsPosChange = jSONObj.getString("is_pos_change");
                String Colorshape = jSONObj.getString("color_shape");
                String ThumbImg = jSONObj.getString("thumb_img");
                String AnimWidth = jSONObj.getString("anim_width");
                String AnimHeight = jSONObj.getString("anim_height");
                String Scale = jSONObj.getString("Scale");
                String XPosition = jSONObj.getString("X_position");
                String YPosition = jSONObj.getString("Y_position");
                String FontFile = jSONObj.getString("font_file");
                String Opacity = jSONObj.getString("Opacity");
                String IsNew = jSONObj.getString("isnew");
                String IsDownload = jSONObj.getString("isdownload");
                String IsAvailable = jSONObj.getString("isavailable");

                // isOnline false marks the entry as downloaded, so the adapter hides the badge and
                // a tap opens the preview.
                ThemeItem theme = new ThemeItem(subName, EffectName, Edittext1,
                        Edittext2, Edittext3, Edittext4, BgUrl, Color1, Color2, Color3, Color4,
                        size1, size2, size3, size4, IsPosChange, Colorshape, ThumbImg, AnimWidth, AnimHeight,
                        Scale, XPosition, YPosition, FontFile, Opacity, IsNew, IsDownload,
                        IsAvailable, false);

                // themeAdapter.themes is the same list object as themeList, so the second
                // remove/add pair takes out the theme just inserted and puts it back. The net
                // effect is one replacement at index.
                themeList.remove(index);
                themeList.add(index, theme);
                themeAdapter.themes.remove(index);
                themeAdapter.themes.add(index, theme);
                themeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any file or parse error leaves the list unchanged.
            Log.d("Exception : ", e.getMessage());
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.lfragment_custom, container, false);
        // Mode 0 is MODE_PRIVATE. The static prefs must be set here before the tasks below read
        // bg_path.
        prefs = this.getActivity().getSharedPreferences(
                "app_version_code", 0);

        this.recyclerView = view.findViewById(R.id.rv_data);

        // execute uses AsyncTask's serial executor. The local scan therefore finishes, and its
        // onPostExecute that creates the adapter is queued, before the online task's.
        new LocalThemeLoadTask().execute();

        // Offline, only the downloaded themes are listed.
        if (Helpers.isNetworkConnected(getContext())) {
            new OnlineThemeLoadTask().execute();
        }

        return view;
    }


    public class LocalThemeLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before the scan, so each load starts from a fresh empty
            // list.
            AnimatedThemesFragment.themeList = new ArrayList<ThemeItem>();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // If the category folder is missing, listFiles returns null and the loop throws;
                // the outer catch then leaves the list empty.
                File[] themeFolders = new File(AnimatedThemesFragment.prefs.getString("bg_path", "") + "/" + category).listFiles();

                for (int i = 0; i < themeFolders.length; i++) {
                    try {

                        File[] fList = themeFolders[i].listFiles();

                        for (File file : fList) {

                            // Matching is by suffix, so any file name ending in config.json
                            // counts.
                            if (file.getAbsolutePath().endsWith("config.json")) {
                                // The folder name is the last segment of the parent path, so
                                // .../animated/intro_3 gives intro_3.
                                String FolderName = file.getParent().toString().substring(file.getParent().toString().lastIndexOf("/") + 1,
                                        file.getParent().toString().length());

                                String configData = Helpers.readFile(file.getAbsolutePath());
                                JSONObject jSONObject = new JSONObject(configData);
                                JSONArray jsonArray = jSONObject.getJSONArray("list");
                                JSONObject jSONObj = jsonArray.getJSONObject(0);
                                String EffectName = jSONObj.getString("Effect_name");
                                String Edittext1 = jSONObj.getString("edittext1");
                                String Edittext2 = jSONObj.getString("edittext2");
                                String Edittext3 = jSONObj.getString("edittext3");
                                String Edittext4 = jSONObj.getString("edittext4");
                                String BgUrl = jSONObj.getString("bg_url");
                                String Color1 = jSONObj.getString("color1");
                                String Color2 = jSONObj.getString("color2");
                                String Color3 = jSONObj.getString("color3");
                                String Color4 = jSONObj.getString("color4");
                                String size1 = jSONObj.getString("size1");
                                String size2 = jSONObj.getString("size2");
                                String size3 = jSONObj.getString("size3");
                                String size4 = jSONObj.getString("size4");
                                String IsPosChange = jSONObj.getString("is_pos_change");
                                String Colorshape = jSONObj.getString("color_shape");
                                String ThumbImg = jSONObj.getString("thumb_img");
                                String AnimWidth = jSONObj.getString("anim_width");
                                String AnimHeight = jSONObj.getString("anim_height");
                                String Scale = jSONObj.getString("Scale");
                                String XPosition = jSONObj.getString("X_position");
                                String YPosition = jSONObj.getString("Y_position");
                                String FontFile = jSONObj.getString("font_file");
                                String Opacity = jSONObj.getString("Opacity");
                                String IsNew = jSONObj.getString("isnew");
                                String IsDownload = jSONObj.getString("isdownload");
                                String IsAvailable = jSONObj.getString("isavailable");

                                ThemeItem theme = new ThemeItem(FolderName, EffectName, Edittext1,
                                        Edittext2, Edittext3, Edittext4, BgUrl, Color1, Color2, Color3, Color4,
                                        size1, size2, size3, size4, IsPosChange, Colorshape, ThumbImg, AnimWidth, AnimHeight,
                                        Scale, XPosition, YPosition, FontFile, Opacity, IsNew, IsDownload,
                                        IsAvailable, false);


                                AnimatedThemesFragment.themeList.add(theme);
                            }

                        }
                    } catch (Exception ex) {
                        // A folder that is no theme, or a config that cannot be read, is skipped; the scan goes on.
                        Log.d("Exception :", ex.getMessage());
                    }
                }
            } catch (Exception ex) {
                Log.d("Exception :", ex.getMessage());

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            themeAdapter = new AnimatedThemeAdapter(AnimatedThemesFragment.this.getActivity(), themeList, category, prefs);
            // One span per row in a vertical grid, so the themes form a single column.
            layoutManager = new GridLayoutManager(AnimatedThemesFragment.this.getActivity(), 1, RecyclerView.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new AnimatedSpanSizeLookup(AnimatedThemesFragment.this));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(themeAdapter);

            // Posted to the view's message queue, so the scroll to the first item runs after the
            // current main-thread work.
            recyclerView.post(new AnimatedScrollToTopRunnable(AnimatedThemesFragment.this));

        }
    }


    public class OnlineThemeLoadTask extends AsyncTask<Void, Void, Void> {

        // Gives the response listeners access to the owning fragment
        public final AnimatedThemesFragment fragment = AnimatedThemesFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // The request URL is BASE_URL followed directly by the category, with no separator
                // added. An empty BASE_URL skips the request.
                String baseUrl = prefs.getString("BASE_URL", "");
                String basePath = baseUrl + category;
                // Both listeners receive this task and reach the category through its fragment
                // field.
                StringRequest theme_request = new StringRequest(basePath, new AnimatedListResponseListener(OnlineThemeLoadTask.this), new AnimatedListErrorListener(OnlineThemeLoadTask.this));
                // Only the enqueueing happens here. Volley performs the request on its own threads
                // and calls the listener later.
                RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                if (baseUrl.length() > 0)
                    requestQueue.add(theme_request);
            } catch (Exception e) {
                Log.d("Exception :", e.getMessage());
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The request has only been queued at this point, so the online entries arrive after
            // this refresh and are shown by the listener's own notify.
            themeAdapter.notifyDataSetChanged();

        }
    }


}
