/*
 * Applies a chosen font to the editor's animation and then shows an ads dialog. On click it gives
 * the animation view a new TextDelegate and reloads the last animation's JSON, from a file or from
 * assets depending on fromAsset. It restarts the animation looping, stores the asset typeface on
 * the activity, and installs EditFontProvider and EditAnimationListener. It then shows AdsDialog
 * with a FontAdsDialogListener that carries the font name.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;

import app.dialog.AdsDialog;

import typography.videomaker.animated.intromaker.LEditCustomActivity;
import app.util.Helpers;

public class FontClickListener implements View.OnClickListener {
    /**
     * Asset file name of the font, relative to fonts/.
     */
    public final String fontName;

    public FontClickListener(FontAdapter adapter, String fontName) {
        this.fontName = fontName;
    }

    @Override
    public void onClick(View view) {
        handled: {
            LEditCustomActivity activity = LEditCustomActivity.instance;
            String font = this.fontName;
            if (activity != null) {
                try {
                    // The new TextDelegate replaces the earlier one before the JSON is reloaded,
                    // so text replacements held by the earlier delegate are not carried over.
                    activity.textDelegate = new TextDelegate(activity.animationView);
                    activity.animationView.setTextDelegate(activity.textDelegate);
                    LottieAnimationView targetView;
                    String animation;
                    // Both branches target the same view. Only the JSON source differs: a file
                    // path when fromAsset is false, an asset name when it is true.
                    if (!activity.fromAsset) {
                        targetView = activity.animationView;
                        animation = Helpers.readFile(activity.lastAnimation);
                    } else {
                        targetView = activity.animationView;
                        animation = Helpers.readAsset(activity.lastAnimation, activity.getApplicationContext());
                    }

                    targetView.setAnimationFromJson(animation, null);
                    activity.animationView.playAnimation();
                    activity.animationView.loop(true);
                    activity.animationView.enableMergePathsForKitKatAndAbove(true);
                    activity.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts" + "/" + font);
                    activity.animationView.setFontAssetDelegate(new EditFontProvider(activity));
                    LottieAnimationView lottieView = activity.animationView;
                    EditAnimationListener listener = new EditAnimationListener(activity);
                    lottieView.addLottieOnCompositionLoadedListener(listener);
                    AdsDialog dialog = new AdsDialog(activity);
                    dialog.listener = new FontAdsDialogListener(activity, font);
                    dialog.show();
                    break handled;
                } catch (Exception e) {
                    break handled;
                }
            }

            throw null;
        }

    }
}
