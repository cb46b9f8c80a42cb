/*
 * Builds request objects that ask a crop fragment's host for permission to read or write external
 * storage. Each request holds the fragment weakly and, on proceed(), calls its requestPermissions
 * with a shared static array and its own request code: 0 for read, 1 for write. cancel() does
 * nothing in either class.
 */
package app.video.intro.maker.crop;

import android.Manifest;

import androidx.fragment.app.Fragment;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

public final class CropFragmentPermissionsDispatcher {

    /**
     * One shared array per permission kind, passed directly to requestPermissions by the matching
     * request class.
     */
    public static final String[] readStoragePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] writeStoragePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Holds the fragment weakly so a pending request does not keep it alive. If the fragment was
     * collected, proceed() requests nothing. The callback argument is ignored.
     */
    public static final class ReadPermissionRequest implements PermissionRequest {

        public final WeakReference<CropFragment> weakTarget;

        public ReadPermissionRequest(CropFragment target, Object callback) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            Fragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Request code 0 marks this as the read request; the write request uses 1, so results
            // can be told apart.
            target.requestPermissions(CropFragmentPermissionsDispatcher.readStoragePermissions, 0);
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Mirrors ReadPermissionRequest for write access, with request code 1; the callback argument
     * is ignored here too.
     */
    public static final class WritePermissionRequest implements PermissionRequest {

        public final WeakReference<CropFragment> weakTarget;

        public WritePermissionRequest(CropFragment target, Object callback) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            Fragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(CropFragmentPermissionsDispatcher.writeStoragePermissions, 1);
        }

        @Override
        public void cancel() {
        }
    }
}
