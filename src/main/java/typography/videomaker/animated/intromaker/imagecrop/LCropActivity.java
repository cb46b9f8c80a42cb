package typography.videomaker.animated.intromaker.imagecrop;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.video.intro.maker.crop.CropFragment;
import app.video.intro.maker.crop.callback.SaveCallback;
import typography.videomaker.animated.intromaker.LEditCustomActivity;
import typography.videomaker.animated.intromaker.R;

/**
 * Crop screen for a picked image ("image_uri", a file path). Done crops the framed part and saves
 * it as bg_path/Image1.jpg (CropFragment, CropTask); back leaves without saving. Opened from the
 * editor ("from" = "edit") it then shows the crop as the editor's background and reports 33.
 */
public class LCropActivity extends AppCompatActivity implements SaveCallback {
    public static SharedPreferences.Editor editor;
    public CropFragment cropFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_crop);
        editor = getSharedPreferences("app_version_code", MODE_PRIVATE).edit();
        if (savedInstanceState == null) {
            cropFragment = CropFragment.newInstance(getIntent().getStringExtra("image_uri"), this);
            getSupportFragmentManager().beginTransaction().add(R.id.crop_container, cropFragment).commitNow();
        } else {
            cropFragment = (CropFragment) getSupportFragmentManager().findFragmentById(R.id.crop_container);
        }
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.tv_done).setOnClickListener(view -> cropFragment.cropImage());
    }

    @Override
    public void onSuccess(Uri saved) {
        if ("edit".equals(getIntent().getStringExtra("from"))) {
            LEditCustomActivity.instance.loadBackgroundImage();
            setResult(33);
        }
        finish();
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this, "Could not crop the image", Toast.LENGTH_LONG).show();
    }
}
