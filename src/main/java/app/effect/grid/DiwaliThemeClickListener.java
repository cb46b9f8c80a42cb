/*
 * Handles a tap on a Diwali theme card. For an online row, it first checks that the target paths
 * stay under bg_path. It then downloads the theme zip into bg_path/subName behind a progress
 * dialog, checks that every zip entry stays inside that folder, and unpacks it. One second later
 * it deletes the zip and has DiwaliThemesFragment.refreshItem turn the row into a local one. For a
 * local row, it opens LPreviewActivity with every theme field as an extra.
 */
package app.effect.grid;

import common.util.text.helper.AppUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import typography.videomaker.animated.intromaker.LPreviewActivity;

import app.ads.AdHelper;
import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;

public class DiwaliThemeClickListener implements View.OnClickListener {
    public final int position;
    public final DiwaliThemeAdapter adapter;
    public final ThemeItem theme;

    @Override
    public void onClick(View view) {
        if (this.theme.isOnline) {
            AdHelper adHelper = this.adapter.adHelper;
            Activity activity = this.adapter.activity;
            // The download ad is scheduled before the transfer and shown after the row is
            // refreshed.
            adHelper.scheduleDownloadAd(activity, activity.getApplicationContext());
            StringBuilder urlBuilder = new StringBuilder().append("https://media.example/IntroMaker/");
            // Remote archive: the zip named by thumbImg in the subName backgrounds folder.
            String url = AppUtils.appendFileName(urlBuilder.append("Backgrounds").append("/").append(this.theme.subName).append("/"), this.theme.thumbImg, ".zip");
            StringBuilder pathBuilder = new StringBuilder();
            AppUtils.appendPreferencePath(adapter.prefs, "bg_path", "", pathBuilder, "/");
            // The target folder is bg_path/subName, and the zip is saved there as thumbImg.zip.
            String path = pathBuilder.append(this.theme.subName).toString();
            // Both checks must pass before anything is shown or fetched. subName must resolve
            // under bg_path, and thumbImg.zip under that folder, so a name holding .. segments
            // ends the click silently.
            if (!isInside(adapter.prefs.getString("bg_path", ""), path)
                    || !isInside(path, path + "/" + this.theme.thumbImg + ".zip")) {
                return;
            }
            LoadingDialog loadingDialog = new LoadingDialog(adapter.activity);
            // Kept on the adapter so the progress and completion callbacks below can reach the
            // dialog and its text.
            adapter.progressDialog = loadingDialog;
            adapter.progressText = loadingDialog.progressText;
            loadingDialog.show();
            String fileName = AppUtils.appendFileName(new StringBuilder(), this.theme.thumbImg, ".zip");
            com.downloader.request.DownloadRequestBuilder requestBuilder = new com.downloader.request.DownloadRequestBuilder(url, path, fileName);
            com.downloader.request.DownloadRequest request = requestBuilder.build();
            request.setOnStartOrResumeListener(new com.downloader.OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                }
            });
            request.setOnPauseListener(new com.downloader.OnPauseListener() {
                @Override
                public void onPause() {
                }
            });
            request.setOnProgressListener(new com.downloader.OnProgressListener() {
                @Override
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                public void onProgress(com.downloader.Progress progress) {
                    // Percent done, e.g. 512 of 2048 bytes gives 25.
                    int percent = (int) ((int) progress.currentBytes * 100.0F / (int) progress.totalBytes);
                    adapter.progressText.setText(percent + "%");
                }
            });
            request.start(new com.downloader.OnDownloadListener() {
                @Override
                @SuppressLint("WrongConstant")
                public void onDownloadComplete() {
                    StringBuilder dirBuilder = new StringBuilder();
                    AppUtils.appendPreferencePath(adapter.prefs, "bg_path", "", dirBuilder, "/");
                    String themeDir = dirBuilder.append(theme.subName).toString();
                    final String zipPath = AppUtils.newBuilder(themeDir, "/").append(theme.thumbImg).append(".zip").toString();
                    // Every entry is checked before unpacking. If one would land outside themeDir,
                    // or the zip cannot be read, the archive is deleted and nothing is unpacked.
                    if (!entriesStayInside(zipPath, themeDir)) {
                        new File(zipPath).delete();
                        adapter.progressDialog.dismiss();
                        return;
                    }
                    // Unpacks into bg_path/subName. refreshItem then looks for
                    // bg_path/subName/thumbImg/config.json and leaves the row unchanged if the
                    // archive put nothing there.
                    app.util.ZipUtils.unzip(zipPath, themeDir, "");
                    // The cleanup and the row refresh run 1000 ms later, on the Looper of the
                    // thread that runs this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new File(zipPath).delete();
                                // Replaces the online row at the captured position with the item
                                // built from the unpacked config.
                                DiwaliThemesFragment.refreshItem(theme.subName, theme.thumbImg, position);
                                adapter.progressDialog.dismiss();
                                adapter.adHelper.showDownloadAd();
                            } catch (Exception e) {
                            }
                        }
                    }, 1000L);
                }

                @Override
                @SuppressLint("WrongConstant")
                public void onError(com.downloader.Error error) {
                    adapter.progressDialog.dismiss();
                    try {
                        // Removes any partial zip left at the download target.
                        String dirPath = adapter.prefs.getString("bg_path", "") + "/" + theme.subName;
                        String zipPath = dirPath + "/" + theme.thumbImg + ".zip";
                        if (new File(zipPath).exists()) {
                            new File(zipPath).delete();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            Intent intent;
            // Local rows go straight to the preview, with each field passed under its config.json
            // key.
            intent = new Intent(adapter.activity, LPreviewActivity.class);
            intent.putExtra("subname", this.theme.subName);
            intent.putExtra("Effect_name", this.theme.effectName);
            intent.putExtra("edittext1", this.theme.editText1);
            intent.putExtra("edittext2", this.theme.editText2);
            intent.putExtra("edittext3", this.theme.editText3);
            intent.putExtra("edittext4", this.theme.editText4);
            intent.putExtra("bg_url", this.theme.bgUrl);
            intent.putExtra("color1", this.theme.color1);
            intent.putExtra("color2", this.theme.color2);
            intent.putExtra("color3", this.theme.color3);
            intent.putExtra("color4", this.theme.color4);
            intent.putExtra("size1", this.theme.size1);
            intent.putExtra("size2", this.theme.size2);
            intent.putExtra("size3", this.theme.size3);
            intent.putExtra("size4", this.theme.size4);
            // The extra key is is_pos_chnage, not the config.json key is_pos_change, and a reader
            // must use this spelling.
            intent.putExtra("is_pos_chnage", this.theme.isPosChange);
            intent.putExtra("color_shape", this.theme.colorShape);
            intent.putExtra("thumb_img", this.theme.thumbImg);
            intent.putExtra("anim_width", this.theme.animWidth);
            intent.putExtra("anim_height", this.theme.animHeight);
            intent.putExtra("Scale", this.theme.scale);
            intent.putExtra("X_position", this.theme.xPosition);
            intent.putExtra("Y_position", this.theme.yPosition);
            intent.putExtra("font_file", this.theme.fontFile);
            intent.putExtra("Opacity", this.theme.opacity);
            intent.putExtra("isnew", this.theme.isNew);
            intent.putExtra("isdownload", this.theme.isDownload);
            intent.putExtra("isavailable", this.theme.isAvailable);
            // isOnline is always false on this branch.
            intent.putExtra("isOnline", this.theme.isOnline);
            adapter.activity.startActivity(intent);
        }
    }

    /**
     * True when path canonicalizes to baseDir or below it. Canonical forms resolve .. and symbolic
     * links, so a base of /data/bg accepts /data/bg/diwali but not /data/bg/../x or /data/bgx. Any
     * IOException counts as outside.
     */
    private static boolean isInside(String baseDir, String path) {
        try {
            String base = new File(baseDir + "/").getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base)
                    || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens the archive and rejects it at the first entry whose name, joined to dirPath, resolves
     * outside that folder, e.g. ../x. An unreadable archive also returns false.
     */
    private static boolean entriesStayInside(String zipPath, String dirPath) {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                if (!isInside(dirPath, new File(dirPath, entries.nextElement().getName()).getPath())) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * position must still index the same row when the download completes, since refreshItem
     * replaces by index.
     */
    public DiwaliThemeClickListener(DiwaliThemeAdapter adapter, ThemeItem theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }
}
