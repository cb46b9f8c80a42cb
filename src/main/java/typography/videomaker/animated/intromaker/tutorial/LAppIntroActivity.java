/*
 * Shows the first-run tutorial slides and, when the user taps Done, records that the tutorial was
 * seen and moves on. Storage is set up in onCreate using the shared preferences file. Its
 * root_path value later decides whether the data copy screen runs first or the main screen opens
 * directly.
 */
package typography.videomaker.animated.intromaker.tutorial;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;

import java.io.File;
import java.util.Objects;

import app.ui.AppConstants;
import maker.core.app.ui.intro.PermissionSlide;
import maker.core.app.ui.intro.GuideSlide;
import maker.core.app.ui.intro.DoneSlide;
import maker.core.app.ui.intro.WelcomeSlide;

import typography.videomaker.animated.intromaker.BMainActivity;

@SuppressLint("NewApi")
public class LAppIntroActivity extends AppIntro2 {

    public static LAppIntroActivity instance;
    public static boolean started;

    public SharedPreferences prefs;
    public Fragment permissionSlide;

    public void openNextScreen() {
        File rootDir = new File(Objects.requireNonNull(prefs.getString("root_path", "")));
        // The flag is saved before leaving, so the tutorial counts as done whichever screen
        // follows.
        prefs.edit().putBoolean("isTutorialDone", true).apply();
        Intent intent;
        // If the root folder is missing, the copy screen creates and fills it before the app goes
        // on.
        if (rootDir.exists() ) {
            intent = new Intent(LAppIntroActivity.this, BMainActivity.class);
        } else {
            intent = new Intent(LAppIntroActivity.this, LCopyDataActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        instance = this;
        prefs = this.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        String state = Environment.getExternalStorageState();
        AppConstants.initStorage(this.getApplicationContext(),state,prefs);

        permissionSlide = new PermissionSlide();

        addSlide(new WelcomeSlide());
        // The permission slide is added only on Android M and later, where storage and camera
        // access are granted at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            addSlide(permissionSlide);
        }
        addSlide(new GuideSlide());
        addSlide(new DoneSlide());


        // The request is tied to slide 2, which on those versions is the permission slide.
        askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
    }

    @Override
    public void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);
        openNextScreen();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Skipping runs only the base handling, and openNextScreen is not called here.
        super.onSkipPressed(currentFragment);
    }

}
