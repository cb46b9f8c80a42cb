/*
 * Shows trending themes in a one-column grid built from downloaded theme folders and, when a
 * connection exists, the server's list. onCreateView saves prefs and starts TrendingLocalLoadTask,
 * which resets effectList, reads each config.json under bg_path/trending into local items, and
 * then attaches a new TrendingThemeAdapter. TrendingRemoteFetchTask queues a Volley request for
 * the remote list. The list, adapter and prefs are static, so reloadItem and the listeners reach
 * them without an instance, and each new view replaces all three.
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

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.AppConstants;
import app.effect.model.ThemeItem;
import app.util.Helpers;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import typography.videomaker.animated.intromaker.R;

public class TrendingThemesFragment extends Fragment {

    /**
     * Set on each onCreateView. It supplies bg_path for local files and BASE_URL for the remote
     * request.
     */
    public static SharedPreferences prefs;
    /**
     * The subfolder of bg_path that is scanned, and the suffix added to BASE_URL.
     */
    public String category = "trending";
    public RecyclerView recyclerView;
    /**
     * A new list for each view: created in onPreExecute, then filled by the local scan.
     */
    public static ArrayList<ThemeItem> effectList;
    /**
     * Null until the first local load finishes. reloadItem and the remote task's onPostExecute
     * call it, so they rely on that load having completed.
     */
    public static TrendingThemeAdapter adapter;
    public GridLayoutManager layoutManager;

    /**
     * Rereads bg_path/folder_name/effect_name/config.json and swaps the item at position in
     * effectList and in TrendingThemeAdapter.themes, then redraws. A missing file changes nothing,
     * and a bad index or config is only logged.
     */
    public static void reloadItem(String folder_name, String effect_name, int position) {
        try {
            File f = new File(prefs.getString("bg_path", "") + "/" + folder_name + "/" + effect_name + "/config.json");
            if (f.exists()) {

                // Helpers.readFile returns the file's text, parsed here as one object holding a
                // list array.
                String json = Helpers.readFile(f.getAbsolutePath());

                JSONObject mainObj = new JSONObject(json);
                JSONArray array = mainObj.getJSONArray("list");
                // Only the first element of list is read. Any missing key throws, and the catch
                // leaves both lists unchanged.
                JSONObject object = array.getJSONObject(0);

                String Effect_name = object.getString("Effect_name");
                String edittext1 = object.getString("edittext1");
                String edittext2 = object.getString("edittext2");
                String edittext3 = object.getString("edittext3");
                String edittext4 = object.getString("edittext4");
                String bg_url = object.getString("bg_url");
                String color1 = object.getString("color1");
                String color2 = object.getString("color2");
                String color3 = object.getString("color3");
                String color4 = object.getString("color4");
                String size1 = object.getString("size1");
                String size2 = object.getString("size2");
                String size3 = object.getString("size3");
                String size4 = object.getString("size4");
                String is_pos_change = object.getString("is_pos_change");
                String color_shape = object.getString("color_shape");
                String thumb_img = object.getString("thumb_img");
                String anim_width = object.getString("anim_width");
                String anim_height = object.getString("anim_height");
                String Scale = object.getString("Scale");
                String X_position = object.getString("X_position");
                String Y_position = object.getString("Y_position");
                String font_file = object.getString("font_file");
                String Opacity = object.getString("Opacity");
                String isnew = object.getString("isnew");
                String isdownload = object.getString("isdownload");
                String isavailable = object.getString("isavailable");

                // The trailing false marks the reloaded theme as local.
                ThemeItem information = new ThemeItem(effect_name, Effect_name, edittext1, edittext2, edittext3, edittext4, bg_url, color1, color2, color3, color4, size1, size2, size3, size4, is_pos_change, color_shape, thumb_img, anim_width, anim_height, Scale, X_position, Y_position, font_file, Opacity, isnew, isdownload, isavailable, false);
                // Removing and reinserting at the same index replaces one item, and the other rows
                // keep their indexes.
                effectList.remove(position);
                effectList.add(position, information);

                // The adapter's own static list gets the same replacement, so the redraw shows the
                // reread data.
                TrendingThemeAdapter.themes.remove(position);
                TrendingThemeAdapter.themes.add(position, information);
                adapter.notifyDataSetChanged();

            }

        } catch (Exception e) {
            Log.d("Exception : ", e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment manager adds the returned view to
        // container.
        View rootView = inflater.inflate(R.layout.lfragment_custom, container, false);
        // Stored statically before the tasks start, because they read it on their own threads.
        prefs = getActivity().getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

        recyclerView = rootView.findViewById(R.id.rv_data);
        // execute calls onPreExecute right away on the main thread, so effectList is already the
        // new empty list when the remote fetch starts.
        new TrendingLocalLoadTask().execute();


        // The remote list is only requested when a connection exists. Otherwise only downloaded
        // themes appear.
        if (Helpers.isNetworkConnected(getContext())) {
            new TrendingRemoteFetchTask().execute();
        }


        return rootView;

    }


    /**
     * Builds the local part of the list off the main thread, then wires up the RecyclerView when
     * done.
     */
    public class TrendingLocalLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A new list on every load, so items from an earlier view are not shown again.
            effectList = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Example: bg_path /sdcard/t gives /sdcard/t/trending, and each subfolder of it is
                // one theme.
                String path = prefs.getString("bg_path", "") + "/" + category;
                File direct = new File(path);
                // listFiles() returns null for a missing directory or a non-directory entry. For the
                // category folder the resulting exception ends the scan, and items added so far are
                // kept; for an entry inside it, only that entry is skipped.
                File[] dirFiles = direct.listFiles();
                for (int j = 0; j < dirFiles.length; j++) {
                    try {
                        // Only direct children of a theme folder are checked, and a file counts
                        // only if its path ends in config.json.
                        for (File file : dirFiles[j].listFiles()) {
                            if (file.getAbsolutePath().endsWith("config.json")) {

                                // Takes the last segment of the parent path:
                                // /sdcard/t/trending/wave gives wave.
                                String folderName = file.getParent().toString().substring(file.getParent().toString().lastIndexOf("/") + 1, file.getParent().toString().length());

                                String json = Helpers.readFile(file.getAbsolutePath());
                                JSONObject mainObj = new JSONObject(json);
                                JSONArray array = mainObj.getJSONArray("list");
                                // A malformed config is caught per folder, so only that theme is
                                // left out.
                                JSONObject object = array.getJSONObject(0);

                                String Effect_name = object.getString("Effect_name");
                                String edittext1 = object.getString("edittext1");
                                String edittext2 = object.getString("edittext2");
                                String edittext3 = object.getString("edittext3");
                                String edittext4 = object.getString("edittext4");
                                String bg_url = object.getString("bg_url");
                                String color1 = object.getString("color1");
                                String color2 = object.getString("color2");
                                String color3 = object.getString("color3");
                                String color4 = object.getString("color4");
                                String size1 = object.getString("size1");
                                String size2 = object.getString("size2");
                                String size3 = object.getString("size3");
                                String size4 = object.getString("size4");
                                String is_pos_change = object.getString("is_pos_change");
                                String color_shape = object.getString("color_shape");
                                String thumb_img = object.getString("thumb_img");
                                String anim_width = object.getString("anim_width");
                                String anim_height = object.getString("anim_height");
                                String Scale = object.getString("Scale");
                                String X_position = object.getString("X_position");
                                String Y_position = object.getString("Y_position");
                                String font_file = object.getString("font_file");
                                String Opacity = object.getString("Opacity");
                                String isnew = object.getString("isnew");
                                String isdownload = object.getString("isdownload");
                                String isavailable = object.getString("isavailable");

                                // folderName is stored first, and false marks the theme as local.
                                ThemeItem information = new ThemeItem(folderName, Effect_name, edittext1, edittext2, edittext3, edittext4, bg_url, color1, color2, color3, color4, size1, size2, size3, size4, is_pos_change, color_shape, thumb_img, anim_width, anim_height, Scale, X_position, Y_position, font_file, Opacity, isnew, isdownload, isavailable, false);
                                effectList.add(information);
                            }
                        }
                    } catch (Exception e) {
                        // A folder that is no theme, or a config that cannot be read, is skipped; the scan goes on.
                        Log.d("Exception :", e.getMessage());
                    }
                }
            } catch (Exception e) {
                Log.d("Exception :", e.getMessage());
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Created on the main thread after the scan has finished, so it starts with every
            // local theme that was found.
            adapter = new TrendingThemeAdapter(getActivity(), effectList, category, prefs);

            // A single span column in a vertical, non-reversed grid.
            layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new TrendingSpanSizeLookup(TrendingThemesFragment.this));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Posted, so the jump to the first item happens after the view has taken the new
            // adapter and layout manager.
            recyclerView.post(new TrendingScrollToTopRunnable(TrendingThemesFragment.this));
        }
    }


    /**
     * Requests BASE_URL + category. The response goes to TrendingListResponseListener, and errors go to
     * TrendingListErrorListener.
     */
    public class TrendingRemoteFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                String key = AppConstants.key;
                // With no BASE_URL saved, the request is built but never queued, so neither
                // listener runs.
                String baseUrl = prefs.getString("BASE_URL", "");
                // The category is appended as is, so a BASE_URL ending in a slash makes trending
                // its own path segment.
                String url = baseUrl + category;
                StringRequest stringRequest = new StringRequest(url, new TrendingListResponseListener(this), new TrendingListErrorListener(this));
                // Each fetch makes its own Volley queue. Volley calls the listeners back on the
                // main thread.
                RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                if (baseUrl.length() > 0) {
                    requestQueue.add(stringRequest);
                }

            } catch (Exception e) {
                Log.d("Exception :", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs right after the request is queued, before the reply arrives, so this redraw
            // shows only what effectList already holds.
            adapter.notifyDataSetChanged();
        }

        // Gives listeners created by this task access to the enclosing fragment.
        public TrendingThemesFragment getFragment() {
            return TrendingThemesFragment.this;
        }
    }
}
