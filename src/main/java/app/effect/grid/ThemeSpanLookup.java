package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class ThemeSpanLookup extends GridLayoutManager.c_2 {
        public ThemeSpanLookup(ThemeListFragment fragment) {
        }

        // Every item takes a single span.
        @Override
        public int f(int position) {
            return 1;
         }
        }
