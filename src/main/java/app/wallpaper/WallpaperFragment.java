/*
 * Fragment showing wallpaper categories in a two-column grid. Each cell shows a category image,
 * and tapping it opens DisplayActivity with that category's key. The data comes from
 * WallpaperData's static lists, which are matched by index: titles decide the item count,
 * drawableIds the image and keys what is sent on a tap.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.wallpaper.data.WallpaperData;

import typography.pixaapi.activities.DisplayActivity;
import typography.videomaker.animated.intromaker.R;

public class WallpaperFragment extends Fragment {

    public Activity activity;

    /**
     * Lets the host pass its activity up front, so onViewCreated keeps it instead of asking the
     * fragment for one.
     */
    public WallpaperFragment(Activity activity) {
        super();
        this.activity = activity;
    }

    /** The fragment manager re-creates the fragment through this; the activity is taken in onViewCreated. */
    public WallpaperFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_desktop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (activity == null) activity = requireActivity();

        RecyclerView recyclerView = view.findViewById(R.id.bs_image_picker_rv);
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own size,
        // so it can skip a full layout pass.
        recyclerView.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the static lists themselves rather than copies, so later changes to
        // them elsewhere show up here.
        recyclerView.setAdapter(new WallpaperAdapter(activity.getApplicationContext(), WallpaperData.titles, WallpaperData.keys));

    }

    public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * These initial empty lists are replaced in the constructor.
         */
        public ArrayList<String> titles = new ArrayList<>();
        public ArrayList<String> keys = new ArrayList<>();


        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
            // Reads drawableIds at the same position used for titles; both lists hold 11 entries,
            // so positions 0 to 10 are in range.
            wallpaperHolder.image.setBackgroundResource(WallpaperData.drawableIds.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WallpaperHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false));
        }

        public WallpaperAdapter(Context context, ArrayList<String> titles, ArrayList<String> keys) {
            this.titles = titles;
            this.keys = keys;
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        public class WallpaperHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ImageView image;

            public WallpaperHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.img1);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getActivity() and getAdapterPosition() are read at tap time, so the key
                        // for the currently bound position is sent, and requireNonNull throws if
                        // the fragment is no longer attached. Request code 3344 identifies the
                        // result.
                        Intent intent = new Intent(getActivity(), DisplayActivity.class);
                        intent.putExtra("JSONObject", keys.get(getAdapterPosition()));
                        Objects.requireNonNull(getActivity()).startActivityForResult(intent, 3344);
                    }
                });
            }

            @Override
            public void onClick(View v) {

            }
        }
    }
}
