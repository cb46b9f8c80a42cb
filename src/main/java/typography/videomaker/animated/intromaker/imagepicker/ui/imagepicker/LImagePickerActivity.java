package typography.videomaker.animated.intromaker.imagepicker.ui.imagepicker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import lib.app.base.core.picker.model.ImagePickerConfig;
import lib.app.base.core.picker.model.ImagePickerImage;
import typography.videomaker.animated.intromaker.R;

/**
 * Gallery picker: lists the image files of the device's picture folders and returns the chosen
 * ones under "ImagePickerImages".
 */
public class LImagePickerActivity extends AppCompatActivity {
    public ImagePickerConfig config;
    public final ArrayList<ImagePickerImage> images = new ArrayList<>();
    public final ArrayList<ImagePickerImage> selected = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_image_picker);
        config = getIntent().getParcelableExtra("ImagePickerConfig");
        ((TextView) findViewById(R.id.tv_title)).setText(config.folderTitle);
        TextView doneButton = findViewById(R.id.tv_done);
        doneButton.setText(config.doneTitle);
        doneButton.setVisibility(config.showDoneButton ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(view -> finishPicking());
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            listImages(Environment.getExternalStoragePublicDirectory(folder));
        }
        findViewById(R.id.txt_nodata).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView = findViewById(R.id.rv_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageAdapter());
    }

    public void listImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                listImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                images.add(new ImagePickerImage(file.getAbsolutePath()));
            }
        }
    }

    public void toggle(ImagePickerImage image) {
        if (selected.remove(image)) {
            return;
        }
        if (selected.size() >= config.maxSize) {
            Toast.makeText(this, config.limitMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(image);
        if (!config.multipleMode) {
            finishPicking();
        }
    }

    public void finishPicking() {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", selected));
        finish();
    }

    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setPadding(6, 6, 6, 6);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            ImagePickerImage image = images.get(position);
            Glide.with(view).load(new File(image.path)).into(view);
            view.setBackgroundColor(selected.contains(image) ? Color.parseColor("#FF9800") : Color.TRANSPARENT);
            view.setOnClickListener(v -> {
                toggle(image);
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
