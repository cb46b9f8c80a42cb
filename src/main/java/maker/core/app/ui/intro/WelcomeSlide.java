/*
 * Tutorial page fragment that only inflates the lslide_welcome layout through Fragment's layout
 * constructor.
 */
package maker.core.app.ui.intro;

import androidx.fragment.app.Fragment;

import typography.videomaker.animated.intromaker.R;

/**
 * Tutorial slide: welcome.
 */
public class WelcomeSlide extends Fragment {
    public WelcomeSlide() {
        super(R.layout.lslide_welcome);
    }
}
