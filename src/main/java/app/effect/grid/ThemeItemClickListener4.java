package app.effect.grid;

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
import app.model.ThemeItem;
import app.ui.AppConstants;

public class ThemeItemClickListener4 implements View.OnClickListener {
    public final int position;
    public final ThemeAdapter7 host;
    public final ThemeItem theme;

    @Override
    public void onClick(View paramView) {
        ThemeItem item = theme;
        if (item.isOnline) {
            AdHelper adHelper = host.mediaHelper;
            Activity activity = host.activity;
            adHelper.loadAd(activity, activity.getApplicationContext());
            StringBuilder urlBuilder = new StringBuilder().append("http://media.example/IntroMaker/");
            String baseUrl = AppConstants.baseUrl;
            String url = c.d.a.a.a_2.n(urlBuilder.append("Backgrounds").append("/").append(theme.subName).append("/"), theme.thumbImg, ".zip");
            StringBuilder dirBuilder = new StringBuilder();
            c.d.a.a.a_2.w(host.preferences, "bg_path", "", dirBuilder, "/");
            String dirPath = dirBuilder.append(theme.subName).toString();
            if (!isInside(host.preferences.getString("bg_path", ""), dirPath)
                    || !isInside(dirPath, dirPath + "/" + theme.thumbImg + ".zip")) {
                return;
            }
            LoadingDialog loadingDialog = new LoadingDialog(host.activity);
            host.progressHelper = loadingDialog;
            host.titleView = loadingDialog.progressText;
            loadingDialog.show();
            String zipPath = c.d.a.a.a_2.n(new StringBuilder(), theme.thumbImg, ".zip");
            c.i.n.d_2 requestBuilder = new c.i.n.d_2(url, dirPath, zipPath);
            c.i.n.a_2 task = new c.i.n.a_2(requestBuilder);
            task.m = new c.i.e_2() {
                @Override
                public void a() {
                }
            };
            task.n = new c.i.c_2() {
                @Override
                public void onPause() {
                }
            };
            task.k = new c.i.d_2() {
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                @Override
                public void a(c.i.g_2 progress) {
                    int parseInt = (int) ((((float) Integer.valueOf((int) progress.b).intValue()) * 100.0f) / ((float) Integer.valueOf((int) progress.c_4).intValue()));
                    host.titleView.setText(parseInt + "%");
                }
            };
            task.d(new c.i.b_2() {
                @SuppressLint("WrongConstant")
                @Override
                public void a() {
                    StringBuilder themeDirBuilder = new StringBuilder();
                    c.d.a.a.a_2.w(host.preferences, "bg_path", "", themeDirBuilder, "/");
                    String zipFilePath = themeDirBuilder.append(theme.subName).toString();
                    final String parentDirPath = c.d.a.a.a_2.u(zipFilePath, "/").append(theme.thumbImg).append(".zip").toString();
                    if (!entriesStayInside(parentDirPath, zipFilePath)) {
                        new File(parentDirPath).delete();
                        host.progressHelper.dismiss();
                        return;
                    }
                    d.a.a.a.a_2.a(parentDirPath, zipFilePath, "");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new File(parentDirPath).delete();
                                ThemeFragment.updateThemeAt(theme.subName, theme.thumbImg, position);
                                host.progressHelper.dismiss();
                                host.mediaHelper.showAd();
                            } catch (Exception e2) {
                            }
                        }
                    }, 1000L);
                }

                @SuppressLint("WrongConstant")
                @Override
                public void b(c.i.a_2 downloadError) {
                    try {
                        String dirPath = host.preferences.getString("bg_path", "") + "/" + theme.subName;
                        String zipPath = dirPath + "/" + theme.thumbImg + ".zip";
                        if (new File(zipPath).exists()) {
                            new File(zipPath).delete();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            ThemeAdapter7 adapter = host;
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

    public ThemeItemClickListener4(ThemeAdapter7 host, ThemeItem theme, int i) {
        this.host = host;
        this.theme = theme;
        this.position = i;
    }
}
