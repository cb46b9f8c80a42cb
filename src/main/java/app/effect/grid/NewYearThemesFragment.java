/*
 * Shows locally stored New Year themes in a one-column grid and, when a network is available, asks
 * a server for more. onCreateView stores the shared preferences in the static appPrefs and starts
 * LocalThemeLoadTask. That task scans bg_path/<category> on a background thread into the static
 * themes list, then builds the static themeAdapter on the main thread and attaches it to the list
 * view. RemoteThemeFetchTask queues a Volley request for BASE_URL plus the category and passes the
 * reply to the New Year response and error listeners. reloadTheme re-reads one theme folder's
 * config.json and swaps the item at a given index in place. Because the list, adapter and
 * preferences are static, every instance of this fragment shares them.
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

import org.json.JSONObject;

import typography.videomaker.animated.intromaker.R;

import app.effect.model.ThemeItem;
import app.util.Helpers;

public class NewYearThemesFragment extends Fragment {
    /**
     * Stays null until LocalThemeLoadTask.onPostExecute runs; RemoteThemeFetchTask.onPostExecute
     * and reloadTheme both notify through it.
     */
    public static NewYearThemeAdapter themeAdapter;
    public static SharedPreferences appPrefs;
    /**
     * Replaced with a new empty list at the start of each local scan.
     */
    public static ArrayList<ThemeItem> themes;
    /**
     * Used both as the folder name under bg_path and as the suffix of the remote URL, so changing
     * it moves both.
     */
    public String category = "newyear";
    public GridLayoutManager layoutManager;
    public RecyclerView themeList;

    public class LocalThemeLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the scan has finished, so the adapter receives the
            // fully filled list.
            NewYearThemesFragment.themeAdapter = new NewYearThemeAdapter(getActivity(), themes, category, NewYearThemesFragment.appPrefs);
            // A span count of 1 gives a single column; the lookup set below supplies each cell's
            // span size.
            layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
            NewYearSpanSizeLookup lookup = new NewYearSpanSizeLookup(NewYearThemesFragment.this);
            layoutManager.setSpanSizeLookup(lookup);
            themeList.setLayoutManager(layoutManager);
            themeList.setAdapter(NewYearThemesFragment.this.themeAdapter);
            // Posted rather than run directly, so it executes after the list has handled the new
            // adapter and layout manager.
            themeList.post(new NewYearScrollToTopRunnable(NewYearThemesFragment.this));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so each scan fills a
            // fresh list.
            themes = new ArrayList();
        }

        @Override
        public Void doInBackground(Void[] params) {
            File[] listFiles;
            try {
                // A bg_path of "/base" gives "/base/newyear". If that is not a readable folder,
                // listFiles returns null, the loop below throws, and the outer catch leaves themes
                // empty.
                listFiles = new File(new StringBuilder().append(appPrefs.getString("bg_path", ""))
                        .append("/")
                        .append(category)
                        .toString())
                        .listFiles();
                for (int i = 0;
                     i < listFiles.length; i = i + 1) {
                    try {
                        // Every child of a theme folder is checked, but only files whose path ends
                        // in config.json produce an item.
                        for (File file : listFiles[i].listFiles()) {
                            String absolutePath = file.getAbsolutePath();
                            if (!absolutePath.endsWith("config.json")) {
                                continue;
                            }
                            String parentPath = file.getParent().toString();
                            // The theme name is the last segment of the config's folder:
                            // ".../newyear/ny_3/config.json" gives "ny_3".
                            String themeName = parentPath.substring(parentPath.lastIndexOf("/") + 1, file.getParent().toString().length());
                            String configJson = Helpers.readFile(file.getAbsolutePath());
                            // Only the first object of the "list" array is used, and every key
                            // below must exist. getString throws on a missing key, and the inner
                            // catch then skips the rest of that folder.
                            JSONObject jsonObject = new JSONObject(configJson).getJSONArray("list").getJSONObject(0);
                            String effectName = jsonObject.getString("Effect_name");
                            String editText1 = jsonObject.getString("edittext1");
                            String editText2 = jsonObject.getString("edittext2");
                            String editText3 = jsonObject.getString("edittext3");
                            String editText4 = jsonObject.getString("edittext4");
                            String bgUrl = jsonObject.getString("bg_url");
                            String color1 = jsonObject.getString("color1");
                            String color2 = jsonObject.getString("color2");
                            String color3 = jsonObject.getString("color3");
                            String color4 = jsonObject.getString("color4");
                            String size1 = jsonObject.getString("size1");
                            String size2 = jsonObject.getString("size2");
                            String size3 = jsonObject.getString("size3");
                            String size4 = jsonObject.getString("size4");
                            String posChange = jsonObject.getString("is_pos_change");
                            String colorShape = jsonObject.getString("color_shape");
                            String thumbImg = jsonObject.getString("thumb_img");
                            String animWidth = jsonObject.getString("anim_width");
                            String animHeight = jsonObject.getString("anim_height");
                            String scale = jsonObject.getString("Scale");
                            String xPos = jsonObject.getString("X_position");
                            String yPos = jsonObject.getString("Y_position");
                            String fontFile = jsonObject.getString("font_file");
                            String opacity = jsonObject.getString("Opacity");
                            String isNew = jsonObject.getString("isnew");
                            String isDownload = jsonObject.getString("isdownload");
                            String isAvailable = jsonObject.getString("isavailable");
                            // The last argument is false here, while SpecialListResponseListener
                            // passes true for entries that are listed online but not on disk.
                            themes.add(new ThemeItem(themeName, effectName, editText1, editText2, editText3, editText4, bgUrl,
                                    color1, color2, color3, color4, size1, size2, size3, size4, posChange,
                                    colorShape, thumbImg, animWidth, animHeight, scale, xPos, yPos, fontFile,
                                    opacity, isNew, isDownload, isAvailable, false));
                        }
                    } catch (Exception cve) {
                        // A folder that is no theme, or a config that cannot be read, is skipped; the scan goes on.
                        Log.d("Exception :", cve.getMessage());
                    }
                }
            } catch (Exception cve) {
                String message = cve.getMessage();
                Log.d("Exception :", message);
            }
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.lfragment_custom, viewGroup, false);
        // Must be set before either task starts, since the tasks read bg_path or BASE_URL from it
        // on a background thread.
        appPrefs = getActivity().getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        themeList = view.findViewById(R.id.rv_data);
        // Both tasks use execute(), which runs them one after the other on AsyncTask's default
        // serial executor, so the local scan's background work finishes before the remote task's
        // begins.
        new LocalThemeLoadTask().execute(new Void[0]);
        // Without a connection, only local themes are shown.
        if (Helpers.isNetworkConnected(getContext())) {
            new RemoteThemeFetchTask().execute(new Void[0]);
        }
        return view;
    }

    public class RemoteThemeFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // doInBackground only enqueues the Volley request and returns, so this refresh runs
            // right after queuing, not when the reply arrives.
            NewYearThemesFragment.themeAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void[] aVoidArr) {
            try {
                String baseUrl = appPrefs.getString("BASE_URL", "");
                // The category is appended directly to BASE_URL, so BASE_URL must already end with
                // whatever separator the server expects.
                com.android.volley.toolbox.StringRequest jsonObjectRequest = new com.android.volley.toolbox.StringRequest(
                        baseUrl + category,
                        new NewYearListResponseListener(this),
                        new NewYearListErrorListener(this)
                );
                com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                // With an empty BASE_URL, which is the default, the queue is still created but
                // nothing is sent.
                if (baseUrl.length() > 0) {
                    requestQueue.add(jsonObjectRequest);
                }
            } catch (Exception e) {
                Log.d("Exception :", e.getMessage());
            }
            return null;
        }

        /**
         * Gives the listeners access to the fragment that started the request.
         */
        public NewYearThemesFragment getFragment() {
            return NewYearThemesFragment.this;
        }
    }

    /**
     * str is the category folder, str2 the theme folder and i the item's index. For ("newyear",
     * "ny_3", 2) it reads bg_path/newyear/ny_3/config.json and replaces item 2.
     */
    public static void reloadTheme(String str, String str2, int i) {
        try {
            File file;
            file = new File(appPrefs.getString("bg_path", "") + "/" + str + "/" + str2 + "/config.json");
            // A missing config leaves both lists untouched.
            if (file.exists()) {
                String a0 = Helpers.readFile(file.getAbsolutePath());
                JSONObject jSONObject = new JSONObject(a0).getJSONArray("list").getJSONObject(0);
                String name = jSONObject.getString("Effect_name");
                String editText1 = jSONObject.getString("edittext1");
                String editText2 = jSONObject.getString("edittext2");
                String editText3 = jSONObject.getString("edittext3");
                String editText4 = jSONObject.getString("edittext4");
                String bgUrl = jSONObject.getString("bg_url");
                String color1 = jSONObject.getString("color1");
                String color2 = jSONObject.getString("color2");
                String color3 = jSONObject.getString("color3");
                String color4 = jSONObject.getString("color4");
                String size1 = jSONObject.getString("size1");
                String size2 = jSONObject.getString("size2");
                String size3 = jSONObject.getString("size3");
                String size4 = jSONObject.getString("size4");
                String posChange = jSONObject.getString("is_pos_change");
                String colorShape = jSONObject.getString("color_shape");
                String thumbImg = jSONObject.getString("thumb_img");
                String animWidth = jSONObject.getString("anim_width");
                String animHeight = jSONObject.getString("anim_height");
                String scale = jSONObject.getString("Scale");
                String xPosition = jSONObject.getString("X_position");
                String yPosition = jSONObject.getString("Y_position");
                String fontFile = jSONObject.getString("font_file");
                String opacity = jSONObject.getString("Opacity");
                String isNew = jSONObject.getString("isnew");
                String isDownload = jSONObject.getString("isdownload");
                String isAvailable = jSONObject.getString("isavailable");
                ThemeItem themeItem = new ThemeItem(str2, name, editText1, editText2, editText3, editText4, bgUrl, color1, color2, color3, color4, size1, size2, size3, size4, posChange, colorShape, thumbImg, animWidth, animHeight, scale, xPosition, yPosition, fontFile, opacity, isNew, isDownload, isAvailable, false);
                // Removing and then adding at the same index keeps the size and grid position
                // unchanged. An i outside the list makes remove throw before this list changes,
                // and the catch only logs it.
                themes.remove(i);
                themes.add(i, themeItem);
                // The adapter's static themeList is updated the same way, so the view shows the
                // new item.
                NewYearThemeAdapter.themeList.remove(i);
                NewYearThemeAdapter.themeList.add(i, themeItem);
                themeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.d("Exception : ", e.getMessage());
        }
    }
}
