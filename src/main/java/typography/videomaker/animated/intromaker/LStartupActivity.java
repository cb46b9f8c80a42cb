/*
 * Hosts the theme browser: a ViewPager with ten tabs, each backed by one theme-category fragment,
 * plus a gallery button that opens an image picker. onCreate first sets up a banner when ads are
 * enabled, and an interstitial when ADX is also enabled. It then publishes the static instance,
 * fetches custom ads and builds the pager. A picked image comes back through onActivityResult with
 * request code 100 and is passed to LCropActivity for cropping. tabTitles is shared by the pager
 * adapter's count and titles, and its order matches the adapter's fragment choice.
 */
package typography.videomaker.animated.intromaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import common.util.text.helper.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ads.AdHelper;
import app.effect.grid.ChristmasThemesFragment;
import app.effect.grid.DiwaliThemesFragment;
import app.effect.grid.SuggestedThemesFragment;
import app.effect.grid.BirthdayThemesFragment;
import app.effect.grid.SpecialThemesFragment;
import app.effect.grid.NavratriThemesFragment;
import app.effect.grid.AnimatedThemesFragment;
import app.effect.grid.NewThemesFragment;
import app.effect.grid.NewYearThemesFragment;
import app.effect.grid.TrendingThemesFragment;
import app.ads.DebugLog;
import app.ui.StartupAdListener;
import app.ui.StartupDismissTask;
import app.home.main.callbacks.dialogs.WaitDialog;
import lib.app.base.core.picker.model.ImagePickerConfig;
import lib.app.base.core.picker.model.ImagePickerConstants;
import lib.app.base.core.picker.model.ImagePickerImage;

import typography.videomaker.animated.intromaker.adss.LCustomAdsActivity;
import typography.videomaker.animated.intromaker.imagecrop.LCropActivity;
import typography.videomaker.animated.intromaker.imagepicker.ui.camera.LCameraActivty;
import typography.videomaker.animated.intromaker.imagepicker.ui.imagepicker.LImagePickerActivity;

public class LStartupActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
  /**
   * Holds the most recently created instance until it is destroyed; it is set in onCreate after the ad setup.
   */
  public static LStartupActivity instance;
  public FrameLayout adContainer;
  public ImageView galleryButton;
  public Toolbar toolbar;
  public ViewPager viewPager;
  public TabLayout tabLayout;
  public TabPagerAdapter pagerAdapter;
  public SharedPreferences prefs;
  /**
   * Ten entries, and the adapter's count comes from this length. A title added here without a
   * matching case in getItem gets BirthdayThemesFragment through the default branch.
   */
  public String[] tabTitles = {"TRENDING", "NEW", "SPECIAL", "SUGGESTED", "ANIMATED", "CHRISTMAS", "DEEWALI", "NAVRATRI", "NEW YEAR", "BIRTHDAY"};
  /**
   * Created while the activity is being constructed on the main thread, so runnables posted to it,
   * such as the one from AdWaitTask, run on the main looper.
   */
  public Handler handler = new Handler();
  public AdHelper adHelper;
  public WaitDialog adLoadingView;
  public AdView bannerAd;
  /**
   * Set true as soon as both ad checks pass, before the interstitial is created, so it can be true
   * while interstitialAd is still null if creation threw.
   */
  public boolean adxEnabled = false;
  public InterstitialAd interstitialAd = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lactivity_startup);
    adLoadingView = new WaitDialog(this);
    adLoadingView.messageText.setText("Please Wait While Ads Loading");
    adHelper = new AdHelper();
    if (adHelper.isAdEnabled(this)) {
      adContainer = findViewById(R.id.Admob_banner);
      String admobBanner =adHelper.getBannerId(this);

      try {
        if (bannerAd != null) {
          adContainer.removeView(bannerAd);
          bannerAd.destroy();
        }
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(admobBanner);
        bannerAd.setAdSize(AdSize.BANNER);
        adContainer.addView(bannerAd);
        bannerAd.loadAd(new AdRequest.Builder().build());
      } catch (Exception e) {
        new DebugLog(
            "Start Activity Banner Implementation",
            AppUtils.builder("Banner Failed").append(e.getMessage()).toString()
        );
      }
    }
    if (adHelper.isAdEnabled(this) && adHelper.isAdxEnabled(this)) {
      try {
        adxEnabled = true;
        SharedPreferences prefs = getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        interstitialAd = new InterstitialAd(this);
        // The unit ID comes from the ADXINTERSTITIAL preference, falling back to the bundled
        // resource when no value is stored.
        interstitialAd.setAdUnitId(prefs.getString("ADXINTERSTITIAL",getResources().getString(R.string.Adx_Full)));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new StartupAdListener(this, true));

      } catch (Exception e) {
        new DebugLog("Start Activity Adx Load Fail", e.getMessage());
      }
      new DebugLog("Start Activity OnCreate Adx", "List Activity");
    }
    instance = this;
    LCustomAdsActivity.fetchAds(getApplicationContext());
    toolbar = findViewById(R.id.toolbar);
    prefs = getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
    tabLayout = findViewById(R.id.smart_tab);
    viewPager = findViewById(R.id.viewPager);
    galleryButton = findViewById(R.id.iv_gallery);
    galleryButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        LStartupActivity activity = LStartupActivity.this;
        ImagePickerConfig config = new ImagePickerConfig();
        Resources resources = activity.getResources();
        config.cameraOnly = false;
        config.folderMode = true;
        config.multipleMode = true;
        config.showCamera = true;
        config.maxSize = Integer.MAX_VALUE;
        config.doneTitle = resources.getString(R.string.imagepicker_action_done);
        config.folderTitle = resources.getString(R.string.imagepicker_title_folder);
        config.imageTitle = resources.getString(R.string.imagepicker_title_image);
        config.limitMessage = resources.getString(R.string.imagepicker_msg_limit_images);
        config.savePath = ImagePickerConstants.DEFAULT_SAVE_PATH;
        config.showDoneButton = false;
        config.keepResult = false;
        config.selectedImages = new ArrayList<>();
        config.multipleMode = true;
        config.cameraOnly = false;
        config.folderTitle = "Gallery";
        config.folderMode = false;
        // Several fields are assigned twice, and the later value wins. The picker opens in
        // multiple-selection mode with folderMode false, folderTitle "Gallery", maxSize 10,
        // showDoneButton true and keepResult true.
        config.maxSize = 10;
        config.progressBarColor = "#F0F2F6";
        config.showDoneButton = true;
        // The value 100 must match the check in onActivityResult. Since config.requestCode is also
        // 100 and non-zero, the override below leaves it at 100.
        int requestCode = 100;
        config.requestCode = 100;
        config.keepResult = true;
        Intent intent;
        // The picker is always opened in gallery mode here
        if (0 == 0) {
          intent = new Intent(activity, LImagePickerActivity.class);
          intent.putExtra("ImagePickerConfig", config);
        } else {
          intent = new Intent(activity, LCameraActivty.class);
          intent.putExtra("ImagePickerConfig", config);
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        int configRequestCode = config.requestCode;
        if (configRequestCode != 0) {
          requestCode = configRequestCode;
        }
        // cameraOnly is false here, so the transition is not overridden.
        if (config.cameraOnly) {
          activity.overridePendingTransition(0, 0);
        }
        activity.startActivityForResult(intent, requestCode);
      }
    });

    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);
    viewPager.addOnPageChangeListener(this);
    viewPager.setCurrentItem(0);

  }

  @Override
  public void onBackPressed() {
    // finish is called without super.onBackPressed, so back always closes this screen directly.
    finish();

  }

  @Override
  public void onDestroy() {
    // Clears the static reference only if it still points to this activity. If a newer instance
    // has already set it, the older one being destroyed leaves it in place.
    if (instance == this) instance = null;
    super.onDestroy();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {

    viewPager.setCurrentItem(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public  void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results from the gallery picker, with request code 100, are handled; cancelled results
    // and a null Intent are ignored.
    if (requestCode == 100) {
      if (resultCode == RESULT_OK && data != null) {
        // Makes sure the directory named by the bg_path preference exists before cropping. mkdir
        // creates only the last path segment, not any missing parents.
        if (!new File(Objects.requireNonNull(prefs.getString("bg_path", ""))).exists()) {
          new File(Objects.requireNonNull(prefs.getString("bg_path", ""))).mkdir();
        }

        List<ImagePickerImage> imageList = data.getParcelableArrayListExtra("ImagePickerImages");
        // Only the first picked image is forwarded, even though the picker allows up to 10; an
        // empty list would make get(0) throw.
        ImagePickerImage image = imageList.get(0);

        Intent intent = new Intent(LStartupActivity.this, LCropActivity.class);
        // LCropActivity receives "from" set to "start", and the picked file path as image_uri.
        intent.putExtra("from", "start");
        intent.putExtra("image_uri", image.path);
        startActivity(intent);
      }
    }
  }

  public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return tabTitles.length;
    }

    // One theme category per tab, in the order of tabTitles.
    @Override
    public Fragment getItem(int position) {
      switch (position) {
        case 0: return new TrendingThemesFragment();
        case 1: return new NewThemesFragment();
        case 2: return new SpecialThemesFragment();
        case 3: return new SuggestedThemesFragment();
        case 4: return new AnimatedThemesFragment();
        case 5: return new ChristmasThemesFragment();
        case 6: return new DiwaliThemesFragment();
        case 7: return new NavratriThemesFragment();
        case 8: return new NewYearThemesFragment();
        // Position 9 and any index beyond it fall here.
        default: return new BirthdayThemesFragment();
      }
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The titles are already upper case, so toUpperCase leaves them as written.
      return tabTitles[position].toUpperCase();
    }
  }



  /**
   * Delays a StartupDismissTask by two seconds. The task object itself is handed to it, and its
   * activity field gives access to the enclosing screen.
   */
  public class AdWaitTask extends AsyncTask<Void, Void, Void> {
    public final LStartupActivity activity = LStartupActivity.this;


    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void unused) {
      super.onPostExecute(unused);
    }

    @Override
    protected Void doInBackground(Void... voids) {
      // doInBackground runs off the main thread but only posts the task. The StartupDismissTask
      // runs later on the handler's thread, so onPostExecute may run before it.
      handler.postDelayed(new StartupDismissTask(this), 2000);
      return null;
    }
  }


}
