/*
 * Walks the Pictures and DCIM folders recursively at creation, collecting image files by
 * extension. Each file goes into one flat list and into a map keyed by its immediate folder name.
 * Images whose paths match config.selectedImages start out selected. One three-column grid serves
 * both screens: showingFolders decides whether positions index folder names or images, and
 * shownImages picks the open folder's list or all images. openFolder is shared by the title, the
 * adapter and back handling. toggle applies maxSize and, in single mode, ends the pick at once.
 */
package typography.videomaker.animated.intromaker.imagepicker.ui.imagepicker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.app.base.core.picker.model.ImagePickerConfig;
import lib.app.base.core.picker.model.ImagePickerImage;
import typography.videomaker.animated.intromaker.R;

/**
 * Gallery picker: lists the image files of the device's picture folders and returns the chosen
 * ones under "ImagePickerImages" (Done with none chosen cancels). It follows its
 * "ImagePickerConfig": in folder mode the folders come first and a tap opens one; in single mode
 * a tap returns that image; at most maxSize images are chosen; titles, the Done button, the
 * background colour and keep-screen-on come from it too.
 */
public class LImagePickerActivity extends AppCompatActivity {
    /**
     * Read from the intent in onCreate; all later code uses it without a null check.
     */
    public ImagePickerConfig config;
    public final ArrayList<ImagePickerImage> images = new ArrayList<>();
    /**
     * The TreeMap keeps folder names in sorted order, which fixes folder positions in the grid.
     * Keys are bare names, so same-named directories in different places share one entry.
     */
    public final Map<String, List<ImagePickerImage>> folders = new TreeMap<>();
    /**
     * Holds entries taken from images, not from the config, so the objects bound in the grid are
     * the ones checked and removed.
     */
    public final ArrayList<ImagePickerImage> selected = new ArrayList<>();
    /** The folder whose images are shown, or null while the folders are shown. */
    public String openFolder;
    public RecyclerView recyclerView;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_image_picker);
        config = getIntent().getParcelableExtra("ImagePickerConfig");
        if (config.keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (config.backgroundColor != null) {
            // parseColor throws IllegalArgumentException for a colour string it does not
            // recognise.
            findViewById(R.id.rv_images).setBackgroundColor(Color.parseColor(config.backgroundColor));
        }
        titleView = findViewById(R.id.tv_title);
        TextView doneButton = findViewById(R.id.tv_done);
        doneButton.setText(config.doneTitle);
        doneButton.setVisibility(config.showDoneButton ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(view -> finishPicking());
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            listImages(Environment.getExternalStoragePublicDirectory(folder));
        }
        for (ImagePickerImage image : images) {
            // An image is added once for each matching config entry, so a path listed twice in the
            // config is selected twice.
            for (ImagePickerImage chosen : config.selectedImages) {
                if (image.path.equals(chosen.path)) {
                    selected.add(image);
                }
            }
        }
        // The empty notice shows only when no image was found in any folder.
        findViewById(R.id.txt_nodata).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView = findViewById(R.id.rv_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageAdapter());
        // Sets the starting title and fills the grid with either the folders or all images.
        showFolder(null);
    }

    public void listImages(File dir) {
        // listFiles returns null for a missing or unreadable directory; that folder is then
        // skipped quietly.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorting by path lists a folder's images in name order, and recurses into subfolders at
        // their place in that order.
        Arrays.sort(files);
        for (File file : files) {
            // Lower-casing matches extensions in any case, so "IMG_1.JPG" counts.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                listImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                ImagePickerImage image = new ImagePickerImage(file.getAbsolutePath());
                images.add(image);
                // Keyed by the file's direct parent, so each map list is only ever created when an
                // image is added and is never empty.
                folders.computeIfAbsent(dir.getName(), key -> new ArrayList<>()).add(image);
            }
        }
    }

    /** Shows the images of one folder, or with null the folders (folder mode) or all images. */
    public void showFolder(String folder) {
        openFolder = folder;
        titleView.setText(folder != null ? folder : config.folderMode ? config.folderTitle : config.imageTitle);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public boolean showingFolders() {
        return config.folderMode && openFolder == null;
    }

    public List<ImagePickerImage> shownImages() {
        // openFolder is only ever set from the map's own keys, so the lookup finds a list.
        return openFolder != null ? folders.get(openFolder) : images;
    }

    @Override
    public void onBackPressed() {
        // Back from an open folder returns to the list of folders; otherwise the screen closes
        // with no result set.
        if (openFolder != null) {
            showFolder(null);
        } else {
            super.onBackPressed();
        }
    }

    public void toggle(ImagePickerImage image) {
        // remove returns true for a chosen image, so a tap on it deselects it; this works even at
        // the limit.
        if (selected.remove(image)) {
            return;
        }
        // At the limit the tap only shows the limit message; with a maxSize of 0 nothing can be
        // chosen.
        if (selected.size() >= config.maxSize) {
            Toast.makeText(this, config.limitMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(image);
        // In single mode the first image added is returned at once.
        if (!config.multipleMode) {
            finishPicking();
        }
    }

    public void finishPicking() {
        // The callers crop the first image: with nothing chosen the pick is cancelled.
        if (!selected.isEmpty()) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", selected));
        }
        finish();
    }

    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a third of the screen width to match the three columns.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            // The 6 px padding lets the cell's background show as a border, which marks a selected
            // image.
            cell.setPadding(6, 6, 6, 6);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView name = new TextView(parent.getContext());
            name.setTextColor(Color.WHITE);
            name.setBackgroundColor(0x99000000);
            cell.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView view = (ImageView) cell.getChildAt(0);
            TextView name = (TextView) cell.getChildAt(1);
            if (showingFolders()) {
                // The key set is copied to a list to index it by position; TreeMap order matches
                // getItemCount's folder count.
                String folder = new ArrayList<>(folders.keySet()).get(position);
                // A folder's first image serves as its thumbnail.
                Glide.with(view).load(new File(folders.get(folder).get(0).path)).into(view);
                name.setText(folder);
                name.setVisibility(View.VISIBLE);
                // Background and click listener are reset because cells are recycled between
                // folder and image views.
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setOnClickListener(v -> showFolder(folder));
                return;
            }
            ImagePickerImage image = shownImages().get(position);
            Glide.with(view).load(new File(image.path)).into(view);
            name.setVisibility(View.GONE);
            cell.setBackgroundColor(selected.contains(image) ? Color.parseColor("#FF9800") : Color.TRANSPARENT);
            cell.setOnClickListener(v -> {
                toggle(image);
                // The position is read at click time, since the bound position can change after
                // items shift.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return showingFolders() ? folders.size() : shownImages().size();
        }
    }
}
