package app.intro.editor.ui;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

/**
 * Shows what is typed in the editor's text field 3 in place of the theme's text 3.
 */
public class Text3Watcher extends Text1Watcher {
    public Text3Watcher(LEditCustomActivity activity) {
        super(activity);
    }

    @Override
    protected String themeText() {
        return activity.text3;
    }
}
