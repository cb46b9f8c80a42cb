/*
 * Pages through preview images, one per package name. Each page is inflated from a layout and gets
 * a remote PNG through Glide. The inflated view is also the page's key object, so isViewFromObject
 * matches by identity and destroyItem removes that same view.
 */
package app.preview.slides;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import typography.videomaker.animated.intromaker.R;
import typography.videomaker.animated.intromaker.adss.LCustomAdsActivity;

public class ImagePagerAdapter extends PagerAdapter {

    public ArrayList<String> packageNames;
	public Context context;
	public LayoutInflater inflater;


	public ImagePagerAdapter(Context context, ArrayList<String> packageNames) {
		this.context = context;
		this.packageNames = packageNames;
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		// The cast requires the root of lad_item to be a LinearLayout, or removing a page throws.
		container.removeView((LinearLayout) object);

	}
	@Override
	public int getCount() {
        // The count reads the stored list reference. Changes to that list need
        // notifyDataSetChanged on this adapter.
        return packageNames.size();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.lad_item, container, false);

		try {
			ImageView imgDisplay = (ImageView) view.findViewById(R.id.imageView);
			// No separator is inserted before "LiveKeyboardLab/", so baseUrl must already end with
			// a slash.
			String baseUrl = "http://" + LCustomAdsActivity.baseUrl;
            Glide
                    .with(context)
                    .load(baseUrl + "LiveKeyboardLab/" + packageNames.get(position) + ".png")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.loading_wait)
                    .error(R.drawable.loading_wait)
                    .into(imgDisplay);

			// Any exception in this block is swallowed. If one is thrown before this line, the
			// view is still returned but never attached to the container.
			container.addView(view);
		} catch (Exception e) {
		}


		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the page view itself as its key.
		return view == object;
	}


}
