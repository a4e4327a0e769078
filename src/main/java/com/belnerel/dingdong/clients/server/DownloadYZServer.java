/*
 * Offers an app update in a custom dialog and, once the user confirms, downloads the APK through
 * the shared HTTP client. Progress is shown both in the dialog's number bar and in a status-bar
 * notification, and the package installer opens when the download succeeds. updataApp calls
 * showNotification before the download starts, so the shared fields updateNotifMg and updateNotify
 * exist before any callback or insterApp uses them. If the download fails, the notification is
 * removed and the confirm button comes back so the user can try again.
 */
package com.belnerel.dingdong.clients.server;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

public class DownloadYZServer {

    private static final String TAG = DownloadYZServer.class.getSimpleName();
    /**
     * Set by showNotification and reused by the dialog callbacks and insterApp; null until the
     * first download starts.
     */
    private NotificationManager updateNotifMg;
    private Notification updateNotify;
    /**
     * One fixed id, so every notify call replaces the same status-bar entry and cancel removes it.
     */
    private final int UPDATE_NOTIFY = 10000;

    public DownloadYZServer() {
    }

    /**
     * title and dowloadment only fill the dialog texts; app_dowload_url goes unchanged to
     * updataApp, which posts the notification but starts no download when the url is null.
     */
    public void showCheckUpdataDialog(final Context context,final String app_dowload_url,String title,String dowloadment) {
        final AlertDialog checkUpdataDialog = new AlertDialog.Builder(context).create();
        // The custom layout is put on the window after show(), so it replaces the alert layout the
        // dialog built while showing.
        checkUpdataDialog.show();
        Window window = checkUpdataDialog.getWindow();
        // A transparent window background lets only the custom layout's own shape show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dialog_download_yzapk);
        window.setGravity(Gravity.CENTER);
        //设置成不可取消
        checkUpdataDialog.setCanceledOnTouchOutside(false);
        TextView dialog_title = (TextView) window.findViewById(R.id.tv_title);
        TextView dowload_tv = (TextView) window.findViewById(R.id.update_check_tv);
        TextView callOkBtn = (TextView) window.findViewById(R.id.update_check_confirm);
        ImageView dialog_close = (ImageView) window.findViewById(R.id.update_check_close_btn);
        NumberProgressBar progressbar = (NumberProgressBar) window.findViewById(R.id.update_check_numberprogressbar);

        dialog_title.setText(title);
        dowload_tv.setText(dowloadment);

        callOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button blocks a second tap from starting a parallel download; onError
                // shows it again.
                callOkBtn.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);

                updataApp(context, app_dowload_url, new DownloadCallback() {
                    @Override
                    public void onStart() {
                        //初始化状态栏
                        updateNotify.contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
                        updateNotify.contentView.setTextViewText(R.id.notificationPercent, "0%");
                        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
                        progressbar.setProgress(0);
                    }

                    @Override
                    public void onProgress(int progress, int max) {
                        //update progress bar
                        updateNotify.contentView.setProgressBar(R.id.notificationProgress, 100, progress, false);
                        updateNotify.contentView.setTextViewText(R.id.notificationPercent, progress + "%");
                        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
                        progressbar.setProgress(progress);
                    }

                    @Override
                    public void setMax(int max) {
                        // The byte count passed in is ignored, because the values from onProgress
                        // are percentages.
                        progressbar.setMax(100);
                    }

                    @Override
                    public boolean onFinish(File result) {
                        // The notification is cancelled first; insterApp then posts the same id
                        // again as a finished notice.
                        updateNotifMg.cancel(UPDATE_NOTIFY);
                        checkUpdataDialog.dismiss();
                        insterApp(context, result);
                        return true;
                    }

                    @Override
                    public void onError(String error) {
                        LogUtil.d(TAG,"onError:  "+error);
                        ToastUtil.showToast(context, context.getString(R.string.app_update_error));
                        updateNotifMg.cancel(UPDATE_NOTIFY);
                        // Restoring the button and hiding the bar returns the dialog to its first
                        // state for a retry.
                        callOkBtn.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);
                    }
                });
            }
        });
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdataDialog.dismiss();
            }
        });
    }

    /**
     * 下载apk
     */
    private void updataApp(Context context,String downloadUrl, final DownloadCallback callback) {
        // 封装一个通知
        showNotification(context);
        // The millisecond timestamp gives each download its own file name, so earlier downloads
        // are not overwritten.
        File file = new File(FileUtils.getAPKStorageDirectory(), "/"+System.currentTimeMillis() + "Whrjwh_master" + ".apk");
        if (downloadUrl != null) {
            BaseApplication.http.download(downloadUrl, file.getPath(), new AjaxCallBack<File>() {

                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    // Multiplying by 100 before dividing keeps long precision. For example,
                    // current 3000 of count 12000 gives 300000 / 12000 = 25.
                    int i = (int) (100 * current / count);
                    if (callback != null) {
                        // onProgress runs before setMax, and the byte total is narrowed to int for
                        // both.
                        callback.onProgress(i, (int) count);
                        callback.setMax((int) count);
                    }
                }

                @Override
                public void onSuccess(File t) {
                    super.onSuccess(t);
                    if (callback != null)
                        callback.onFinish(t);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    super.onFailure(t, strMsg);
                    if (callback != null)
                        callback.onError(strMsg);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (callback != null)
                        callback.onStart();
                }
            });
        }
    }

    /**
     * 显示通知栏
     *
     */
    @SuppressWarnings("deprecation")
    private void showNotification(Context context) {
        // A new notification and manager are built on each download, replacing the objects held by
        // the fields.
        updateNotify = new Notification();
        updateNotifMg = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        updateNotify.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_version);
        updateNotify.icon = android.R.drawable.stat_sys_download;// 设置图标
        Intent updateIntent = new Intent(context, MainActivity.class);
        // Tapping the in-progress notification opens MainActivity, with request code 0 and no
        // flags.
        PendingIntent updatePendingIntent = PendingIntent.getActivity(context, 0, updateIntent, 0);
        updateNotify.contentIntent = updatePendingIntent;
        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);

    }

    /**
     * Starts the installer on the file URI at once. It then turns the notification into a finished
     * notice whose tap opens the same install intent again.
     */
    void insterApp(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the install activity start from a context that is not an activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);

        // 实现通知栏效果（震动等效果）
        updateNotify.vibrate = new long[]{80, 80};
        updateNotify.icon = android.R.drawable.stat_sys_download_done;// 设置图标
        updateNotify.flags = Notification.FLAG_AUTO_CANCEL;// 设置通知栏应用的行为（点击后自动清除）
        updateNotify.defaults = Notification.DEFAULT_SOUND;// 设置默认铃声
        updateNotify.contentIntent = PendingIntent.getActivity(context, 0, installIntent, 0);// 当点击消息时就会向系统发送openintent意图

        updateNotify.contentView.setTextViewText(R.id.notificationTitle, "下载完成,点击安装");// 修改标题

        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
    }


    /**
     * updataApp drives this callback from the HTTP client's events: onStart first, then repeated
     * onProgress and setMax, then onFinish or onError. The boolean from onFinish is not read.
     */
    public interface DownloadCallback {
        void onStart();

        void setMax(int max);

        void onProgress(int progress, int max);

        boolean onFinish(File result);

        void onError(String error);
    }
}
