/*
 * Hosts a wallpaper fragment with two entry points: a gallery icon that opens an image picker, and
 * a text view that opens an online backgrounds screen. A picked image goes from the picker
 * (request 100) to a crop screen (request 3344). When the crop screen answers with code 33, this
 * activity returns RESULT_OK and closes. The static imagePicked flag, cleared in onCreate and set
 * on that crop result, decides whether back press reports RESULT_OK. Stored preferences supply the
 * folder path that is ensured before cropping starts.
 */
package typography.pixaapi.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.wallpaper.WallpaperFragment;
import app.ui.picker.lib.gallery.model.ResultMode;
import lib.app.base.core.picker.model.ImagePickerConfig;
import lib.app.base.core.picker.model.ImagePickerImage;

import typography.videomaker.animated.intromaker.LOnline_BGs_Activity;
import typography.videomaker.animated.intromaker.R;
import typography.videomaker.animated.intromaker.imagecrop.LCropActivity;
import typography.videomaker.animated.intromaker.imagepicker.ui.camera.LCameraActivty;
import typography.videomaker.animated.intromaker.imagepicker.ui.imagepicker.LImagePickerActivity;

public class Pixawall extends AppCompatActivity {
    public ImageView galleryView;
    /**
     * Static, so it outlives this instance. It is cleared when the screen opens, set once the crop
     * step returns 33 and read on back press.
     */
    public static  boolean imagePicked = false;

    public FragmentTransaction fragmentTransaction;
    public WallpaperFragment desktopFragment;
    public FragmentManager fragmentManager;

    /**
     * Opened in onCreate from the preferences file "app_version_code"; onActivityResult reads
     * "bg_path" from it, so onCreate must have run before any result arrives.
     */
    public SharedPreferences preferences;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // File.mkdir creates only the last directory of the path, not any missing parent
            // directories.
            File file = new File(Objects.requireNonNull(preferences.getString("bg_path", "")));
            if (!file.exists())
                file.mkdir();
            // Only the first image is used; the picker is launched with multipleMode finally set
            // to false, so a single image is expected.
            ArrayList<ImagePickerImage> images = data.getParcelableArrayListExtra("ImagePickerImages");
            ImagePickerImage picked = images.get(0);

            Intent intent = new Intent(Pixawall.this, LCropActivity.class);
            intent.putExtra("from", "edit");
            intent.putExtra("image_uri", picked.path);
            // Request code 3344 ties the crop screen's answer to the check just below.
            startActivityForResult(intent, 3344);

        }
        // This is a separate if rather than an else, but a single callback can match at most one
        // of the two request codes. Code 33 is the same custom value that DisplayActivity returns.
        if (requestCode == 3344 && resultCode == 33) {
            setResult(RESULT_OK);
            imagePicked = true;
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testeeeeee);
        imagePicked = false;
        preferences = getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        galleryView = findViewById(R.id.iv_gallery);
        galleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pixawall pixawall = Pixawall.this;
                // Several fields are assigned twice, and the later value wins: the picker runs
                // with multipleMode false, maxSize 10, folderTitle "Album", showDoneButton true
                // and keepScreenOn true.
                ImagePickerConfig config = new ImagePickerConfig();
                Resources resources = pixawall.getResources();
                config.cameraOnly = false;
                config.multipleMode = true;
                config.folderMode = true;
                config.showCamera = true;
                config.maxSize = Integer.MAX_VALUE;
                config.doneTitle = resources.getString(R.string.imagepicker_action_done);
                config.folderTitle = resources.getString(R.string.imagepicker_title_folder);
                config.imageTitle = resources.getString(R.string.imagepicker_title_image);
                config.limitMessage = resources.getString(R.string.imagepicker_msg_limit_images);
                config.resultMode = ResultMode.DEFAULT;
                config.showDoneButton = false;
                config.keepScreenOn = false;
                config.selectedImages = new ArrayList<>();
                config.folderMode = true;
                config.cameraOnly = false;
                config.folderTitle = "Album";
                config.multipleMode = false;
                config.maxSize = 10;
                config.backgroundColor = "#060420";
                config.showDoneButton = true;
                // This is the default code, replaced below by config.requestCode whenever that is
                // non-zero.
                int requestCode = 100;
                config.requestCode = 100;
                config.keepScreenOn = true;
                Intent intent;
                // The camera branch is never taken here
                if (0 == 0) {
                    intent = new Intent(pixawall, LImagePickerActivity.class);
                    intent.putExtra("ImagePickerConfig", config);
                } else {
                    intent = new Intent(pixawall, LCameraActivty.class);
                    intent.putExtra("ImagePickerConfig", config);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }
                int configuredCode = config.requestCode;
                // Worked case: config.requestCode is 100, so configuredCode is 100, which is not
                // 0, and requestCode stays 100, the value that onActivityResult checks for.
                if (configuredCode != 0) {
                    requestCode = configuredCode;
                }
                // cameraOnly was last set to false, so the pending transition is left unchanged on
                // this path.
                if (config.cameraOnly) {
                    pixawall.overridePendingTransition(0, 0);
                }
                pixawall.startActivityForResult(intent, requestCode);
            }
        });
        // Started with startActivity, so this screen gets no result back from the online
        // backgrounds screen.
        findViewById(R.id.tv_online_bg).setOnClickListener(v -> startActivity(new Intent(this, LOnline_BGs_Activity.class)));
        fragmentManager = getSupportFragmentManager();
        desktopFragment = new WallpaperFragment(this);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.desktop_view, desktopFragment);
        // Add the transaction to the back stack before committing it
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    @Override
    public void onBackPressed() {
        // Only a finished crop sets the flag; otherwise the result stays at whatever was set
        // earlier, which is the Activity default RESULT_CANCELED if nothing was set.
        if(imagePicked)
        setResult(RESULT_OK);
        // finish runs before super.onBackPressed, so the activity closes even though the fragment
        // transaction was put on the back stack.
        finish();
        super.onBackPressed();
    }
}
