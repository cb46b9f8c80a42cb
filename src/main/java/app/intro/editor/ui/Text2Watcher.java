package app.intro.editor.ui;

import android.text.Editable;
import android.text.TextWatcher;

import typography.videomaker.animated.intromaker.LEditCustomActivity;

/**
 * Shows what is typed in the editor's text field 2 in place of the theme's text 2.
 */
public class Text2Watcher implements TextWatcher {
    public final LEditCustomActivity activity;

    public Text2Watcher(LEditCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.textDelegate.setText(activity.text2, s.toString());
    }
}
