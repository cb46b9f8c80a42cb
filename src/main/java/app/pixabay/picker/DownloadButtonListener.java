/*
 * Set button of a picker card. On click, when the adapter has an action listener, it reaches the
 * helper through ImageDownloadListener and checks both storage permissions on the helper's
 * context. It then either starts ImageBackgroundHelper.downloadImage with the item's large image
 * URL, or asks for the permissions and reports denial to the display activity. A null action
 * listener makes the click do nothing.
 */
package app.pixabay.picker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.pixabay.callbacks.ImageBackgroundHelper;
import app.pixabay.callbacks.ImageDownloadListener;

import org.json.JSONObject;

public class DownloadButtonListener implements View.OnClickListener {

    public final ImagePickerAdapter adapter;
    public final JSONObject imageObject;
    public final ImagePickerAdapter.ImageViewHolder holder;

    public DownloadButtonListener(ImagePickerAdapter adapter, JSONObject imageObject, ImagePickerAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.imageObject = imageObject;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ImagePickerAdapter.ImageActionListener actionListener = adapter.actionListener;
        if (actionListener != null) {
            ImageDownloadListener listener = (ImageDownloadListener) actionListener;

            // The helper's context has to be an Activity for the permission calls; any other
            // Context makes this cast throw.
            Activity activity = (Activity) listener.helper.context;
            String[] permissions = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };
            Boolean granted;
            // The download starts only if both permissions are granted.
            if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                // Request code 1; the user's answer arrives later, so this click still takes the
                // denied branch below.
                ActivityCompat.requestPermissions(activity, permissions, 1);
                granted = false;
            }
            if (granted) {
                try {
                    // A missing largeImageURL key throws JSONException, which is only logged, so
                    // nothing downloads and the loading layout stays as it was.
                    ImageBackgroundHelper.downloadImage(listener.helper, imageObject.getString("largeImageURL"));
                } catch (Exception e) {
                    Log.i("ImageBgFactory", e.toString());
                }
            } else {
                // Called right after the permission request, before the user has answered it.
                listener.helper.displayActivity.onPermissionDenied();
            }
        }
    }

}
