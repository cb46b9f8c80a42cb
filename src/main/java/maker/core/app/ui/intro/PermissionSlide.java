/*
 * Tutorial page fragment that only inflates the lslide_permission layout through Fragment's layout
 * constructor.
 */
package maker.core.app.ui.intro;

import androidx.fragment.app.Fragment;

import typography.videomaker.animated.intromaker.R;

/**
 * Tutorial slide: permission.
 */
public class PermissionSlide extends Fragment {
    public PermissionSlide() {
        super(R.layout.lslide_permission);
    }
}
