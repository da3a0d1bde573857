/*
 * Runs the app-update flow for one APK URL and description. checkUpdate builds an UpdateStrategy
 * on a pooled background thread and posts code 2 through UpdateHandler, which then shows the
 * update dialog. Confirming the dialog opens the app's store page, or downloads the APK when no
 * app handles that link. The download runs on the same executor and posts progress, completion and
 * failure codes back through the handler. It ends in the installer only if the file is complete
 * and signed like the installed app. The shared downloading flag stops the worker loop and makes
 * failure handling run once.
 */
package com.torlatro.poker.ui.common.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.torlatro.poker.ui.common.CommonDialogView;
import com.torlatro.poker.ui.common.DialogView;
import com.lanmenex.devkit.dialog.BottomDialogBuilder;
import com.lanmenex.devkit.core.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateManager {

    Context context;
    Dialog dialog;
    UpdateStrategy strategy;
    ProgressDialog progressDialog;
    boolean downloading;
    UpdateCallback callback;
    UpdateHandler handler;
    private String apkUrl;

    private String desc;
    private ExecutorService executor;

    public UpdateManager(Context context, String apkUrl, String desc, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
        this.apkUrl = apkUrl;
        this.desc = desc;
        executor = Executors.newCachedThreadPool();
        handler = new UpdateHandler(this);
        // This throws at construction when a permission is missing, so callers get a
        // RuntimeException up front rather than a failed download later.
        checkPermissions();
    }

    /**
     * Progress is a percentage against the maximum of 100 set in showProgressDialog, and reaching
     * exactly 100 closes the dialog.
     */
    void updateProgress(int progress) {
        progressDialog.setProgress(progress);
        if (progress == 100) {
            progressDialog.dismiss();
        }
    }


    void onDownloadComplete(File file) {
        // After shutdown the executor accepts no further tasks, so this manager cannot run another
        // check or download.
        executor.shutdown();
        installApk(file);
    }


    private void installApk(File file) {
        Toast.makeText(context, "下载完成，准备安装", Toast.LENGTH_LONG).show();
        // Hands the file to whatever activity views APK data, then closes the hosting activity if
        // the context is one.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private static void logError(Exception e) {
        LogUtils.error(e.getMessage());
    }

    private boolean matchesInstalledSignatures(File apkFile) {
        PackageManager pm = context.getPackageManager();
        // The archive is rejected when it cannot be parsed, carries no signatures, or declares a
        // package name other than this app's.
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Comparing as sets ignores order and duplicates, so the file passes only when both
            // sides carry the same distinct signatures.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            logError(e);
            return false;
        }
    }

    private void checkPermissions() {
        // Zero is PackageManager.PERMISSION_GRANTED, so any other result means the permission is
        // not held.
        if (context.checkCallingOrSelfPermission("android.permission.INTERNET") != 0) {
            throw new RuntimeException("必须有 \"" + "android.permission.INTERNET " + "\" 权限");
        }
        if (context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            throw new RuntimeException("必须有 \"" + "android.permission.WRITE_EXTERNAL_STORAGE " + "\" 权限");
        }
    }


    /**
     * The strategy comes only from the constructor arguments, and its type of 1 makes needsDialog
     * true.
     */
    final UpdateStrategy createStrategy() {
        UpdateStrategy updateStrategy = new UpdateStrategy();
        updateStrategy.apkUrl = apkUrl;
        updateStrategy.desc = desc;
        updateStrategy.type = 1;
        return updateStrategy;
    }


    private void startDownload() {
        // The flag is set before the task is queued so that the loop runs and the cancel button
        // and failure path see an active download.
        downloading = true;
        showProgressDialog();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    URL url = new URL(strategy.getApkUrl());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Asking for an uncompressed body keeps the content length equal to the bytes
                    // written, which the length check after the loop relies on.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    strategy.apkFileSize = conn.getContentLength();
                    // fileSize is one percent of the reported length. For example, 250000 bytes
                    // gives 2500, and after 125000 bytes the progress is 125000 / 2500 = 50. An
                    // unknown length of -1, or any length under 100, gives 0, which is reported as
                    // a failure before anything is read.
                    int fileSize = (int) (strategy.getApkFileSize() / 100);
                    LogUtils.debug("mUpdateStrategy.apkFileSize:" + strategy.apkFileSize);
                    if (fileSize <= 0) {
                        handler.sendEmptyMessage(5);
                        return;
                    }
                    is = conn.getInputStream();
                    // The substring keeps the last path segment with its slash, so /dl/app.apk is
                    // saved as app.apk at the root of external storage.
                    File apkFile = new File(Environment.getExternalStorageDirectory(), url.getFile().substring(url.getFile().lastIndexOf("/")));
                    os = new FileOutputStream(apkFile);
                    int readBytes = 0;
                    byte[] buf = new byte[1024];
                    // When the cancel button clears downloading through onDownloadFailed, the loop
                    // stops after the current read.
                    while (downloading) {
                        int len = is.read(buf);
                        if (len <= 0) {
                            break;
                        }

                        readBytes += len;
                        os.write(buf, 0, len);
                        int newProgress = readBytes / fileSize;
                        // A message is posted only when the whole percent changes, not for every
                        // 1024-byte block.
                        if (newProgress != progressDialog.getProgress()) {
                            handler.obtainMessage(3, newProgress).sendToTarget();
                        }
                    }
                    // The stream is closed and nulled first so that the file length is final and
                    // the finally block skips a second close.
                    os.close();
                    os = null;
                    // Success needs the byte count to equal the reported length and the signature
                    // check to pass. A cancelled, short or differently signed file posts code 5,
                    // which onDownloadFailed ignores if downloading is already false.
                    if (apkFile.length() == strategy.getApkFileSize() && matchesInstalledSignatures(apkFile)) {
                        handler.obtainMessage(4, apkFile).sendToTarget();
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                } catch (IOException e) {
                    logError(e);
                    handler.sendEmptyMessage(5);
                } finally {
                    // Close errors are swallowed here because the outcome has already been posted.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });


    }

    private void showProgressDialog() {
        // The dialog is built once and reused; a visible one is dismissed before it is shown
        // again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            PackageManager pm = context.getPackageManager();
            Drawable d = context.getApplicationInfo().loadIcon(pm);
            CharSequence name = context.getApplicationInfo().loadLabel(pm);
            progressDialog.setTitle("正在更新" + name);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIcon(d);
            progressDialog.setMax(100);
            // Back presses cannot cancel the dialog, so the Cancel button is the user's only way
            // to stop the download.
            progressDialog.setCancelable(false);
            progressDialog.setButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    onDownloadFailed();
                    dialog.dismiss();
                }
            });
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    final void onDownloadFailed() {
        // The flag makes this run once per download. The cancel button and the worker's later code
        // 5 both call it, and only the first call reports the error.
        if (!downloading) {
            return;
        }
        downloading = false;
        executor.shutdown();
        callback.onError("网络错误，升级未完成");
        // strategy is already set here, because a download is reached only from the update dialog
        // shown after checkUpdate.
        if (strategy.needsDialog() && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }


    final void showUpdateDialog() {
        if (dialog == null) {
            // The description is parsed as HTML and reduced to plain text. The dialog is built
            // once, and later calls show it again.
            CommonDialogView contentView = DialogView.create(context).setMessage(Html.fromHtml(strategy.getDesc()).toString());
            // A strategy that needs the dialog gets a single OK button, so the update cannot be
            // declined. Otherwise Cancel only closes the dialog, and OK starts the update.
            if (strategy.needsDialog()) {
                contentView = contentView
                        .setRightButtonVisible(false)
                        .setLeftButtonVisible(false)
                        .setCenterButtonVisible(true)
                        .setCenterButton(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clearing the field makes the next showUpdateDialog build a fresh
                                // dialog.
                                if (dialog != null) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                                onUpdateClick();
                            }
                        });
            } else {
                contentView = contentView
                        .setLeftButton(android.R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            }
                        })
                        .setRightButton(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                                onUpdateClick();
                            }
                        });
            }
            dialog = new BottomDialogBuilder(context)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setGravity(Gravity.CENTER)
                    .setContentView(contentView).build();
        }
        dialog.show();

    }


    final void onUpdateClick() {
        if (TextUtils.equals("english", "china")) {
            startDownload();
        } else {
            openMarket();
        }
    }


    private void openMarket() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        // Falls back to a direct download when no installed app handles market links.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            startDownload();
        }
    }

    public void checkUpdate() {
        // The strategy is built off the main thread, and the result is posted through handler so
        // that the dialog is shown on the handler's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                strategy = createStrategy();
                if (strategy == null) {
                    handler.obtainMessage(1, "获取升级信息失败").sendToTarget();
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });


    }

    /**
     * UpdateActivity.onDestroy calls this so no dialog outlives the activity; it does not stop a
     * running download.
     */
    public void dismissDialogs() {
        LogUtils.debug("关闭Dialog");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
