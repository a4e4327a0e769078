/*
 * Shows a download dialog for a given URL and label, downloads the APK with progress in both the
 * dialog and a status-bar notification, and then opens the system installer. The notification
 * state lives in instance fields, so each DownLoadGameServer keeps its own objects. The button in
 * showCheckUpdataDialog calls updataApp, whose showNotification must run before the callbacks and
 * insterApp that use those fields.
 */
package com.belnerel.dingdong.clients.server;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

public class DownLoadGameServer {
    private static final String TAG ="DownLoadGameServer" ;
    /**
     * One id is shared by the progress, cancel and completion updates, so each replaces the same
     * status-bar entry.
     */
    private final int UPDATE_NOTIFY = 10000;
    private static final String DOWNLOAD_CHANNEL_ID = "download_game";
    /**
     * Null until this instance starts its first download; showNotification replaces it on each
     * later download.
     */
    private  Notification updateNotify;
    private  NotificationManager updateNotifMg;
    public DownLoadGameServer() {
    }

    /**
     * 游戏下载对话框
     */
    public void showCheckUpdataDialog(final Context context, final String app_dowload_url, String busName) {
        // The dialog is shown first and its window content set afterwards, so
        // dialog_download_games takes the place of the built-in alert layout.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(R.layout.dialog_download_games);
        //设置位置
        window.setGravity(Gravity.CENTER);
        //设置点击对话框以外地方对话框无法消失
        dialog.setCanceledOnTouchOutside(false);
        TextView checkUpdataTv = (TextView)window.findViewById(R.id.update_check_tv);
        final TextView callOkBtn = (TextView)window.findViewById(R.id.update_check_confirm);
        ImageView close_btn = (ImageView) window.findViewById(R.id.update_check_close_btn);
        final com.daimajia.numberprogressbar.NumberProgressBar progressbar = (com.daimajia.numberprogressbar.NumberProgressBar) window.findViewById(R.id.update_check_numberprogressbar);
        // busName is the only text shown. There is no forced mode, so the close button is always
        // available.
        checkUpdataTv.setText(busName);

        //为按钮添加事件
        callOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden while the bar is visible, so this dialog cannot start a
                // second download at the same time.
                callOkBtn.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                updataApp(context,app_dowload_url,new DownloadCallback() {
                    @Override
                    public void onStart() {
                        // Resets both bars to 0%; each RemoteViews change is followed by notify so
                        // the posted entry refreshes.
                        updateNotify.contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
                        updateNotify.contentView.setTextViewText(R.id.notificationPercent, "0%");
                        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
                        progressbar.setProgress(0);
                    }

                    @Override
                    public void onProgress(int precent,int max) {
                        // precent is already a 0–100 value from updataApp, so the notification bar
                        // uses a fixed max of 100.
                        updateNotify.contentView.setProgressBar(R.id.notificationProgress, 100, precent, false);
                        updateNotify.contentView.setTextViewText(R.id.notificationPercent, precent + "%");
                        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
                        progressbar.setProgress(precent);
                    }

                    @Override
                    public void setMax(int max) {
                        // The max stays at 100 because progress arrives as a percentage, not as a
                        // byte count.
                        progressbar.setMax(100);
                    }

                    @Override
                    public boolean onFinish(File apkFile) {
                        // The progress entry is cancelled and the dialog closed before insterApp
                        // posts the completion entry under the same id.
                        updateNotifMg.cancel(UPDATE_NOTIFY);
                        dialog.dismiss();
                        insterApp(context,apkFile);
                        return true;
                    }

                    @Override
                    public void onError(String errMsg) {
                        LogUtil.d(TAG, "onError:  "+errMsg);
                        ToastUtil.showToast(context,context.getString(R.string.app_update_error));
                        updateNotifMg.cancel(UPDATE_NOTIFY);
                        // The button returns so the user can retry; each retry downloads into a
                        // new file.
                        callOkBtn.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);
                    }
                });
            }
        });
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void updataApp(final Context context, String app_dowload_url, final DownloadCallback callback) {
        showNotification(context);        //通知栏下载进度提示
        // The millisecond timestamp prefix gives each attempt its own file.
        File apkFile = new File(FileUtils.getAPKStorageDirectory(), "/" + System.currentTimeMillis() + "Whrjwh_master" + ".apk");
        // With a null URL the entry from showNotification stays posted and no callback runs.
        if (app_dowload_url != null) {
            BaseApplication.http.download(app_dowload_url, apkFile.getPath(), new AjaxCallBack<File>() {
                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    // Percent uses long math, multiplying before dividing: 300 of 1200 bytes gives
                    // 30000 / 1200 = 25.
                    int precent = (int) (current * 100 / count);
                    if (callback != null) {
                        callback.onProgress(precent, (int) count);
                        callback.setMax((int) count);
                    }
                }

                @Override
                public void onSuccess(File t) {
                    super.onSuccess(t);
                    if (callback != null) {
                        callback.onFinish(t);
                    }

                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    super.onFailure(t, strMsg);
                    if (callback != null) {
                        callback.onError(strMsg);
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            });
        }
    }

    /**
     * 更新通知状态栏
     */
    private void showNotification(Context context) {
        // The manager and notification are recreated for every download, replacing this instance's
        // fields.
        updateNotifMg = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            updateNotifMg.createNotificationChannel(new NotificationChannel(DOWNLOAD_CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            updateNotify = new Notification.Builder(context, DOWNLOAD_CHANNEL_ID).build();
        } else {
            updateNotify = new Notification();
        }
        // The notification_version layout holds the progress, percent and title views that the
        // callbacks and insterApp update.
        updateNotify.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_version);
        updateNotify.icon = android.R.drawable.stat_sys_download;
        Intent notificationIntent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        updateNotify.contentIntent = contentIntent;
        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
    }

    /**
     * 安装下载后的应用
     */
    void insterApp(Context context, File file) {
        // Android 7+ hands a file to another app only as a FileProvider content uri
        Uri fileUri = android.os.Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        // The action string is the same value as Intent.ACTION_VIEW.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open a content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Nothing here catches exceptions, so a failing uri lookup or start reaches the caller.
        context.startActivity(intent);
        //更新与安装通知栏
        long[] v = {80, 80};
        // Turns the entry into a completion notice that vibrates, plays the default sound, clears
        // itself on tap and reopens the install intent.
        updateNotify.vibrate = v;
        updateNotify.icon = android.R.drawable.stat_sys_download_done;
        updateNotify.flags = Notification.FLAG_AUTO_CANCEL;
        updateNotify.defaults = Notification.DEFAULT_SOUND;
        updateNotify.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        updateNotify.contentView.setTextViewText(R.id.notificationTitle, "下载完成,点击安装");
        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
    }

    /**
     * 下载进度回调接口
     */
    public interface DownloadCallback {
        void onStart();
        /**
         * stratus receives the percent (0–100) and max receives the total byte count from
         * onLoading.
         */
        void onProgress(int stratus,int max);
        void setMax(int max);
        boolean onFinish(File apkFile);
        void onError(String err);

    }

}
