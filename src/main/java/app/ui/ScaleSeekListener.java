/*
 * Scales the edit screen's Lottie animation from a seek bar. The progress divided by 100 becomes a
 * uniform scale, applied through a value callback on the first key path that the wildcard
 * resolves. Touching the bar first resets its range to 0–200 and its position to 100, which is a
 * scale of 1.0.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.widget.SeekBar;


import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

public class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final LEditCustomActivity activity;

    public ScaleSeekListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LEditCustomActivity editActivity = this.activity;
        if (editActivity == null) {
            throw null;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            editActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            int boundsWidth = editActivity.composition.getBounds().width();
            int boundsHeight = editActivity.composition.getBounds().height();
            Math.min((float)(screenWidth / boundsWidth), (float)(screenHeight / boundsHeight));
            // Example: progress 150 gives a scale of 1.5, so width and height both grow by half;
            // progress 0 gives a scale of 0.
            float scale = (float)progress / 100.0F;
            LottieAnimationView view = this.activity.animationView;
            // the wildcard key path resolves the layers; the first match gets the new scale
            KeyPath allLayers = new KeyPath("**");
            // get(0) throws IndexOutOfBoundsException if the loaded composition resolves no key
            // paths.
            KeyPath keyPath = view.resolveKeyPath(allLayers).get(0);
            ScaleXY property = LottieProperty.TRANSFORM_SCALE;
            LottieValueCallback callback = new LottieValueCallback<>(new ScaleXY(scale, scale));
            view.addValueCallback(keyPath, property, callback);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every new touch resets the bar, so each drag starts from a scale of 1.0 rather than from
        // the last value.
        seekBar.setMax(200);
        seekBar.setProgress(100);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
