/*
 * Shows the birthday theme grid. onCreateView stores SharedPreferences in a static field and
 * starts LocalThemesTask. That task scans bg_path/category for config.json files into the static
 * themes list, then builds the adapter and grid on the UI thread. When the network is up,
 * OnlineThemesTask also sends a Volley request to BASE_URL + category, and its listeners handle
 * the reply. After a download, updateThemeItem replaces one entry in both the static list and the
 * adapter's list. The statics themes, adapter and prefs are shared with the listeners and the
 * click listener, so they always hold the values last set by any instance.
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

public class BirthdayThemesFragment extends Fragment
{
    public RecyclerView recyclerView;
    /**
     * Static so that updateThemeItem and the request listeners can reach it without a fragment
     * reference. LocalThemesTask reassigns it on each run.
     */
    public static ArrayList<ThemeItem> themes;
    /**
     * Set in LocalThemesTask.onPostExecute. Until then, updateThemeItem and
     * OnlineThemesTask.onPostExecute have no adapter to use.
     */
    public static BirthdayThemeAdapter adapter;
    public GridLayoutManager layoutManager;
    public static SharedPreferences prefs;
    /**
     * Used both as a folder name under bg_path and as the suffix added to BASE_URL.
     */
    public String category="birthday";


    /**
     * Reads bg_path/subName/thumb/config.json, the same layout LocalThemesTask scans when subName
     * equals category. For example, subName "birthday" and thumb "b1" read
     * bg_path/birthday/b1/config.json, and the new item takes "b1" as its subName.
     */
    public static void updateThemeItem(String subName, String thumb, int position) {

        try {

            String filePath = prefs.getString("bg_path", "") + "/" + subName + "/" + thumb + "/" + "config.json";
            File file = new File(filePath);
            // If the extracted config is missing, the method does nothing and the row stays a
            // remote placeholder.
            if (file.exists()) {
                String json = Helpers.readFile(file.getAbsolutePath());
                // Only the first object of "list" is used. getString throws on any missing key,
                // and the catch below then skips the whole update.
                JSONArray jar = new JSONObject(json).getJSONArray("list");
                JSONObject jb = jar.getJSONObject(0);
                String Effect_name = jb.getString("Effect_name");
                String edittext1 = jb.getString("edittext1");
                String edittext2 = jb.getString("edittext2");
                String edittext3 = jb.getString("edittext3");
                String edittext4 = jb.getString("edittext4");
                String bg_url = jb.getString("bg_url");
                String color1 = jb.getString("color1");
                String color2 = jb.getString("color2");
                String color3 = jb.getString("color3");
                String color4 = jb.getString("color4");
                String size1 = jb.getString("size1");
                String size2 = jb.getString("size2");
                String size3 = jb.getString("size3");
                String size4 = jb.getString("size4");
                String is_pos_change = jb.getString("is_pos_change");
                String color_shape = jb.getString("color_shape");
                String thumb_img = jb.getString("thumb_img");
                String anim_width = jb.getString("anim_width");
                String anim_height = jb.getString("anim_height");
                String Scale = jb.getString("Scale");
                String X_position = jb.getString("X_position");
                String Y_position = jb.getString("Y_position");
                String font_file = jb.getString("font_file");
                String Opacity = jb.getString("Opacity");
                String isnew = jb.getString("isnew");
                String isdownload = jb.getString("isdownload");
                String isavailable = jb.getString("isavailable");
                // The final false marks the rebuilt item as local, so a later tap opens the
                // preview instead of downloading again.
                ThemeItem theme = new ThemeItem(thumb, Effect_name, edittext1, edittext2, edittext3, edittext4, bg_url, color1, color2, color3, color4, size1, size2, size3, size4, is_pos_change, color_shape, thumb_img, anim_width, anim_height, Scale, X_position, Y_position, font_file, Opacity, isnew, isdownload, isavailable, false);

                // The item is replaced at the same index in both lists, so position must be valid
                // in each. Otherwise the exception is caught and only logged.
                themes.remove(position);
                themes.add(position, theme);

                adapter.items.remove(position);
                adapter.items.add(position, theme);
                adapter.notifyDataSetChanged();

            }
        } catch (Exception ex) {

            Log.d("Exception : ", ex.getMessage());
        }
    }







    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.lfragment_custom, container, false);
        // Stored in the static prefs so that updateThemeItem and the listeners read the same
        // bg_path and BASE_URL.
        prefs = getActivity().getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_data);
        // The local scan starts first. Its onPostExecute creates the adapter that
        // OnlineThemesTask.onPostExecute and the response listeners use.
        new LocalThemesTask().execute();

        if (Helpers.isNetworkConnected(getContext())) {
            new OnlineThemesTask().execute();
        }
        return rootView;
    }


    /**
     * Scans bg_path/category one folder deep and builds a ThemeItem for each config.json it finds.
     */
    public class LocalThemesTask extends AsyncTask<Void, Integer, Void>
    {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the scan, so every run starts from an empty list.
            themes = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // If this folder does not exist, listFiles returns null. The loop then throws, the
                // outer catch logs it, and the grid is still built, empty.
                File root = new File(prefs.getString("bg_path", "") + "/" + category);
                File[] files = root.listFiles();
                for (int j = 0; j < files.length; j++) {
                    try {
                        // Only files directly inside each child folder are checked. A child that
                        // is a plain file gives null, and the inner catch skips it.
                        File[] themes_files = files[j].listFiles();
                        for (int i = 0; i < themes_files.length; i++) {
                            File f = themes_files[i];
                            if (f.getAbsolutePath().endsWith("config.json")) {

                                // The theme's subName is the last segment of the config's parent
                                // folder. For example, .../birthday/b1/config.json gives "b1".
                                String subName = f.getParent().toString().substring(f.getParent().toString().
                                        lastIndexOf("/") + 1, f.getParent().toString().length());
                                String json = Helpers.readFile(f.getAbsolutePath());
                                JSONArray jar = new JSONObject(json).getJSONArray("list");
                                JSONObject jb = jar.getJSONObject(0);

                                String Effect_name = jb.getString("Effect_name");
                                String edittext1 = jb.getString("edittext1");
                                String edittext2 = jb.getString("edittext2");
                                String edittext3 = jb.getString("edittext3");
                                String edittext4 = jb.getString("edittext4");
                                String bg_url = jb.getString("bg_url");
                                String color1 = jb.getString("color1");
                                String color2 = jb.getString("color2");
                                String color3 = jb.getString("color3");
                                String color4 = jb.getString("color4");
                                String size1 = jb.getString("size1");
                                String size2 = jb.getString("size2");
                                String size3 = jb.getString("size3");
                                String size4 = jb.getString("size4");
                                String is_pos_change = jb.getString("is_pos_change");
                                String color_shape = jb.getString("color_shape");
                                String thumb_img = jb.getString("thumb_img");
                                String anim_width = jb.getString("anim_width");
                                String anim_height = jb.getString("anim_height");
                                String Scale = jb.getString("Scale");
                                String X_position = jb.getString("X_position");
                                String Y_position = jb.getString("Y_position");
                                String font_file = jb.getString("font_file");
                                String Opacity = jb.getString("Opacity");
                                String isnew = jb.getString("isnew");
                                String isdownload = jb.getString("isdownload");
                                String isavailable = jb.getString("isavailable");

                                ThemeItem theme = new ThemeItem(subName, Effect_name, edittext1, edittext2, edittext3, edittext4, bg_url, color1, color2, color3, color4, size1, size2, size3, size4, is_pos_change, color_shape, thumb_img, anim_width, anim_height, Scale, X_position, Y_position, font_file, Opacity, isnew, isdownload, isavailable, false);
                                // Items follow the order listFiles returns, which File does not
                                // promise to sort.
                                themes.add(theme);
                            }
                        }
                    } catch (Exception ex) {
                        // A folder that is no theme, or a config that cannot be read, is skipped; the scan goes on.
                        Log.d("Exception :", ex.getMessage());
                    }
                }
            }
            catch (Exception ex) {
                Log.d("Exception :", ex.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);


            // Assigned to the static field so that updateThemeItem and the request listeners can
            // update the same adapter.
            adapter = new BirthdayThemeAdapter(getActivity(), themes, category, prefs);
            // A span count of 1 with a vertical orientation gives one column, and the lookup sets
            // each item's span.
            layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new BirthdaySpanSizeLookup(BirthdayThemesFragment.this));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Posted to the view so the scroll to the top runs after the adapter and layout
            // manager are attached.
            recyclerView.post(new BirthdayScrollToTopRunnable(BirthdayThemesFragment.this));
        }
    }

    public class OnlineThemesTask extends AsyncTask<Void, Integer, Void>
    {
        /**
         * Kept so the Volley listeners built with this task can reach the fragment.
         */
        public final BirthdayThemesFragment fragment = BirthdayThemesFragment.this;
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                String BASE_URL = prefs.getString("BASE_URL", "");
                String url = BASE_URL + category;
                // The listeners receive this task, and the reply is handled there rather than in
                // this class.
                com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(url,new BirthdayListResponseListener(this),new BirthdayListErrorListener(this));
                com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                // The request is built and a queue is created in every case, but the request is
                // only queued when BASE_URL is non-empty.
                if (BASE_URL.length() > 0) {
                    // Volley sends the request on its own threads, so doInBackground returns
                    // without waiting for the reply.
                    requestQueue.add(request);
                }
            }catch (Exception ex)
            {
                Log.d("Exception :", ex.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Relies on adapter having already been created by LocalThemesTask.onPostExecute.
            adapter.notifyDataSetChanged();
        }
    }

}
