/*
 * Previews one text-animation template. onCreate reads the template's settings from string extras,
 * loads the background image with Glide and the Lottie JSON from either a downloaded folder or the
 * app assets, then applies per-layer text colors and sizes and an optional tint for all shapes
 * through Lottie value callbacks. A native ad is requested at the same time. Its load callback,
 * displayNativeAd, fills adContainer unless a load failure has already cleared adLoaded. Tapping
 * the shimmer layout passes the same extras under the same keys to LEditCustomActivity and closes
 * the preview, so both screens use one set of keys.
 */
package typography.videomaker.animated.intromaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdHelper;
import app.ads.DebugLog;
import app.ui.CompositionLoadListener;
import app.ui.ColorFilterCallback;
import app.ui.PreviewTypefaceProvider;
import app.util.Helpers;

import androidx.appcompat.app.AppCompatActivity;

import c.l.a.a.g.a.bp2;
import c.l.a.a.g.a.cp2;
import c.l.a.a.g.a.dm2;
import c.l.a.a.g.a.dn2;
import c.l.a.a.g.a.gb;
import c.l.a.a.g.a.h5;
import c.l.a.a.g.a.jm2;
import c.l.a.a.g.a.kl2;
import c.l.a.a.g.a.om2;
import c.l.a.a.g.a.rl2;
import c.l.a.a.g.a.s5;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.common.internal.Preconditions;

public class LPreviewActivity extends AppCompatActivity {
    /**
     * Starts true, and only onAdFailedToLoad sets it false. displayNativeAd attaches its view only
     * while it is still true.
     */
    public boolean adLoaded = true;

    /**
     * Holds the ad now shown so that displayNativeAd can destroy it when a newer ad replaces it.
     */
    public UnifiedNativeAd currentNativeAd;
    public String bg_url;
    /**
     * Ends with '/' so the background and effect file names can be appended directly.
     */
    public String bgpath;
    public String colorshape;
    public String color1;
    public String color2;
    public String color3;
    public String color4;
    public String edittext1;
    public String edittext2;
    public String edittext3;
    public String edittext4;
    public String effect_name;
    public LottieAnimationView animationView;
    public ImageView mainImageView;
    public ImageView backButton;
    public LShimmerLayout shimmerLayout;
    public SharedPreferences preferences;
    public AdHelper adHelper;
    public String size1;
    public String size2;
    public String size3;
    public String size4;
    public String animwidth;
    public String animheight;
    /**
     * Parsed with Float.parseFloat and no try, so an anim_width that is missing or not a number
     * throws inside onCreate.
     */
    public float animwidthValue;
    public float animheightValue;

    public Float xpositionValue;
    public String scale;
    public String xposition;
    public String yposition;
    public Float ypositionValue;
    public String subname;
    public String thumbimg;
    public String isposchnage;
    public String fontFile;
    public String isnew;
    public String isdownload;
    public String isavailable;
    public String opacity;
    public boolean isonline;

    public TextDelegate textDelegate;
    /**
     * Built from the fonts/ asset folder using the font_file extra.
     */
    public Typeface typeface;
    public LottieComposition composition;

    /**
     * Binds a loaded native ad into a newly inflated nativead_dialog view. The previous ad is
     * released first so only one is held at a time. Null optional fields hide their view.
     */
    public void displayNativeAd(UnifiedNativeAd nativeAd) {
        // The earlier ad is destroyed while the field still refers to it, before the field is
        // overwritten and the reference is lost.
        UnifiedNativeAd previousAd = this.currentNativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        this.currentNativeAd = nativeAd;
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adContainer);
        // Inflated with a null parent, so the root's layout params take effect only when addView
        // attaches it below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.nativead_dialog, null);
        // Each child is registered with the ad view so the ad's assets map onto it. The getters
        // used below return these views, so every registration must come before them.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        AnimationUtils.loadAnimation(this, R.anim.zoomin);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A null optional asset hides its view instead of leaving an empty one.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (((h5) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((h5) nativeAd).c_4.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        adView.getStarRatingView().setVisibility(View.GONE);
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Binds the ad only after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
        nativeAd.getVideoController();
        // After a reported load failure the filled view is dropped and never shown. Otherwise it
        // replaces whatever the container held, so at most one ad view is visible.
        if (adLoaded) {
            relativeLayout.removeAllViews();
            relativeLayout.addView(adView);
            new DebugLog("MainActivity + Native", "Loaded");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_preview);
        // LSavedListActivity opens the same preferences file. Here only its bg_path entry is read.
        this.preferences = getSharedPreferences("app_version_code", MODE_PRIVATE);

        AdHelper helper = new AdHelper();
        this.adHelper = helper;
        // Ad unit id for the native ad, passed to the loader builder below.
        String nativeAdId = helper.getNativeId(this);

        Preconditions.checkNotNull(this, "context cannot be null");
        dm2 clientFactory = om2.j.b;
        gb adapterCreator = new gb();
        dn2 loaderBuilder = (dn2) new jm2(clientFactory, this, nativeAdId, adapterCreator).b(this, false);
        // A method reference, so every loaded ad goes straight to displayNativeAd.
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = this::displayNativeAd;
        // Each registration has its own try, so a RemoteException in one step is logged and the
        // following steps still run.
        try {
            loaderBuilder.t6(new s5(adLoadedListener));
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        // Only failure is handled here. It clears adLoaded so that a later displayNativeAd call
        // keeps its view out of the layout.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LPreviewActivity.this.adLoaded = false;
            }
        };
        try {
            loaderBuilder.S0(new kl2(adListener));
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        // If building fails, adLoader stays null and the load below is skipped, so the screen
        // works without an ad.
        try {
            adLoader = new AdLoader(this, loaderBuilder.i5());
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }
        bp2 requestBuilder = new bp2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        cp2 request = new cp2(requestBuilder);
        try {
            // Results arrive later through the listeners registered above, not from this call.
            if (adLoader != null) adLoader.loader.w1(rl2.a(adLoader.context, request));
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to load ad.", e);
        }

        this.shimmerLayout = (LShimmerLayout) findViewById(R.id.lay_edit);
        this.mainImageView = (ImageView) findViewById(R.id.main_image_view);
        this.backButton = (ImageView) findViewById(R.id.ivback);
        this.animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        // getExtras() is used without a null check, so starting this screen with no extras throws
        // here. getString returns null for an absent key. bg_url, subname, the four texts, colors
        // and sizes, color_shape, anim_width and anim_height are all dereferenced below, so
        // callers must supply them, with an empty string meaning "not set".
        this.subname = getIntent().getExtras().getString("subname");
        this.effect_name = getIntent().getExtras().getString("Effect_name");
        this.edittext1 = getIntent().getExtras().getString("edittext1");
        this.edittext2 = getIntent().getExtras().getString("edittext2");
        this.edittext3 = getIntent().getExtras().getString("edittext3");
        this.edittext4 = getIntent().getExtras().getString("edittext4");
        this.bg_url = getIntent().getExtras().getString("bg_url");
        this.color1 = getIntent().getExtras().getString("color1");
        this.color2 = getIntent().getExtras().getString("color2");
        this.color3 = getIntent().getExtras().getString("color3");
        this.color4 = getIntent().getExtras().getString("color4");
        this.size1 = getIntent().getExtras().getString("size1");
        this.size2 = getIntent().getExtras().getString("size2");
        this.size3 = getIntent().getExtras().getString("size3");
        this.size4 = getIntent().getExtras().getString("size4");
        this.isposchnage = getIntent().getExtras().getString("is_pos_chnage");
        this.colorshape = getIntent().getExtras().getString("color_shape");
        this.thumbimg = getIntent().getExtras().getString("thumb_img");
        this.animwidth = getIntent().getExtras().getString("anim_width");
        this.animheight = getIntent().getExtras().getString("anim_height");
        this.scale = getIntent().getExtras().getString("Scale");
        this.xposition = getIntent().getExtras().getString("X_position");
        this.yposition = getIntent().getExtras().getString("Y_position");
        this.fontFile = getIntent().getExtras().getString("font_file");
        this.opacity = getIntent().getExtras().getString("Opacity");
        this.isnew = getIntent().getExtras().getString("isnew");
        this.isdownload = getIntent().getExtras().getString("isdownload");
        this.isavailable = getIntent().getExtras().getString("isavailable");
        // getBoolean returns false when the key is absent.
        this.isonline = getIntent().getExtras().getBoolean("isOnline");
        // A bg_url containing "Image1.jpg" is loaded directly from bg_path + "/" + bg_url, and
        // bgpath stays null. So does any other name of a theme in assets (a subname with no '_'),
        // loaded from its asset folder. Any other name is resolved under a folder derived from
        // subname, and that branch sets bgpath, which picks the file-based effect load below.
        if (this.bg_url.contains("Image1.jpg")) {
            // Disk and memory caching are both off for this path, so a file replaced under the
            // same name shows its new content.
            RequestManager requestManager = Glide.with(this);
            StringBuilder builder = new StringBuilder();
            builder.append(this.preferences.getString("bg_path", "")).append("/");
            requestManager.load(builder.append(this.bg_url).toString()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.mainImageView);
        } else if (!this.subname.contains("_")) {
            Glide.with(this).load("file:///android_asset/" + this.subname + "/" + this.bg_url).into(this.mainImageView);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(this.preferences.getString("bg_path", "")).append("/");
            // The part of subname before its last '_' is the parent folder, so "abc_12" gives
            // "abc".
            this.bgpath = builder.append(this.subname.substring(0, this.subname.lastIndexOf('_'))).append("/").append(this.subname).append("/").toString();
            // For example, bg_path "/data/t", subname "abc_12" and bg_url "bg.png" load
            // /data/t/abc/abc_12/bg.png.
            Glide.with(this).load(this.bgpath + this.bg_url).into(this.mainImageView);
        }
        this.animwidthValue = Float.parseFloat(this.animwidth);
        this.animheightValue = Float.parseFloat(this.animheight);
        this.textDelegate = new TextDelegate(this.animationView);
        this.animationView.setTextDelegate(this.textDelegate);
        // A failure to read or parse the JSON is caught and ignored. The view then has no
        // composition, and the steps below still run.
        try {
            if (this.bgpath != null) {
                // The effect JSON sits in the same folder as the background, for example
                // /data/t/abc/abc_12/effect.json.
                this.animationView.setAnimationFromJson(Helpers.readFile(this.bgpath + this.effect_name), null);

            } else {

                // The asset path is relative to the assets root, for example abc/effect.json for
                // subname "abc".
                this.animationView.setAnimationFromJson(Helpers.readAsset(this.subname + "/" + this.effect_name, getApplicationContext()), null);

            }
        } catch (Exception ignore) {

        }
        this.animationView.playAnimation();
        this.animationView.loop(true);
        // Lottie leaves merge paths off by default. Turning them on lets shapes that use them
        // render on API 19 and above.
        this.animationView.enableMergePathsForKitKatAndAbove(true);
        AssetManager assets = getAssets();
        this.typeface = Typeface.createFromAsset(assets, "fonts/" + this.fontFile);
        this.animationView.setFontAssetDelegate(new PreviewTypefaceProvider(this));
        CompositionLoadListener compositionListener = new CompositionLoadListener(this);
        // Notify at once when a composition is already loaded, then keep listening
        this.animationView.addLottieOnCompositionLoadedListener(compositionListener);
        // Each of the four text slots applies only when its layer name is non-empty. Its color and
        // size then apply separately, each only when its own string is non-empty. Color.parseColor
        // accepts forms such as "#RRGGBB", so "#FF0000" is red, and throws
        // IllegalArgumentException for others.
        if (this.edittext1.length() > 0) {
            if (this.color1.length() > 0) {
                setLayerColor(this.edittext1, Color.parseColor(this.color1));
            }
            if (this.size1.length() > 0) {
                // For example, size "24" becomes 24.0f, which the callback returns as the text
                // size on every frame.
                setLayerSize(this.edittext1, Float.parseFloat(this.size1));
            }
        }
        if (this.edittext2.length() > 0) {
            if (this.color2.length() > 0) {
                setLayerColor(this.edittext2, Color.parseColor(this.color2));
            }
            if (this.size2.length() > 0) {
                setLayerSize(this.edittext2, Float.parseFloat(this.size2));
            }
        }
        if (this.edittext3.length() > 0) {
            if (this.color3.length() > 0) {
                setLayerColor(this.edittext3, Color.parseColor(this.color3));
            }
            if (this.size3.length() > 0) {
                setLayerSize(this.edittext3, Float.parseFloat(this.size3));
            }
        }
        if (this.edittext4.length() > 0) {
            if (this.color4.length() > 0) {
                setLayerColor(this.edittext4, Color.parseColor(this.color4));
            }
            if (this.size4.length() > 0) {
                setLayerSize(this.edittext4, Float.parseFloat(this.size4));
            }
        }
        // The single "**" key path matches every layer at any depth, so one ColorFilterCallback
        // built from shapeColor applies the same filter across the whole animation.
        if (this.colorshape.length() > 0) {
            int shapeColor = Color.parseColor(this.colorshape);
            KeyPath allLayers = new KeyPath("**");
            ColorFilter filter = LottieProperty.COLOR_FILTER;
            ColorFilterCallback filterCallback = new ColorFilterCallback(this, shapeColor);
            this.animationView.addValueCallback(allLayers, filter, filterCallback);

        }

        this.animwidthValue = Float.parseFloat(this.animwidth);
        this.animheightValue = Float.parseFloat(this.animheight);

        // The shimmering layout is also the tap target that opens the editor.
        this.shimmerLayout.startShimmer();
        this.shimmerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LPreviewActivity activity = LPreviewActivity.this;

                // Every extra is forwarded under the key it was read from, so the editor receives
                // the template unchanged. finish() then removes this preview from the back stack,
                // so pressing Back in the editor does not return to it.
                Intent intent = new Intent(activity, LEditCustomActivity.class);
                intent.putExtra("subname", activity.subname);
                intent.putExtra("Effect_name", activity.effect_name);
                intent.putExtra("edittext1", activity.edittext1);
                intent.putExtra("edittext2", activity.edittext2);
                intent.putExtra("edittext3", activity.edittext3);
                intent.putExtra("edittext4", activity.edittext4);
                intent.putExtra("bg_url", activity.bg_url);
                intent.putExtra("color1", activity.color1);
                intent.putExtra("color2", activity.color2);
                intent.putExtra("color3", activity.color3);
                intent.putExtra("color4", activity.color4);
                intent.putExtra("size1", activity.size1);
                intent.putExtra("size2", activity.size2);
                intent.putExtra("size3", activity.size3);
                intent.putExtra("size4", activity.size4);
                intent.putExtra("is_pos_chnage", activity.isposchnage);
                intent.putExtra("color_shape", activity.colorshape);
                intent.putExtra("thumb_img", activity.thumbimg);
                intent.putExtra("anim_width", activity.animwidth);
                intent.putExtra("anim_height", activity.animheight);
                intent.putExtra("Scale", activity.scale);
                intent.putExtra("X_position", activity.xposition);
                intent.putExtra("Y_position", activity.yposition);
                intent.putExtra("font_file", activity.fontFile);
                intent.putExtra("Opacity", activity.opacity);
                intent.putExtra("isnew", activity.isnew);
                intent.putExtra("isdownload", activity.isdownload);
                intent.putExtra("isavailable", activity.isavailable);
                intent.putExtra("isOnline", activity.isonline);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LPreviewActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Overrides the value on every layer named layerName, at any depth. The callback ignores the
     * frame info, so the same color holds on every frame.
     */
    public void setLayerColor(String layerName, int color) {
        LottieAnimationView view = this.animationView;
        // "**" matches any chain of parent layers, and then layerName must match a layer name
        // exactly. For example, "Title" matches root/comp/Title.
        KeyPath keyPath = new KeyPath("**", layerName);
        // COLOR takes an Integer, so the captured int is boxed when getValue returns it.
        Integer property = LottieProperty.COLOR;
        LottieValueCallback callback = new LottieValueCallback() {
            @Override
            public Object getValue(LottieFrameInfo frameInfo) {
                return color;
            }
        };
        view.addValueCallback(keyPath, property, callback);

    }

    /**
     * Same matching as setLayerColor, with the constant size returned for every frame.
     */
    public void setLayerSize(String layerName, Float size) {
        LottieAnimationView view = this.animationView;
        KeyPath keyPath = new KeyPath("**", layerName);
        // TEXT_SIZE takes a Float, so the boxed size passed in from onCreate is returned as is.
        Float property = LottieProperty.TEXT_SIZE;
        LottieValueCallback callback = new LottieValueCallback() {
            @Override
            public Object getValue(LottieFrameInfo frameInfo) {
                return size;
            }
        };
        view.addValueCallback(keyPath, property, callback);

    }
}
