/*
 * Handles a tap on one Christmas theme tile. For an online item it first checks that thumbImg.zip
 * resolves inside bg_path/subName. It then schedules an ad and downloads the zip there, with a
 * loading dialog showing the percent. After extraction it deletes the zip one second later, has
 * ChristmasThemesFragment reload the row, closes the dialog and shows the ad. A local item opens
 * LPreviewActivity with every theme field as an extra. It relies on the adapter's prefs, activity
 * and adHelper, and overwrites the adapter's dialog fields.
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
import typography.videomaker.animated.intromaker.LPreviewActivity;

public class ChristmasThemeClickListener implements View.OnClickListener
{
    /**
     * position is the row that reloadItem replaces after a successful download.
     */
    public final ChristmasThemeAdapter adapter;
    public final ThemeItem theme;
    public final int position;

    public ChristmasThemeClickListener(ChristmasThemeAdapter themeAdapter, ThemeItem themeItem, int itemPosition) {
        adapter = themeAdapter;
        theme = themeItem;
        position = itemPosition;
    }

    @Override
    public void onClick(View v) {
        if(theme.isOnline)
        {
            File themeDir = new File(adapter.prefs.getString("bg_path", "") + "/" + theme.subName);
            // Compares canonical paths, so a thumbImg holding "/" or ".." that leaves the theme
            // folder stops the tap before any ad, dialog or download.
            if (!isInsideDir(themeDir, new File(themeDir, theme.thumbImg + ".zip"))) {
                return;
            }
            adapter.adHelper.scheduleDownloadAd(adapter.activity,adapter.activity.getApplicationContext());

            final String zipURL = "https://content.example/themes/" + "Backgrounds" + "/" + theme.subName + "/"+ theme.thumbImg + ".zip";//Zip base url from where zip will be downloaded
            // onDownloadComplete and onError rebuild this same folder path, so all three must
            // match.
            final String bgPath = adapter.prefs.getString("bg_path", "") + "/" + theme.subName;

            // Stored on the adapter because the progress, completion and error callbacks read the
            // dialog and text from there.
            LoadingDialog dialog = new LoadingDialog(adapter.activity);
            adapter.progressDialog = dialog;
            adapter.progressText = dialog.progressText;
            dialog.show();

            final String fileName = theme.thumbImg + ".zip";//Zip name name where the zip will be saved after download complete
            com.downloader.request.DownloadRequestBuilder downloadRequest = new com.downloader.request.DownloadRequestBuilder(zipURL, bgPath, fileName);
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
                @SuppressLint({"WrongConstant", "SetTextI18n"}) @Override
                public void onProgress(com.downloader.Progress progress) {
                    // For example, 300000 of 1200000 bytes gives 300000 * 100 / 1200000 = 25,
                    // shown as "25%".
                    int percent = (int) ((int) progress.currentBytes * 100.0f / (int) progress.totalBytes);
                    adapter.progressText.setText(percent + "%");
                }
            });
            downloadTask.start(new com.downloader.OnDownloadListener() {
                @Override
                @SuppressLint("WrongConstant")
                public void onDownloadComplete() {
                    String path = adapter.prefs.getString("bg_path", "") + "/" + theme.subName;
                    String zipPath = path + "/" + theme.thumbImg + ".zip";
                    // Extracts into the theme folder that reloadItem reads from next.
                    app.util.ZipUtils.unzip(zipPath, path, "");
                    // Runs 1000 ms later on the Looper of the thread calling onDownloadComplete.
                    // An exception in any step skips the later steps silently.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new File(zipPath).delete();
                                ChristmasThemesFragment.reloadItem(theme.subName, theme.thumbImg, position);
                                adapter.progressDialog.dismiss();
                                adapter.adHelper.showDownloadAd();
                            } catch (Exception ex) {

                            }
                        }
                    }, 1000);
                }

                @Override
                @SuppressLint("WrongConstant")
                public void onError(com.downloader.Error error) {
                    // Dismissed before the cleanup, so the dialog closes even if deleting the
                    // partial zip throws.
                    adapter.progressDialog.dismiss();
                    try {
                        String bgPath = adapter.prefs.getString("bg_path", "") + "/" + theme.subName;
                        String zipPath = bgPath + "/" + theme.thumbImg + ".zip";
                        if (new File(zipPath).exists()) {
                            new File(zipPath).delete();
                        }
                    } catch (Exception ex) {

                    }
                }
            });
        }
        else
        {
            // Local themes skip the download. Every key is passed as written, and isOnline is
            // false on this branch.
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
     * Appending the separator stops a sibling such as /a/bc from counting as inside /a/b. For
     * example, dir /d/x with target /d/x/../y.zip resolves to /d/y.zip and fails. An IOException
     * also gives false.
     */
    private static boolean isInsideDir(File dir, File target) {
        try {
            String dirPath = dir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return target.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }
}
