// Stand-in for the image loader the app calls as c.m.a.d_2, which no registry here serves: it hands
// on to Glide (served), which also plays GIFs. a(view) binds the view, j(path) names the file, b()
// shows it. The file at a path can change (a new crop, a new download), so no cache is used.
package c.m.a;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class d_2 {
    private final ImageView view;
    private String path;

    private d_2(ImageView view) {
        this.view = view;
    }

    public static d_2 a(ImageView view) {
        return new d_2(view);
    }

    public d_2 j(String path) {
        this.path = path;
        return this;
    }

    public void b() {
        Glide.with(view).load(new File(path)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(view);
    }
}
