package app.wallpaper.data;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.pixabay.callbacks.ImageBackgroundHelper;
import app.pixabay.callbacks.PagerCallback;
import app.ui.AppConstants;

/**
 * Pages the Pixabay image search for one category key (jsonData), PER_PAGE hits a page. Each page's
 * hits go to the end of the picker's list and the "loading" snackbar goes; loading is set again, so
 * the next scroll to the bottom asks for the next page.
 */
public class ImagePager {
    public static final String SEARCH_URL = "https://pixabay.com/api/";
    public static final int PER_PAGE = 10;
    public Context context;
    public int page;
    public String jsonData;
    public String url;
    public ImagePagerListener callback;

    public ImagePager(Context context) {
        this.context = context;
    }

    public String buildUrl() {
        return SEARCH_URL + "?key=" + AppConstants.key + "&q=" + Uri.encode(jsonData) + "&image_type=photo&per_page=" + PER_PAGE + "&page=" + page;
    }

    public void load(String url) {
        Volley.newRequestQueue(context).add(new StringRequest(url, response -> {
            ImageBackgroundHelper helper = ((PagerCallback) callback).helper;
            helper.snackbar.dismiss();
            try {
                JSONObject result = new JSONObject(response);
                JSONArray hits = result.getJSONArray("hits");
                int start = helper.images.size();
                for (int i = 0; i < hits.length(); i++) {
                    helper.images.add(hits.getJSONObject(i));
                }
                helper.adapter.notifyItemRangeInserted(start, hits.length());
            } catch (JSONException e) {
                Log.i("PixabayImg", "bad page: " + e);
            }
            helper.loading = true;
        }, error -> {
            // A failed page (also one past the last) is asked for again on the next scroll to the
            // bottom.
            ImageBackgroundHelper helper = ((PagerCallback) callback).helper;
            helper.snackbar.dismiss();
            page--;
            helper.loading = true;
        }));
    }

    /**
     * Where the pager hands its pages; PagerCallback carries the picker's helper.
     */
    public interface ImagePagerListener {
    }
}
