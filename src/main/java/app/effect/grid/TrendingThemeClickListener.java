/*
 * Handles a tap on a theme cell. For an online item, it schedules an ad, downloads thumbImg.zip
 * into bg_path/subName and shows percentage progress in the adapter's loading dialog. It then
 * unzips the file there, and one second later deletes the zip, swaps in the local version through
 * TrendingThemesFragment.reloadItem, closes the dialog and shows the ad. For a local item, it
 * opens LPreviewActivity with the theme's fields as intent extras.
 */
package app.effect.grid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import java.io.File;
import java.io.IOException;

import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;
import common.util.text.helper.AppUtils;
import app.util.ZipUtils;
import typography.videomaker.animated.intromaker.LPreviewActivity;

/**
 * Click listener class used to handle theme item click events.
 */
public class TrendingThemeClickListener implements View.OnClickListener {
    public final TrendingThemeAdapter adapter;
    public final ThemeItem theme;
    /**
     * This is the list index captured at bind time. reloadItem replaces the entry at this index
     * once the download finishes.
     */
    public final int position;

    public TrendingThemeClickListener(TrendingThemeAdapter adapterRef, ThemeItem theme, int position) {
        adapter = adapterRef;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (theme.isOnline) {
            adapter.adHelper.scheduleDownloadAd(adapter.activity, adapter.activity.getApplicationContext());
            StringBuilder urlBuilder = new StringBuilder().append("https://cdn.example/IntroMaker/");
            final String downloadUrl = AppUtils.appendFileName(urlBuilder.append("Backgrounds").append("/").append(theme.subName).append("/"), theme.thumbImg, ".zip");
            StringBuilder directoryBuilder = new StringBuilder();
            AppUtils.appendPreferencePath(adapter.prefs, "bg_path", "", directoryBuilder, "/");
            final String themeDir = directoryBuilder.append(theme.subName).toString();
            // The download goes ahead only if the zip's canonical path lies inside the theme
            // directory. A thumbImg such as ../x resolves outside it, and the tap then does
            // nothing.
            if (!isInsideDirectory(new File(themeDir),
                    new File(themeDir, AppUtils.appendFileName(new StringBuilder(), theme.thumbImg, ".zip")))) {
                return;
            }

            // The dialog and its text view are kept on the adapter so that the progress and
            // completion callbacks below can reach them.
            adapter.progressDialog = new LoadingDialog(adapter.activity);
            adapter.progressText = adapter.progressDialog.progressText;
            adapter.progressDialog.show();
            // The file is saved as thumbImg.zip inside themeDir, the same path that both
            // onDownloadComplete and onError rebuild.
            com.downloader.request.DownloadRequestBuilder downloadRequest = new com.downloader.request.DownloadRequestBuilder(downloadUrl, themeDir, AppUtils.appendFileName(new StringBuilder(), theme.thumbImg, ".zip"));
            com.downloader.request.DownloadRequest downloadTask = downloadRequest.build();
            downloadTask.setOnStartOrResumeListener(new com.downloader.OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {

                }
            });
            downloadTask.setOnPauseListener(new com.downloader.OnPauseListener() {
                @Override
                public void onPause() {

                }
            });
            downloadTask.setOnProgressListener(new com.downloader.OnProgressListener() {
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                @Override
                public void onProgress(com.downloader.Progress progress) {
                    // Byte counts are narrowed to int before the percentage is taken. For example,
                    // 512 of 2048 bytes gives 25.0, which is shown as 25%.
                    Integer download = (int) progress.currentBytes;
                    Integer total = (int) progress.totalBytes;
                    int downloaded = download;
                    float value = (100.0f * downloaded) / total;
                    int percentage = (int) value;
                    adapter.progressText.setText(percentage + "%");
                }
            });

            downloadTask.start(new com.downloader.OnDownloadListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onDownloadComplete() {
                    StringBuilder locationBuilder = new StringBuilder();
                    AppUtils.appendPreferencePath(adapter.prefs, "bg_path", "", locationBuilder, "/");
                    String unzipLocation = locationBuilder.append(theme.subName).toString();
                    // This rebuilds the same directory as themeDir, so the zip is extracted into
                    // the folder it was saved in.
                    final String zipPath = AppUtils.newBuilder(unzipLocation, "/").append(theme.thumbImg).append(".zip").toString();

                    ZipUtils.unzip(zipPath, unzipLocation, "");
                    // Handler() uses the looper of the thread running this callback, and the
                    // cleanup runs on it 1000 ms later.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                File filezip = new File(zipPath);
                                filezip.delete();
                                // reloadItem reads bg_path/subName/thumbImg/config.json. If
                                // extraction did not produce that file, the item stays online, but
                                // the dialog is still dismissed.
                                TrendingThemesFragment.reloadItem(theme.subName, theme.thumbImg, position);
                                adapter.progressDialog.dismiss();
                                adapter.adHelper.showDownloadAd();
                            } catch (Exception ex) {

                            }
                        }
                    }, 1000);


                }

                @SuppressLint("WrongConstant")
                @Override
                public void onError(com.downloader.Error error) {
                    // On a failed download the dialog closes first, and then any partial zip at
                    // bg_path/subName/thumbImg.zip is deleted.
                    adapter.progressDialog.dismiss();
                    try {
                        String dirPath = adapter.prefs.getString("bg_path", "") + "/" + theme.subName;
                        String zipPath = dirPath + "/" + theme.thumbImg + ".zip";
                        File file = new File(zipPath);
                        if (file.exists()) {
                            File filezip = new File(zipPath);
                            filezip.delete();
                        }
                    } catch (Exception ex) {

                    }
                }
            });
        } else {
            // Only local items reach this branch, so isOnline is always passed as false here.
            Intent i = new Intent(adapter.activity, LPreviewActivity.class);
            i.putExtra("subname", theme.subName);
            i.putExtra("Effect_name", theme.effectName);
            i.putExtra("edittext1", theme.editText1);
            i.putExtra("edittext2", theme.editText2);
            i.putExtra("edittext3", theme.editText3);
            i.putExtra("edittext4", theme.editText4);
            i.putExtra("bg_url", theme.bgUrl);
            i.putExtra("color1", theme.color1);
            i.putExtra("color2", theme.color2);
            i.putExtra("color3", theme.color3);
            i.putExtra("color4", theme.color4);
            i.putExtra("size1", theme.size1);
            i.putExtra("size2", theme.size2);
            i.putExtra("size3", theme.size3);
            i.putExtra("size4", theme.size4);
            i.putExtra("is_pos_chnage", theme.isPosChange);
            i.putExtra("color_shape", theme.colorShape);
            i.putExtra("thumb_img", theme.thumbImg);
            i.putExtra("anim_width", theme.animWidth);
            i.putExtra("anim_height", theme.animHeight);
            i.putExtra("Scale", theme.scale);
            i.putExtra("X_position", theme.xPosition);
            i.putExtra("Y_position", theme.yPosition);
            i.putExtra("font_file", theme.fontFile);
            i.putExtra("Opacity", theme.opacity);
            i.putExtra("isnew", theme.isNew);
            i.putExtra("isdownload", theme.isDownload);
            i.putExtra("isavailable", theme.isAvailable);
            i.putExtra("isOnline", theme.isOnline);
            adapter.activity.startActivity(i);
        }
    }

    /**
     * Both paths are canonicalized, which resolves .. and symbolic links. The base gets a trailing
     * separator so that a sibling such as /a/themes2 does not match /a/themes. An IOException
     * counts as outside.
     */
    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
