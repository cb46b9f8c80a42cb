/*
 * Shows the themes of the "special" category in a one-column grid. onCreateView starts
 * LoadLocalThemesTask, which rebuilds the static themes list from each config.json found one
 * folder below bg_path/special and then creates the adapter and wires the RecyclerView. When a
 * network is reported, FetchOnlineThemesTask also queues a Volley GET for BASE_URL plus the
 * category, with SpecialListResponseListener and SpecialListErrorListener as its listeners. The
 * list, preferences and adapter are static, so updateThemeAt reaches them through the class and
 * needs onCreateView and the local scan to have run first.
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

import typography.videomaker.animated.intromaker.R;

import app.effect.model.ThemeItem;
import app.util.Helpers;

public class SpecialThemesFragment extends Fragment {

    /**
     * Replaced by a new empty list each time LoadLocalThemesTask starts, before its scan runs, so
     * it is non-null from then on.
     */
    public static ArrayList<ThemeItem> themes;
    /**
     * Preferences file app_version_code: its bg_path entry is the root of every theme path here,
     * and BASE_URL is the prefix of the list request. It is set in onCreateView, so static callers
     * need a view to have been created first.
     */
    public static SharedPreferences appPrefs;
    /**
     * Built only in LoadLocalThemesTask.onPostExecute; updateThemeAt and
     * FetchOnlineThemesTask.onPostExecute both call it and need that to have happened.
     */
    public static SpecialThemeAdapter adapter;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    /**
     * Used both as the folder name under bg_path that is scanned and as the suffix of the online
     * list URL.
     */
    public String category = "special";

    /**
     * Re-reads one theme after its files are on disk and swaps it into the grid. The path is
     * bg_path/subName/thumbName/config.json, so subName special and thumbName abc_1 give
     * bg_path/special/abc_1/config.json. If the file is absent nothing changes; an out-of-range
     * position makes remove throw, and the exception is only logged.
     */
    public static void updateThemeAt(String subName, String thumbName, int position) {
        try {
            File file = new File(appPrefs.getString("bg_path", "") + "/" + subName + "/" + thumbName + "/config.json");
            if (file.exists()) {
                String configStr = Helpers.readFile(file.getAbsolutePath());

                JSONObject jsonObject = new JSONObject(configStr);
                // Only the first object of the list array is used; an empty array makes
                // getJSONObject throw, and the catch leaves the entry unchanged.
                JSONArray jsonArray = jsonObject.getJSONArray("list");

                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                // All 27 keys are required: getString throws when one is missing, which ends the
                // update before the list is touched.
                String EffectName = jsonObject1.getString("Effect_name");
                String EditText1 = jsonObject1.getString("edittext1");
                String EditText2 = jsonObject1.getString("edittext2");
                String EditText3 = jsonObject1.getString("edittext3");
                String EditText4 = jsonObject1.getString("edittext4");
                String BG_URL = jsonObject1.getString("bg_url");
                String Color1 = jsonObject1.getString("color1");
                String Color2 = jsonObject1.getString("color2");
                String Color3 = jsonObject1.getString("color3");
                String Color4 = jsonObject1.getString("color4");
                String Size1 = jsonObject1.getString("size1");
                String Size2 = jsonObject1.getString("size2");
                String Size3 = jsonObject1.getString("size3");
                String Size4 = jsonObject1.getString("size4");
                String IsPosChange = jsonObject1.getString("is_pos_change");
                String ColorShape = jsonObject1.getString("color_shape");
                String thumbImg = jsonObject1.getString("thumb_img");
                String animWidth = jsonObject1.getString("anim_width");
                String animHeight = jsonObject1.getString("anim_height");
                String Scale = jsonObject1.getString("Scale");
                String X_pos = jsonObject1.getString("X_position");
                String Y_pos = jsonObject1.getString("Y_position");
                String FontFile = jsonObject1.getString("font_file");
                String Opacity = jsonObject1.getString("Opacity");
                String IsNew = jsonObject1.getString("isnew");
                String IsDownload = jsonObject1.getString("isdownload");
                String IsAvailable = jsonObject1.getString("isavailable");


                // thumbName, not a value from the file, becomes the first field, matching how the
                // local scan uses the folder name; the trailing false is the same value the scan
                // passes.
                ThemeItem project = new ThemeItem(thumbName, EffectName, EditText1, EditText2, EditText3, EditText4, BG_URL, Color1, Color2, Color3, Color4,
                        Size1, Size2, Size3, Size4, IsPosChange, ColorShape, thumbImg, animWidth, animHeight, Scale, X_pos, Y_pos, FontFile, Opacity, IsNew, IsDownload, IsAvailable, false);

                // Remove then add at the same index replaces the entry without shifting the other
                // rows; the adapter's static list gets the same replacement before the grid is
                // told to redraw.
                themes.remove(position);
                themes.add(position, project);
                SpecialThemeAdapter.themes.remove(position);
                SpecialThemeAdapter.themes.add(position, project);
                adapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            Log.d("Exception : ", e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout must contain a RecyclerView with id rv_data, which onPostExecute configures.
        View view = inflater.inflate(R.layout.lfragment_custom, container, false);

        // Assigned before either task starts, because both read bg_path or BASE_URL from it on
        // background threads.
        appPrefs = getActivity().getSharedPreferences(
                "app_version_code", Context.MODE_PRIVATE);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_data);
        // execute runs onPreExecute synchronously on this thread, so the static themes list
        // already exists when the online fetch below is started.
        new LoadLocalThemesTask().execute();
        // Without a connection only themes already on disk are listed.
        if (Helpers.isNetworkConnected(getContext())) {
            new FetchOnlineThemesTask().execute();
        }

        return view;
    }

    /**
     * Scans bg_path/category off the main thread; each subfolder holding a config.json becomes one
     * ThemeItem named after that folder. It then builds the adapter and layout on the main thread.
     */
    public class LoadLocalThemesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A fresh list on each run, so a recreated view does not show entries from an earlier
            // scan twice.
            themes = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {

                File file1 = new File(appPrefs.getString("bg_path", "") + "/" + category);

                // listFiles returns null when the category folder does not exist; dirs.length then
                // throws, the outer catch logs it, and onPostExecute still builds an empty grid.
                File[] dirs = file1.listFiles();
                for (int i = 0; i < dirs.length; i++) {
                    try {

                        File folder = dirs[i];

                        // Only one level below the category folder is searched; files nested
                        // deeper are never seen.
                        File[] fzz = folder.listFiles();

                        for (File f : fzz) {


                            // Matched by suffix on the full path, so each file whose name ends in
                            // config.json yields one item.
                            if (f.getAbsolutePath().endsWith("config.json")) {
                                // Keeps the text after the last slash of the parent path, so
                                // /x/special/abc_1 gives abc_1; that folder name becomes the
                                // item's first field.
                                String folderName = f.getParent().toString().substring(f.getParent().toString().lastIndexOf("/") + 1, f.getParent().toString().length());
                                String configStr = Helpers.readFile(f.getAbsolutePath());
                                JSONObject jsonObject = new JSONObject(configStr);

                                JSONArray jsonArray = jsonObject.getJSONArray("list");

                                // Only the first object in list is read; a missing key among those
                                // below throws and skips this folder through the inner catch.
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                                String EffectName = jsonObject1.getString("Effect_name");
                                String EditText1 = jsonObject1.getString("edittext1");
                                String EditText2 = jsonObject1.getString("edittext2");
                                String EditText3 = jsonObject1.getString("edittext3");
                                String EditText4 = jsonObject1.getString("edittext4");
                                String BG_URL = jsonObject1.getString("bg_url");
                                String Color1 = jsonObject1.getString("color1");
                                String Color2 = jsonObject1.getString("color2");
                                String Color3 = jsonObject1.getString("color3");
                                String Color4 = jsonObject1.getString("color4");
                                String Size1 = jsonObject1.getString("size1");
                                String Size2 = jsonObject1.getString("size2");
                                String Size3 = jsonObject1.getString("size3");
                                String Size4 = jsonObject1.getString("size4");
                                String IsPosChange = jsonObject1.getString("is_pos_change");
                                String ColorShape = jsonObject1.getString("color_shape");
                                String thumbImg = jsonObject1.getString("thumb_img");
                                String animWidth = jsonObject1.getString("anim_width");
                                String animHeight = jsonObject1.getString("anim_height");
                                String Scale = jsonObject1.getString("Scale");
                                String X_pos = jsonObject1.getString("X_position");
                                String Y_pos = jsonObject1.getString("Y_position");
                                String FontFile = jsonObject1.getString("font_file");
                                String Opacity = jsonObject1.getString("Opacity");
                                String IsNew = jsonObject1.getString("isnew");
                                String IsDownload = jsonObject1.getString("isdownload");
                                String IsAvailable = jsonObject1.getString("isavailable");

                                ThemeItem project = new ThemeItem(folderName, EffectName, EditText1, EditText2, EditText3, EditText4, BG_URL, Color1, Color2, Color3, Color4,
                                        Size1, Size2, Size3, Size4, IsPosChange, ColorShape, thumbImg, animWidth, animHeight, Scale, X_pos, Y_pos, FontFile, Opacity,
                                        IsNew, IsDownload, IsAvailable, false);

                                // Items are added on the background thread; the list is handed to
                                // an adapter only in onPostExecute, after the scan ends.
                                themes.add(project);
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
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Created only after the scan, from the same list instance that was filled; from here
            // on the static adapter exists.
            adapter = new SpecialThemeAdapter(getActivity(), themes, category, appPrefs);

            // Vertical grid with a span count of 1.
            layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new SpecialSpanSizeLookup(SpecialThemesFragment.this));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Posted to the view's message queue, so it runs after this method returns rather than
            // inside it.
            recyclerView.post(new SpecialScrollToTopRunnable(SpecialThemesFragment.this));

        }
    }

    /**
     * Queues the online list request. The background step only builds and enqueues it; the reply
     * arrives later through the Volley listeners, not through onPostExecute.
     */
    public class FetchOnlineThemesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Gives holders of this task a way back to the owning fragment.
         */
        public final SpecialThemesFragment fragment = SpecialThemesFragment.this;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // An empty BASE_URL means no request is queued at all.
                final String BASE_URL = appPrefs.getString("BASE_URL", "");
                // Plain concatenation with no separator, so the stored base must end where the
                // category name should follow.
                String url = BASE_URL + category;


                // This constructor form issues a GET; both listener objects receive the task so
                // they can reach the fragment.
                com.android.volley.toolbox.StringRequest jsonObjReq = new com.android.volley.toolbox.StringRequest(url, new SpecialListResponseListener(this), new SpecialListErrorListener(this));

                // A new queue is created on every run, even when nothing is added to it below.
                com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(getContext());

                if (BASE_URL.length() > 0) {
                    requestQueue.add(jsonObjReq);
                }
            } catch (Exception e) {
                Log.d("Exception :", e.getMessage());
            }
            return null;

        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs once the request is queued, not when its reply arrives, so it only redraws what
            // the list already holds; it needs the adapter created by LoadLocalThemesTask.
            adapter.notifyDataSetChanged();

        }
    }
}
