package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class ItemSpanLookup extends GridLayoutManager.SpanSizeLookup {
        public ItemSpanLookup(ThemeGalleryFragment fragment) {
        }

        // Every item takes a single span.
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
        }
