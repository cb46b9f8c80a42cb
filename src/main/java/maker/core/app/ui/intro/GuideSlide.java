/*
 * Tutorial page fragment that only inflates the lslide_guide layout through Fragment's layout
 * constructor.
 */
package maker.core.app.ui.intro;

import androidx.fragment.app.Fragment;

import typography.videomaker.animated.intromaker.R;

/**
 * Tutorial slide: guide.
 */
public class GuideSlide extends Fragment {
    public GuideSlide() {
        super(R.layout.lslide_guide);
    }
}
