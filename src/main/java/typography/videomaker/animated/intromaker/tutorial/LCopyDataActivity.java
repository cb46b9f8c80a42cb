/*
 * Fills the app's root folder on first run in two background steps and then hands off.
 * CopyAssetsTask copies every file under the data asset folder into the folder stored as
 * root_path. Its onPostExecute starts UnzipTask, so unpacking begins only after copying ends.
 * UnzipTask expands each plain file in that folder as an archive and deletes it, then posts
 * CopyFinishedRunnable two seconds later. Both tasks read root_path from the same preferences file
 * the tutorial screen uses.
 */
package typography.videomaker.animated.intromaker.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import maker.core.app.ui.intro.CopyFinishedRunnable;
import typography.videomaker.animated.intromaker.R;

public class LCopyDataActivity extends Activity {

    public SharedPreferences prefs;

    /**
     * Returns the names directly inside the given asset path, not full paths; copyAssets joins
     * them back onto the folders.
     */
    public static String[] listAssets(LCopyDataActivity activity, String path) throws IOException {
        return activity.getAssets().list(path);
    }

    public static void copyAssets(LCopyDataActivity activity, String[] fileNames, String destDir, String assetDir) {
        AssetManager assets = activity.getAssets();
        // Each name is copied flat from assetDir into destDir in 1 KB chunks. A failure on one
        // file is logged and the loop goes on to the next, and try-with-resources closes both
        // streams either way.
        for (String fileName : fileNames) {
            try (InputStream input = assets.open(assetDir + "/" + fileName);
                 OutputStream fileOutputStream = new FileOutputStream(destDir + "/" + fileName)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } catch (Exception e) {
                Log.v("abcdefg", e.getMessage());
            }
        }

    }

    // Unpacks every archive in the root folder into that folder, then deletes the archive.
    public void extractZipFiles() {
        // Only plain files are unpacked, and folders, including ones made by earlier archives, are
        // passed over.
        for (File zipFile : new File(prefs.getString("root_path", "")).listFiles()) {
            if (!zipFile.isDirectory()) {
                File rootDir = new File(prefs.getString("root_path", ""));
                ZipInputStream zipInputStream = null;
                try {
                    zipInputStream = new ZipInputStream(
                            new BufferedInputStream(
                                    new FileInputStream(zipFile)));
                    byte[] buffer = new byte[8192];

                    for (ZipEntry entry =
                         zipInputStream.getNextEntry(); entry != null;
                         entry = zipInputStream.getNextEntry()) {
                        // Entry names are resolved under the root folder, so the archive's folder
                        // layout is rebuilt there; an entry that would land outside it is skipped.
                        File newFile = new File(rootDir, entry.getName());
                        // The separator is appended so that a sibling such as root2 does not pass
                        // the prefix test for root. An entry named ../x resolves beside root and
                        // is skipped.
                        if (!newFile.getCanonicalPath().startsWith(rootDir.getCanonicalPath() + File.separator)) continue;
                        File dir =
                                entry.isDirectory() ? newFile : newFile.getParentFile();
                        // A folder that cannot be made throws, which ends this whole archive; the
                        // catch logs it and the finally still deletes it.
                        if (!dir.isDirectory() && !dir.mkdirs()) {
                            throw new FileNotFoundException(
                                    "Failed to ensure directory: "
                                            + dir.getAbsolutePath());
                        }
                        if (entry.isDirectory()) continue;
                        try (FileOutputStream fileOutputStream = new FileOutputStream(newFile)) {
                            int length;
                            // read returns -1 at the end of the current entry, so each file gets
                            // only its own bytes, and the 8 KB buffer is reused.
                            while ((length = zipInputStream.read(buffer)) != -1)
                                fileOutputStream.write(buffer, 0, length);
                        }
                    }
                } catch (Exception e) {
                    Log.v("abcdefg", e.getMessage());
                } finally {
                    // The archive is deleted whether or not it unpacked fully, so a failed archive
                    // is not tried again.
                    zipFile.delete();
                    try {
                        if (zipInputStream != null) zipInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.lactivity_copy_data);
        // This is the same preferences file the tutorial screen uses, so root_path names the same
        // folder.
        prefs = this.getSharedPreferences("app_version_code", Context.MODE_PRIVATE);
        // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind other
        // AsyncTasks on the serial executor.
        new CopyAssetsTask(this.getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[0]);
    }

    public class CopyAssetsTask extends AsyncTask<Void, Void, Void> {
        public String[] listFiles;

        public CopyAssetsTask(Context context) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                listFiles = listAssets(LCopyDataActivity.this, "data");

                File file = new File(Objects.requireNonNull(prefs.getString("root_path", "")));
                // The root folder is created before copying, since copyAssets writes straight into
                // it.
                if (!file.exists()) {
                    file.mkdirs();
                }
                copyAssets(LCopyDataActivity.this, listFiles, prefs.getString("root_path", ""), "data");
            } catch (IOException e) {
                Log.v("abcdefg", Objects.requireNonNull(e.getMessage()));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // This runs on the main thread after the copy step, even if listing the assets failed.
            new UnzipTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            super.onPostExecute(aVoid);
        }
    }

    public class UnzipTask extends AsyncTask<Void, Void, Void> {
        public final LCopyDataActivity activity = LCopyDataActivity.this;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                extractZipFiles();
            } catch (Exception e) {
                Log.v("abcdefg", Objects.requireNonNull(e.getMessage()));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The Handler is made on the main thread here, so the runnable runs there after a 2000
            // ms pause.
            new Handler().postDelayed(new CopyFinishedRunnable(this), 2000L);
        }
    }
}
