/*
 * Builds and shows app update dialogs from an ApkVersion. Both methods put the version name, file
 * size and description into the message, each on its own line, and their download button opens the
 * download URL with an ACTION_VIEW intent. The optional dialog can be closed with its later button
 * or with back, but not by touching outside. The forced one has only the download button, can't be
 * cancelled, and also finishes the given activity when downloading.
 */
package cn.galtalix.hongfuzhubao.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.galtalix.hongfuzhubao.model.ApkVersion;

/**
 * 版本更新对话框创建
 */
public class WoUpdateManger {
    private Context context;
    /**
     * Set on each show call and read only when the download button is pressed, so the URL of the
     * most recently shown version is the one opened.
     */
    private String apkDownloadUrl = "";
    private Dialog dialog;

    public WoUpdateManger(Context context) {
        this.context = context;
    }

    public void showUpdateDialog(ApkVersion apkVersion) {
        apkDownloadUrl = apkVersion.getApkdownlownurl();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = "软件版本更新";
        builder.setTitle(title);
        StringBuilder msg = new StringBuilder();
        msg.append("升级版本号：").append(apkVersion.getApkversionname()).append("\r\n");
        msg.append("升级文件大小：").append(apkVersion.getApksize()).append("\r\n");
        msg.append("升级内容：").append("\r\n").append(apkVersion.getApkdescription());
        builder.setMessage(msg.toString());
        builder.setPositiveButton("下载", (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkDownloadUrl));
            context.startActivity(intent);
        });
        builder.setNegativeButton("以后再说", (dialog, which) -> {
            dialog.dismiss();
        });
        dialog = builder.create();
        // Only outside touches are blocked; the back key still cancels this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void showForceUpdateDialog(Activity activity, ApkVersion apkVersion) {
        apkDownloadUrl = apkVersion.getApkdownlownurl();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = "软件版本更新";
        builder.setTitle(title);
        StringBuilder msg = new StringBuilder();
        msg.append("升级版本号：").append(apkVersion.getApkversionname()).append("\r\n");
        msg.append("升级文件大小：").append(apkVersion.getApksize()).append("\r\n");
        msg.append("升级内容：").append("\r\n").append(apkVersion.getApkdescription());
        builder.setMessage(msg.toString());
        builder.setPositiveButton("下载", (dialog, which) -> {
            activity.finish();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkDownloadUrl));
            context.startActivity(intent);
        });
        dialog = builder.create();
        // Unlike the optional dialog, back can't dismiss this one, and it has no other button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
