/*
 * Creates a file named from the current time inside the config's savePath under the app's own
 * pictures directory. It then asks a camera app to write the photo there through a FileProvider
 * URI. On return it reports that one path, or a cancel. The photo field carries the target file
 * from onCreate to onActivityResult.
 */
package typography.videomaker.animated.intromaker.imagepicker.ui.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import lib.app.base.core.picker.model.ImagePickerConfig;
import lib.app.base.core.picker.model.ImagePickerImage;

/**
 * Camera picker: takes one photo with the device's camera app into the picker's save folder and
 * returns it under "ImagePickerImages".
 */
public class LCameraActivty extends AppCompatActivity {
    public File photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePickerConfig config = getIntent().getParcelableExtra("ImagePickerConfig");
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), config.savePath);
        dir.mkdirs();
        photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".fileprovider"; getUriForFile throws if no
        // provider with that authority covers the file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo));
        // The write grant lets the camera app store the photo at the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success needs both RESULT_OK and a file that really exists. The request code is not
        // checked because only one request is ever started.
        if (resultCode == RESULT_OK && photo.exists()) {
            ArrayList<ImagePickerImage> images = new ArrayList<>();
            images.add(new ImagePickerImage(photo.getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
