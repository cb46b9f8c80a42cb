package app.effect.grid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import java.io.File;

import app.ui.AppConstants;
import app.effect.model.ThemeItem;
import app.dialog.LoadingDialog;
import typography.videomaker.animated.intromaker.LPreviewActivity;

public class ThemeClickListener4 implements View.OnClickListener {
    public final ThemeItem theme;
    public final ThemeAdapter3 adapter;
    public final int position;

    public ThemeClickListener4(ThemeAdapter3 themeAdapter3, ThemeItem themeItem, int i) {
        this.adapter = themeAdapter3;
        this.theme = themeItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.theme.isOnline) {
            this.adapter.loader.load(this.adapter.activity, this.adapter.activity.getApplicationContext());
            StringBuilder sb = new StringBuilder();
            sb.append("http://themes.example/content/");
            String str2 = AppConstants.backgroundsFolder;
            sb.append("Backgrounds").append("/").append(this.theme.subName).append("/");
            String url = c.d.a.a.a_2.n(sb, this.theme.thumbImg, ".zip");
            StringBuilder sb2 = new StringBuilder();
            c.d.a.a.a_2.w(this.adapter.preferences, "bg_path", "", sb2, "/");
            String dirPath = sb2.append(this.theme.subName).toString();
            LoadingDialog loadingDialog = new LoadingDialog(this.adapter.activity);
            this.adapter.progressDialog = loadingDialog;
            this.adapter.progressText = loadingDialog.progressText;
            loadingDialog.show();
            String fileName = c.d.a.a.a_2.n(new StringBuilder(), this.theme.thumbImg, ".zip");
            c.i.n.d_2 downloadRequest = new c.i.n.d_2(url, dirPath, fileName);
            c.i.n.a_2 downloadTask = new c.i.n.a_2(downloadRequest);
            downloadTask.m = new c.i.e_2() {
                @Override // c.i.e_2
                public void a() {
                }
            };
            downloadTask.n = new c.i.c_2() {
                @Override // c.i.c_2
                public void onPause() {
                }
            };
            downloadTask.k = new c.i.d_2() {
                @Override // c.i.d_2
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                public void a(c.i.g_2 downloadProgress) {
                    int i = (int) (Integer.valueOf((int) downloadProgress.b) * 100.0F / Integer.valueOf((int) downloadProgress.c_4));
                    ThemeClickListener4.this.adapter.progressText.setText(i + "%");
                }
            };
            downloadTask.d(new c.i.b_2() {
                @Override // c.i.b_2
                @SuppressLint({"WrongConstant"})
                public void a() {
                    StringBuilder sb4 = new StringBuilder();
                    c.d.a.a.a_2.w(ThemeClickListener4.this.adapter.preferences, "bg_path", "", sb4, "/");
                    String themeDir = sb4.append(ThemeClickListener4.this.theme.subName).toString();
                    final String zipPath = c.d.a.a.a_2.u(themeDir, "/").append(ThemeClickListener4.this.theme.thumbImg).append(".zip").toString();
                    d.a.a.a.a_2.a(zipPath, themeDir, "");
                    // Give the extraction a moment before the archive is removed and the item reloaded
                    new Handler().postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            try {
                                new File(zipPath).delete();
                                LThemeListFragment.reloadItem(ThemeClickListener4.this.theme.subName, ThemeClickListener4.this.theme.thumbImg, ThemeClickListener4.this.position);
                                ThemeClickListener4.this.adapter.progressDialog.dismiss();
                                ThemeClickListener4.this.adapter.loader.show();
                            } catch (Exception unused) {
                            }
                        }
                    }, 1000L);
                }

                @Override // c.i.b_2
                @SuppressLint({"WrongConstant"})
                public void b(c.i.a_2 downloadError) {
                    try {
                        String str3 = ThemeClickListener4.this.adapter.preferences.getString("bg_path", "") + "/" + ThemeClickListener4.this.theme.subName;
                        String zipPath = str3 + "/" + ThemeClickListener4.this.theme.thumbImg + ".zip";
                        if (new File(zipPath).exists()) {
                            new File(zipPath).delete();
                        }
                    } catch (Exception unused) {
                    }
                }
            });
            return;
        }
        ThemeAdapter3 themeAdapter3 = this.adapter;
        Intent intent = new Intent(themeAdapter3.activity, LPreviewActivity.class);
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
        intent.putExtra("isOnline", this.theme.isOnline);
        themeAdapter3.activity.startActivity(intent);
    }
}
