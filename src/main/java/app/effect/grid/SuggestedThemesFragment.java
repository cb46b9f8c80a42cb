/*
 * Lists the suggested category's themes in a one-column grid, combining themes already unpacked
 * under bg_path/suggested with online entries from the server. onCreateView stores the preferences
 * and starts LoadLocalThemesTask, which fills the static themes list off the main thread and then
 * builds SuggestedThemeAdapter and the layout. If a network is reported it also starts
 * FetchOnlineThemesTask, whose Volley request hands its reply to SuggestedListResponseListener,
 * which appends the online entries. The static list, preferences and adapter are the state these
 * classes share; reloadTheme, called after a download, swaps one entry for its unpacked config.
 */
package app.effect.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.effect.model.ThemeItem;
import app.util.Helpers;
import typography.videomaker.animated.intromaker.R;

public class SuggestedThemesFragment extends Fragment {
    /**
     * Set in onCreateView; SuggestedScrollToTopRunnable reads it directly.
     */
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    /**
     * Names both the folder under bg_path that is scanned and the suffix of the list URL; online
     * entries also store it as their subName.
     */
    public String category = "suggested";
    /**
     * Created in LoadLocalThemesTask.onPreExecute, filled by the local scan and by
     * SuggestedListResponseListener, and edited by reloadTheme.
     */
    public static ArrayList<ThemeItem> themes;
    /**
     * Set in onCreateView before either task starts; the response listener and reloadTheme read
     * bg_path from it.
     */
    public static SharedPreferences appPrefs;
    /**
     * Null until LoadLocalThemesTask.onPostExecute runs; reloadTheme,
     * FetchOnlineThemesTask.onPostExecute and the response listener all call notifyDataSetChanged
     * on it.
     */
    public static SuggestedThemeAdapter adapter;


    /**
     * Re-reads a theme after its archive is unpacked and replaces the list entry at fragmentPos.
     * From the click listener, mainCatName is the online entry's subName, which is the category,
     * and subCatName is its thumbImg. The file read is therefore bg_path/suggested/, then the
     * thumb_name folder, then config.json. A missing file changes nothing, and any exception, such
     * as an out-of-range fragmentPos, is only logged.
     */
    public static void reloadTheme(String mainCatName, String subCatName, int fragmentPos) {
        try {
            String absPath = appPrefs.getString("bg_path", "") + "/" + mainCatName + "/" + subCatName + "/config.json";
            File config = new File(absPath);
            if (config.exists()) {

                String jsonData = Helpers.readFile(config.getAbsolutePath());

                JSONObject jsonRootObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonRootObject.getJSONArray("list");
                // Only the first object of list is used; an empty array throws before the list is
                // touched.
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                // All 27 keys are required; one missing key makes getString throw, and the row
                // stays the online entry.
                String Effect_name = jsonObject.getString("Effect_name");
                String edittext1 = jsonObject.getString("edittext1");
                String edittext2 = jsonObject.getString("edittext2");
                String edittext3 = jsonObject.getString("edittext3");
                String edittext4 = jsonObject.getString("edittext4");
                String bg_url = jsonObject.getString("bg_url");
                String color1 = jsonObject.getString("color1");
                String color2 = jsonObject.getString("color2");
                String color3 = jsonObject.getString("color3");
                String color4 = jsonObject.getString("color4");
                String size1 = jsonObject.getString("size1");
                String size2 = jsonObject.getString("size2");
                String size3 = jsonObject.getString("size3");
                String size4 = jsonObject.getString("size4");
                String is_pos_change = jsonObject.getString("is_pos_change");
                String color_shape = jsonObject.getString("color_shape");
                String thumb_img = jsonObject.getString("thumb_img");
                String anim_width = jsonObject.getString("anim_width");
                String anim_height = jsonObject.getString("anim_height");
                String Scale = jsonObject.getString("Scale");
                String X_position = jsonObject.getString("X_position");
                String Y_position = jsonObject.getString("Y_position");
                String font_file = jsonObject.getString("font_file");
                String Opacity = jsonObject.getString("Opacity");
                String isnew = jsonObject.getString("isnew");
                String isdownload = jsonObject.getString("isdownload");
                String isavailable = jsonObject.getString("isavailable");

                // subCatName becomes the first field, as the folder name does in the local scan,
                // and the last argument is false, the same as for scanned entries.
                ThemeItem item = new ThemeItem(
                        subCatName,
                        Effect_name,
                        edittext1,
                        edittext2,
                        edittext3,
                        edittext4,
                        bg_url,
                        color1,
                        color2,
                        color3,
                        color4,
                        size1,
                        size2,
                        size3,
                        size4,
                        is_pos_change,
                        color_shape,
                        thumb_img,
                        anim_width,
                        anim_height,
                        Scale,
                        X_position,
                        Y_position,
                        font_file,
                        Opacity,
                        isnew,
                        isdownload,
                        isavailable,
                        false
                );

                // themes and adapter.themes are the same list once the adapter is built from it,
                // so the second pair removes the item just inserted and puts it back. The net
                // effect is one replacement at fragmentPos, with no other rows shifting.
                themes.remove(fragmentPos);
                themes.add(fragmentPos, item);
                adapter.themes.remove(fragmentPos);
                adapter.themes.add(fragmentPos, item);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Log.d("Exception : ", ex.getMessage());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lfragment_custom, container, false);
        // Must be set before the tasks start, since both read it from background threads.
        appPrefs = getActivity().getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_data);
        // execute calls onPreExecute synchronously here, so themes is a new list before the online
        // fetch begins and before any reply can append to it.
        new SuggestedThemesFragment.LoadLocalThemesTask().execute();
        // Offline, only themes already unpacked on disk are shown.
        if (Helpers.isNetworkConnected(getContext())) {
            new FetchOnlineThemesTask().execute();
        }
        return view;
    }

    @SuppressLint("StaticFieldLeak")
    public class FetchOnlineThemesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Lets SuggestedListResponseListener read the fragment's category through the task it is
         * given.
         */
        public final SuggestedThemesFragment fragment = SuggestedThemesFragment.this;
        public FetchOnlineThemesTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs right after queuing, before the reply, and needs the adapter from
            // LoadLocalThemesTask.onPostExecute to exist.
            adapter.notifyDataSetChanged();
        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                // An empty BASE_URL leaves the request unqueued, so no online entries appear.
                String BASE_URL = appPrefs.getString("BASE_URL", "");
                // Joined without a separator, so a base ending in a slash gives that base followed
                // by suggested.
                String url = BASE_URL + category;

                // This constructor form issues a GET; both listeners get this task so they can
                // reach the fragment.
                com.android.volley.toolbox.StringRequest jsonObjReqm = new com.android.volley.toolbox.StringRequest(url,
                        new SuggestedListResponseListener(SuggestedThemesFragment.FetchOnlineThemesTask.this),
                        new SuggestedListErrorListener(SuggestedThemesFragment.FetchOnlineThemesTask.this));

                // A new queue is made on each run, even when nothing is added to it.
                com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                if (BASE_URL.length() > 0) {
                    requestQueue.add(jsonObjReqm);
                }
            } catch (Exception ex) {
                Log.d("Exception :", ex.getMessage());
            }


            return null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadLocalThemesTask extends AsyncTask<Void, Void, Void> {
        public LoadLocalThemesTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A new list on each run keeps entries from an earlier view out of this one.
            themes = new ArrayList<>();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The adapter receives this same list, which makes its static themes the same object
            // that reloadTheme edits.
            adapter = new SuggestedThemeAdapter(getActivity(), themes, category, appPrefs);
            // Span count 1, and SuggestedSpanSizeLookup gives each item that whole span, so there
            // is one theme per row.
            layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new SuggestedSpanSizeLookup(SuggestedThemesFragment.this));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Posted to the view's queue, so it runs after this method returns rather than during
            // it.
            recyclerView.post(new SuggestedScrollToTopRunnable(SuggestedThemesFragment.this));
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                File directory = new File(appPrefs.getString("bg_path", "") + "/" + category);
                // listFiles returns null when the folder does not exist; reading localFiles.length
                // then throws, the outer catch logs it, and the list stays empty while the adapter
                // is still built.
                File[] localFiles = directory.listFiles();
                for (int i = 0; i < localFiles.length; i++) {
                    try {
                        File localSubFiles[] = localFiles[i].listFiles();
                        for (File file : localSubFiles) {
                            // Suffix match on the full path; files deeper than one level below the
                            // category folder are never reached.
                            if (file.getAbsolutePath().endsWith("config.json")) {
                                String jsonData;
                                // Text after the last slash of the parent path, so
                                // /x/suggested/abc_1 gives abc_1; the adapter later splits this at
                                // its last underscore to build the thumbnail path.
                                String subCatName = file.getParent().toString().substring(file.getParent().toString()
                                        .lastIndexOf("/") + 1, file.getParent().toString().length());

                                jsonData = Helpers.readFile(file.getAbsolutePath());
                                JSONObject jsonRootObject = new JSONObject(jsonData);
                                JSONArray jsonArray = jsonRootObject.getJSONArray("list");
                                // Only the first object of list is read; a missing key below skips
                                // this folder through the inner catch.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String Effect_name = jsonObject.getString("Effect_name");
                                String edittext1 = jsonObject.getString("edittext1");
                                String edittext2 = jsonObject.getString("edittext2");
                                String edittext3 = jsonObject.getString("edittext3");
                                String edittext4 = jsonObject.getString("edittext4");
                                String bg_url = jsonObject.getString("bg_url");
                                String color1 = jsonObject.getString("color1");
                                String color2 = jsonObject.getString("color2");
                                String color3 = jsonObject.getString("color3");
                                String color4 = jsonObject.getString("color4");
                                String size1 = jsonObject.getString("size1");
                                String size2 = jsonObject.getString("size2");
                                String size3 = jsonObject.getString("size3");
                                String size4 = jsonObject.getString("size4");
                                String is_pos_change = jsonObject.getString("is_pos_change");
                                String color_shape = jsonObject.getString("color_shape");
                                String thumb_img = jsonObject.getString("thumb_img");
                                String anim_width = jsonObject.getString("anim_width");
                                String anim_height = jsonObject.getString("anim_height");
                                String Scale = jsonObject.getString("Scale");
                                String X_position = jsonObject.getString("X_position");
                                String Y_position = jsonObject.getString("Y_position");
                                String font_file = jsonObject.getString("font_file");
                                String Opacity = jsonObject.getString("Opacity");
                                String isnew = jsonObject.getString("isnew");
                                String isdownload = jsonObject.getString("isdownload");
                                String isavailable = jsonObject.getString("isavailable");

                                ThemeItem item = new ThemeItem(
                                        subCatName,
                                        Effect_name,
                                        edittext1,
                                        edittext2,
                                        edittext3,
                                        edittext4,
                                        bg_url,
                                        color1,
                                        color2,
                                        color3,
                                        color4,
                                        size1,
                                        size2,
                                        size3,
                                        size4,
                                        is_pos_change,
                                        color_shape,
                                        thumb_img,
                                        anim_width,
                                        anim_height,
                                        Scale,
                                        X_position,
                                        Y_position,
                                        font_file,
                                        Opacity,
                                        isnew,
                                        isdownload,
                                        isavailable,
                                        false
                                );

                                // Added from the background thread; the list reaches an adapter
                                // only in onPostExecute, after the scan.
                                themes.add(item);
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
    }
}
