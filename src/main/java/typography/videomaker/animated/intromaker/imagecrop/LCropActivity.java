package typography.videomaker.animated.intromaker.imagecrop;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import typography.videomaker.animated.intromaker.R;

/**
 * Background image screen: shows the picked image ("image_uri") and saves it as
 * bg_path/Image1.jpg, the editor's background.
 */
public class LCropActivity extends AppCompatActivity {
    public static SharedPreferences.Editor editor;
    public Bitmap image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_crop);
        SharedPreferences prefs = getSharedPreferences("app_version_code", 0);
        editor = prefs.edit();
        image = BitmapFactory.decodeFile(getIntent().getStringExtra("image_uri"));
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(image);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.tv_done).setOnClickListener(view -> {
            File output = new File(prefs.getString("bg_path", ""), "Image1.jpg");
            try (FileOutputStream out = new FileOutputStream(output)) {
                image.compress(Bitmap.CompressFormat.JPEG, 95, out);
                editor.putString("crop_path", output.getAbsolutePath());
                editor.commit();
                setResult(RESULT_OK);
            } catch (IOException | RuntimeException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
    }
}
