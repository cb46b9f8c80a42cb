package app.intro.editor.ui;

import android.text.Editable;
import android.text.TextWatcher;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

/**
 * Shows what is typed in the editor's text field 1 in place of the theme's text 1.
 */
public class Text1Watcher implements TextWatcher {
    public final LEditCustomActivity activity;

    public Text1Watcher(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** The theme's text that this field replaces. */
    protected String themeText() {
        return activity.text1;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.textDelegate.setText(themeText(), s.toString());
    }
}
