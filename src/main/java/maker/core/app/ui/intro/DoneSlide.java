/*
 * Tutorial page fragment that only inflates the lslide_done layout through Fragment's layout
 * constructor.
 */
package maker.core.app.ui.intro;

import androidx.fragment.app.Fragment;

import typography.videomaker.animated.intromaker.R;

/**
 * Tutorial slide: done.
 */
public class DoneSlide extends Fragment {
    public DoneSlide() {
        super(R.layout.lslide_done);
    }
}
