/*
 * Span size lookup passed to the animated theme grid. The fragment argument is ignored and no
 * state is kept.
 */
package app.effect.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class AnimatedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public AnimatedSpanSizeLookup(AnimatedThemesFragment fragment) {
        }

        // Every item takes a single span.
        @Override
        public int getSpanSize(int position) {
            return 1;
         }
        }
