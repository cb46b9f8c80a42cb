/*
 * Handles a tap on one birthday theme tile. For a remote item it checks that two name parts are
 * plain names, schedules an ad and downloads thumbImg.zip into bg_path/subName while a loading
 * dialog shows the percent. On success it unzips the archive and, one second later, deletes the
 * zip, has BirthdayThemesFragment replace the list item, closes the dialog and shows the ad. For a
 * local item it opens LPreviewActivity with every theme field as an extra. The adapter's
 * progressDialog and progressText are shared state, and each new download overwrites them.
 */
package app.effect.grid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import java.io.File;

import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;
import typography.videomaker.animated.intromaker.LPreviewActivity;

public class BirthdayThemeClickListener implements View.OnClickListener {

    /**
     * The adapter supplies the activity, preferences, AdHelper and dialog fields that both
     * branches use.
     */
    public final BirthdayThemeAdapter adapter;
    public final ThemeItem theme;
    /**
     * Index of the tapped row. After a download, the item at this index is replaced, so it must
     * still point at the same theme then.
     */
    public final int position;


    public BirthdayThemeClickListener(BirthdayThemeAdapter adapter, ThemeItem theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (this.theme.isOnline) {

            // Both names are joined into the download URL and into local paths, so each must be a
            // single path segment. If either fails the check, the method returns before any ad,
            // dialog or download.
            if (!isPlainName(theme.subName) || !isPlainName(theme.thumbImg)) {
                return;
            }

            this.adapter.adHelper.scheduleDownloadAd(this.adapter.activity, this.adapter.activity.getApplicationContext());

            String filePath = "https://media-host.example/IntroMaker/"+"Backgrounds"+"/"+theme.subName+"/"+theme.thumbImg;
            String fileUrl = filePath + ".zip";
            // The destination is bg_path/subName. onDownloadComplete and onError rebuild this same
            // path on their own, so all three must stay in step.
            String destinationFilePath = this.adapter.preferences.getString("bg_path", "");
            destinationFilePath = destinationFilePath + "/" + theme.subName;

            // The dialog and its text view are stored on the adapter, where the progress,
            // completion and error callbacks find them. A second tap replaces them.
            this.adapter.progressDialog = new LoadingDialog(this.adapter.activity);
            this.adapter.progressText = adapter.progressDialog.progressText;
            this.adapter.progressDialog.show();

            final String fileName = theme.thumbImg + ".zip";
            com.downloader.request.DownloadRequestBuilder request = new com.downloader.request.DownloadRequestBuilder(fileUrl, destinationFilePath,
                    fileName);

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
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                @Override
                public void onProgress(com.downloader.Progress progress) {


                    Integer downloaded = Integer.valueOf((int) progress.currentBytes);
                    Integer total = Integer.valueOf((int) progress.totalBytes);
                    // Bytes are turned into a whole percent. For example, 512000 of 2048000 bytes
                    // gives 512000 * 100 / 2048000 = 25, shown as "25%".
                    int percent = (int) ((((float) downloaded.intValue()) * 100.0f) / ((float) total.intValue()));

                    adapter.progressText.setText(percent + "%");
                }
            });

            downloadTask.start(new com.downloader.OnDownloadListener() {
                @SuppressLint({"WrongConstant"})
                @Override
                public void onDownloadComplete() {

                    String themeDir = adapter.preferences.getString("bg_path", "");
                    themeDir = themeDir + "/" + theme.subName;
                    // This equals the download's destination folder plus fileName, so it points at
                    // the file that was just saved.
                    final String zipPath = themeDir + "/" + theme.thumbImg + ".zip";

                    // The archive is extracted into bg_path/subName. updateThemeItem later reads
                    // bg_path/subName/thumbImg/config.json, so the new theme only appears if the
                    // archive holds a thumbImg folder with that file.
                    app.util.ZipUtils.unzip(zipPath, themeDir, "");
                    // A Handler made with no arguments runs the Runnable on the calling thread's
                    // Looper, 1000 ms after this call.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // An exception in any step skips the steps after it, and the catch
                            // hides it.
                            try {
                                File delZip = new File(zipPath);
                                delZip.delete();
                                // Swaps the online placeholder at position for an item built from
                                // the extracted config.json.
                                BirthdayThemesFragment.updateThemeItem(theme.subName, theme.thumbImg, position);
                                adapter.progressDialog.dismiss();
                                adapter.adHelper.showDownloadAd();

                            } catch (Exception e) {

                            }
                        }
                    }, 1000);


                }


                @SuppressLint({"WrongConstant"})
                @Override
                public void onError(com.downloader.Error response) {
                    // The dialog is dismissed first, so it closes even if the cleanup below
                    // throws.
                    adapter.progressDialog.dismiss();

                    try {

                        String destinationFilePaths = adapter.preferences.getString("bg_path", "");
                        destinationFilePaths = destinationFilePaths + "/" + theme.subName;
                        String zipPath = destinationFilePaths + "/" + theme.thumbImg + ".zip";

                        // Removes a partly written zip so no fragment of it stays in the theme
                        // folder.
                        File file = new File(zipPath);
                        if (file.exists()) {
                            file.delete();
                        }

                    } catch (Exception e) {

                    }


                }
            });


        } else {

            // Local themes open the preview directly. Extra keys are passed exactly as written, so
            // the receiving side must use the same strings. isOnline is always false on this
            // branch.
            Intent ii = new Intent(this.adapter.activity, LPreviewActivity.class);
            ii.putExtra("subname", theme.subName);
            ii.putExtra("Effect_name", theme.effectName);
            ii.putExtra("edittext1", theme.editText1);
            ii.putExtra("edittext2", theme.editText2);
            ii.putExtra("edittext3", theme.editText3);
            ii.putExtra("edittext4", theme.editText4);
            ii.putExtra("bg_url", theme.bgUrl);
            ii.putExtra("color1", theme.color1);
            ii.putExtra("color2", theme.color2);
            ii.putExtra("color3", theme.color3);
            ii.putExtra("color4", theme.color4);
            ii.putExtra("size1", theme.size1);
            ii.putExtra("size2", theme.size2);
            ii.putExtra("size3", theme.size3);
            ii.putExtra("size4", theme.size4);
            ii.putExtra("is_pos_chnage", theme.isPosChange);
            ii.putExtra("color_shape", theme.colorShape);
            ii.putExtra("thumb_img", theme.thumbImg);
            ii.putExtra("anim_width", theme.animWidth);
            ii.putExtra("anim_height", theme.animHeight);
            ii.putExtra("Scale", theme.scale);
            ii.putExtra("X_position", theme.xPosition);
            ii.putExtra("Y_position", theme.yPosition);
            ii.putExtra("font_file", theme.fontFile);
            ii.putExtra("Opacity", theme.opacity);
            ii.putExtra("isnew", theme.isNew);
            ii.putExtra("isdownload", theme.isDownload);
            ii.putExtra("isavailable", theme.isAvailable);
            ii.putExtra("isOnline", theme.isOnline);
            this.adapter.activity.startActivity(ii);

        }

    }

    /**
     * Returns true only for a non-empty name that is neither "." nor ".." and holds no '/', '\\'
     * or NUL. For example, "bday_01" passes and "../bday_01" fails.
     */
    static boolean isPlainName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }
}
