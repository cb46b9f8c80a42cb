/*
 * Handles a tap on a theme tile. A remote item is downloaded as a zip into bg_path/subName while a
 * loading dialog shows the percentage. On success, the archive is unpacked in place, and one
 * second later it is deleted, the entry at the tapped position is reloaded through
 * NewYearThemesFragment.reloadTheme, the dialog closes and the download ad is shown. A local item
 * opens LPreviewActivity with all of its fields as extras. The dialog, its text view and the ad
 * helper are shared through the adapter's public fields.
 */
package app.effect.grid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import java.io.File;

import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;
import app.util.ZipUtils;
import typography.videomaker.animated.intromaker.LPreviewActivity;

public class NewYearThemeClickListener implements View.OnClickListener {

    public final NewYearThemeAdapter adapter;
    public final ThemeItem themeItem;
    public final int position;

    public NewYearThemeClickListener(NewYearThemeAdapter adapter, ThemeItem themeItem, int position) {
        this.adapter = adapter;
        this.themeItem = themeItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (themeItem.isOnline) {
            // subName and thumbImg become URL and path segments. Unless both pass isPlainName, the
            // tap is ignored before any dialog or ad.
            if (!BirthdayThemeClickListener.isPlainName(themeItem.subName) || !BirthdayThemeClickListener.isPlainName(themeItem.thumbImg)) {
                return;
            }

            // The ad is scheduled now but only shown from the delayed step after a successful
            // unzip.
            adapter.adHelper.scheduleDownloadAd(adapter.activity, adapter.activity.getApplicationContext());

            // The archive URL is the Backgrounds folder, then subName, then thumbImg with a .zip
            // suffix. The same names set the local folder and the file name.
            String url = "https://media.example/themes/" + "Backgrounds" + "/" + themeItem.subName + "/" + themeItem.thumbImg + ".zip";
            String path = adapter.prefs.getString("bg_path", "") + "/" + themeItem.subName;

            LoadingDialog progressDialog = new LoadingDialog(adapter.activity);
            // The dialog is kept on the adapter so the progress callback and the later steps
            // update and close this same dialog.
            adapter.progressDialog = progressDialog;
            adapter.progressText = progressDialog.progressText;
            progressDialog.show();

            String fileName = themeItem.thumbImg + ".zip";
            com.downloader.request.DownloadRequestBuilder request = new com.downloader.request.DownloadRequestBuilder(url, path, fileName);


            com.downloader.request.DownloadRequest downloadTask = request.build();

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
                    @Override
                    @SuppressLint({"WrongConstant", "SetTextI18n"})
                    public void onProgress(com.downloader.Progress downloadProgress) {
                        // The percentage uses float division and is then truncated: 3,000,000 of
                        // 12,000,000 bytes shows 25%.
                        int percent = (int) (((int) downloadProgress.currentBytes * 100.0f) / (int) downloadProgress.totalBytes);
                        adapter.progressText.setText(percent + "%");

                    }
                });


                downloadTask.start(new com.downloader.OnDownloadListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onDownloadComplete() {

                        String localPath = adapter.prefs.getString("bg_path", "") + "/" + themeItem.subName;

                        // This path is rebuilt from the same preference and names as the download
                        // target, so it points at the file just written.
                        String zip_path = localPath + "/" + themeItem.thumbImg + ".zip";
                        String out_path = localPath;


                        // The archive is unpacked into the theme folder, next to itself.
                        ZipUtils.unzip(zip_path, out_path, "");

                        Handler handler = new Handler();
                        // Deleting, reloading and dismissing wait one second after unzip returns.
                        // A throw inside the block is swallowed, and every later step in it is
                        // skipped.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    File delFile = new File(zip_path);
                                    delFile.delete();

                                    // Passes subName, thumbImg and the captured position, which is
                                    // the index the tile had when it was bound.
                                    NewYearThemesFragment.reloadTheme(themeItem.subName, themeItem.thumbImg, position);

                                    adapter.progressDialog.dismiss();
                                    adapter.adHelper.showDownloadAd();
                                } catch (Exception e) {

                                }
                            }
                        }, 1000);

                    }

                    @Override
                    @SuppressLint({"WrongConstant"})
                    public void onError(com.downloader.Error errorCode) {
                        // The dialog is dismissed first, so it closes even if the cleanup throws.
                        adapter.progressDialog.dismiss();
                        try {
                            String localPath = adapter.prefs.getString("bg_path", "") + "/" + themeItem.subName;
                            String zip_path = localPath + "/" + themeItem.thumbImg + ".zip";

                            // Removes a partly written archive so it isn't left in the theme
                            // folder.
                            if (new File(zip_path).exists())
                                new File(zip_path).delete();
                        } catch (Exception e2) {
                        }
                    }
                });

        } else {

            // A local item goes straight to the preview, with each field under these exact keys.
            // isOnline is always false on this branch.
            adapter.activity.startActivity(
                    new Intent(adapter.activity, LPreviewActivity.class)
                            .putExtra("subname", themeItem.subName)
                            .putExtra("Effect_name", themeItem.effectName)
                            .putExtra("edittext1", themeItem.editText1)
                            .putExtra("edittext2", themeItem.editText2)
                            .putExtra("edittext3", themeItem.editText3)
                            .putExtra("edittext4", themeItem.editText4)

                            .putExtra("bg_url", themeItem.bgUrl)

                            .putExtra("color1", themeItem.color1)
                            .putExtra("color2", themeItem.color2)
                            .putExtra("color3", themeItem.color3)
                            .putExtra("color4", themeItem.color4)

                            .putExtra("size1", themeItem.size1)
                            .putExtra("size2", themeItem.size2)
                            .putExtra("size3", themeItem.size3)
                            .putExtra("size4", themeItem.size4)

                            .putExtra("is_pos_chnage", themeItem.isPosChange)
                            .putExtra("color_shape", themeItem.colorShape)
                            .putExtra("thumb_img", themeItem.thumbImg)
                            .putExtra("anim_width", themeItem.animWidth)
                            .putExtra("anim_height", themeItem.animHeight)
                            .putExtra("Scale", themeItem.scale)
                            .putExtra("X_position", themeItem.xPosition)
                            .putExtra("Y_position", themeItem.yPosition)
                            .putExtra("font_file", themeItem.fontFile)
                            .putExtra("Opacity", themeItem.opacity)
                            .putExtra("isnew", themeItem.isNew)
                            .putExtra("isdownload", themeItem.isDownload)
                            .putExtra("isavailable", themeItem.isAvailable)
                            .putExtra("isOnline", themeItem.isOnline)


            );
        }
    }
}
