/*
 * Hosts the crop view for one image file. onViewCreated turns the path argument into a file Uri
 * and loads it once read access is held, and cropImage starts the asynchronous crop once write
 * access is held. When access is missing, a dispatcher request is made, and
 * onRequestPermissionsResult resumes the same step. A refused load closes the activity, while a
 * refused crop leaves the screen open. The save callback comes from newInstance or, failing that,
 * from the host context in onAttach.
 */
package app.video.intro.maker.crop;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.IOException;

import app.video.intro.maker.crop.callback.CropCallback;
import app.video.intro.maker.crop.callback.SaveCallback;
import typography.videomaker.animated.intromaker.R;
import typography.videomaker.animated.intromaker.imagecrop.LCropImageView;

/**
 * The crop screen's content: the picked image ("image_uri" argument, a file path) in the crop view.
 * Reading the image needs read access and saving the crop needs write access; each is asked for
 * through CropFragmentPermissionsDispatcher first when missing (request codes 0 and 1).
 */
public class CropFragment extends Fragment {
    /**
     * Static, so all instances share it, and each attach replaces it with the preferences file of
     * the newest context.
     */
    public static SharedPreferences sharedPreferences;
    public LCropImageView cropImageView;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public SaveCallback saveCallback;
    public Uri sourceUri;

    public static CropFragment newInstance(String imagePath, SaveCallback saveCallback) {
        CropFragment fragment = new CropFragment();
        Bundle args = new Bundle();
        args.putString("image_uri", imagePath);
        fragment.setArguments(args);
        // The callback is kept in a plain field, not in the arguments bundle. A fragment
        // re-created by the system therefore starts without it and depends on onAttach to pick one
        // up.
        fragment.saveCallback = saveCallback;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sharedPreferences = context.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        // A callback given to newInstance wins; the host is used only when none was set and the
        // host implements SaveCallback.
        if (saveCallback == null && context instanceof SaveCallback) {
            saveCallback = (SaveCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cropImageView = view.findViewById(R.id.crop_image_view);
        // The argument is a plain file path, so it is wrapped with Uri.fromFile rather than
        // parsed; a missing argument makes new File throw.
        sourceUri = Uri.fromFile(new java.io.File(requireArguments().getString("image_uri")));
        if (granted(CropFragmentPermissionsDispatcher.readStoragePermissions)) {
            loadImage();
        } else {
            new CropFragmentPermissionsDispatcher.ReadPermissionRequest(this, null).proceed();
        }
    }

    public void loadImage() {
        try {
            cropImageView.load(sourceUri);
        } catch (IOException e) {
            Toast.makeText(getContext(), "Could not open the image", Toast.LENGTH_LONG).show();
            // A load failure ends the whole host activity, not just this fragment.
            requireActivity().finish();
        }
    }

    /** Crops the framed part and saves it as the background (see CropTask). */
    public void cropImage() {
        if (granted(CropFragmentPermissionsDispatcher.writeStoragePermissions)) {
            cropImageView.cropAsync(sourceUri, new CropResultCallback(this));
        } else {
            new CropFragmentPermissionsDispatcher.WritePermissionRequest(this, null).proceed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, counts as refused.
        boolean allowed = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 0) {
            if (allowed) {
                loadImage();
            } else {
                requireActivity().finish();
            }
        } else if (requestCode == 1 && allowed) {
            cropImage();
        }
    }

    public boolean granted(String[] permissions) {
        // Only the first permission of the array is checked.
        return ContextCompat.checkSelfPermission(requireContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The crop's callback. CropTask saves a successful crop itself, so only a failed crop is
     * handled here.
     */
    public static class CropResultCallback implements CropCallback {
        public final CropFragment fragment;

        public CropResultCallback(CropFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Bitmap cropped) {
        }

        @Override
        public void onError(Throwable e) {
            // The error is forwarded only when a save callback is set; otherwise it is dropped.
            if (fragment.saveCallback != null) {
                fragment.saveCallback.onError(e);
            }
        }
    }
}
