/*
 * Handles a tap on one theme cell of SpecialThemeAdapter. For an item flagged isOnline, it
 * schedules an ad and checks that the target folder and zip path resolve under bg_path. It then
 * shows a LoadingDialog with a percentage and downloads <thumbImg>.zip into the subName folder
 * under bg_path. After checking that every zip entry stays inside that folder, it extracts the
 * archive; one second later it deletes the zip, refreshes the row through
 * SpecialThemesFragment.updateThemeAt, dismisses the dialog and shows the ad. For a local item it
 * opens LPreviewActivity with every theme field as an extra. The dialog, its progress text and the
 * ad helper are kept on the adapter, so all callbacks reach them there.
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

public class SpecialThemeClickListener implements View.OnClickListener {
    /**
     * The adapter position captured when the row was bound; it is the index later passed to
     * updateThemeAt.
     */
    public final int position;
    public final SpecialThemeAdapter adapter;
    public final ThemeItem theme;

    @Override
    public void onClick(View view) {
        ThemeItem item = theme;
        if (item.isOnline) {
            AdHelper adHelper = adapter.adHelper;
            Activity activity = adapter.activity;
            adHelper.scheduleDownloadAd(activity, activity.getApplicationContext());
            StringBuilder urlBuilder = new StringBuilder().append("https://media.example/IntroMaker/");
            String url = AppUtils.appendFileName(urlBuilder.append("Backgrounds").append("/").append(theme.subName).append("/"), theme.thumbImg, ".zip");
            StringBuilder dirBuilder = new StringBuilder();
            AppUtils.appendPreferencePath(adapter.preferences, "bg_path", "", dirBuilder, "/");
            String dirPath = dirBuilder.append(theme.subName).toString();
            // Stops before any dialog or download if subName resolves outside bg_path, or thumbImg
            // outside that folder. For example, subName "a/../../x" canonicalizes above bg_path,
            // so the click does nothing more.
            if (!isInside(adapter.preferences.getString("bg_path", ""), dirPath)
                    || !isInside(dirPath, dirPath + "/" + theme.thumbImg + ".zip")) {
                return;
            }
            LoadingDialog loadingDialog = new LoadingDialog(adapter.activity);
            // Stored on the adapter so the progress and completion callbacks below reach the same
            // dialog; a later click replaces it.
            adapter.progressDialog = loadingDialog;
            adapter.progressText = loadingDialog.progressText;
            loadingDialog.show();
            String zipPath = AppUtils.appendFileName(new StringBuilder(), theme.thumbImg, ".zip");
            // Downloads, as file <thumbImg>.zip, into the folder that passed the checks above.
            com.downloader.request.DownloadRequestBuilder requestBuilder = new com.downloader.request.DownloadRequestBuilder(url, dirPath, zipPath);
            com.downloader.request.DownloadRequest task = requestBuilder.build();
            task.setOnStartOrResumeListener(new com.downloader.OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                }
            });
            task.setOnPauseListener(new com.downloader.OnPauseListener() {
                @Override
                public void onPause() {
                }
            });
            task.setOnProgressListener(new com.downloader.OnProgressListener() {
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                @Override
                public void onProgress(com.downloader.Progress progress) {
                    // The percentage is bytes so far over total bytes: 512000 of 2048000 gives 25,
                    // shown as "25%".
                    int percent = (int) ((int) progress.currentBytes * 100.0f / (int) progress.totalBytes);
                    adapter.progressText.setText(percent + "%");
                }
            });
            task.start(new com.downloader.OnDownloadListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onDownloadComplete() {
                    // Rebuilds the folder and zip paths the same way as before the download, using
                    // only the theme fields.
                    StringBuilder themeDirBuilder = new StringBuilder();
                    AppUtils.appendPreferencePath(adapter.preferences, "bg_path", "", themeDirBuilder, "/");
                    String zipFilePath = themeDirBuilder.append(theme.subName).toString();
                    final String parentDirPath = AppUtils.newBuilder(zipFilePath, "/").append(theme.thumbImg).append(".zip").toString();
                    // An archive with an entry such as "../config.json", or one that cannot be
                    // opened, is deleted without extraction and the dialog is closed.
                    if (!entriesStayInside(parentDirPath, zipFilePath)) {
                        new File(parentDirPath).delete();
                        adapter.progressDialog.dismiss();
                        return;
                    }
                    // Reached only when every entry name resolves inside the theme folder.
                    app.util.ZipUtils.unzip(parentDirPath, zipFilePath, "");
                    // The zip deletion, row refresh and ad all wait one second after extraction.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new File(parentDirPath).delete();
                                // Passes subName, thumbImg and the bind-time position to the
                                // fragment so that row can be replaced.
                                SpecialThemesFragment.updateThemeAt(theme.subName, theme.thumbImg, position);
                                adapter.progressDialog.dismiss();
                                adapter.adHelper.showDownloadAd();
                            } catch (Exception e2) {
                            }
                        }
                    }, 1000L);
                }

                @SuppressLint("WrongConstant")
                @Override
                public void onError(com.downloader.Error downloadError) {
                    // Closes the dialog first, then removes any partial zip at
                    // bg_path/subName/thumbImg.zip; errors while deleting are ignored.
                    adapter.progressDialog.dismiss();
                    try {
                        String dirPath = adapter.preferences.getString("bg_path", "") + "/" + theme.subName;
                        String zipPath = dirPath + "/" + theme.thumbImg + ".zip";
                        if (new File(zipPath).exists()) {
                            new File(zipPath).delete();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // Local themes skip downloading and open the preview with every ThemeItem field copied
            // into extras, mostly keyed by the config.json names.
            Intent intent = new Intent(adapter.activity, LPreviewActivity.class);
            intent.putExtra("subname", theme.subName);
            intent.putExtra("Effect_name", theme.effectName);
            intent.putExtra("edittext1", theme.editText1);
            intent.putExtra("edittext2", theme.editText2);
            intent.putExtra("edittext3", theme.editText3);
            intent.putExtra("edittext4", theme.editText4);
            intent.putExtra("bg_url", theme.bgUrl);
            intent.putExtra("color1", theme.color1);
            intent.putExtra("color2", theme.color2);
            intent.putExtra("color3", theme.color3);
            intent.putExtra("color4", theme.color4);
            intent.putExtra("size1", theme.size1);
            intent.putExtra("size2", theme.size2);
            intent.putExtra("size3", theme.size3);
            intent.putExtra("size4", theme.size4);
            intent.putExtra("is_pos_chnage", theme.isPosChange);
            intent.putExtra("color_shape", theme.colorShape);
            intent.putExtra("thumb_img", theme.thumbImg);
            intent.putExtra("anim_width", theme.animWidth);
            intent.putExtra("anim_height", theme.animHeight);
            intent.putExtra("Scale", theme.scale);
            intent.putExtra("X_position", theme.xPosition);
            intent.putExtra("Y_position", theme.yPosition);
            intent.putExtra("font_file", theme.fontFile);
            intent.putExtra("Opacity", theme.opacity);
            intent.putExtra("isnew", theme.isNew);
            intent.putExtra("isdownload", theme.isDownload);
            intent.putExtra("isavailable", theme.isAvailable);
            intent.putExtra("isOnline", theme.isOnline);
            adapter.activity.startActivity(intent);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The target
     * counts as inside when it equals the base or lies under it. Adding the separator stops
     * "/base2/x" from matching base "/base". Any IOException yields false.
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
     * Joins each entry name to dirPath and checks it with isInside, returning false at the first
     * entry outside. An archive with no entries passes, and one that cannot be read fails.
     * try-with-resources closes the ZipFile on every path.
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
     * position is fixed here, so a row that moves before the tap still refers to its old index.
     */
    public SpecialThemeClickListener(SpecialThemeAdapter adapter, ThemeItem theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }
}
