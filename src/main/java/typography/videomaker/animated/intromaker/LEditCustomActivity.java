/*
 * Runs an editor screen that plays a Lottie text animation over a background image and renders the
 * result to an MP4 file. onCreate takes the effect from intent extras, or restores an earlier
 * session when a "fontpath" extra is set, loads its animation JSON, and starts five AsyncTasks
 * that fill the effect, font, thumbnail and snow lists. Fields such as text1 and color1 are shared
 * state: applyEffect and the restore path set them, then refreshTextViews turns them into edit-box
 * text and Lottie value callbacks keyed by each text. Saving may first show a loaded interstitial
 * ad, then opens the resolution dialog; renderMovie encodes frames through VideoRenderer and opens
 * LShareActivity once the file is complete.
 */
package typography.videomaker.animated.intromaker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.ads.AdHelper;
import app.ads.DebugLog;
import app.util.Helpers;
import app.ui.AdCloseListener;
import app.ui.AppConstants;
import app.ui.ColorAdapter;
import app.ui.EditAdListener;
import app.ui.EditCompositionListener;
import app.ui.EditDismissTask;
import app.ui.EditResolutionDismissTask;
import app.ui.EditRenderDismissTask;
import app.ui.EditReadyListener;
import app.ui.Text1SizeSeekListener;
import app.ui.Text2SizeSeekListener;
import app.ui.Text3SizeSeekListener;
import app.ui.Text4SizeSeekListener;
import app.ui.EditTypefaceProvider;
import app.ui.EffectAdapter;
import app.ui.FontAdapter;
import app.ui.GifListAdapter;
import app.ui.OpacitySeekListener;
import app.ui.OverlayEffectAdapter;
import app.ui.XPositionSeekListener;
import app.ui.YPositionSeekListener;
import app.ui.ScaleSeekListener;
import app.ui.ShapeColorClickListener;
import app.ui.SnowListAdapter;
import app.ui.Text1ColorClickListener;
import app.intro.editor.ui.Text1Watcher;
import app.ui.Text2ColorClickListener;
import app.intro.editor.ui.Text2Watcher;
import app.ui.Text3ColorClickListener;
import app.intro.editor.ui.Text3Watcher;
import app.ui.Text4ColorClickListener;
import app.intro.editor.ui.Text4Watcher;
import app.home.main.callbacks.dialogs.WaitDialog;
import app.intro.editor.ui.model.EffectItem;
import lib.app.base.core.picker.model.ImagePickerImage;
import app.render.FrameRenderTask;
import app.render.MovieGenerateTask;
import app.intro.editor.ui.render.RenderSettings;
import app.render.VideoRenderer;
import app.intro.editor.ui.snow.Snowflake;
import app.dialog.ExportDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import typography.pixaapi.activities.Pixawall;
import typography.videomaker.animated.intromaker.imagecrop.LCropActivity;
import typography.videomaker.animated.intromaker.view.SnowfallView;

/**
 * Fields are public, and this activity is passed to the app.ui listeners, watchers and adapters it
 * creates. View fields stay null until onCreate looks them up, and each list adapter stays null
 * until its load task reaches onPostExecute.
 */
public class LEditCustomActivity extends AppCompatActivity
{

    /**
     * Assigned this in every onCreate, so it refers to the most recently created editor.
     */
    public static LEditCustomActivity instance;
    public OverlayEffectAdapter effectsAdapter;
    public EffectAdapter styleAdapter;
    public FontAdapter fontAdapter;
    public ImageView mainImageView;
    public ImageView backButton;
    public ImageView saveButton;
    public ImageView settingsButton;
    public LottieAnimationView animationView;
    /**
     * Created while the activity is constructed; the AdWait tasks post their delayed dismiss tasks
     * to it from pool threads.
     */
    public Handler handler = new Handler();
    public LinearLayout effectsLayout;
    public View darkenLayer;
    public ImageView snowSwitch;
    public RecyclerView snowRecycler;
    public RelativeLayout dataLayout;
    public RecyclerView effectsRecycler;
    public RecyclerView fontsRecycler;
    public RecyclerView gifsRecycler;
    public RecyclerView colorsRecycler;
    public RelativeLayout gifsLayout;
    public ImageView moreGifButton;
    public GifListAdapter gifAdapter;
    public RelativeLayout colorsLayout;
    public ImageView shapeView;
    public ImageView text1Background;
    public ImageView text2Background;
    public ImageView text3Background;
    public ImageView text4Background;
    public ImageView moreColorButton;
    public AdHelper adHelper;
    /**
     * Set from isAdxEnabled in onCreate. When true the save button opens the resolution dialog at
     * once; when false it first tries to show adxInterstitialB.
     */
    public boolean hasAd = false;
    /**
     * Created and loaded in onCreate only on the branch where hasAd is false and ads are enabled;
     * otherwise it stays null, which the save button checks before calling isLoaded.
     */
    public InterstitialAd adxInterstitialB = null;
    /**
     * Created and loaded in onCreate only when hasAd is true and ads are enabled, with an
     * EditAdListener whose show-on-load flag is true.
     */
    public InterstitialAd adxInterstitial = null;
    /**
     * Set to 1 by the save button on the path where hasAd is false; this class assigns no other
     * value after the initial 0.
     */
    public int mode = 0;
    public WaitDialog waitDialog;
    /**
     * Holds the resource id R.color.white after resetColors or an empty shapeColor, but the color
     * int itself once the callback from applyShapeColor has run.
     */
    public int shapeColorRes = R.color.white;
    public AppCompatSeekBar scaleSeekBar;
    public AppCompatSeekBar opacitySeekBar;
    public LinearLayoutManager snowLayoutManager;
    public SnowfallView snowfallView;
    public SnowListAdapter snowAdapter;
    public GridLayoutManager effectsLayoutManager;
    public GridLayoutManager fontsLayoutManager;
    public GridLayoutManager gifsLayoutManager;
    public GridLayoutManager colorsLayoutManager;
    public RelativeLayout textsLayout;
    public RelativeLayout settingsLayout;
    public AppCompatSeekBar positionXSeekBar;
    public AppCompatSeekBar text2SeekBar;
    public AppCompatSeekBar positionYSeekBar;
    public AppCompatSeekBar text1SeekBar;
    public EditText text1Edit;
    public EditText text2Edit;
    public EditText text3Edit;
    public EditText text4Edit;
    /**
     * Replaced by a new TextDelegate each time an animation is loaded, in onCreate, loadAnimation
     * and loadFont, and set on animationView straight away.
     */
    public TextDelegate textDelegate;
    public LinearLayout textBox1Layout;
    public LinearLayout textBox2Layout;
    public LinearLayout textBox3Layout;
    public LinearLayout textBox4Layout;
    public InterstitialAd adxAd = null;
    public ImageView styleButton;
    public ImageView styleButton2;
    public ImageView textButton;
    public ImageView fontButton;
    public ImageView colorButton;
    public ImageView bgButton;
    public ImageView gifButton;
    public RelativeLayout textLayout1;
    public RelativeLayout textLayout2;
    public RelativeLayout textLayout3;
    public RelativeLayout textLayout4;
    public AppCompatSeekBar text3SeekBar;
    public AppCompatSeekBar text4SeekBar;
    public ImageView bgImageView;
    /**
     * Last x given to setXPosition. While it is null, setYPosition uses animWidth as the x of the
     * point it sets.
     */
    public Float pendingX;
    /**
     * Last y given to setYPosition. While it is null, setXPosition uses animHeight as the y of the
     * point it sets.
     */
    public Float pendingY;
    public FrameLayout frameLayout;
    /**
     * The "app_version_code" preferences; this class reads bg_path, save_path and animated_path
     * from them, and the ad code reads its unit id from the same file.
     */
    public SharedPreferences prefs;

    /**
     * Color strings for the four text slots, parsed by Color.parseColor in refreshTextViews. An
     * empty string skips that slot's color callback; a string parseColor cannot read throws
     * IllegalArgumentException.
     */
    public String color1;
    public String color2;
    public String color3;
    public String color4;
    /**
     * Text sizes as strings, parsed by Float.parseFloat in refreshTextViews, where an empty string
     * skips the size callback. They come only from the intent extras: applyEffect and the restore
     * path leave them as they are.
     */
    public String size1;
    public String size2;
    public String size3;
    public String size4;
    /**
     * Empty means the shape swatch is tinted white; otherwise refreshTextViews parses it and
     * applyShapeColor filters the whole animation with it.
     */
    public String shapeColor;
    public String animWidthText;
    /**
     * refreshTextViews compares this with the exact string "false"; any other non-null value
     * leaves the scale and position seek bars where they are.
     */
    public String positionChanged;
    public String animHeightText;
    public String xPositionText;
    public String yPositionText;
    /**
     * Name of a file under the fonts assets, from the font_file extra. loadFont has a parameter of
     * the same name and does not read this field.
     */
    public String fontFile;
    /**
     * Theme folder name from the subname extra. It must be non-null, because onCreate calls
     * contains on it before anything else uses it.
     */
    public String subName;
    /**
     * File name of the animation JSON inside the theme folder, joined to animatedPath or to
     * subName when onCreate loads it.
     */
    public String effectName;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String bgUrl;
    /**
     * Tells loadFont how to read lastAnimation: as an asset path when true, as a file path when
     * false. loadAnimation always sets it to true.
     */
    public boolean fromAsset = false;
    public boolean watermarkRemoved = false;
    /**
     * Path of the animation JSON now shown, kept so loadFont can reload the same animation with
     * another font.
     */
    public String lastAnimation;
    /**
     * Set by the composition listener in loadFont once Lottie has loaded the composition; null
     * before then.
     */
    public LottieComposition composition;

    /**
     * Parsed from animWidthText and animHeightText in onCreate and refreshTextViews; used as
     * fallback position coordinates and as seek bar progress values.
     */
    public float animWidth;
    public float animHeight;
    public String outputPath;
    public TextView progressText;
    public Dialog loadingDialog;
    /**
     * Path or URL of the background image, or the marker "color" when setBackgroundColor has shown
     * a solid color instead.
     */
    public String bgPath;
    /**
     * Meaningful only while bgPath is "color".
     */
    public int bgColor;
    public ArrayList<EffectItem> effectsList = new ArrayList<>();
    public ArrayList<EffectItem> effectsAltList = new ArrayList<>();
    public ArrayList<String> fontFiles = new ArrayList<>();
    public ArrayList<String> snowFiles = new ArrayList<>();
    /**
     * Folder of an unpacked theme, built in onCreate. It stays null when subName has no
     * underscore, and the theme is then read from assets.
     */
    public String animatedPath;
    /**
     * The typeface returned by the font delegate that loadFont installs; replaced by each loadFont
     * that gets as far as creating it.
     */
    public Typeface typeface;

    /**
     * Records the path in bgPath and loads it with Glide's default caching, unlike
     * loadBackgroundImage, which bypasses both caches.
     */
    public void setBackgroundImage(String path) {
        this.bgPath = path;
        Glide.with(this).load(path).into(mainImageView);
    }

    /**
     * The callback ignores the frame info and returns the same size for every frame. The key path
     * is built from the text layerText, so it only reaches content named by that text.
     */
    public void setTextSize(String layerText, final Float size) {
        LottieAnimationView view = animationView;
        KeyPath keyPath = new KeyPath("**", layerText);
        Float property = LottieProperty.TEXT_SIZE;
        LottieValueCallback callback = new LottieValueCallback() {
            @Override
            public Object getValue(LottieFrameInfo frameInfo) {
                return size;
            }
        };
        view.addValueCallback(keyPath, property, callback);
    }

    /**
     * The bitmap comes from the given asset path and is handed to the view before restart.
     * Afterwards every flake in the view's current array is marked active; if the array is null
     * the loop is skipped and nothing is activated.
     */
    public void setSnowTexture(String assetPath) {
        snowfallView.setFlake(AppConstants.loadBitmap(getApplicationContext(), assetPath));
        snowfallView.restart();
        Snowflake[] snowflakeArr = snowfallView.snowflakes;
        if (snowflakeArr != null) {
            for (Snowflake snowflake : snowflakeArr) {
                snowflake.active = true;
            }
        }
    }

    /**
     * Registers a COLOR callback on content named layerText at any depth. Each time Lottie
     * evaluates it, it also repaints the swatch, so imageView's background must be a
     * GradientDrawable or the cast throws. For example, a color of 0xFFFF0000 gives red text and a
     * red swatch.
     */
    public void applyTextColor(String layerText, final ImageView imageView, final int color) {
        LottieAnimationView view = animationView;
        KeyPath keyPath = new KeyPath("**", layerText);
        Integer property = LottieProperty.COLOR;
        LottieValueCallback callback = new LottieValueCallback() {
            @Override
            public Object getValue(LottieFrameInfo frameInfo) {
                ((GradientDrawable) imageView.getBackground()).setColor(color);
                return color;
            }
        };
        view.addValueCallback(keyPath, property, callback);
    }

    /**
     * "**" on its own targets every content, and the filter uses SRC_ATOP with the given color.
     * Each evaluation of the callback also stores it in shapeColorRes and repaints the swatch.
     */
    public void applyShapeColor(final int color) {
        LottieAnimationView view = animationView;
        KeyPath keyPath = new KeyPath("**");
        ColorFilter property = LottieProperty.COLOR_FILTER;
        SimpleLottieValueCallback callback = new SimpleLottieValueCallback() {
            @Override
            public Object getValue(LottieFrameInfo frameInfo) {
                shapeColorRes = color;
                ((GradientDrawable) shapeView.getBackground()).setColor(color);
                return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        };
        view.addValueCallback(keyPath, property, callback);
    }

    /**
     * Only the swatch drawables change here. Color callbacks already added to animationView stay
     * in place, so the animation keeps its colors until new ones are applied.
     */
    public void resetColors() {
        ((GradientDrawable) text1Background.getBackground()).setColor(getResources().getColor(R.color.white));
        ((GradientDrawable) text2Background.getBackground()).setColor(getResources().getColor(R.color.white));
        ((GradientDrawable) text3Background.getBackground()).setColor(getResources().getColor(R.color.white));
        ((GradientDrawable) text4Background.getBackground()).setColor(getResources().getColor(R.color.white));
        // Stores the resource id, not a color int, matching the empty-shapeColor case in
        // refreshTextViews.
        shapeColorRes = R.color.white;
        ((GradientDrawable) shapeView.getBackground()).setColor(getResources().getColor(R.color.white));
    }

    /**
     * Resolves every key path matching "**" and moves only the first one. For example, with
     * pendingY still null, animHeight 540 and x 100, the point becomes (100, 540). pendingX is
     * stored before the try, so it keeps the new value even when an empty list makes get(0) throw
     * and the toast is shown.
     */
    public void setXPosition(final float x) {
        LottieAnimationView view = animationView;
        List<KeyPath> keyPaths = view.resolveKeyPath(new KeyPath("**"));
        pendingX = x;
        Float y = pendingY;
        try {
            KeyPath keyPath = keyPaths.get(0);
            PointF property = LottieProperty.TRANSFORM_POSITION;
            LottieValueCallback callback = new LottieValueCallback<>(new PointF(x, y != null ? y : animHeight));
            view.addValueCallback(keyPath, property, callback);
        } catch (IndexOutOfBoundsException unused) {
            Toast.makeText(getApplicationContext(), "Something went wrong while setting X axis", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors setXPosition: the y is stored first, then paired with pendingX, or with animWidth
     * while no x has been set, and applied to the first key path resolved from "**".
     */
    public void setYPosition(final float y) {
        LottieAnimationView view = animationView;
        List<KeyPath> keyPaths = view.resolveKeyPath(new KeyPath("**"));
        pendingY = y;
        Float x = pendingX;
        try {
            KeyPath keyPath = keyPaths.get(0);
            PointF property = LottieProperty.TRANSFORM_POSITION;
            LottieValueCallback callback = new LottieValueCallback<>(new PointF(x != null ? x : animWidth, y));
            view.addValueCallback(keyPath, property, callback);
        } catch (IndexOutOfBoundsException unused) {
            Toast.makeText(getApplicationContext(), "Something went wrong while setting Y axis", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks exactly one tab selected when tabId is one of the eight ids, and deselects all of them
     * for any other id. The loop bound matches the array length. onBackPressed reads the selected
     * state of the second style tab.
     */
    public void selectBottomTab(int tabId) {
        int[] tabIds = new int[]{R.id.iv_btm_style, R.id.iv_btm_style2, R.id.iv_btm_text, R.id.iv_btm_font, R.id.iv_btm_color, R.id.iv_btm_bg, R.id.iv_btm_gif, R.id.iv_btm_settings};
        for (int index = 0; index < 8; index++) {
            if (tabId == tabIds[index]) {
                findViewById(tabIds[index]).setSelected(true);
            } else {
                findViewById(tabIds[index]).setSelected(false);
            }
        }
    }

    /**
     * Order matters here: ads are requested, views are looked up after setContentView, tab
     * listeners are attached, the extras are parsed, the animation is loaded or restored, swatches
     * and texts are filled, input listeners are attached, and the list tasks start last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_edit_custom_layout);
        // The same preference file later supplies bg_path for animatedPath, and the ad unit id.
        prefs = getSharedPreferences("app_version_code", MODE_PRIVATE);
        prefs.edit();
        instance = this;
        fromAsset = false;
        watermarkRemoved = false;
        waitDialog = new WaitDialog(this);
        // This dialog is shown by the save button and by renderMovie's completion handler while an
        // interstitial is pending.
        waitDialog.messageText.setText("Please Wait While Ads Loading");
        adHelper = new AdHelper();
        // Two exclusive branches. With the ad exchange enabled, hasAd becomes true and
        // adxInterstitial is loaded with an EditAdListener; otherwise hasAd is false and
        // adxInterstitialB is loaded with an AdCloseListener. Both take the unit id from
        // ADXINTERSTITIAL, falling back to R.string.Adx_Full, and any exception is only logged.
        if (adHelper.isAdxEnabled(this)) {
            hasAd = true;
            if (adHelper.isAdEnabled(this)) {
                // Always true here, since hasAd was set to true just above.
                final boolean showOnLoad = hasAd;
                try {
                    final SharedPreferences pref = getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
                    adxInterstitial = new InterstitialAd(this);
                    adxInterstitial.setAdUnitId(pref.getString("ADXINTERSTITIAL", getResources().getString(R.string.Adx_Full)));
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    AdRequest request = requestBuilder.build();
                    adxInterstitial.loadAd(request);
                    adxInterstitial.setAdListener(new EditAdListener(this, showOnLoad));
                } catch (Exception e) {
                    new DebugLog("Main Activity Adx Load Fail", e.getMessage());
                }
                new DebugLog("Main Activity OnCreate Adx", "Main Activity");
            }
        } else {
            hasAd = false;
            if (adHelper.isAdEnabled(this)) {
                try {
                    final SharedPreferences pref = getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
                    adxInterstitialB = new InterstitialAd(this);
                    adxInterstitialB.setAdUnitId(pref.getString("ADXINTERSTITIAL", getResources().getString(R.string.Adx_Full)));
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    AdRequest request = requestBuilder.build();
                    adxInterstitialB.loadAd(request);
                    adxInterstitialB.setAdListener(new AdCloseListener(this));
                } catch (Exception e) {
                    new DebugLog("Main Activity Adx Load Fail", e.getMessage());
                }
                new DebugLog("OnClick ADX", "Main Activity");
            }
        }
        // These lookups need the layout set by setContentView. The tab listeners attached below
        // use views such as effectsRecycler and gifsLayout that are only found further down, which
        // works because clicks arrive after onCreate has returned.
        mainImageView = findViewById(R.id.main_image_view);
        backButton = findViewById(R.id.ivback);
        saveButton = findViewById(R.id.iv_save);
        animationView = findViewById(R.id.animation_view);
        effectsLayout = findViewById(R.id.li_effects1);
        darkenLayer = findViewById(R.id.darken_layer);
        snowSwitch = findViewById(R.id.iv_snow_switch);
        snowfallView = findViewById(R.id.sf_snowfall);
        scaleSeekBar = findViewById(R.id.scaleSeekBar);
        positionXSeekBar = findViewById(R.id.sb_positionx);
        positionYSeekBar = findViewById(R.id.sb_positiony);
        opacitySeekBar = findViewById(R.id.sb_opacity);
        text1SeekBar = findViewById(R.id.text1SeekBar);
        text2SeekBar = findViewById(R.id.text2SeekBar);
        text3SeekBar = findViewById(R.id.text3SeekBar);
        text4SeekBar = findViewById(R.id.text4SeekBar);
        textBox1Layout = findViewById(R.id.llet1);
        textBox2Layout = findViewById(R.id.llet2);
        textBox3Layout = findViewById(R.id.llet3);
        textBox4Layout = findViewById(R.id.llet4);
        text1Edit = findViewById(R.id.et_edittext1);
        text2Edit = findViewById(R.id.et_edittext2);
        text3Edit = findViewById(R.id.et_edittext3);
        text4Edit = findViewById(R.id.et_edittext4);
        shapeView = findViewById(R.id.view_shape);
        text1Background = findViewById(R.id.view_et1);
        text2Background = findViewById(R.id.view_et2);
        text3Background = findViewById(R.id.view_et3);
        text4Background = findViewById(R.id.view_et4);
        bgImageView = findViewById(R.id.iv_bgimg);
        frameLayout = findViewById(R.id.frameLayout2);
        textsLayout = findViewById(R.id.rl_texts);
        settingsLayout = findViewById(R.id.rl_settings);
        styleButton = findViewById(R.id.iv_btm_style);
        styleButton2 = findViewById(R.id.iv_btm_style2);
        textButton = findViewById(R.id.iv_btm_text);
        fontButton = findViewById(R.id.iv_btm_font);
        colorButton = findViewById(R.id.iv_btm_color);
        bgButton = findViewById(R.id.iv_btm_bg);
        gifButton = findViewById(R.id.iv_btm_gif);
        settingsButton = findViewById(R.id.iv_btm_settings);
        // The first style tab starts selected, matching EffectsLoadTask attaching effectsAdapter
        // to the shared list.
        selectBottomTab(R.id.iv_btm_style);
        // Each tab listener selects its tab, shows its own panel and hides the other five. The two
        // style tabs share effectsRecycler and differ only in the adapter; if its load task has
        // not finished yet, the adapter is still null and the list shows nothing.
        styleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                effectsRecycler.setAdapter(effectsAdapter);
                selectBottomTab(R.id.iv_btm_style);
                effectsRecycler.setVisibility(View.VISIBLE);
                fontsRecycler.setVisibility(View.GONE);
                gifsLayout.setVisibility(View.GONE);
                textsLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                colorsLayout.setVisibility(View.GONE);
            }
        });
        // The only place styleAdapter is put on screen. While this tab is selected, onBackPressed
        // switches the list back to effectsAdapter.
        styleButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                effectsRecycler.setAdapter(styleAdapter);
                selectBottomTab(R.id.iv_btm_style2);
                effectsRecycler.setVisibility(View.VISIBLE);
                fontsRecycler.setVisibility(View.GONE);
                gifsLayout.setVisibility(View.GONE);
                textsLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                colorsLayout.setVisibility(View.GONE);
            }
        });
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                selectBottomTab(R.id.iv_btm_text);
                textsLayout.setVisibility(View.VISIBLE);
                settingsLayout.setVisibility(View.GONE);
                effectsRecycler.setVisibility(View.GONE);
                fontsRecycler.setVisibility(View.GONE);
                gifsLayout.setVisibility(View.GONE);
                colorsLayout.setVisibility(View.GONE);
            }
        });
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                selectBottomTab(R.id.iv_btm_font);
                fontsRecycler.setVisibility(View.VISIBLE);
                effectsRecycler.setVisibility(View.GONE);
                gifsLayout.setVisibility(View.GONE);
                textsLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                colorsLayout.setVisibility(View.GONE);
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                selectBottomTab(R.id.iv_btm_color);
                colorsLayout.setVisibility(View.VISIBLE);
                gifsLayout.setVisibility(View.GONE);
                fontsRecycler.setVisibility(View.GONE);
                effectsRecycler.setVisibility(View.GONE);
                textsLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
            }
        });

        // Hides dataLayout and opens the image picker screen with request code 2233;
        // onActivityResult shows dataLayout again for any result on that code, whether it is OK or
        // not.
        bgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                selectBottomTab(R.id.iv_btm_bg);
                dataLayout.setVisibility(View.GONE);
                Intent intent = new Intent(LEditCustomActivity.this, Pixawall.class);
                startActivityForResult(intent, 2233);
                colorsLayout.setVisibility(View.GONE);
                gifsLayout.setVisibility(View.GONE);
                fontsRecycler.setVisibility(View.GONE);
                effectsRecycler.setVisibility(View.GONE);
                textsLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
            }
        });
        gifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                selectBottomTab(R.id.iv_btm_gif);
                gifsLayout.setVisibility(View.VISIBLE);
                fontsRecycler.setVisibility(View.GONE);
                effectsRecycler.setVisibility(View.GONE);
                textsLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                colorsLayout.setVisibility(View.GONE);
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                selectBottomTab(R.id.iv_btm_settings);
                settingsLayout.setVisibility(View.VISIBLE);
                textsLayout.setVisibility(View.GONE);
                fontsRecycler.setVisibility(View.GONE);
                effectsRecycler.setVisibility(View.GONE);
                gifsLayout.setVisibility(View.GONE);
                colorsLayout.setVisibility(View.GONE);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // When hasAd is true the resolution dialog opens at once. Otherwise, if adxInterstitialB
        // has loaded, the wait dialog shows and AdWaitTaskB schedules EditResolutionDismissTask
        // about 2000 ms later; if it has not loaded, the dialog opens directly. An exception here
        // is logged and no dialog opens.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasAd) {
                    showResolutionDialog();
                } else {
                    mode = 1;
                    try {
                        if (adxInterstitialB != null && adxInterstitialB.isLoaded()) {
                            if (waitDialog != null) {
                                waitDialog.show();
                            }
                            new AdWaitTaskB().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            showResolutionDialog();
                        }
                    } catch (Exception e) {
                        new DebugLog("Main Activity Onclick Fail", e.getMessage());
                    }
                }
            }
        });
        // The snowfall view's current state decides the toggle, and the snowfall view and its
        // picker list always get the same visibility.
        snowSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visibility;
                if (snowfallView.getVisibility() == View.VISIBLE) {
                    snowSwitch.setBackgroundResource(R.drawable.snow_switch_off);
                    visibility = View.GONE;
                } else {
                    snowSwitch.setBackgroundResource(R.drawable.snow_switch_on);
                    visibility = View.VISIBLE;
                }
                snowfallView.setVisibility(visibility);
                snowRecycler.setVisibility(visibility);
            }
        });

        // getExtras must be non-null. getString returns null for a missing key, which is fatal for
        // subname, anim_width and anim_height further down.
        subName = getIntent().getExtras().getString("subname");
        effectName = getIntent().getExtras().getString("Effect_name");
        text1 = getIntent().getExtras().getString("edittext1");
        text2 = getIntent().getExtras().getString("edittext2");
        text3 = getIntent().getExtras().getString("edittext3");
        text4 = getIntent().getExtras().getString("edittext4");
        bgUrl = getIntent().getExtras().getString("bg_url");
        color1 = getIntent().getExtras().getString("color1");
        color2 = getIntent().getExtras().getString("color2");
        color3 = getIntent().getExtras().getString("color3");
        color4 = getIntent().getExtras().getString("color4");
        size1 = getIntent().getExtras().getString("size1");
        size2 = getIntent().getExtras().getString("size2");
        size3 = getIntent().getExtras().getString("size3");
        size4 = getIntent().getExtras().getString("size4");
        positionChanged = getIntent().getExtras().getString("is_pos_chnage");
        shapeColor = getIntent().getExtras().getString("color_shape");
        getIntent().getExtras().getString("thumb_img");
        animWidthText = getIntent().getExtras().getString("anim_width");
        animHeightText = getIntent().getExtras().getString("anim_height");
        getIntent().getExtras().getString("Scale");
        xPositionText = getIntent().getExtras().getString("X_position");
        yPositionText = getIntent().getExtras().getString("Y_position");
        fontFile = getIntent().getExtras().getString("font_file");
        getIntent().getExtras().getString("Opacity");
        getIntent().getExtras().getString("isnew");
        getIntent().getExtras().getString("isdownload");
        getIntent().getExtras().getString("isavailable");
        getIntent().getExtras().getBoolean("isOnline");
        // animatedPath starts from the bg_path preference. It adds the part of subName before its
        // last underscore, then combines that with subName itself.
        if (subName.contains("_")) {
            StringBuilder sb = new StringBuilder();
            sb.append(prefs.getString("bg_path", "")).append("/");
            // Example: with bg_path "base" and subName "abc_12", animatedPath becomes
            // "base/abc/abc_12/".
            animatedPath = sb.append(subName.substring(0, subName.lastIndexOf('_'))).append("/").append(subName).append("/").toString();
        }
        // Float.parseFloat throws NumberFormatException for text that is not a number and
        // NullPointerException for null, so both extras are required.
        animWidth = Float.parseFloat(animWidthText);
        animHeight = Float.parseFloat(animHeightText);
        // The remaining views are found here; listeners above reach them only through clicks,
        // after onCreate returns.
        effectsRecycler = findViewById(R.id.rv_effects);
        fontsRecycler = findViewById(R.id.rv_fonts);
        gifsRecycler = findViewById(R.id.rv_gifs);
        colorsRecycler = findViewById(R.id.rv_colors);
        snowRecycler = findViewById(R.id.rv_snow);
        dataLayout = findViewById(R.id.rldata);
        gifsLayout = findViewById(R.id.rl_gifs);
        moreGifButton = findViewById(R.id.iv_more_gif);
        colorsLayout = findViewById(R.id.rl_colors);
        textLayout1 = findViewById(R.id.lltext1);
        textLayout2 = findViewById(R.id.lltext2);
        textLayout3 = findViewById(R.id.lltext3);
        textLayout4 = findViewById(R.id.lltext4);
        moreColorButton = findViewById(R.id.iv_more_color);
        // An absent or empty "fontpath" extra means a fresh start from the extras read above. A
        // non-empty one means a session is being restored from lastAnimation, currentEffect and
        // lastBgPath.
        if (getIntent().getExtras().getString("fontpath", "").length() == 0) {
            StringBuilder pathBuilder;
            // A bgUrl containing "Image1.jpg" is loaded relative to bg_path, as in
            // loadBackgroundImage. Any other bgUrl is loaded relative to animatedPath, or, for a
            // theme in assets (no animatedPath), from its asset folder like its effect. Either way,
            // bgPath gets the same base plus bgUrl.
            if (bgUrl.contains("Image1.jpg")) {
                StringBuilder sb = new StringBuilder();
                sb.append(prefs.getString("bg_path", "")).append("/");
                Glide.with(this).load(sb.append(bgUrl).toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mainImageView);
                pathBuilder = new StringBuilder();
                pathBuilder.append(prefs.getString("bg_path", "")).append("/");
            } else {
                String folder = animatedPath != null ? animatedPath : "file:///android_asset/" + subName + "/";
                Glide.with(this).load(folder + bgUrl).into(mainImageView);
                pathBuilder = new StringBuilder();
                pathBuilder.append(folder);
            }
            bgPath = pathBuilder.append(bgUrl).toString();
            textDelegate = new TextDelegate(animationView);
            animationView.setTextDelegate(textDelegate);
            try {
                if (animatedPath != null) {
                    // lastAnimation records the same path in the form loadFont expects for
                    // fromAsset false: a file path when a folder exists, otherwise the asset path
                    // under subName. A read failure is ignored, leaving the view without an
                    // animation.
                    animationView.setAnimationFromJson(Helpers.readFile(animatedPath + effectName), null);
                    lastAnimation = animatedPath + effectName;
                } else {
                    animationView.setAnimationFromJson(Helpers.readAsset(subName + "/" + effectName, getApplicationContext()), null);
                    lastAnimation = subName + "/" + effectName;
                }
            } catch (Exception ignored) {
            }

            animationView.playAnimation();
            animationView.loop(true);
            animationView.enableMergePathsForKitKatAndAbove(true);
            // font_file must name an asset under fonts/, because this call sits outside any try,
            // and a failure ends onCreate.
            typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFile);
            animationView.setFontAssetDelegate(new EditTypefaceProvider(this));
            EditCompositionListener compositionListener = new EditCompositionListener(this);
            // Deliver an already loaded composition right away, then keep listening for later loads.
            animationView.addLottieOnCompositionLoadedListener(compositionListener);
        } else {
            // Defaults: the watermark flag false, fromAsset true, and lastAnimation empty.
            watermarkRemoved = getIntent().getExtras().getBoolean("isWatermarkremove", false);
            fromAsset = getIntent().getExtras().getBoolean("isfromAsset", true);
            lastAnimation = getIntent().getExtras().getString("lastAnimation", "");
            if (fromAsset) {
                // AppConstants.currentEffect must be non-null here. Texts, colors, dimensions and
                // position come from it, while size1 to size4 keep the values read from the
                // extras.
                EffectItem current = AppConstants.currentEffect;
                String fontPath = getIntent().getExtras().getString("fontpath", "");
                text1 = current.text1;
                text2 = current.text2;
                text3 = current.text3;
                text4 = current.text4;
                color1 = current.color1;
                color2 = current.color2;
                color3 = current.color3;
                color4 = current.color4;
                shapeColor = current.shapeColor;
                animWidthText = current.animWidth;
                animHeightText = current.animHeight;
                positionChanged = current.positionChange;
                xPositionText = current.xPosition;
                yPositionText = current.yPosition;
                AppConstants.currentEffect = current;
                // The fields copied above must be set before this call, which pushes them into the
                // edit boxes and callbacks; loadFont then reloads the animation stored in
                // lastAnimation with the font from the extra.
                refreshTextViews();
                loadFont(fontPath);
            } else {
                loadFont(getIntent().getExtras().getString("fontpath", ""));
            }
            // The value "color" matches the marker that setBackgroundColor writes to bgPath; any
            // other value, including the empty default, is loaded as an image path.
            if (getIntent().getExtras().getString("lastBgPath", "").equals("color")) {
                setBackgroundColor(getIntent().getExtras().getInt("lastcolor"));
            } else {
                setBackgroundImage(getIntent().getExtras().getString("lastBgPath", ""));
            }
        }

        // Each swatch click opens a color choice through its own listener. resetColors runs before
        // refreshTextViews, so the colors refreshTextViews registers are the ones that later
        // repaint the swatches.
        text1Background.setOnClickListener(new Text1ColorClickListener(this));
        text2Background.setOnClickListener(new Text2ColorClickListener(this));
        text3Background.setOnClickListener(new Text3ColorClickListener(this));
        text4Background.setOnClickListener(new Text4ColorClickListener(this));
        shapeView.setOnClickListener(new ShapeColorClickListener(this));
        resetColors();
        refreshTextViews();

        // Watchers are attached after refreshTextViews has filled the edit boxes, so that first
        // setText does not reach them; later refreshes from applyEffect do.
        text1Edit.addTextChangedListener(new Text1Watcher(this));
        text2Edit.addTextChangedListener(new Text2Watcher(this));
        text3Edit.addTextChangedListener(new Text3Watcher(this));
        text4Edit.addTextChangedListener(new Text4Watcher(this));
        // Seek bar listeners are attached after the refreshTextViews calls in onCreate, so those
        // setProgress calls reach no listener; later setProgress calls from applyEffect and
        // loadAnimation do, whenever the value changes.
        scaleSeekBar.setOnSeekBarChangeListener(new ScaleSeekListener(this));
        positionXSeekBar.setOnSeekBarChangeListener(new XPositionSeekListener(this));
        positionYSeekBar.setOnSeekBarChangeListener(new YPositionSeekListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        text1SeekBar.setOnSeekBarChangeListener(new Text1SizeSeekListener(this));
        text2SeekBar.setOnSeekBarChangeListener(new Text2SizeSeekListener(this));
        text3SeekBar.setOnSeekBarChangeListener(new Text3SizeSeekListener(this));
        text4SeekBar.setOnSeekBarChangeListener(new Text4SizeSeekListener(this));
        // Request code 102; an OK result makes onActivityResult redraw the gif list.
        moreGifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LEditCustomActivity.this, LOnline_Gifs_Activity.class);
                startActivityForResult(intent, 102);
            }
        });
        // Opens a flower-style picker that starts at blue. OK sets a solid background color
        // through setBackgroundColor; the per-color listener and cancel do nothing.
        moreColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder colorDialog = new ColorPickerDialogBuilder(LEditCustomActivity.this);
                colorDialog.builder.setTitle("Choose color");
                int[] initialColors = colorDialog.initialColor;
                initialColors[0] = Color.BLUE;
                ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorDialog.colorPickerView.setRenderer(renderer);
                colorDialog.colorPickerView.setDensity(12);
                OnColorSelectedListener listener = new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                    }
                };
                colorDialog.colorPickerView.listeners.add(listener);
                ColorPickerClickListener selectedListener = new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int color, Integer[] colors) {
                        setBackgroundColor(color);
                    }
                };
                androidx.appcompat.app.AlertDialog.Builder builder = colorDialog.builder;
                builder.setPositiveButton("ok", new ColorPickerDialogBuilder.PositiveButtonListener(colorDialog, selectedListener));
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                };
                colorDialog.builder.setNegativeButton("cancel", cancelListener);
                colorDialog.build().show();
            }
        });

        // setOrientation replaces the VERTICAL constructor argument, so the snow list scrolls
        // horizontally.
        snowLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        snowLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Effects, fonts and gif thumbnails use two-column grids; colors use five columns.
        effectsLayoutManager = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false);
        effectsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fontsLayoutManager = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false);
        fontsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        colorsLayoutManager = new GridLayoutManager(getApplicationContext(), 5, RecyclerView.VERTICAL, false);
        colorsLayoutManager.setAutoMeasureEnabled(true);
        colorsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gifsLayoutManager = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false);
        gifsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        effectsRecycler.setLayoutManager(effectsLayoutManager);
        fontsRecycler.setLayoutManager(fontsLayoutManager);
        gifsRecycler.setLayoutManager(gifsLayoutManager);
        snowRecycler.setLayoutManager(snowLayoutManager);
        colorsRecycler.setLayoutManager(colorsLayoutManager);
        colorsRecycler.setAdapter(new ColorAdapter());

        // AsyncTask.execute uses the shared serial executor, so these five background steps run
        // one after another in this order, and each onPostExecute attaches its adapter on the main
        // thread.
        new EffectsLoadTask().execute(new Void[0]);
        new EffectsAltLoadTask().execute(new Void[0]);
        new FontLoadTask().execute(new Void[0]);
        new ThumbLoadTask().execute(new Void[0]);
        new SnowLoadTask().execute(new Void[0]);
    }

    /**
     * initialColor is the color the picker starts with. target "Edit" recolors the text named
     * layerText and its swatch imageView, and "Shape" recolors the shape. Any other value does
     * nothing. target must not be null.
     */
    public void showColorDialog(int initialColor, final String layerText, final ImageView imageView, final String target) {
        ColorPickerDialogBuilder colorDialog = new ColorPickerDialogBuilder(this);
        colorDialog.builder.setTitle("Choose color");
        int[] initialColors = colorDialog.initialColor;
        // The builder's initialColor array is used directly, and its first slot becomes the
        // starting color.
        initialColors[0] = initialColor;
        ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorDialog.colorPickerView.setRenderer(renderer);
        colorDialog.colorPickerView.setDensity(12);
        OnColorSelectedListener listener = new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
            }
        };
        // A no-op listener for live selection; only the OK button applies a color.
        colorDialog.colorPickerView.listeners.add(listener);
        ColorPickerClickListener selectedListener = new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int color, Integer[] colors) {
                if (target.equals("Edit")) {
                    applyTextColor(layerText, imageView, color);
                } else if (target.equals("Shape")) {
                    applyShapeColor(color);
                }
            }
        };
        androidx.appcompat.app.AlertDialog.Builder builder = colorDialog.builder;
        // OK passes the picked color to selectedListener through the builder's own button
        // listener; cancel only closes the dialog.
        builder.setPositiveButton("ok", new ColorPickerDialogBuilder.PositiveButtonListener(colorDialog, selectedListener));
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        };
        colorDialog.builder.setNegativeButton("cancel", cancelListener);
        colorDialog.build().show();

    }

    /**
     * The dialog gets ExportListener, which holds this activity; the dialog's resolution choice
     * leads to renderMovie.
     */
    public void showResolutionDialog() {
        ExportDialog dialog = new ExportDialog(this);
        dialog.titleText.setText(getResources().getString(R.string.Resolution_theme));
        dialog.messageText.setText(getResources().getString(R.string.Resolution_theme_confirmation));
        dialog.listener = new ExportListener(this);
        dialog.show();
    }

    /**
     * resolution is passed to VideoRenderer unchanged. The loading dialog cannot be cancelled and
     * stays open until onComplete dismisses it.
     */
    public void renderMovie(int resolution) {

        // The background image view is shown for the length of the render and hidden again in
        // onComplete.
        bgImageView.setVisibility(View.VISIBLE);
        // Builds a full-screen, transparent, non-cancellable dialog around the loading layout;
        // progressText is kept so onProgress can write the percentage.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.loading_alert, null);
        progressText = dialogView.findViewById(R.id.progresstext);
        builder.setView(dialogView);
        loadingDialog = builder.create();
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationnew;
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // This clears the blur flag and keeps the rest.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(attributes);
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // A fresh interstitial is requested while rendering runs; onComplete shows it only if it
        // has loaded by then.
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("app_version_code", MODE_PRIVATE);
            adxAd = new InterstitialAd(this);
            adxAd.setAdUnitId(sharedPreferences.getString("ADXINTERSTITIAL", getResources().getString(R.string.Adx_Full)));
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest request = requestBuilder.build();
            adxAd.loadAd(request);
        } catch (Exception e) {
            new DebugLog("Main Activity Adx Load Fail", e.getMessage());
        }
        // The folder named by save_path is created with any missing parents; the empty default is
        // used when the preference is unset.
        final String savePath = prefs.getString("save_path", "");
        File saveDir = new File(savePath);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        VideoRenderer renderer = new VideoRenderer(getApplicationContext(), frameLayout, mainImageView, null, animationView, null, resolution);
        final File outputDir = new File(savePath);
        Log.i("LRenderer", "Generating movie...");
        // size holds width then height; both are copied into RenderSettings before encoding, and
        // prepareEncoder receives the height alone.
        int[] size = renderer.size;
        RenderSettings.videoWidth = size[0];
        RenderSettings.videoHeight = size[1];
        // The quoted parts are literal text; the pattern gives a two-digit year, then month, day,
        // hour, minute and second, so names differ from one second to the next.
        String fileName = new SimpleDateFormat("'Moviefontz_'yyMMddHHmmss'.mp4'").format(new Date());
        // Taken only when the renderer reports a video path: it empties and recreates a
        // temp_Pixel_flow folder on external storage, shows a toast, and runs MovieGenerateTask on
        // this thread's looper after 5000 ms.
        if (renderer.videoPath != null) {
            Log.i("LRenderer", "init: have video path");
            Context context = renderer.context;
            Log.i("from_created", "extractFramesFromVideo: " + renderer.videoPath);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            File tempFolder = new File(path + "/temp_Pixel_flow");
            renderer.clearFolder(tempFolder);
            tempFolder.mkdirs();
            Toast.makeText(context, "FFmpeg is not supported", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new MovieGenerateTask(renderer, outputDir, fileName), 5000L);
        } else {
            try {
                // The encoder is prepared for the output height, started on the file, and the
                // first FrameRenderTask is posted to a handler on this thread together with that
                // handler and the file.
                File movieFile = new File(outputDir, fileName);
                renderer.prepareEncoder(renderer.size[1]);
                try {
                    renderer.startEncoder(movieFile);
                    Handler renderHandler = new Handler();
                    renderHandler.post(new FrameRenderTask(renderer, renderHandler, movieFile));
                } catch (IOException e) {
                    // An IOException from starting the encoder closes the loading dialog and shows
                    // the renderer's error message, as other exceptions do.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    renderer.showError("Rendering error", "Movie generation FAILED\nTry another phone that has newer version of android");
                }
                // Reached as soon as the first frame task is posted, and also after a caught
                // IOException; rendering itself continues in the posted task.
                Log.i("LRenderer", "Movie generation complete");
            } catch (Exception e) {
                loadingDialog.dismiss();
                renderer.showError("Rendering error", "Movie generation FAILED\nTry another phone that has newer version of android");
                Log.e("LRenderer", "Movie generation FAILED", e);
            }
        }

        // Set after the work is posted, yet in time: both posted tasks run on this thread's queue,
        // which is only served after renderMovie returns.
        renderer.renderListener = new RenderSettings.RenderListener() {
            @SuppressLint({"SetTextI18n"})
            public void onProgress(float progress) {
                // The cast truncates, so 42.9 shows as "42%".
                progressText.setText(((int) progress) + "%");
            }

            public void onComplete(File file) {
                // Hides the background image, closes the loading dialog, asks the media scanner to
                // index the new file, and keeps its absolute path for the share screen.
                bgImageView.setVisibility(View.GONE);
                loadingDialog.dismiss();
                Uri.fromFile(file);
                MediaScannerConnection.scanFile(LEditCustomActivity.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
                outputPath = file.getAbsolutePath();
                try {
                    // With no loaded interstitial the share screen opens at once, and return skips
                    // the ad path.
                    if (adxAd == null || !adxAd.isLoaded()) {
                        Intent intent = new Intent(getApplicationContext(), LShareActivity.class);
                        intent.putExtra("filePath", outputPath);
                        startActivity(intent);
                        return;
                    }
                    if (waitDialog != null) {
                        waitDialog.show();
                    }
                    new AdWaitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    // The listener is set after AdWaitTask starts, but that task only posts with a
                    // 2000 ms delay, so the listener is in place well before EditRenderDismissTask
                    // runs.
                    adxAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), LShareActivity.class);
                            intent.putExtra("filePath", outputPath);
                            startActivity(intent);
                            super.onAdClosed();
                        }
                    });
                } catch (Exception e) {
                    Intent intent = new Intent(getApplicationContext(), LShareActivity.class);
                    intent.putExtra("filePath", outputPath);
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The request code and RESULT_OK must both match, and intent must be non-null. get(0)
        // requires at least one picked image. mkdir creates only the last folder of bg_path.
        if (requestCode == 100 && resultCode == RESULT_OK && intent != null) {
            if (!new File(Objects.requireNonNull(prefs.getString("bg_path", ""))).exists()) {
                new File(Objects.requireNonNull(prefs.getString("bg_path", ""))).mkdir();
            }
            // Takes the first picked image and sends its path to the crop screen, tagged "from" =
            // "edit".
            ImagePickerImage pickedImage = (ImagePickerImage) intent.getParcelableArrayListExtra("ImagePickerImages").get(0);
            Intent cropIntent = new Intent(this, LCropActivity.class);
            cropIntent.putExtra("from", "edit");
            cropIntent.putExtra("image_uri", pickedImage.path);
            startActivity(cropIntent);
        } else if (requestCode == 2233 && resultCode == RESULT_OK) {
            dataLayout.setVisibility(View.VISIBLE);
        } else if (requestCode == 2233) {
            dataLayout.setVisibility(View.VISIBLE);
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            gifAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Three cases. If any panel other than the effects list is open, all panels close. Otherwise,
     * if the second style tab is selected, the list returns to effectsAdapter. Otherwise the
     * default back handling runs and the method returns. Both of the first two cases end with the
     * effects list visible and the first style tab selected.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        if (textsLayout.getVisibility() == View.VISIBLE || fontsRecycler.getVisibility() == View.VISIBLE || colorsLayout.getVisibility() == View.VISIBLE || gifsLayout.getVisibility() == View.VISIBLE || settingsLayout.getVisibility() == View.VISIBLE) {
            textsLayout.setVisibility(View.GONE);
            fontsRecycler.setVisibility(View.GONE);
            colorsLayout.setVisibility(View.GONE);
            gifsLayout.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.GONE);
            effectsLayout.setVisibility(View.VISIBLE);
        } else if (styleButton2.isSelected()) {
            effectsRecycler.setAdapter(effectsAdapter);
            textsLayout.setVisibility(View.GONE);
            fontsRecycler.setVisibility(View.GONE);
            colorsLayout.setVisibility(View.GONE);
            gifsLayout.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.GONE);
            effectsLayout.setVisibility(View.VISIBLE);
            effectsRecycler.setAdapter(effectsAdapter);
        } else {
            super.onBackPressed();
            return;
        }
        effectsRecycler.setVisibility(View.VISIBLE);
        selectBottomTab(R.id.iv_btm_style);
    }

    /**
     * Setting a null bitmap removes the current image so the background color shows. The "color"
     * marker is the value onCreate's restore path checks in lastBgPath.
     */
    public void setBackgroundColor(int color) {
        bgColor = color;
        bgPath = "color";
        mainImageView.setImageBitmap(null);
        mainImageView.setBackgroundColor(color);
    }

    /**
     * The name is an asset path, so fromAsset becomes true and a later loadFont reads it from
     * assets. Example: after applyEffect with animWidth 720, animHeight 1280 and positionChanged
     * "false", refreshTextViews sets scale 100, x 360 and y 640, then this method sets scale 50, x
     * 720 and y 1280 and turns the swatches white again.
     */
    public void loadAnimation(String assetName) {
        lastAnimation = assetName;
        fromAsset = true;
        resetColors();
        scaleSeekBar.setProgress(50);
        positionXSeekBar.setProgress((int) animWidth);
        positionYSeekBar.setProgress((int) animHeight);
        textDelegate = new TextDelegate(animationView);
        animationView.setTextDelegate(textDelegate);
        animationView.setAnimation(assetName);
        animationView.playAnimation();
        animationView.loop(true);
        animationView.enableMergePathsForKitKatAndAbove(true);
        EditReadyListener readyListener = new EditReadyListener(this);
        // The ready listener is added after setAnimation, on the same view whose text delegate was
        // just replaced.
        animationView.addLottieOnCompositionLoadedListener(readyListener);
    }

    /**
     * Reloads the JSON named by lastAnimation, read as an asset or a file according to fromAsset,
     * under a new text delegate, then installs a delegate that returns the new typeface for every
     * font family. Any exception anywhere ends the method without a message.
     */
    public void loadFont(String fontFile) {
        try {
            textDelegate = new TextDelegate(animationView);
            animationView.setTextDelegate(textDelegate);
            String json;
            if (!fromAsset) {
                json = Helpers.readFile(lastAnimation);
            } else {
                json = Helpers.readAsset(lastAnimation, getApplicationContext());
            }
            animationView.setAnimationFromJson(json, null);
            animationView.playAnimation();
            animationView.loop(true);
            animationView.enableMergePathsForKitKatAndAbove(true);
            AssetManager assets = getApplicationContext().getAssets();
            // fontFile must name a file under the "fonts" assets. If the typeface cannot be created,
            // the animation has already been reloaded, but the font delegate and the composition
            // listener below are never set.
            typeface = Typeface.createFromAsset(assets, "fonts" + "/" + fontFile);
            animationView.setFontAssetDelegate(new FontAssetDelegate() {
                @Override
                public Typeface fetchFont(String fontFamily) {
                    return typeface;
                }
            });
            // On load the composition is stored and the view switches to software rendering.
            LottieOnCompositionLoadedListener compositionListener = new LottieOnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition loadedComposition) {
                    composition = loadedComposition;
                    animationView.setRenderMode(RenderMode.SOFTWARE);
                }
            };
            animationView.addLottieOnCompositionLoadedListener(compositionListener);
        } catch (Exception unused) {
        }
    }

    /**
     * Both Glide caches are skipped, so a new image written to the same Image1.jpg path is loaded
     * again instead of coming from a cache.
     */
    public void loadBackgroundImage() {
        String path = bgPath = prefs.getString("bg_path", "") + "/Image1.jpg";
        Glide.with(getApplicationContext()).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mainImageView);
    }

    /**
     * Copies texts, colors, dimensions and the position flag from the item; sizes, scale and font
     * are not copied. With updatePosition false the current position strings are kept. The item
     * becomes AppConstants.currentEffect before the views refresh and the animation reloads.
     */
    @SuppressLint("WrongConstant")
    public void applyEffect(EffectItem effectItem, boolean updatePosition) {
        String animationName = effectItem.effectName;
        text1 = effectItem.text1;
        text2 = effectItem.text2;
        text3 = effectItem.text3;
        text4 = effectItem.text4;
        color1 = effectItem.color1;
        color2 = effectItem.color2;
        color3 = effectItem.color3;
        color4 = effectItem.color4;
        shapeColor = effectItem.shapeColor;
        animWidthText = effectItem.animWidth;
        animHeightText = effectItem.animHeight;
        positionChanged = effectItem.positionChange;
        if (updatePosition) {
            xPositionText = effectItem.xPosition;
            yPositionText = effectItem.yPosition;
        }
        AppConstants.currentEffect = effectItem;
        refreshTextViews();
        loadAnimation(animationName);
    }

    /**
     * For each of the four slots, a non-empty text shows its edit box, swatch and row, fills the
     * box, and adds color and size callbacks keyed by that same text; an empty text hides all
     * three. text1 to text4, color1 to color4 and size1 to size4 must all be non-null.
     */
    @SuppressLint("WrongConstant")
    public void refreshTextViews() {
        // Example: text1 "HELLO" with color1 "#FF0000" adds a callback on "**" then "HELLO" that
        // paints red, so the text must match the name of content in the animation.
        if (text1.length() > 0) {
            text1Edit.setVisibility(View.VISIBLE);
            text1Background.setVisibility(View.VISIBLE);
            textLayout1.setVisibility(View.VISIBLE);
            text1Edit.setText(text1);
            if (color1.length() > 0) {
                applyTextColor(text1, text1Background, Color.parseColor(color1));
            }
            if (size1.length() > 0) {
                setTextSize(text1, Float.parseFloat(size1));
            }
        } else {
            text1Edit.setVisibility(View.GONE);
            text1Background.setVisibility(View.GONE);
            textLayout1.setVisibility(View.GONE);
        }
        if (text2.length() > 0) {
            text2Edit.setVisibility(View.VISIBLE);
            text2Background.setVisibility(View.VISIBLE);
            textLayout2.setVisibility(View.VISIBLE);
            text2Edit.setText(text2);
            if (color2.length() > 0) {
                applyTextColor(text2, text2Background, Color.parseColor(color2));
            }
            if (size2.length() > 0) {
                setTextSize(text2, Float.parseFloat(size2));
            }
        } else {
            text2Edit.setVisibility(View.GONE);
            text2Background.setVisibility(View.GONE);
            textLayout2.setVisibility(View.GONE);
        }
        if (text3.length() > 0) {
            text3Edit.setVisibility(View.VISIBLE);
            text3Background.setVisibility(View.VISIBLE);
            textLayout3.setVisibility(View.VISIBLE);
            text3Edit.setText(text3);
            if (color3.length() > 0) {
                applyTextColor(text3, text3Background, Color.parseColor(color3));
            }
            if (size3.length() > 0) {
                setTextSize(text3, Float.parseFloat(size3));
            }
        } else {
            text3Edit.setVisibility(View.GONE);
            text3Background.setVisibility(View.GONE);
            textLayout3.setVisibility(View.GONE);
        }
        if (text4.length() > 0) {
            text4Edit.setVisibility(View.VISIBLE);
            text4Background.setVisibility(View.VISIBLE);
            textLayout4.setVisibility(View.VISIBLE);
            text4Edit.setText(text4);
            if (color4.length() > 0) {
                applyTextColor(text4, text4Background, Color.parseColor(color4));
            }
            if (size4.length() > 0) {
                setTextSize(text4, Float.parseFloat(size4));
            }
        } else {
            text4Edit.setVisibility(View.GONE);
            text4Background.setVisibility(View.GONE);
            textLayout4.setVisibility(View.GONE);
        }
        // A non-empty color filters the whole animation; an empty one tints only the swatch white
        // and stores the resource id.
        if (shapeColor.length() > 0) {
            applyShapeColor(Color.parseColor(shapeColor));
        } else {
            shapeColorRes = R.color.white;
            shapeView.setColorFilter(getResources().getColor(R.color.white));
        }
        // Both strings must parse as floats, as in onCreate.
        animWidth = Float.parseFloat(animWidthText);
        animHeight = Float.parseFloat(animHeightText);
        if (positionChanged.equals("false")) {
            scaleSeekBar.setProgress(100);
            // The cast binds before the division: an animWidth of 1081.7 becomes 1081, and 1081 /
            // 2 is 540.
            positionXSeekBar.setProgress((int) animWidth / 2);
            positionYSeekBar.setProgress((int) animHeight / 2);
        }
    }

    /**
     * Fills snowFiles with the names of the assets under "snow" and then builds the snow picker
     * adapter. If listing fails, the message is logged and the list made in onPreExecute stays
     * empty.
     */
    public class SnowLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            snowFiles = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                snowFiles = Helpers.listAssets(getApplicationContext(), "snow");
            } catch (Exception e) {
                Log.d("Exception :", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            snowAdapter = new SnowListAdapter(LEditCustomActivity.this, snowFiles);
            snowRecycler.setAdapter(snowAdapter);
        }
    }

    /**
     * Lists the files in the animated_path folder and keeps the absolute path of each one
     * containing "_thumb" anywhere, folder names included. If the folder does not exist, listFiles
     * gives null, the exception is caught and logged, and the list stays empty.
     */
    public class ThumbLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // AppConstants.gifThumbs is replaced on the main thread before the background step
            // adds to it, and that same list is handed to GifListAdapter.
            AppConstants.gifThumbs = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                File[] files = new File(prefs.getString("animated_path", "")).listFiles();
                int length = files.length;
                File file;
                int i = 0;
                while (i < length) {
                    file = files[i];
                    if (file.getAbsolutePath().contains("_thumb")) {
                        AppConstants.gifThumbs.add(file.getAbsolutePath());
                    }
                    i++;
                }
            } catch (Exception exception) {
                Log.d("Exception :", exception.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            gifAdapter = new GifListAdapter(LEditCustomActivity.this, AppConstants.gifThumbs);
            gifsRecycler.setAdapter(gifAdapter);
        }
    }

    /**
     * Parses "Effects_list" from all_effects_list2.json into effectsAltList. getString throws for
     * any missing key, which ends the loop but keeps the entries already added.
     */
    public class EffectsAltLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            effectsAltList = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {

                JSONArray entries = new JSONObject(Helpers.readAsset("all_effects_list2.json", getApplicationContext())).getJSONArray("Effects_list");
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    String effectName = entry.getString("Effect_name");
                    String text1 = entry.getString("edittext1");
                    String text2 = entry.getString("edittext2");
                    String text3 = entry.getString("edittext3");
                    String text4 = entry.getString("edittext4");
                    String color1 = entry.getString("edittext1color");
                    String size1 = entry.getString("edittext1size");
                    String color2 = entry.getString("edittext2color");
                    String size2 = entry.getString("edittext2size");
                    String color3 = entry.getString("edittext3color");
                    String size3 = entry.getString("edittext3size");
                    String color4 = entry.getString("edittext4color");
                    String size4 = entry.getString("edittext4size");
                    String animWidth = entry.getString("anim_width");
                    String animHeight = entry.getString("anim_height");
                    String xPosition = entry.getString("X_position");
                    String yPosition = entry.getString("Y_position");
                    String shapeColor = entry.getString("color_shape");
                    String scale = entry.getString("Scale");
                    String positionChange = entry.getString("is_pos_chnage");
                    String fontFile = entry.getString("font_file");
                    // These locals share names with the activity's fields, so parsing never
                    // changes the current effect's fields.
                    EffectItem effectItem = new EffectItem(effectName, text1, text2, text3, text4, color1, size1, color2, size2, color3, size3, color4, size4, animWidth, animHeight, xPosition, yPosition, shapeColor, scale, positionChange, fontFile);
                    effectsAltList.add(effectItem);
                }
            } catch (Exception e) {
                Log.d("Exception :", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The adapter is only built here; the second style tab is what attaches it to the
            // list.
            styleAdapter = new EffectAdapter(effectsAltList);
        }
    }

    /**
     * Same parsing as EffectsAltLoadTask, but from all_effects_list.json, and the adapter is
     * attached at once because the first style tab starts selected.
     */
    public class EffectsLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            effectsList = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                JSONArray entries = new JSONObject(Helpers.readAsset("all_effects_list.json", getApplicationContext())).getJSONArray("Effects_list");
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    String effectName = entry.getString("Effect_name");
                    String text1 = entry.getString("edittext1");
                    String text2 = entry.getString("edittext2");
                    String text3 = entry.getString("edittext3");
                    String text4 = entry.getString("edittext4");
                    String color1 = entry.getString("edittext1color");
                    String size1 = entry.getString("edittext1size");
                    String color2 = entry.getString("edittext2color");
                    String size2 = entry.getString("edittext2size");
                    String color3 = entry.getString("edittext3color");
                    String size3 = entry.getString("edittext3size");
                    String color4 = entry.getString("edittext4color");
                    String size4 = entry.getString("edittext4size");
                    String animWidth = entry.getString("anim_width");
                    String animHeight = entry.getString("anim_height");
                    String xPosition = entry.getString("X_position");
                    String yPosition = entry.getString("Y_position");
                    String shapeColor = entry.getString("color_shape");
                    String scale = entry.getString("Scale");
                    String positionChange = entry.getString("is_pos_chnage");
                    String fontFile = entry.getString("font_file");
                    EffectItem effectItem = new EffectItem(effectName, text1, text2, text3, text4, color1, size1, color2, size2, color3, size3, color4, size4, animWidth, animHeight, xPosition, yPosition, shapeColor, scale, positionChange, fontFile);
                    effectsList.add(effectItem);
                }
            } catch (Exception e) {
                Log.d("Exception :", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            effectsAdapter = new OverlayEffectAdapter(effectsList);
            effectsRecycler.setAdapter(effectsAdapter);
        }
    }

    /**
     * Collects the asset names under "fonts" for the font list; the same folder is where loadFont
     * creates typefaces from.
     */
    public class FontLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            fontFiles = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                fontFiles = Helpers.listAssets(getApplicationContext(), "fonts");
            } catch (Exception e) {
                Log.d("Exception :", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            fontAdapter = new FontAdapter(LEditCustomActivity.this, fontFiles);
            fontsRecycler.setAdapter(fontAdapter);
        }
    }

    public class AdWaitTaskB extends AsyncTask<Void, Void, Void> {
        /**
         * Passed along with this task to EditResolutionDismissTask, and refers to the same
         * activity as the outer instance.
         */
        public final LEditCustomActivity activity = LEditCustomActivity.this;

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // doInBackground runs on a pool thread, but it only posts to handler. That field is
            // built while the activity is constructed, so it uses the main looper, and
            // EditResolutionDismissTask runs on the main thread about 2000 ms later. The task itself finishes
            // at once, so onPostExecute does not wait for EditResolutionDismissTask.
            handler.postDelayed(new EditResolutionDismissTask(this), 2000L);
            return null;
        }

    }

    public class AdWaitTask extends AsyncTask<Void, Void, Void> {
        /**
         * Refers to the outer activity for EditRenderDismissTask, which receives this task.
         */
        public final LEditCustomActivity activity = LEditCustomActivity.this;

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // handler uses the main looper, so EditRenderDismissTask runs on the main thread about 2000
            // ms after this posts. The background step only does the posting.
            handler.postDelayed(new EditRenderDismissTask(this), 2000L);
            return null;
        }

    }

    /**
     * Same pattern as the other two wait tasks, but it schedules EditDismissTask.
     */
    public class AdWaitTaskC extends AsyncTask<Void, Void, Void> {
        public final LEditCustomActivity activity = LEditCustomActivity.this;

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // handler runs on the main looper, so EditDismissTask runs there about 2000 ms after
            // this post, while the task itself finishes at once.
            handler.postDelayed(new EditDismissTask(this), 2000L);
            return null;
        }

    }

    /** The export dialog's listener: its resolution buttons render this editor's movie. */
    public static class ExportListener implements ExportDialog.ExportDialogListener {
        /**
         * The editor the dialog's choice acts on, set once in the constructor.
         */
        public final LEditCustomActivity activity;

        public ExportListener(LEditCustomActivity activity) {
            this.activity = activity;
        }
    }
}
