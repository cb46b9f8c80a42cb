package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class ItemSpanLookup extends GridLayoutManager.c_2 {
        public ItemSpanLookup(ThemeGalleryFragment fragment) {
        }

        // Every item takes a single span.
        @Override
        public int f(int position) {
            return 1;
        }
        }
