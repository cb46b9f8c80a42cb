/*
 * Shows the Navratri themes in a one-column grid. onCreateView stores the shared preferences in a
 * static field and starts a scan of bg_path/navratri. The scan builds one local ThemeItem from
 * each theme folder's config and then installs the adapter. When the device is online,
 * onCreateView also starts a fetch whose Volley response appends themes not yet downloaded. The
 * theme list, the adapter and the preferences are static so that the listeners, the click handler
 * and reloadItem can reach them without a fragment reference. reloadItem replaces one downloaded
 * theme's entry with a new one read from its config.
 */
package app.effect.grid;

import android.content.Context;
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

import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.effect.model.ThemeItem;
import typography.videomaker.animated.intromaker.R;
import app.util.Helpers;

public class NavratriThemesFragment extends Fragment {
    /**
     * This field is replaced each time the local scan finishes, and the response listener, the
     * fetch task and reloadItem all call notifyDataSetChanged on it.
     */
    public static NavratriThemeAdapter adapter;
    /**
     * This field is set in onCreateView; the tasks, the response listener and reloadItem read
     * bg_path and BASE_URL from it.
     */
    public static SharedPreferences preferences;
    /**
     * This field is recreated at the start of each local scan; the response listener appends to it
     * and reloadItem replaces entries in it.
     */
    public static ArrayList<ThemeItem> themes;
    /**
     * The category names both the local folder under bg_path and the suffix of the online list
     * URL.
     */
    public String category = "navratri";
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;

    /**
     * Scans the local theme folders off the main thread, then builds the adapter and the grid on
     * the main thread.
     */
    public class LsThemesInfoAsytask extends AsyncTask<Void, Void, Void> {
        public LsThemesInfoAsytask() {
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // The list is created on the main thread when execute is called, before the background
            // scan or the online fetch touches it.
            NavratriThemesFragment.themes = new ArrayList<>();
        }

        @Override // android.os.AsyncTask
        public Void doInBackground(Void... voids) {
            try {
                // Each theme is expected as a subfolder of bg_path/category that holds a
                // config.json file.
                String str = NavratriThemesFragment.preferences.getString("bg_path", "") + "/" + NavratriThemesFragment.this.category;
                // If the folder is missing, listFiles returns null and the loop throws; the outer
                // catch logs the error and the list stays empty.
                File[] listFiles = new File(str).listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    try {
                        // A plain file at this level has no children, so listFiles returns null
                        // and the loop throws; the inner catch skips that entry.
                        for (File file : listFiles[i].listFiles()) {
                            if (file.getAbsolutePath().endsWith("config.json")) {
                                // The theme's sub name is the name of the folder holding its config file
                                String substring = file.getParent().toString().substring(file.getParent().toString().lastIndexOf("/") + 1, file.getParent().toString().length());
                                JSONObject jSONObject = new JSONObject(Helpers.readFile(file.getAbsolutePath()));
                                // Only the first element of the config's "list" array is read.
                                JSONObject jSONObject2 = jSONObject.getJSONArray("list").getJSONObject(0);
                                String string = jSONObject2.getString("Effect_name");
                                String string2 = jSONObject2.getString("edittext1");
                                String string3 = jSONObject2.getString("edittext2");
                                String string4 = jSONObject2.getString("edittext3");
                                String string5 = jSONObject2.getString("edittext4");
                                String string6 = jSONObject2.getString("bg_url");
                                String string7 = jSONObject2.getString("color1");
                                String string8 = jSONObject2.getString("color2");
                                String string9 = jSONObject2.getString("color3");
                                String string10 = jSONObject2.getString("color4");
                                String string11 = jSONObject2.getString("size1");
                                String string12 = jSONObject2.getString("size2");
                                String string13 = jSONObject2.getString("size3");
                                String string14 = jSONObject2.getString("size4");
                                String string15 = jSONObject2.getString("is_pos_change");
                                String string16 = jSONObject2.getString("color_shape");
                                String string17 = jSONObject2.getString("thumb_img");
                                String string18 = jSONObject2.getString("anim_width");
                                String string19 = jSONObject2.getString("anim_height");
                                String string20 = jSONObject2.getString("Scale");
                                String string21 = jSONObject2.getString("X_position");
                                String string22 = jSONObject2.getString("Y_position");
                                String string23 = jSONObject2.getString("font_file");
                                String string24 = jSONObject2.getString("Opacity");
                                String string25 = jSONObject2.getString("isnew");
                                String string26 = jSONObject2.getString("isdownload");
                                // Every key above must be present, or getString throws and this
                                // folder is skipped; false is passed where online entries pass
                                // true.
                                NavratriThemesFragment.themes.add(new ThemeItem(substring, string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string17, string18, string19, string20, string21, string22, string23, string24, string25, string26, jSONObject2.getString("isavailable"), false));
                            }
                        }
                    } catch (Exception e) {
                        // A folder that is no theme, or a config that cannot be read, is skipped; the scan goes on.
                        Log.d("Exception :", e.getMessage());
                    }
                }
            } catch (Exception e) {
                // This catch handles failures outside the per-folder loop, such as a missing
                // category folder.
                Log.d("Exception :", e.getMessage());
            }
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Void r2) {
            super.onPostExecute(r2);
            NavratriThemesFragment fragment = NavratriThemesFragment.this;
            NavratriThemesFragment.adapter = new NavratriThemeAdapter(fragment.getActivity(), NavratriThemesFragment.themes, fragment.category, NavratriThemesFragment.preferences);
            // The grid has a span count of 1 and scrolls vertically without reversing.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getActivity(), 1, RecyclerView.VERTICAL, false);
            fragment.layoutManager = gridLayoutManager;
            gridLayoutManager.setSpanSizeLookup(new NavratriSpanSizeLookup(fragment));
            fragment.recyclerView.setLayoutManager(fragment.layoutManager);
            fragment.recyclerView.setAdapter(NavratriThemesFragment.adapter);
            // Posting the scroll queues it on the view, so it runs after the new adapter is
            // attached.
            fragment.recyclerView.post(new NavratriScrollToTopRunnable(fragment));
        }
    }

    /**
     * Requests the online theme list for the category; the response is handled later by
     * NavratriListResponseListener.
     */
    public class FetchOnlineThemesTask extends AsyncTask<Void, Void, Void> {
        /**
         * This field holds the enclosing fragment so the response listener can read its category.
         */
        public final NavratriThemesFragment fragment = NavratriThemesFragment.this;
        public FetchOnlineThemesTask() {
        }

        @Override // android.os.AsyncTask
        public Void doInBackground(Void... voids) {
            try {
                // The request URL is BASE_URL followed directly by the category, so with a
                // BASE_URL of "x/" the request goes to "x/navratri".
                String string = NavratriThemesFragment.preferences.getString("BASE_URL", "");
                com.android.volley.toolbox.StringRequest jsonStringRequest = new com.android.volley.toolbox.StringRequest(string + NavratriThemesFragment.this.category, new NavratriListResponseListener(this), new NavratriListErrorListener(this));
                // The queue is created even when no URL is set; a request is added only if
                // BASE_URL is not empty.
                com.android.volley.RequestQueue queue = Volley.newRequestQueue(NavratriThemesFragment.this.getContext());
                if (string.length() > 0) {
                    queue.add(jsonStringRequest);
                }
            } catch (Exception e) {
                Log.d("Exception :", e.getMessage());
            }
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Void r1) {
            super.onPostExecute(r1);
            // This refresh runs right after the request is queued; the list gains its online items
            // only when the response listener runs and refreshes again.
            NavratriThemesFragment.adapter.notifyDataSetChanged();
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    // Reloads the theme at the given position from its downloaded config file.
    public static void reloadItem(String str, String str2, int i) {
        // Any failure here, such as a bad config or an index outside the list, is logged, and the
        // list is left as it was before the failed step.
        try {
            // The config is read from bg_path/str/str2/config.json; for example, str "x" and str2
            // "y" give bg_path/x/y/config.json.
            File file = new File(preferences.getString("bg_path", "") + "/" + str + "/" + str2 + "/config.json");
            // If no config exists, nothing changes and the entry remains an online item.
            if (file.exists()) {
                JSONObject jSONObject = new JSONObject(Helpers.readFile(file.getAbsolutePath()));
                JSONArray jSONArray = jSONObject.getJSONArray("list");
                JSONObject jSONObject2 = jSONArray.getJSONObject(0);
                String string = jSONObject2.getString("Effect_name");
                String string2 = jSONObject2.getString("edittext1");
                String string3 = jSONObject2.getString("edittext2");
                String string4 = jSONObject2.getString("edittext3");
                String string5 = jSONObject2.getString("edittext4");
                String string6 = jSONObject2.getString("bg_url");
                String string7 = jSONObject2.getString("color1");
                String string8 = jSONObject2.getString("color2");
                String string9 = jSONObject2.getString("color3");
                String string10 = jSONObject2.getString("color4");
                String string11 = jSONObject2.getString("size1");
                String string12 = jSONObject2.getString("size2");
                String string13 = jSONObject2.getString("size3");
                String string14 = jSONObject2.getString("size4");
                String string15 = jSONObject2.getString("is_pos_change");
                String string16 = jSONObject2.getString("color_shape");
                String string17 = jSONObject2.getString("thumb_img");
                String string18 = jSONObject2.getString("anim_width");
                String string19 = jSONObject2.getString("anim_height");
                String string20 = jSONObject2.getString("Scale");
                String string21 = jSONObject2.getString("X_position");
                String string22 = jSONObject2.getString("Y_position");
                String string23 = jSONObject2.getString("font_file");
                String string24 = jSONObject2.getString("Opacity");
                String string25 = jSONObject2.getString("isnew");
                String string26 = jSONObject2.getString("isdownload");
                // The item is built from the same config keys as the local scan, with str2 in the
                // first slot and false as the last argument.
                ThemeItem themeItem = new ThemeItem(str2, string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string17, string18, string19, string20, string21, string22, string23, string24, string25, string26, jSONObject2.getString("isavailable"), false);
                // The new item takes the same index in the fragment's list, so the cell whose
                // listener captured i shows the downloaded theme.
                themes.remove(i);
                themes.add(i, themeItem);
                // The adapter's static list is updated the same way at the same index.
                NavratriThemeAdapter.themes.remove(i);
                NavratriThemeAdapter.themes.add(i, themeItem);
                // A full refresh rebinds every cell, including the new one.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.d("Exception : ", e.getMessage());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.lfragment_custom, viewGroup, false);
        // The preferences file named "app_version_code" supplies the paths and the base URL that
        // every later step reads.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_data);
        // The local scan starts first, so its onPreExecute creates the theme list before the
        // online fetch can add to it.
        new LsThemesInfoAsytask().execute(new Void[0]);
        // When there is no network, only downloaded themes are listed.
        if (Helpers.isNetworkConnected(getContext())) {
            new FetchOnlineThemesTask().execute(new Void[0]);
        }
        return inflate;
    }
}
