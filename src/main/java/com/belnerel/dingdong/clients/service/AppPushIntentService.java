/*
 * Handles events from the push SDK. It stores the client id and binds it on the server with the
 * app id from the manifest metadata, and it acknowledges each pass-through message. The message
 * payload is parsed as JSON into PushMsgData, and when all four fields are present it is shown as
 * a system notification or as a confirm dialog on the current activity. Command results for tag
 * setting and feedback are only logged. Notification ids are kept in the preference
 * "notificationid": each new notification uses the stored value plus one, and that value is then
 * stored.
 */
package com.belnerel.dingdong.clients.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.melnotro.lib.utils.AsStrUtils;
import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.GuideActivity;
import com.belnerel.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.belnerel.dingdong.clients.activity.guide.SplashActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebGameActivity;
import com.belnerel.dingdong.clients.receiver.NotificationReceiver;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.AppManager;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PushMsgData;
import com.belnerel.dingdong.module_common.network.ApiRequest;
import com.belnerel.dingdong.module_common.utils.AppUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;

import java.util.concurrent.atomic.AtomicInteger;

public class AppPushIntentService extends GTIntentService {
	private static final String TAG = AppPushIntentService.class.getSimpleName();
	/**
	 * Used both by the notification builder and by the channel created on API 26 and above.
	 */
	private static final String PUSH_CHANNEL_ID = "push";

	public AppPushIntentService() {

	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		LogUtil.d(TAG, "onReceiveServicePid -> " + pid);
	}

	/**
	 * A static counter shared by every instance in the process; it only numbers repeated test
	 * messages.
	 */
	private static int cnt;

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		// 第三方回执调用接口
		boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
		LogUtil.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

		LogUtil.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);
		if (payload == null) {
			LogUtil.e(TAG, "receiver payload = null");
		} else {
			// The bytes are decoded with the platform default charset, which is UTF-8 on Android.
			String data = new String(payload);
			LogUtil.d(TAG, "receiver payload = " + data);
			// The fixed test text gets a counter suffix so repeats can be told apart. Because it
			// is not JSON, parsing in doAction throws and the exception is caught there.
			if (data.equals("收到一条透传测试消息")) {
				data = data + "-" + cnt;
				cnt++;
			}
			doAction(context,data);
		}
		LogUtil.d(TAG, "----------------------------------------------------------------------------------------------");
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		LogUtil.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
		// The client id is saved before binding, so it is stored even when no push app id is
		// found.
		BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "clientid", clientid);
		String push_appid = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			push_appid = appInfo.metaData.getString("PUSH_APPID");
			LogUtil.e(TAG, "PUSH_APPID:"+push_appid);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Binding is skipped when the manifest gives no PUSH_APPID.
		if(!AsStrUtils.isEmpty(push_appid)){
			LogUtil.d(TAG, "绑定推送");
			ApiRequest.pushBindingForAppId(push_appid, clientid);
		}
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		LogUtil.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		LogUtil.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

		int action = cmdMessage.getAction();

		// 10009: 设置标签结果, 10006: 第三方回执结果
		if (action == 10009) {
			// The casts depend on the action code matching the message subtype; any other action
			// is ignored.
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if (action == 10006) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
	}

	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();

		// code must be numeric, because Integer.valueOf throws on anything else.
		int text = Integer.valueOf(code);
		String showText = "设置标签失败, 未知异常";
		// Codes not listed keep the default unknown-error text.
		switch (text) {
			case 0:
				showText = "设置标签成功";
				break;

			case 20001:
				showText = "设置标签失败, tag数量过大, 最大不能超过200个";
				break;

			case 20002:
				showText = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
				break;

			case 20003:
				showText = "设置标签失败, 标签重复";
				break;

			case 20004:
				showText = "设置标签失败, 服务未初始化成功";
				break;

			case 20005:
				showText = "设置标签失败, 未知异常";
				break;

			case 20006:
				showText = "设置标签失败, tag 为空";
				break;

			case 20008:
				showText = "还未登陆成功";
				break;

			case 20009:
				showText = "该应用已经在黑名单中,请联系售后支持!";
				break;

			case 20010:
				showText = "已存 tag 超过限制";
				break;

			default:
				break;
		}

		// The result is only logged and is never acted on.
		LogUtil.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + showText);
	}

	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		long timestamp = feedbackCmdMsg.getTimeStamp();
		String cid = feedbackCmdMsg.getClientId();
		LogUtil.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);

	}

	/**
	 * Any parse error or runtime failure from here on is caught and printed, so a bad push never
	 * reaches the SDK.
	 */
	private void doAction(Context context,String data) {
		try {
			PushMsgData pushMsgData = JSON.parseObject(data,PushMsgData.class);
			if(pushMsgData == null){
				return;
			}
			String actionid = pushMsgData.getActionid();
			String actionurl = pushMsgData.getActionurl();
			final String content = pushMsgData.getContent();
			final String title = pushMsgData.getTitle();
			// A message missing any one of the four fields is dropped silently.
			if(AsStrUtils.isEmpty(actionid)){
				return;
			}
			if(AsStrUtils.isEmpty(actionurl)){
				return;
			}
			if(AsStrUtils.isEmpty(content)){
				return;
			}
			if(AsStrUtils.isEmpty(title)){
				return;
			}
			// With isBackground true and one of the five listed activities in front, a
			// notification is posted; with isBackground true and no listed activity in front, a
			// dialog is shown. With isBackground false, a notification is always posted.
			if(AppUtil.isBackground(context)){
				LogUtil.e(TAG, "isBackground = true");
				if (AppUtil.isForeground(context, OaGameActivity.class.getName())
						||AppUtil.isForeground(context, WebGameActivity.class.getName())
						||AppUtil.isForeground(context, SplashActivity.class.getName())
						||AppUtil.isForeground(context, GuideActivity.class.getName())
						||AppUtil.isForeground(context, QRCodeScannerActivity.class.getName())) {
					LogUtil.e(TAG, "isBackground   &&   OaGameActivity  isForeground ");
					sendNotify(context,title,content,actionurl,actionid);
				}else{
					showDialog(context,title,content,actionurl,actionid);
				}
			}else{
				LogUtil.e(TAG, "isBackground = false");
				sendNotify(context,title,content,actionurl,actionid);
			}


		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void sendNotify(Context context,String title,String content,String actionurl,String actionId) {
		// A tap broadcasts to NotificationReceiver with the message's actionurl.
		Intent intent = new Intent(context, NotificationReceiver.class);
		intent.putExtra("actionurl",actionurl);
		// getNotificationID only reads the stored value and adds one, so it returns the same id
		// until it is saved below. For example, with 5 stored, the request code and notify id are
		// both 6, 6 is saved, and the next push uses 7. Distinct request codes stop
		// FLAG_UPDATE_CURRENT from overwriting an earlier notification's actionurl.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, getNotificationID(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Bitmap bm  = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID);
		builder.setAutoCancel(true)
				.setContentTitle(title)
				.setContentText(content)
				.setTicker(title+content)
				.setContentIntent(pendingIntent)
				.setDefaults(NotificationCompat.DEFAULT_ALL)
				.setLargeIcon(bm)
				.setColor(ContextCompat.getColor(context, R.color.transparency));
		// API 21 and above use the dedicated small push icon; older versions fall back to the
		// logo.
		if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
			builder.setSmallIcon(R.drawable.icon_push_small);
		}else{
			builder.setSmallIcon(R.drawable.icon_logo);
		}
		LogUtil.d(TAG, "showNotification");
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			// Channels are required from API 26. Creating one again with the same id leaves the
			// existing channel in place.
			notificationManager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
		}
		notificationManager.notify(getNotificationID(), builder.build());
		LogUtil.d(TAG, "NotificationID.getID():"+getNotificationID());
		// Saving the id used here moves the next notification to the following number.
		BaseApplication.spUtil.setIntPreference(context,"notificationid",getNotificationID());
	}


	private    int getNotificationID(){
		int defaultID = BaseApplication.spUtil.getIntPreferenceByParamName(BaseApplication.getInstance(),"notificationid");
		LogUtil.d(TAG, "defaultID:"+defaultID);
		// The AtomicInteger is local and adds no synchronisation; this only returns the stored
		// value plus one.
		AtomicInteger atomicInteger = new AtomicInteger(defaultID);
	   return atomicInteger.incrementAndGet();
	}






	private void showDialog(Context context, final String title, final String content, final String actionurl, final String actionId) {
		final Activity activity = AppManager.getAppManager().currentActivity();
		// With no tracked activity, or one that is finishing, the message falls back to a
		// notification.
		if (activity == null||activity.isFinishing()) {
			sendNotify(context, title, content, actionurl, actionId);
		}else{
			LogUtil.e(TAG, "activity: "+String.valueOf(activity.getClass()));
			// The dialog is built through runOnUiThread because view work must run on the
			// activity's main thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final ConfirmDialog dialog = new ConfirmDialog(activity);
					dialog.setTitleStr(title);
					dialog.setMessageStr(content);
					dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
						@Override
						public void onConfirm() {
							// On confirm, actionurl is passed to UrlUtil together with the
							// activity, and then the dialog is closed.
							UrlUtil.handelUrl(activity, actionurl, true);
							dialog.dismiss();
						}

						@Override
						public void onCancel() {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			});

		}
	}
}
