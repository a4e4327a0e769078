/*
 * Asks a version endpoint whether a newer build exists, shows an update dialog, downloads the APK
 * with progress in both the dialog and a status-bar notification, and then opens the system
 * installer. checkUpdata must run first, because it stores the download URL in the static
 * app_dowload_url that updataApp reads. showNotification runs at the start of each download and
 * creates the static updateNotify and updateNotifMg, which every DownloadCallback method and
 * insterApp then use. Because all of this state is static, a second download overwrites the same
 * fields and the same notification.
 */
package com.belnerel.dingdong.clients.server;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.melnotro.lib.utils.AsLog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.utils.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUpgradeServer {
    private static final String TAG ="AppUpgradeServer" ;
    /**
     * A single notification id is used for progress, cancel and completion, so each update
     * replaces the same status-bar entry.
     */
    private static final int UPDATE_NOTIFY = 10000;
    private static final String UPGRADE_CHANNEL_ID = "app_upgrade";
    /**
     * Null until showNotification runs; after that, the progress callbacks and insterApp change it
     * in place.
     */
    private static Notification updateNotify;
    private static NotificationManager updateNotifMg;
    /**
     * Set by checkUpdata only when the server reports update "1"; updataApp skips the download
     * while this is null.
     */
    private static String app_dowload_url;

    /**
     * fs marks a check the user asked for: only then do the "already latest" and parse-error
     * toasts appear, so background checks stay silent.
     */
    public static void checkUpdata(final Context context, final boolean fs) {
        // This default is kept when the manifest has no metadata at all. If metadata exists but
        // lacks the key, Bundle.getString returns null and the query carries the text "null".
        String channel="dingdong";

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(applicationInfo.metaData!=null){
                channel  = applicationInfo.metaData.getString("BaiduMobAd_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The installed version code and the channel are appended as query parameters.
        String url = "https://api.update-host.example/web/VersionCheck.ashx?platform=android&ostype=1" + "&versioncode=" + AppUtil.GetVersionCode(context) + "&channe=" + channel;
        AsLog.d(TAG, url);
        BaseApplication.http.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String strResult) {
                super.onSuccess(strResult);
                try {
                    // Expects a "versioninfo" object with versionname, force, update and
                    // downloadurl, plus an updatelog array. A missing field throws JSONException,
                    // which the catch below handles. org.json's getString also turns a numeric 1
                    // into "1".
                    JSONObject obj = new JSONObject(strResult);
                    AsLog.d(TAG, obj.toString());
                    JSONObject versioninfo = obj.getJSONObject("versioninfo");
                    String versionname = versioninfo.getString("versionname");
                    String force = versioninfo.getString("force");
                    JSONArray updatelog = versioninfo.getJSONArray("updatelog");
                    // Log lines are copied in order. An empty array gives an empty list, which
                    // makes the dialog fall back to a version message.
                    List<String> list = new ArrayList<>();
                    if (updatelog != null) {
                        if (updatelog.length() > 0) {
                            for (int i = 0; i < updatelog.length(); i++) {
                                list.add(updatelog.getString(i));
                            }
                        }
                    }
                    String update = versioninfo.getString("update");
                    // Only update "1" offers a download; force "1" turns the dialog into one the
                    // user cannot dismiss.
                    if ("1".equals(update)) {
                        app_dowload_url = versioninfo.getString("downloadurl");
                        AsLog.d(TAG, app_dowload_url);
                        if ("1".equals(force)) {
                            showCheckUpdataDialog(context,fs, versionname, list, true);
                        } else {
                            showCheckUpdataDialog(context, fs, versionname, list, false);
                        }
                    } else {
                        if (fs) {
                            Toast.makeText(context, "您当前已经是最新版本了", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors are reported only for manual checks, like the up-to-date toast.
                    if (fs) {
                        ToastUtil.showToast(context, context.getString(R.string.app_update_error));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                // Network failures are only logged, even for manual checks, so the user sees no
                // message.
                LogUtil.d(TAG, "onFailure  strMsg:  "+strMsg);
            }
        });
    }

    /**
     * 是否检查更新对话框
     */
    private static void showCheckUpdataDialog(final Context context, final boolean fs, String version, List<String> contentlist, boolean iforce) {
        // The dialog is shown first and its window content set afterwards, so dialog_update_check
        // takes the place of the built-in alert layout.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(R.layout.dialog_update_check);
        //设置位置
        window.setGravity(Gravity.CENTER);
        //设置点击对话框以外地方对话框无法消失
        dialog.setCanceledOnTouchOutside(false);
        final TextView checkUpdataTv =  window.findViewById(R.id.update_check_tv);
        final TextView callOkBtn =  window.findViewById(R.id.update_check_confirm);
        LinearLayout close_root = (LinearLayout) window.findViewById(R.id.update_check_close_root);
        ImageView close_btn = (ImageView) window.findViewById(R.id.update_check_close_btn);
        final com.daimajia.numberprogressbar.NumberProgressBar progressbar = (com.daimajia.numberprogressbar.NumberProgressBar) window.findViewById(R.id.update_check_numberprogressbar);
        //如果版本更新日志为空，则取版本号
        if (!contentlist.isEmpty()){
            StringBuilder sb =  new StringBuilder();
            for(int i =0;i<contentlist.size();i++){
                sb.append(contentlist.get(i));
                // A separator goes only between entries: for ["a","b","c"] the text is
                // "a\r\nb\r\nc", with no trailing break.
                if(contentlist.size()>0&&i<contentlist.size()-1){
                    sb.append("\r\n");
                }
            }

            checkUpdataTv.setText(sb.toString());
        }else{
            // Used when the server sent no log lines; it shows the installed and the offered
            // version names.
            checkUpdataTv.setText("当前版本为"+AppUtil.GetVersionName(context)+" , 请更新到"+version);
        }
        LogUtil.d(TAG, "checkUpdataTv:  "+checkUpdataTv.getText().toString());
        // A forced update hides the close row and blocks Back, so the download button is the only
        // way out.
        if (iforce) {
            close_root.setVisibility(View.GONE);
            dialog.setCancelable(false);
        } else {
            close_root.setVisibility(View.VISIBLE);
            dialog.setCancelable(true);
        }
        //为按钮添加事件
        callOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden while the bar is visible, so this dialog cannot start a
                // second download at the same time.
                callOkBtn.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                updataApp(context,new DownloadCallback() {
                    @Override
                    public void onStart() {
                        // Resets both the notification and the dialog to 0%. notify is called
                        // again after every RemoteViews change, because editing the views alone
                        // does not refresh the posted notification.
                        updateNotify.contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
                        updateNotify.contentView.setTextViewText(R.id.notificationPercent, "0%");
                        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
                        progressbar.setProgress(0);
                    }

                    @Override
                    public void onProgress(int precent,int max) {
                        // precent is already scaled to 0–100 by updataApp, so the notification bar
                        // uses a fixed max of 100.
                        updateNotify.contentView.setProgressBar(R.id.notificationProgress, 100, precent, false);
                        updateNotify.contentView.setTextViewText(R.id.notificationPercent, precent + "%");
                        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
                        progressbar.setProgress(precent);
                    }

                    @Override
                    public void setMax(int max) {
                        // The max stays at 100 because progress arrives as a percentage, not as
                        // the byte count passed in.
                        progressbar.setMax(100);
                    }

                    @Override
                    public boolean onFinish(File apkFile) {
                        // The progress entry is cancelled and the dialog closed before the
                        // installer opens; insterApp then posts a completion entry with the same
                        // id.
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
                        // Bringing the button back lets the user retry, which starts a fresh
                        // download into a new file.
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

    private static void updataApp(final Context context, final DownloadCallback callback) {
        showNotification(context);        //通知栏下载进度提示
        // The name starts with the current time in milliseconds, so each attempt writes a separate
        // file instead of overwriting an earlier one.
        File apkFile = new File(FileUtils.getAPKStorageDirectory(), "/" + System.currentTimeMillis() + "Whrjwh_master" + ".apk");
        // showNotification has already posted its entry, so with a null URL that entry stays at
        // its initial state and no callback fires.
        if (app_dowload_url != null) {
            BaseApplication.http.download(app_dowload_url, apkFile.getPath(), new AjaxCallBack<File>() {
                @Override
                public void onLoading(long count, long current) {
                    super.onLoading(count, current);
                    // Multiplying before dividing keeps integer precision, and the long math
                    // avoids overflow: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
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
    private static void showNotification(Context context) {
        // The manager and notification are created again for every download, replacing the static
        // fields.
        updateNotifMg = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification must belong to a channel; registering the same id again does
        // not create a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            updateNotifMg.createNotificationChannel(new NotificationChannel(UPGRADE_CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            updateNotify = new Notification.Builder(context, UPGRADE_CHANNEL_ID).build();
        } else {
            updateNotify = new Notification();
        }
        // The notification_version layout holds the progress bar, percent text and title views
        // that the callbacks and insterApp update.
        updateNotify.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_version);
        updateNotify.icon = android.R.drawable.stat_sys_download;
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Tapping the progress entry opens MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        updateNotify.contentIntent = contentIntent;
        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
    }

    /**
     * 安装下载后的应用
     */

    static void insterApp(Context context, File file) {
        try {

        /*
         * 通过隐式意图调用系统安装程序安装APK
         */
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // 设置安装的类型
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(
                    context,AppUtils.getAppPackageName()+".fileprovider", file
            );
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            // Below API 24 a plain file uri is used, with NEW_TASK for a context that may not be
            // an activity.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        //更新与安装通知栏
        long[] v = {80, 80};
        // After the installer starts, the notification becomes a completion entry: it vibrates,
        // plays the default sound, clears itself when tapped and reopens the same install intent.
        updateNotify.vibrate = v;
        updateNotify.icon = android.R.drawable.stat_sys_download_done;
        updateNotify.flags = Notification.FLAG_AUTO_CANCEL;
        updateNotify.defaults = Notification.DEFAULT_SOUND;
        updateNotify.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        updateNotify.contentView.setTextViewText(R.id.notificationTitle, "下载完成,点击安装");
        updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
    }catch (Exception e){
            // Any exception while building the uri, starting the installer or updating the
            // notification ends here, and a toast points the user to an app market instead.
            ToastUtils.showShort("更新应用失败，建议去应用市场下载最新包");
    }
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
        /**
         * Called after every progress update with the total byte count.
         */
        void setMax(int max);
        boolean onFinish(File apkFile);
        void onError(String err);

    }

}
