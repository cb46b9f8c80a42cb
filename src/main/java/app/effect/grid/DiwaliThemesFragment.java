/*
 * Lists the Diwali themes. A LocalListTask scans bg_path/diwali for unpacked themes and then
 * creates the adapter and the grid. When Helpers.isNetworkConnected reports a connection, an
 * OnlineListTask requests BASE_URL plus category so that DiwaliListResponseListener can append
 * remote themes not yet on disk. State lives in statics (prefs, themeItems, adapter) so the
 * listeners and refreshItem, called after a theme download, can reach it. Each onCreateView
 * replaces prefs, and the tasks replace the list and the adapter. Both tasks start through
 * execute(), which runs them one after the other.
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.effect.model.ThemeItem;
import typography.videomaker.animated.intromaker.R;
import app.util.Helpers;

public class DiwaliThemesFragment extends Fragment {
	

    /**
     * Shared with the adapter as its items list. Each local scan replaces it, the response
     * listener appends to it, and refreshItem edits it in place.
     */
    public static ArrayList<ThemeItem> themeItems;
    public static SharedPreferences prefs;
    public GridLayoutManager layoutManager;
    public static DiwaliThemeAdapter adapter;
    public RecyclerView recyclerView;
    public String category;
	public DiwaliThemesFragment() {
		category = "diwali";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.lfragment_custom, container, false);
		// Source of bg_path, the themes root, and BASE_URL, the list server address.
		prefs = getActivity().getSharedPreferences("app_version_code", Context.MODE_PRIVATE);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_data);
		// Started first. Since execute() runs tasks one at a time, this task's onPostExecute
		// creates adapter before OnlineListTask's onPostExecute and the Volley reply use it.
		new LocalListTask().execute();
		
		// Offline, only the local themes are shown.
		if(Helpers.isNetworkConnected(getContext()))
		{
		new OnlineListTask().execute();
		}
		return rootView;
	}

	/**
	 * Rebuilds the row at position from bg_path/folderName/subName/config.json after a download.
	 * subName becomes the item's first field, and the final false makes the row count as local.
	 * Nothing changes if the file is missing, and a bad position or config throws and is only
	 * logged.
	 */
	public static void refreshItem(String folderName, String subName,int position) {

		try {

			String configFilePath = prefs.getString("bg_path", "") + "/"
					+ folderName + "/" + subName + "/" + "config.json";

			File file = new File(configFilePath);
			if (file.exists()) {
				String json = Helpers.readFile(file.getAbsolutePath());
				JSONObject objects = new JSONObject(json);
				JSONArray array = objects.getJSONArray(("list"));
				// Only the first entry of "list" is read. Any missing key throws before the list
				// is touched, so the row stays as it was.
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
				String is_pos_chnage = object.getString("is_pos_change");
				String color_shape = object.getString("color_shape");
				String thumb_img = object.getString("thumb_img");
				String anim_width = object.getString( "anim_width");
				String anim_height = object.getString("anim_height");
				String Scale = object.getString( "Scale");
				String X_position = object.getString( "X_position");
				String Y_position = object.getString( "Y_position");
				String font_file = object.getString( "font_file");
				String Opacity = object.getString( "Opacity");
				String isnew = object.getString( "isnew");
				String isnew2 = object.getString( "isdownload");
				String isnew3 = object.getString("isavailable");

				ThemeItem item = new ThemeItem(subName, Effect_name, edittext1, edittext2, edittext3, edittext4,
						bg_url, color1, color2, color3, color4, size1, size2, size3, size4, is_pos_chnage, color_shape,
						thumb_img, anim_width, anim_height, Scale, X_position, Y_position, font_file, Opacity, isnew,
						isnew2, isnew3, false);
				// Removing then inserting at the same index keeps the other rows in place.
				themeItems.remove(position);
				themeItems.add(position, item);


				// The adapter was built with themeItems, so this pair acts on the same list. It
				// replaces the item just inserted, and the list still ends with one new item at
				// position.
				DiwaliThemeAdapter.items.remove(position);
				DiwaliThemeAdapter.items.add(position,item);
				adapter.notifyDataSetChanged();

			}
		} catch (Exception e) {

			Log.d("Exception : ", e.getMessage());
		}

	}

    public class OnlineListTask extends AsyncTask<Void, Void, Void> {
        /**
         * Lets DiwaliListResponseListener reach the category and the fragment.
         */
        public final DiwaliThemesFragment fragment = DiwaliThemesFragment.this;

		@Override
		public void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		public Void doInBackground(Void... arg0) {

			try {

				String serverURL = prefs.getString("BASE_URL", "");
				// The request URL is BASE_URL followed directly by the category, with no separator
				// added.
				String url =serverURL +category;
				StringRequest stringRequest = new StringRequest(url,
						new DiwaliListResponseListener(this), new DiwaliListErrorListener(
						OnlineListTask.this));

				RequestQueue queue = Volley.newRequestQueue(getContext());
				// With an empty BASE_URL the request is built but never queued, so neither a reply
				// nor an error arrives.
				if (serverURL.length() > 0)
					queue.add(stringRequest);

			} catch (Exception e) {

				Log.d("Exception :", e.getMessage());
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {

			super.onPostExecute(result);
			// Runs once the request is queued and before any reply. adapter already exists from
			// LocalListTask.
			adapter.notifyDataSetChanged();
		}
	}

    public class LocalListTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {

			super.onPreExecute();
            // A fresh list, made on the main thread before scanning. DiwaliThemeAdapter.items
            // keeps the old one until onPostExecute builds the new adapter.
            themeItems = new ArrayList<ThemeItem>();
		}

		@Override
		public Void doInBackground(Void... arg0) {

			try {

				File myDir = new File(prefs.getString("bg_path", "")
						+ "/" + category);
				// Null when bg_path/diwali is missing. The resulting exception is caught by the
				// outer catch, and the list stays empty.
				File[] folders = myDir.listFiles();

				for (int i = 0; i < folders.length; i++) {
					try {

						File[] listFile = folders[i].listFiles();

						for (File file : listFile) {
							if (file.getAbsolutePath().endsWith("config.json")) {
								// The parent folder's last path segment, e.g. .../diwali/diwali_3
								// gives diwali_3. The adapter derives the local thumbnail path
								// from it.
								String folderName = file.getParent()
										.toString()
										.substring(
												file.getParent().toString()
														.lastIndexOf("/") + 1,
												file.getParent().toString().length());

								String json = Helpers.readFile(file
										.getAbsolutePath());
								JSONObject objects = new JSONObject(json);
								JSONArray array = objects.getJSONArray("list");
								JSONObject object = array.getJSONObject(0);
								String Effect_name = object.getString("Effect_name");
								String edittext1 = object.getString("edittext1");
								String edittext2 = object.getString("edittext2");
								String edittext3 = object.getString("edittext3");
								String edittext4 = object.getString("edittext4");
								String bg_url = object.getString( "bg_url");
								String color1 = object.getString( "color1");
								String color2 = object.getString( "color2");
								String color3 = object.getString("color3");
								String color4 = object.getString("color4");
								String size1 = object.getString( "size1");
								String size2 = object.getString( "size2");
								String size3 = object.getString("size3");
								String size4 = object.getString("size4");
								String is_pos_chnage = object.getString( "is_pos_change");
								String color_shape = object.getString( "color_shape");
								String thumb_img = object.getString("thumb_img");
								String anim_width = object.getString( "anim_width");
								String anim_height = object.getString( "anim_height");
								String Scale = object.getString( "Scale");
								String X_position = object.getString( "X_position");
								String Y_position = object.getString( "Y_position");
								String font_file = object.getString( "font_file");
								String Opacity = object.getString( "Opacity");
								String isnew = object.getString( "isnew");
								String isnew2 = object.getString( "isdownload");
								String isnew3 = object.getString("isavailable");
								ThemeItem item = new ThemeItem(folderName, Effect_name, edittext1, edittext2, edittext3,
										edittext4, bg_url, color1, color2, color3, color4, size1, size2, size3, size4,
										is_pos_chnage, color_shape, thumb_img, anim_width, anim_height, Scale, X_position,
										Y_position, font_file, Opacity, isnew, isnew2, isnew3, false);
	                            themeItems.add(item);
							}
						}
					} catch (Exception err) {
						// A folder that is no theme, or a config that cannot be read, is skipped; the scan goes on.
						Log.d("Exception :", err.getMessage());
					}
				}

			} catch (Exception err) {
				Log.d("Exception :", err.getMessage());
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {

			super.onPostExecute(result);

			// Built after the scan with themeItems itself, which also becomes the static
			// DiwaliThemeAdapter.items.
			adapter = new DiwaliThemeAdapter(getActivity(), themeItems, category, prefs);
			// A single-span vertical grid, so each row spans the full width.
			layoutManager = new GridLayoutManager(getActivity(), 1,
					GridLayoutManager.VERTICAL, false);
			layoutManager.setSpanSizeLookup(new DiwaliSpanSizeLookup(DiwaliThemesFragment.this));
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(adapter);
			// Posted so the scroll to the first row runs after the current main-thread work, once
			// the adapter is attached.
			recyclerView.post(new DiwaliScrollToTopRunnable(DiwaliThemesFragment.this));
		}
	}

}
