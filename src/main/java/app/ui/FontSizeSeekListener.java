package app.ui;

import android.util.DisplayMetrics;
import android.widget.SeekBar;

import c.b.a.c0.e_2;
import c.b.a.g0.c_2;
import c.b.a.g0.d_2;

import com.airbnb.lottie.LottieAnimationView;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

/**
 * Scales the first layer matched by the wildcard key path, following the seek bar.
 */
public class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final LEditCustomActivity activity;

    public FontSizeSeekListener(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LEditCustomActivity editActivity = this.activity;
        if (editActivity == null) {
            // throw null raises a NullPointerException.
            throw null;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            editActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            int boundsWidth = editActivity.composition.j.width();
            int boundsHeight = editActivity.composition.j.height();
            Math.min((float)(screenWidth / boundsWidth), (float)(screenHeight / boundsHeight));
            // Progress 0 to 200 maps to scale 0.0 to 2.0, e.g. 150 gives 1.5. The same factor goes
            // on both axes.
            float scale = (float)progress / 100.0F;
            LottieAnimationView view = this.activity.animationView;
            // the wildcard key path resolves the layers; the first match gets the new scale
            e_2 allLayers = new e_2("**");
            e_2 keyPath = (e_2)view.f.k(allLayers).get(0);
            d_2 property = c.b.a.q.k;
            c_2 callback = new c_2<>(new d_2(scale, scale));
            view.f.a(keyPath, property, callback);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every touch resets the bar to 100 of 200, so each drag starts from a scale of 1.0.
        seekBar.setMax(200);
        seekBar.setProgress(100);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
