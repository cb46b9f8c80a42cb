/*
 * Card tap handler that flips the holder's expansion panel between expanded and collapsed, passing
 * true to both calls.
 */
package app.pixabay.picker;

import android.util.Log;
import android.view.View;

import com.github.florent37.expansionpanel.ExpansionLayout;

public class ExpandToggleListener implements View.OnClickListener {

    public final ImagePickerAdapter.ImageViewHolder holder;

    public ExpandToggleListener(ImagePickerAdapter adapter, 
			ImagePickerAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Log.i("AdapterImagePicker", "onClick:  ");
        ExpansionLayout expansionLayout = holder.expansionLayout;
        if (expansionLayout.isExpanded()) {
            expansionLayout.collapse(true);
        } else {
            expansionLayout.expand(true);
        }

    }

}
