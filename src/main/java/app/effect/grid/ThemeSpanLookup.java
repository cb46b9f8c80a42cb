package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class ThemeSpanLookup extends GridLayoutManager.SpanSizeLookup {
        public ThemeSpanLookup(ThemeListFragment fragment) {
        }

        // Every item takes a single span.
        @Override
        public int getSpanSize(int position) {
            return 1;
         }
        }
