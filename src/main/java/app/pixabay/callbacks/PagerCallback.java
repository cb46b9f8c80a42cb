/*
 * Pager listener that carries the ImageBackgroundHelper it was created for.
 */
package app.pixabay.callbacks;

import app.wallpaper.data.ImagePager;

public class PagerCallback implements ImagePager.ImagePagerListener {

    public final ImageBackgroundHelper helper;

    public PagerCallback(ImageBackgroundHelper helper) {
        this.helper = helper;
    }


}
