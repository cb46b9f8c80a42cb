package app.intro.editor.ui;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

/**
 * Shows what is typed in the editor's text field 2 in place of the theme's text 2.
 */
public class Text2Watcher extends Text1Watcher {
    public Text2Watcher(LEditCustomActivity activity) {
        super(activity);
    }

    @Override
    protected String themeText() {
        return activity.text2;
    }
}
