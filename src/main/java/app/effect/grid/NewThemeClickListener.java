/*
 * Handles a tap on a theme tile. A theme still online is downloaded as a zip archive into a folder
 * under the bg_path preference, while a loading dialog shows the percentage. When the download
 * completes, the archive is unzipped, and one second later it is deleted and the tile's list entry
 * is rebuilt from its config.json through NewThemesFragment.reloadThemeConfig. A theme already on
 * the device opens LPreviewActivity instead, with every field of the item as an extra. The dialog,
 * its text view and the ad helper are shared through public fields on the adapter, so the dialog
 * is stored there before any download callback reads it.
 */
package app.effect.grid;

import common.util.text.helper.AppUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import java.io.File;

import app.effect.model.ThemeItem;
import app.dialog.LoadingDialog;
import typography.videomaker.animated.intromaker.LPreviewActivity;

/**
 * One instance is built per bound row, and the captured position is the index that is later
 * replaced in the shared theme list.
 */
public class NewThemeClickListener implements View.OnClickListener {
    public final ThemeItem theme;
    public final NewThemeAdapter adapter;
    public final int position;

    public NewThemeClickListener(NewThemeAdapter adapter, ThemeItem theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.theme.isOnline) {
            // Both names become URL and file path segments. Unless both pass isPlainName, the tap
            // does nothing: no dialog opens and no ad is scheduled.
            if (!BirthdayThemeClickListener.isPlainName(this.theme.subName) || !BirthdayThemeClickListener.isPlainName(this.theme.thumbImg)) {
                return;
            }
            // The ad is scheduled before the download starts, but showDownloadAd is only called
            // from the delayed step after a successful unzip.
            this.adapter.adHelper.scheduleDownloadAd(this.adapter.activity, this.adapter.activity.getApplicationContext());
            StringBuilder sb = new StringBuilder();
            sb.append("https://themes.example/content/");
            sb.append("Backgrounds").append("/").append(this.theme.subName).append("/");
            // The archive address is the fixed base, then the Backgrounds folder and the subName
            // folder, then thumbImg with a .zip suffix.
            String url = AppUtils.appendFileName(sb, this.theme.thumbImg, ".zip");
            StringBuilder sb2 = new StringBuilder();
            AppUtils.appendPreferencePath(this.adapter.preferences, "bg_path", "", sb2, "/");
            // The download target is the bg_path preference, then subName. The completion callback
            // rebuilds the same folder and unzips into it.
            String dirPath = sb2.append(this.theme.subName).toString();
            LoadingDialog loadingDialog = new LoadingDialog(this.adapter.activity);
            // The dialog is stored on the adapter so the progress and completion callbacks, which
            // run later, reach this same dialog and text view.
            this.adapter.progressDialog = loadingDialog;
            this.adapter.progressText = loadingDialog.progressText;
            loadingDialog.show();
            String fileName = AppUtils.appendFileName(new StringBuilder(), this.theme.thumbImg, ".zip");
            com.downloader.request.DownloadRequestBuilder downloadRequest = new com.downloader.request.DownloadRequestBuilder(url, dirPath, fileName);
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
                @Override
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                public void onProgress(com.downloader.Progress downloadProgress) {
                    // Both byte counts are narrowed to int, and the percentage is computed in
                    // float and then truncated. For example, 512 of 2048 bytes gives 25.0 and
                    // shows 25%.
                    int percent = (int) (Integer.valueOf((int) downloadProgress.currentBytes) * 100.0F / Integer.valueOf((int) downloadProgress.totalBytes));
                    NewThemeClickListener.this.adapter.progressText.setText(percent + "%");
                }
            });
            downloadTask.start(new com.downloader.OnDownloadListener() {
                @Override
                @SuppressLint({"WrongConstant"})
                public void onDownloadComplete() {
                    StringBuilder sb4 = new StringBuilder();
                    AppUtils.appendPreferencePath(NewThemeClickListener.this.adapter.preferences, "bg_path", "", sb4, "/");
                    String themeDir = sb4.append(NewThemeClickListener.this.theme.subName).toString();
                    // The archive sits directly in the theme folder, as
                    // bg_path/subName/thumbImg.zip.
                    final String zipPath = AppUtils.newBuilder(themeDir, "/").append(NewThemeClickListener.this.theme.thumbImg).append(".zip").toString();
                    // The archive is extracted into the same folder. reloadThemeConfig then reads
                    // config.json from bg_path/subName/thumbImg, so it only finds the theme if the
                    // archive unpacks into a folder named like thumbImg.
                    app.util.ZipUtils.unzip(zipPath, themeDir, "");
                    // Give the extraction a moment before the archive is removed and the item reloaded
                    new Handler().postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            // Any exception in this block is swallowed, so a throw before dismiss
                            // leaves the dialog open and shows no ad.
                            try {
                                new File(zipPath).delete();
                                // Replaces the entry at the captured position with one built from
                                // the unpacked config. If no config.json is found there, the entry
                                // stays as it was.
                                NewThemesFragment.reloadThemeConfig(NewThemeClickListener.this.theme.subName, NewThemeClickListener.this.theme.thumbImg, NewThemeClickListener.this.position);
                                NewThemeClickListener.this.adapter.progressDialog.dismiss();
                                NewThemeClickListener.this.adapter.adHelper.showDownloadAd();
                            } catch (Exception unused) {
                            }
                        }
                    }, 1000L);
                }

                @Override
                @SuppressLint({"WrongConstant"})
                public void onError(com.downloader.Error downloadError) {
                    // The dialog is closed first, so it goes away even if the cleanup below
                    // throws. Any partly written archive is then removed.
                    NewThemeClickListener.this.adapter.progressDialog.dismiss();
                    try {
                        String str3 = NewThemeClickListener.this.adapter.preferences.getString("bg_path", "") + "/" + NewThemeClickListener.this.theme.subName;
                        String zipPath = str3 + "/" + NewThemeClickListener.this.theme.thumbImg + ".zip";
                        if (new File(zipPath).exists()) {
                            new File(zipPath).delete();
                        }
                    } catch (Exception unused) {
                    }
                }
            });
            // This return keeps an online theme from also opening the preview below.
            return;
        }
        // A local theme skips the download. Every field goes to the preview screen under these
        // exact keys, spellings such as is_pos_chnage included.
        Intent intent = new Intent(adapter.activity, LPreviewActivity.class);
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
        // This value is always false on this branch, because online themes returned above.
        intent.putExtra("isOnline", this.theme.isOnline);
        adapter.activity.startActivity(intent);
    }
}
