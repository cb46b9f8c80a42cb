/*
 * Handles a tap on an animated theme cell. For an online item it downloads the theme's zip into
 * bg_path/subName behind a progress dialog, unpacks it, deletes the zip and asks the fragment to
 * reload the entry. For a downloaded item it opens LPreviewActivity with every theme field as an
 * intent extra. The dialog, progress text and ad helper live on the adapter, so the callbacks read
 * whatever those fields hold when they fire.
 */
package app.effect.grid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.File;

import app.dialog.LoadingDialog;
import app.effect.model.ThemeItem;
import app.util.ZipUtils;
import typography.videomaker.animated.intromaker.LPreviewActivity;

public class AnimatedThemeClickListener implements View.OnClickListener {

	public final ThemeItem item;
	public final int position;
	public final AnimatedThemeAdapter adapter;

	public AnimatedThemeClickListener(AnimatedThemeAdapter adapter, ThemeItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		if (item.isOnline) {
			// Both subName and thumbImg go into the URL and save path below. If either fails the
			// isPlainName check, the tap does nothing.
			if (!BirthdayThemeClickListener.isPlainName(item.subName) || !BirthdayThemeClickListener.isPlainName(item.thumbImg)) {
				return;
			}

			// The ad is scheduled before the download and shown in the completion callback.
			adapter.adHelper.scheduleDownloadAd(adapter.activity, adapter.activity.getApplicationContext());
			String url = "https://content.example/IntroMaker/" + "Backgrounds" + "/" + item.subName + "/" + item.thumbImg + ".zip";
			String savePath = adapter.prefs.getString("bg_path", "") + "/" + item.subName;
			// The dialog and its text view are stored on the adapter before the request starts, so
			// the progress and completion callbacks find them set.
			adapter.progressDialog = new LoadingDialog(adapter.activity);
			adapter.progressText = adapter.progressDialog.progressText;
			adapter.progressDialog.show();

			DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(url,
					savePath, item.thumbImg + ".zip");

			DownloadRequest downloadRequest = requestBuilder.build();

			downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
				@Override public void onStartOrResume() {
				}
			});
			downloadRequest.setOnPauseListener(new OnPauseListener() {
				@Override public void onPause() {
				}
			});
			downloadRequest.setOnProgressListener(new OnProgressListener() {
				@Override
				@SuppressLint({"WrongConstant", "SetTextI18n"})
				public void onProgress(Progress progress) {
					// For example, 512 of 2048 bytes gives 512 * 100.0 / 2048 = 25, shown as
					// "25%"; the float result is truncated.
					int percent = (int) ((int) progress.currentBytes * 100.0f / (int) progress.totalBytes);
					adapter.progressText.setText(percent + "%");
				}
			});
			downloadRequest.start(new OnDownloadListener() {

				@Override
				@SuppressLint("WrongConstant")
				public void onDownloadComplete() {
					String path = adapter.prefs.getString("bg_path", "") + "/" + item.subName;
					String filePath = path + "/" + item.thumbImg + ".zip";
					// The archive is unpacked into the same folder it was saved in.
					ZipUtils.unzip(filePath, path, "");
					// After one second the zip is deleted, the entry reloaded, the dialog
					// dismissed and the ad shown, in that order. If one step throws, the steps
					// after it are skipped.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								new File(filePath).delete();
								AnimatedThemesFragment.reloadTheme(item.subName, item.thumbImg, position);
								adapter.progressDialog.dismiss();
								adapter.adHelper.showDownloadAd();
							} catch (Exception err) {
							}
						}
					}, 1000L);
				}

				@Override
				@SuppressLint("WrongConstant")
				public void onError(Error error) {
					// The dialog is dismissed first, so it closes even if the cleanup below fails.
					// Any partial zip is then removed.
					adapter.progressDialog.dismiss();
					try {
						String path = adapter.prefs.getString("bg_path", "") + "/" + item.subName;
						String filePath = path + "/" + item.thumbImg + ".zip";
						if (new File(filePath).exists()) {
							new File(filePath).delete();
						}
					} catch (Exception err) {
					}
				}
			});

		} else {

			// Extra keys are used exactly as spelled here, including is_pos_chnage. Renaming one
			// changes the key the preview activity receives.
			Intent intent = new Intent(adapter.activity, LPreviewActivity.class);
			intent.putExtra("subname", item.subName);
			intent.putExtra("Effect_name", item.effectName);
			intent.putExtra("edittext1", item.editText1);
			intent.putExtra("edittext2", item.editText2);
			intent.putExtra("edittext3", item.editText3);
			intent.putExtra("edittext4", item.editText4);
			intent.putExtra("bg_url", item.bgUrl);
			intent.putExtra("color1", item.color1);
			intent.putExtra("color2", item.color2);
			intent.putExtra("color3", item.color3);
			intent.putExtra("color4", item.color4);
			intent.putExtra("size1", item.size1);
			intent.putExtra("size2", item.size2);
			intent.putExtra("size3", item.size3);
			intent.putExtra("size4", item.size4);
			intent.putExtra("is_pos_chnage", item.isPosChange);
			intent.putExtra("color_shape", item.colorShape);
			intent.putExtra("thumb_img", item.thumbImg);
			intent.putExtra("anim_width", item.animWidth);
			intent.putExtra("anim_height", item.animHeight);
			intent.putExtra("Scale", item.scale);
			intent.putExtra("X_position", item.xPosition);
			intent.putExtra("Y_position", item.yPosition);
			intent.putExtra("font_file", item.fontFile);
			intent.putExtra("Opacity", item.opacity);
			intent.putExtra("isnew", item.isNew);
			intent.putExtra("isdownload", item.isDownload);
			intent.putExtra("isavailable", item.isAvailable);
			intent.putExtra("isOnline", item.isOnline);

			adapter.activity.startActivity(intent);
		}


	}
}
