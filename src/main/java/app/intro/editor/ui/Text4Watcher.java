package app.intro.editor.ui;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

/**
 * Shows what is typed in the editor's text field 4 in place of the theme's text 4.
 */
public class Text4Watcher extends Text1Watcher {
    public Text4Watcher(LEditCustomActivity activity) {
        super(activity);
    }

    @Override
    protected String themeText() {
        return activity.text4;
    }
}
