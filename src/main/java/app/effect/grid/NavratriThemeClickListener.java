/*
 * Handles a tap on a theme cell. For an online theme, it downloads a zip into the theme's folder
 * under bg_path while a loading dialog shows the percent done. On success the zip is unpacked, and
 * one second later it is deleted, the row is rebuilt from the unpacked config and an ad is shown.
 * On failure the dialog closes and any leftover zip is removed. A theme already on disk instead
 * opens LPreviewActivity and passes every field as an intent extra.
 */
package app.effect.grid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import java.io.File;

import typography.videomaker.animated.intromaker.LPreviewActivity;

import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;

public class NavratriThemeClickListener implements View.OnClickListener {
    public final ThemeItem theme;
    public final NavratriThemeAdapter adapter;
    public final int position;

    public NavratriThemeClickListener(NavratriThemeAdapter adapter, ThemeItem theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (this.theme.isOnline) {
            // The download starts only if both the sub name and the thumbnail name pass
            // BirthdayThemeClickListener.isPlainName; otherwise the tap is ignored and no dialog
            // appears.
            if (!BirthdayThemeClickListener.isPlainName(theme.subName) || !BirthdayThemeClickListener.isPlainName(theme.thumbImg)) {
                return;
            }

            // The download ad is scheduled before the download begins and shown only in the
            // success path.
            adapter.adHelper.scheduleDownloadAd(adapter.activity, adapter.activity.getApplicationContext());

            // The archive is fetched from the same Backgrounds/subName location as the thumbnail,
            // as thumbImg plus .zip.
            String url = "https://assets.example/IntroMaker/" + "Backgrounds" + "/" + theme.subName + "/" + (theme.thumbImg + ".zip");

            // The zip is saved as bg_path/subName/thumbImg.zip, and later steps rebuild exactly
            // this path to unpack and delete it.
            String target_path = adapter.prefs.getString("bg_path", "") + "/" + theme.subName;
            LoadingDialog dialog = new LoadingDialog(adapter.activity);
            // The dialog and its text view are stored on the adapter so the progress and
            // completion callbacks below can reach them.
            adapter.progressDialog = dialog;
            adapter.progressText = dialog.progressText;
            dialog.show();
            com.downloader.request.DownloadRequestBuilder downloadRequest = new com.downloader.request.DownloadRequestBuilder(url, target_path, theme.thumbImg + ".zip");

            com.downloader.request.DownloadRequest task = downloadRequest.build();

            // The start and pause callbacks are set but do nothing.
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
                @Override
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                public void onProgress(com.downloader.Progress currentdownloadProgress) {
                    // Both byte counts are cast to int and scaled in float. For example, 512 of
                    // 2048 bytes gives 512 * 100.0 / 2048 = 25.0, which is shown as "25%".
                    adapter.progressText.setText(((int) ((int) currentdownloadProgress.currentBytes * 100.0F / (int) currentdownloadProgress.totalBytes)) + "%");
                }
            });

            task.start(new com.downloader.OnDownloadListener() {
                @Override
                @SuppressLint({"WrongConstant"})
                public void onDownloadComplete() {
                    final String zipPath = adapter.prefs.getString("bg_path", "") + "/" + theme.subName + "/" + theme.thumbImg + ".zip";
                    // The archive is unpacked into bg_path/subName, the same folder that holds the
                    // zip.
                    app.util.ZipUtils.unzip(zipPath, adapter.prefs.getString("bg_path", "") + "/" + theme.subName, "");
                    // The rest of the work runs on this thread's Handler one second after the
                    // unpack call returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                File file = new File(zipPath);
                                file.delete();
                                // reloadItem updates the row only if config.json exists under
                                // bg_path/subName/thumbImg; otherwise the row stays an online
                                // item.
                                NavratriThemesFragment.reloadItem(theme.subName, theme.thumbImg, position);
                                // Any exception in this block is swallowed; the dialog stays open
                                // if the exception happens before this line.
                                adapter.progressDialog.dismiss();
                                adapter.adHelper.showDownloadAd();
                            } catch (Exception e) {

                            }
                        }
                    }, 1000);
                }

                @Override
                @SuppressLint({"WrongConstant"})
                public void onError(com.downloader.Error downloadError) {
                    // The dialog is closed before cleanup, so it closes even if the deletion below
                    // fails.
                    adapter.progressDialog.dismiss();

                    try {
                        // A partial archive left at the download path is removed so that a later
                        // tap starts from nothing.
                        if (new File(adapter.prefs.getString("bg_path", "") + "/" + theme.subName + "/" + theme.thumbImg + ".zip").exists()) {
                            File file = new File(adapter.prefs.getString("bg_path", "") + "/" + theme.subName + "/" + theme.thumbImg + ".zip");
                            file.delete();
                        }
                    } catch (Exception e) {

                    }

                }
            });
        } else {
            // Intent extras are looked up by exact key, so the strings used here, including
            // is_pos_chnage, are what a reader of this intent must use.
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
}
