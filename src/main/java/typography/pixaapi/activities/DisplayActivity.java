/*
 * Shows a two-column, vertically scrolling grid of images loaded page by page, starting from a
 * JSON string passed in the launching intent. onCreate asks for storage read and write access if
 * either is missing. It then builds one ImageBackgroundHelper that holds the recycler view,
 * loading layout, pager, image list, adapter and snackbar. That same helper is handed to the pager
 * callback, the scroll listener and the adapter's action listener, so all three read and change
 * the same state. Back press reports code 33 to the caller when the static imageSelected flag is
 * set, and RESULT_CANCELED otherwise.
 */
package typography.pixaapi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import app.pixabay.callbacks.ImageBackgroundHelper;
import app.pixabay.callbacks.ImageDownloadListener;
import app.pixabay.callbacks.LoadMoreScrollListener;
import app.pixabay.callbacks.PagerCallback;
import app.wallpaper.data.ImagePager;
import app.pixabay.picker.ImagePickerAdapter;

import typography.videomaker.animated.intromaker.R;

public class DisplayActivity extends AppCompatActivity {

    // Makes onBackPressed report result code 33 to the caller
    public static boolean imageSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        // getStringExtra gives null if the caller put no "JSONObject" extra, and this value is
        // stored unchanged as the pager's jsonData below.
        String resultData = data.getStringExtra("JSONObject");
        setContentView(R.layout.activity_display);

        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // A result other than 0 (PackageManager.PERMISSION_GRANTED) for either permission leads to
        // one request for both; the request is asynchronous, so the loading below goes ahead
        // without waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != 0 || ContextCompat.checkSelfPermission(this, permissions[1]) != 0) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        ImageBackgroundHelper imageBackgroundHelper = new ImageBackgroundHelper(this);
        imageBackgroundHelper.displayActivity = (DisplayActivity) imageBackgroundHelper.context;
        imageBackgroundHelper.recyclerView = (RecyclerView) imageBackgroundHelper.displayActivity.findViewById(R.id.bs_image_picker_rv);
        imageBackgroundHelper.loadingLayout = (RelativeLayout) imageBackgroundHelper.displayActivity.findViewById(R.id.image_bg_loading_container);
        ImagePager pager = new ImagePager(imageBackgroundHelper.context);
        imageBackgroundHelper.pager = pager;
        // Paging starts at 1, and page and jsonData are both assigned before buildUrl is called.
        pager.page = 1;
        pager.jsonData = resultData;
        pager.url = pager.buildUrl();
        ImagePager currentPager = imageBackgroundHelper.pager;
        currentPager.url = currentPager.buildUrl();
        Log.i("PixabayImg", "init: " + currentPager.url);
        currentPager.load(currentPager.url);
        imageBackgroundHelper.images = new ArrayList<>();
        // Two columns, vertical.
        imageBackgroundHelper.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ImagePickerAdapter adapter = imageBackgroundHelper.adapter = new ImagePickerAdapter(imageBackgroundHelper.images);
        imageBackgroundHelper.recyclerView.setAdapter(adapter);
        // The snackbar stays until it is dismissed
        imageBackgroundHelper.snackbar = Snackbar.make(imageBackgroundHelper.displayActivity.findViewById(R.id.main_coordinator_layout), "Loading Images, please wait..", Snackbar.LENGTH_INDEFINITE);
        imageBackgroundHelper.snackbar.show();
        imageBackgroundHelper.pager.callback = new PagerCallback(imageBackgroundHelper);
        imageBackgroundHelper.recyclerView.addOnScrollListener(new LoadMoreScrollListener(imageBackgroundHelper));
        imageBackgroundHelper.adapter.actionListener = new ImageDownloadListener(imageBackgroundHelper);
    }


    public void onPermissionDenied() {

    }

    @Override
    public void onBackPressed() {
        // 33 is a custom result code, not one of the Activity RESULT_ constants; imageSelected is
        // static and nothing in this class resets it, so a value set during an earlier visit still
        // applies.
        setResult(imageSelected ? 33 : RESULT_CANCELED);
        // setResult is called before finish so the caller receives the code; super.onBackPressed
        // then runs on an activity that is already finishing.
        finish();
        super.onBackPressed();
    }
}
