/*
 * Lists Christmas themes in a one-column grid. onCreateView stores prefs and starts
 * ChristmasLocalLoadTask, which scans bg_path/christmas for downloaded theme configs and then
 * builds the adapter and layout. When a connection exists it also starts ChristmasRemoteFetchTask,
 * whose Volley listener appends themes that are not on disk yet. reloadItem later swaps a single
 * entry after its config on disk changes.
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

/**
 * Same flow as the trending screen for the "christmas" category. The static list, adapter and
 * prefs let reloadItem and ChristmasListResponseListener reach them, and each onCreateView
 * replaces them.
 */
public class ChristmasThemesFragment extends Fragment {

    /**
     * Supplies bg_path, the root of downloaded themes, and BASE_URL. It is set in onCreateView, so
     * reloadItem and both tasks need that to have run first.
     */
    public static SharedPreferences prefs;
    /**
     * Names both the folder under bg_path that the local scan reads and the text appended to
     * BASE_URL for the remote list.
     */
    public String category = "christmas";
    public RecyclerView recyclerView;

    /**
     * Emptied in ChristmasLocalLoadTask.onPreExecute, filled with local themes by its background
     * scan, then extended with online ones by the response listener.
     */
    public static ArrayList<ThemeItem> effectList;
    /**
     * Built in the local task's onPostExecute over effectList. The remote task and the response
     * listener only call notifyDataSetChanged on it.
     */
    public static ChristmasThemeAdapter adapter;

    /**
     * A vertical grid with a span count of one, created and attached in the local task's
     * onPostExecute.
     */
    public GridLayoutManager layoutManager;

    /**
     * Reloads one theme from disk into the same index of effectList and ChristmasThemeAdapter.themes.
     * position must be valid in both, or the catch only logs. A missing file changes nothing.
     */
    public static void reloadItem(String folder_name, String effect_name, int position) {
        try {
            // Example: bg_path /sdcard/t, folder christmas and effect snow give
            // /sdcard/t/christmas/snow/config.json.
            File f = new File(prefs.getString("bg_path", "") + "/" + folder_name + "/" + effect_name + "/config.json");
            if (f.exists()) {

                // Helpers.readFile returns the file text that is parsed below. A missing key
                // throws JSONException, and the catch logs it before either list is touched.
                String json = Helpers.readFile(f.getAbsolutePath());

                JSONObject mainObj = new JSONObject(json);
                JSONArray array = mainObj.getJSONArray("list");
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

                // The trailing false marks the reloaded theme as local, unlike the true used for
                // online entries in ChristmasListResponseListener.
                ThemeItem information = new ThemeItem(effect_name, Effect_name, edittext1, edittext2, edittext3, edittext4, bg_url, color1, color2, color3, color4, size1, size2, size3, size4, is_pos_change, color_shape, thumb_img, anim_width, anim_height, Scale, X_position, Y_position, font_file, Opacity, isnew, isdownload, isavailable, false);
                // Removing and then inserting at one index replaces the item in place, so the
                // other rows keep their positions in the grid.
                effectList.remove(position);
                effectList.add(position, information);

                // The adapter's static themes list gets the same replacement, so the redraw below
                // shows the reread data.
                ChristmasThemeAdapter.themes.remove(position);
                ChristmasThemeAdapter.themes.add(position, information);
                adapter.notifyDataSetChanged();

            }

        } catch (Exception e) {
            Log.d("Exception : ", e.getMessage());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment manager adds the returned view to
        // container itself.
        final View rootView = inflater.inflate(R.layout.lfragment_custom, container, false);
        // Stored before either task starts, because both read bg_path or BASE_URL from it.
        prefs = getActivity().getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

        recyclerView = rootView.findViewById(R.id.rv_data);

        // execute runs onPreExecute at once on this thread, so effectList is already a fresh empty
        // list before the remote task is started.
        new ChristmasLocalLoadTask().execute();

        // Without a connection, only themes already downloaded are listed.
        if (Helpers.isNetworkConnected(getContext())) {
            new ChristmasRemoteFetchTask().execute();
        }

        return rootView;

    }

    /**
     * Scans bg_path/christmas for theme folders and reads each folder's config.json into a local
     * ThemeItem off the main thread. It then attaches the adapter and layout on the main thread.
     */
    public class ChristmasLocalLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Reset on the main thread before the scan, so each new view starts from an empty list
            // instead of appending to the previous one.
            effectList = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Example: bg_path /sdcard/t yields /sdcard/t/christmas, and each subfolder of it
                // is one theme folder.
                String path = prefs.getString("bg_path", "") + "/" + category;
                File direct = new File(path);
                // listFiles gives null when the category folder is missing. The loop then throws,
                // the outer catch logs it, and the grid stays empty.
                File[] dirFiles = direct.listFiles();
                for (int j = 0; j < dirFiles.length; j++) {
                    try {
                        // Only files directly inside each theme folder are checked, and a file
                        // counts only if its path ends in config.json.
                        for (File file : dirFiles[j].listFiles()) {
                            if (file.getAbsolutePath().endsWith("config.json")) {

                                // Keeps the text after the last slash of the parent path:
                                // /sdcard/t/christmas/snow gives snow, the theme's folder name.
                                String folderName = file.getParent().toString().substring(file.getParent().toString().lastIndexOf("/") + 1, file.getParent().toString().length());

                                String json = Helpers.readFile(file.getAbsolutePath());
                                JSONObject mainObj = new JSONObject(json);
                                JSONArray array = mainObj.getJSONArray("list");
                                // Only the first object of the list array describes the theme.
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

                                // folderName goes in first, and false marks the theme as local.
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
        public void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // Runs on the main thread after the scan has finished, so the new adapter starts with
            // every local theme that was found.
            adapter = new ChristmasThemeAdapter(getActivity(), effectList, category, prefs);

            // A single span column in a vertical, non-reversed grid.
            layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new ChristmasSpanSizeLookup(ChristmasThemesFragment.this));

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            // Posted to the view's queue, so the jump to the first item runs after the adapter and
            // layout manager have been attached.
            recyclerView.post(new ChristmasScrollToTopRunnable(ChristmasThemesFragment.this));
        }
    }


    /**
     * Sends a GET to BASE_URL + category. ChristmasListResponseListener handles the reply, and
     * ChristmasListErrorListener discards failures.
     */
    public class ChristmasRemoteFetchTask extends AsyncTask<Void, Void, Void> {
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
                // The category is appended with no separator, so a BASE_URL that ends in a slash
                // makes christmas its last path segment.
                String url = baseUrl + category;
                StringRequest stringRequest = new StringRequest(url, new ChristmasListResponseListener(this), new ChristmasListErrorListener(this));
                // Each run makes its own Volley queue. Volley calls the response and error
                // listeners back on the main thread.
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
            // Runs right after the request is queued, before any reply arrives, so this redraw
            // shows only what effectList already holds.
            adapter.notifyDataSetChanged();
        }

        // Gives listeners created by this task access to the enclosing fragment.
        public ChristmasThemesFragment getFragment() {
            return ChristmasThemesFragment.this;
        }
    }
}
