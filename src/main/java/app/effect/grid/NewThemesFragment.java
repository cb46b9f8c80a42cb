/*
 * Shows the locally stored themes of one category in a one-column grid and asks a server for more.
 * onCreateView first reads the shared preferences. It then starts a background scan of
 * bg_path/category that turns each subfolder's config.json into a ThemeItem, and, when a network
 * is available, a task that queues a Volley request for the remote list. The list, adapter and
 * preferences are static, so a download callback can rebuild one entry through reloadThemeConfig
 * without holding the fragment. That only works once onCreateView has set prefs and the local scan
 * has built the adapter.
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

import app.effect.model.ThemeItem;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.util.Helpers;
import typography.videomaker.animated.intromaker.R;

public class NewThemesFragment extends Fragment {

    /**
     * This is both the folder name under bg_path and the suffix of the remote list URL: with
     * "new", themes come from bg_path/new.
     */
    public String category = "new";

    /**
     * The adapter is static and shared by every instance, and it is replaced each time a local
     * scan finishes.
     */
    public static NewThemeAdapter themeAdapter;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;

    /**
     * The list is recreated empty before each scan, and the adapter is given this same reference.
     */
    public static ArrayList<ThemeItem> themeList;

    /**
     * prefs is set in onCreateView. The static reload reads bg_path from it, so onCreateView has
     * to run first.
     */
    public static SharedPreferences prefs;


    // Re-reads a theme's config.json and replaces the entry at the given position in the list and the adapter
    public static void reloadThemeConfig(String category, String folderName, int position){

        try {
            // The path is bg_path/category/folderName/config.json. The click listener passes
            // subName and thumbImg, so subName new and thumbImg theme_01 read
            // bg_path/new/theme_01/config.json.
            File file_config = new File(prefs.getString("bg_path", "") + "/" + category + "/" + folderName + "/" + "config.json");
            // If the file is missing, the list is left untouched and the entry stays as it was.
            if (file_config.exists()) {

                String config = Helpers.readFile(file_config.getAbsolutePath());
                JSONObject jsonObject = new JSONObject(config);
                JSONArray array = jsonObject.getJSONArray("list");
                // Only the first element of the list array is read. A missing key or an empty
                // array throws, which is only logged, and nothing is changed.
                JSONObject object = array.getJSONObject(0);

                String effect_name = object.getString("Effect_name");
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
                String is_pos_chnage = object.getString("is_pos_change");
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

                // The folder name takes the first slot. The trailing false marks the item as not
                // online, so a later tap opens the preview instead of downloading.
                ThemeItem themeItem = new ThemeItem(folderName, effect_name, edittext1, edittext2, edittext3, edittext4, bg_url,
                        color1, color2, color3, color4, size1, size2, size3, size4, is_pos_chnage, color_shape,
                        thumb_img, anim_width, anim_height, Scale, X_position, Y_position, font_file, Opacity,
                        isnew, isdownload, isavailable, false);

                // Removing and then adding at the same index keeps every other entry in place. An
                // index past the end throws and is only logged, possibly after themeList has
                // already changed.
                themeList.remove(position);
                themeList.add(position, themeItem);
                themeAdapter.items.remove(position);
                themeAdapter.items.add(position, themeItem);
                // Redraws every row, including the replaced one.
                themeAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {
            Log.d("Exception : ", e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lfragment_custom, container, false);

        // prefs must be set before either task starts, because both read values from it (bg_path
        // and BASE_URL).
        prefs = getActivity().getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

        recyclerView = view.findViewById(R.id.rv_data);

        // With AsyncTask's default serial executor, the remote task's background step runs only
        // after the scan's, so the adapter built by the scan normally exists when the remote task
        // notifies it.
        new LocalThemeTask().execute();
        // Without a network, only the local themes are shown.
        if (Helpers.isNetworkConnected(getContext())){
            new RemoteThemeTask().execute();
        }


        return view;

    }

    public class LocalThemeTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The scan gets a fresh list each time, so a second onCreateView does not duplicate
            // entries.
            themeList = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... voids) {



            try {
                // If bg_path/category is not a directory, listFiles returns null and reading its
                // length throws. The outer catch logs this, and the grid is shown empty.
                File file_folder = new File(prefs.getString("bg_path", "") + "/" + category);
                File[] themeFolders = file_folder.listFiles();
                for (int index = 0; index < themeFolders.length; index++) {
                    try {
                        File[] configFiles = themeFolders[index].listFiles();
                        // Only a file whose path ends in config.json is read. A folder with no
                        // such file adds nothing.
                        for (File file_config : configFiles) {
                            if (file_config.getAbsolutePath().endsWith("config.json")) {

                                // The folder name is the last segment of the parent path:
                                // .../new/theme_01 gives theme_01.
                                String folderName = file_config.getParent().toString().substring(file_config.getParent().toString().lastIndexOf("/") + 1, file_config.getParent().toString().length());


                                String config = Helpers.readFile(file_config.getAbsolutePath());
                                JSONObject jsonObject = new JSONObject(config);
                                JSONArray array = jsonObject.getJSONArray("list");
                                JSONObject object = array.getJSONObject(0);

                                    String effect_name = object.getString("Effect_name");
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
                                    String is_pos_chnage = object.getString("is_pos_change");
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


                                    ThemeItem themeItem = new ThemeItem(folderName, effect_name, edittext1, edittext2, edittext3, edittext4, bg_url,
                                            color1, color2, color3, color4, size1, size2, size3, size4, is_pos_chnage, color_shape,
                                            thumb_img, anim_width, anim_height, Scale, X_position, Y_position, font_file, Opacity,
                                            isnew, isdownload, isavailable, false);

                                    // Items are appended in the order listFiles returns the
                                    // folders, and that order is not guaranteed to be sorted.
                                    themeList.add(themeItem);


                            }
                        }
                    } catch (Exception e) {
                        // A folder that is no theme, or a config that cannot be read, is skipped; the scan goes on.
                        Log.d("Exception :", e.getMessage());
                    }
                }
            }
            catch (Exception e)
            {
                Log.d("Exception :", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The adapter is built on the main thread after the scan. RemoteThemeTask and
            // reloadThemeConfig both rely on this static adapter.
            themeAdapter = new NewThemeAdapter(getActivity(), themeList, category, prefs);
            // A span count of 1 gives a single vertical column.
            layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new NewSpanSizeLookup(NewThemesFragment.this));

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(themeAdapter);
            // The runnable is posted so it runs after the RecyclerView has taken the new layout
            // manager and adapter.
            recyclerView.post(new NewScrollToTopRunnable(NewThemesFragment.this));
        }
    }

    public class RemoteThemeTask extends AsyncTask<Void, Void, Void> {
        public final NewThemesFragment fragment = NewThemesFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {


            try {
                String BASE_URL = prefs.getString("BASE_URL", "");

                // The category is appended with no separator, so any trailing slash has to come
                // from BASE_URL.
                String jsonURL = BASE_URL + category;

                // Responses are handled by the listeners. This step only builds the request and
                // returns at once.
                StringRequest jsonStringRequest = new StringRequest(jsonURL, new NewListResponseListener(this), new NewListErrorListener(this));
                RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                // With an empty BASE_URL, the request is built but never queued, so nothing is
                // fetched.
                if (BASE_URL.length() > 0)
                    requestQueue.add(jsonStringRequest);

            }
            catch (Exception e)
            {
                Log.d("Exception :", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // This refresh runs as soon as the request is queued, before any response arrives.
            themeAdapter.notifyDataSetChanged();
        }
    }
}
