/*
 * Span lookup given to the Navratri grid; with the fragment's one-column layout, each row holds
 * one theme.
 */
package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class NavratriSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public NavratriSpanSizeLookup(NavratriThemesFragment fragment) {
        }

        // Every item takes a single span.
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
        }
