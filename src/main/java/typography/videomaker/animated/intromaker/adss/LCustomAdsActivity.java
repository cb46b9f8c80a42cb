/*
 * Fetches a list of store package ids from a remote JSON file and shows them as an auto-scrolling
 * image pager with "try now" and exit buttons. fetchAds has to run before the activity opens: it
 * requests the JSON with Volley, and parseAds fills the static adList and writes two flags to
 * "MyAdsPrefs". On a network error both flags are set to "false" instead. onCreate reads adList
 * and keeps marketPackage in step with the selected page, and the try-now button opens that
 * package's store page.
 */
package typography.videomaker.animated.intromaker.adss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.preview.slides.ImagePagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import it.xabaras.android.viewpagerindicator.widget.ViewPagerIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import typography.videomaker.animated.intromaker.BMainActivity;
import typography.videomaker.animated.intromaker.R;

public class LCustomAdsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * A raw list of strings shared between the parser and the screen. After a successful parse it
     * holds the entries from the third value onward, minus this app's own package.
     */
    public static ArrayList adList = new ArrayList();
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static String baseUrl;
    public ImageButton tryNowButton;
    public ImageButton exitButton;
    public AutoScrollViewPager autoScrollPager;
    public ViewPagerIndicator pagerIndicator;
    public ImagePagerAdapter adapter;
    /**
     * Null until the list has items; while it is null, the try-now button does nothing.
     */
    public String marketPackage = null;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exitapp:
                // On Lollipop and above, finishAndRemoveTask also drops the task from the recents
                // list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.trytonow:
                try {
                    if (this.marketPackage == null) {
                        return;
                    }

                    // The market: link is tried first. If nothing handles it, the web store URL is
                    // tried, and if that also throws, only a toast is shown.
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + marketPackage)));
                        return;
                    } catch (Exception unused) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + marketPackage)));
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Something Went to Wrong!", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lad_layout);
        this.tryNowButton = findViewById(R.id.trytonow);
        this.exitButton = findViewById(R.id.exitapp);
        this.autoScrollPager = findViewById(R.id.viewPager);
        this.pagerIndicator = findViewById(R.id.indicator);
        try {
            // With an empty list, only the exit button is wired; the pager stays empty and try-now
            // stays inactive.
            if (adList == null || adList.size() == 0) {
                exitButton.setOnClickListener(this);
                return;
            }
            // The first entry is chosen before any swipe, so try-now works right away.
            this.marketPackage = adList.get(0).toString();
            adapter = new ImagePagerAdapter(getApplicationContext(), adList);
            this.autoScrollPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            this.autoScrollPager.setPageTransformer(true, new c.a.a.a.b_2());
            this.autoScrollPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Keeps the target in step with the visible page. For a list [p1, p2, p3],
                // selecting page 1 sets marketPackage to p2.
                public void onPageSelected(int pos) {
                    marketPackage = adList.get(pos).toString();
                }
            });
            // Attach the indicator to the pager
            ViewPagerIndicator indicator = this.pagerIndicator;
            // The indicator is attached by hand and needs the adapter already set on the pager,
            // which is why the adapter is assigned above.
            ViewPager pager = this.autoScrollPager;
            if (pager != null) {
                if (pager.getAdapter() == null) {
                    throw new IllegalStateException("ViewPager has no adapter set.");
                }
                try {
                    indicator.viewPager = pager;
                    pager.addOnPageChangeListener(indicator.onPageChangeListener);
                    indicator.initIndicators();
                } catch (Exception e) {
                    Log.e("ViewPagerIndicator", indicator.getErrorMessage(e));
                }
            }
            this.tryNowButton.setOnClickListener(this);
            // The pager scrolls every 3000 ms, wraps from the last page to the first, and stops
            // when touched.
            this.autoScrollPager.isAutoScroll = true;
            this.autoScrollPager.sendScrollMessage(3000);
            this.autoScrollPager.setInterval(3000);
            this.autoScrollPager.setCycle(true);
            this.autoScrollPager.setStopScrollWhenTouch(true);
            exitButton.setOnClickListener(this);
        } catch (Exception unused) {
        }
    }

    public static void fetchAds(Context context) {
        try {
            baseUrl = context.getResources().getString(R.string.base_url);
            // The host is taken from the base_url resource with "encode" and the letters X, x, Y,
            // y and T removed wherever they occur.
            baseUrl = baseUrl.replace("encode", "");
            baseUrl = baseUrl.replace("X", "");
            baseUrl = baseUrl.replace("x", "");
            baseUrl = baseUrl.replace("Y", "");
            baseUrl = baseUrl.replace("y", "");
            baseUrl = baseUrl.replace("T", "");
            // The static editor set here is also used by parseAds, so parseAds depends on fetchAds
            // having run first.
            prefs = context.getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            StringRequest jsObjRequest = new StringRequest("https://" + baseUrl + "LiveKeyboardLab.json", new Response.Listener<String>() {
                public void onResponse(String response) {
                    LCustomAdsActivity.parseAds(response, context);
                }
            }, new Response.ErrorListener() {
                // A failed request turns both flags off, so the stored values never stay unset
                // after an error.
                public void onErrorResponse(VolleyError volleyError) {
                    prefsEditor.putString("AdsShow", "false");
                    prefsEditor.putString("fbshow", "false");
                    prefsEditor.apply();
                }
            });
            Volley.newRequestQueue(context).add(jsObjRequest);
        } catch (Exception unused) {
        }
    }

    /**
     * Expects {"Ads":[fbshow, AdsShow, entries...]}. The first two values become preferences and
     * the rest stay as the ad list. With fewer than two values, get(1) throws, the error is only
     * printed, no preference is applied and the list is left empty.
     */
    public static void parseAds( String response, Context context) {
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("Ads");
            // Clearing first means a repeated fetch replaces the list instead of appending to it.
            adList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                adList.add(jsonArray.getString(i));
            }
            prefsEditor.putString("fbshow", adList.get(0).toString());
            prefsEditor.putString("AdsShow", adList.get(1).toString());
            prefsEditor.apply();
            adList.remove(0);
            adList.remove(0);
            // List.remove(Object) drops only the first entry equal to this app's package name.
            adList.remove(context.getPackageName());
        } catch (Exception exception) {
            // On any failure the list is emptied, so onCreate takes its empty-list path.
            adList.clear();
            exception.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The main screen is started after this one finishes, so going back from the ads always
        // returns there.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), BMainActivity.class));
    }
}
