/*
 * Composes either a new forum topic or a reply out of one or more paragraph views, each holding
 * text plus images. Paragraph callbacks set currentParagaraphView, and results from the album
 * picker, the camera and the image browser are then added to or removed from that paragraph.
 * Sending first validates every paragraph. For a topic it then shows a tag dialog whose choices
 * fill subids. Next, a pool thread uploads each image and builds the body with attachment markers,
 * filling attachids, and the handler passes body and ids to the presenter. The presenter's success
 * callbacks open the new post or return the reply id, then finish.
 */
package com.belnerel.dingdong.clients.activity.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsAppUtils;
import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.belnerel.dingdong.clients.activity.image.PhotoListActivity;
import com.belnerel.dingdong.clients.view.PublishTopicParagraphLayout;
import com.belnerel.dingdong.clients.view.PublishTopicTagView;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ModularTab;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TagFilter;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.belnerel.dingdong.module_common.mvp.presenter.CommunityPostPublishPresenter;
import com.belnerel.dingdong.module_common.mvp.view.CommunityPostPublishView;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.Photo;
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper;
import com.belnerel.dingdong.module_common.utils.TheradPoolUtil;
import com.belnerel.dingdong.module_common.utils.UploadUtil;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_common.view.dialog.PhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommunityPostPublishActivity extends BaseActivity implements
		View.OnClickListener, PublishTopicParagraphLayout.onParagraphListener,
		PublishTopicTagView.OnFlowTagViewListener,
		CommunityPostPublishView {

	@BindView(R.id.community_post_publish_bottom_root_add_paragraph)
	TextView addParagraphView;
	@BindView(R.id.community_post_publish_bottom_root_send_btn)
	Button sendBtn;
	/**
	 * Root of the tag dialog's content, assigned only inside showTagSelectDialog; addTagView
	 * relies on it being set first.
	 */
	private LinearLayout tagview_root_ll;
	@BindView(R.id.community_post_publish_paragaraph_ll)
	LinearLayout paragaraphLayout;
	@BindView(R.id.community_post_publish_toolbar_title_tv)
    TextView textCenterTV;
	@BindView(R.id.community_post_publish_title_et)
    EditText titleEt;
	@BindView(R.id.community_post_publish_sv)
    NestedScrollView scrollView;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	/**
	 * Chooses reply mode (no title, no section, no tags, reply API) or topic mode for the whole
	 * screen.
	 */
	private boolean isReply;
	private String currentModularId;
	private String modularname;
	private List<ModularTab> modularlist;
	private String topicid;
	private String replyid;
	private String parentid;
	private List<TagFilter> tagFilters;
	/**
	 * Tag views in the currently open tag dialog; setTagCheck reads all of them, and the dialog's
	 * send button clears the list.
	 */
	private List<PublishTopicTagView> tagLayouts = new ArrayList<>();
	/**
	 * Paragraph the user last touched; picker, camera and browser results are applied to it.
	 */
	private PublishTopicParagraphLayout currentParagaraphView;
	private List<PublishTopicParagraphLayout> listParagaraphView = new ArrayList<>();
	/**
	 * File the camera is told to write to, set just before launching it and read back in
	 * onActivityResult.
	 */
	private String cutImgPath;
	private PhotoDialog photoDialog;
	private AlertDialog tagSelectDialog;
	/**
	 * Comma-separated upload ids, written by getContent on the worker thread and read by the
	 * handler after the message arrives.
	 */
	private String attachids = "";
	/**
	 * Comma-separated selected tag ids, rebuilt by setTagCheck on every tag change.
	 */
	private String subids = "";

	private CommunityPostPublishPresenter presenter;
	/**
	 * Image count of the current paragraph at its last addImage, used to cap how many the picker
	 * may return.
	 */
	private int imageCount;
	private static final int MAXPHOTOCOUNT = 9;
	/**
	 * Strips leading and trailing commas, e.g. ",11,12," becomes "11,12".
	 */
	private static final String REGEX = "^,*|,*$";
	private static final int PICTAKEPHOTO = 1;
	private static final int IMAGELISTBROWSE = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_post_publish);
		ButterKnife.bind(this);
		parseIntent();
		initView();
		presenter = new CommunityPostPublishPresenter(this, this);
	}

	/**
	 * Missing extras leave the fields null, or false for isReply; both lists are unchecked casts
	 * of serializable extras.
	 */
	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			isReply = intent.getBooleanExtra("isReply", false);
			currentModularId = intent.getStringExtra("modularid");
			modularname = intent.getStringExtra("modularname");
			modularlist = (List<ModularTab>) intent
					.getSerializableExtra("modularlist");
			tagFilters = (List<TagFilter>) intent
					.getSerializableExtra("modularfilters");
			topicid = intent.getStringExtra("topicid");
			replyid = intent.getStringExtra("replyid");
			parentid = intent.getStringExtra("parentid");
		}
		LogUtil.d(
				"CommunityPostPublishActivity",
				"currentModularId: " + currentModularId + ";topicid: " + topicid
						+ ";parentid: " + parentid + ";replyid: " + replyid);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 5 is the album picker launched from the photo dialog; its path list is appended
		// to the current paragraph, and an empty list ends handling here.
		if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
			List<String> list = data.getStringArrayListExtra("list");
			if (list == null || list.isEmpty())
				return;
			if (currentParagaraphView != null) {
				currentParagaraphView.addImageList(list);
			}
		}
		switch (requestCode) {
		case PICTAKEPHOTO:
			if (resultCode == Activity.RESULT_OK) {
				// The camera result is used only if storage is present and the file it was told to
				// write actually exists.
				if (AsAppUtils.hasSdcard()
						&& !AsStrUtils.isEmpty(this.cutImgPath)) {
					File file = new File(cutImgPath);
					if (file.exists()) {
						String path = file.getAbsolutePath();
						List<String> list = new ArrayList<>();
						list.add(path);
						currentParagaraphView.addImageList(list);
					} else {
						showToast("图片不存在！");
					}
				} else {
					showToast("未找到存储卡，无法存储照片！");
				}
			}
			break;
		// The browser returns pathList, which is handed to delImageList of the paragraph that
		// opened it.
		case IMAGELISTBROWSE:
			if (data != null) {
				ArrayList<String> pathList = data.getStringArrayListExtra("pathList");
				if (currentParagaraphView != null) {
					currentParagaraphView.delImageList(pathList);
				}
			}
			break;
		}

	}

	private void initView() {
		initToolbarHelper(isReply);
        // Reply mode hides the title input and the section selector, since replies send neither.
        if(isReply){
            titleEt.setVisibility(View.GONE);
        	textCenterTV.setVisibility(View.GONE);
        }else{
            titleEt.setVisibility(View.VISIBLE);
        	textCenterTV.setVisibility(View.VISIBLE);
        }
        textCenterTV.setOnClickListener(this);
		if (!AsStrUtils.isEmpty(modularname))
			textCenterTV.setText(String.format(
					getString(R.string.community_post_publis_title_format),
					modularname.trim()));
		// The screen always starts with one empty paragraph.
		addParagraph();
		addParagraphView.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		photoDialog = new PhotoDialog(this);
		// Type 0 opens the album picker, any other type the camera; each runs only after its
		// permission request succeeds.
		photoDialog.setBackLsn(type -> {
            RequestPermissionsHelper helper = new RequestPermissionsHelper(mContext);
            if (type == 0) {
				helper.requestReadFilePermissions(() -> {
					// The picker is capped at the remaining slots, e.g. a paragraph with 4 images
					// may pick 9 - 4 = 5.
					PhotoListActivity.startActivityForResult(this,5,MAXPHOTOCOUNT - imageCount);
				});
            } else {
				helper.requestCameraPermissions(() -> {
					// A millisecond-timestamped png in the temp image directory gives each capture
					// its own file name.
					cutImgPath = FileUtils.getTempImageStorageDirectory()
							+ System.currentTimeMillis() + ".png";
					Photo.startComer(CommunityPostPublishActivity.this,PICTAKEPHOTO,cutImgPath);
				});
            }
        });
	}

	/**
	 * Reply mode shows a fixed toolbar title; topic mode leaves it blank because the section
	 * selector shows the title instead.
	 */
	protected void initToolbarHelper(boolean isReply) {
		setSupportActionBar(toolbar);
		if (isReply) {
			getSupportActionBar().setTitle("回帖");
		} else {
			getSupportActionBar().setTitle("");
		}
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

	}

	public void sendPosts() {
		// Checks run in order: title (topics only), at least one paragraph, then text or images in
		// every paragraph; the first failure shows a toast and stops.
		if (!isReply && AsStrUtils.isEmpty(titleEt.getText().toString())) {
			showToast("请输入标题");
			return;
		}
		if (listParagaraphView == null || listParagaraphView.isEmpty()) {
			showToast("请添加内容");
			return;
		}
		// every paragraph needs text or at least one image
		for (PublishTopicParagraphLayout view : listParagaraphView) {
			if (AsStrUtils.isEmpty(view.getText())
					&& view.getImageList().isEmpty()) {
				showToast("请输入内容");
				return;
			}
		}
		// Topics go through tag selection before uploading; replies upload straight away.
		if (!isReply) {
			showTagSelectDialog();
		} else {
			showLoadDialog();
			// getContent performs network uploads, so it runs on the pool thread and posts its
			// result to callBackHandler.
			TheradPoolUtil.getInstant().getExecutor()
					.execute(() -> {
                        Message message = new Message();
                        message.obj = getContent();
                        callBackHandler.sendMessage(message);
                    });
		}
	}

	/**
	 * Uploads every image and joins the paragraphs with CRLF, each text followed by its images as
	 * attachment markers. Example: paragraph A with text "hi" and two images uploaded as 11 and
	 * 12, then paragraph B with text "yo", gives
	 * "hi[attachimg]11[/attachimg][attachimg]12[/attachimg]\r\nyo" and attachids "11,12".
	 */
	public String getContent() {
		StringBuilder sb = new StringBuilder();
		StringBuilder idsb = new StringBuilder();
		if (listParagaraphView != null && !listParagaraphView.isEmpty()) {
			for (int j = 0; j < listParagaraphView.size(); j++) {
				PublishTopicParagraphLayout entity = listParagaraphView.get(j);
				sb.append(entity.getText());
				List<String> images = entity.getImageList();
				int imageCount = images.size();
				for (int i = 0; i < imageCount; i++) {
					String path = images.get(i);
					String ids = "";
					if (AsStrUtils.isEmpty(path))
						continue;
					// Replies upload with an empty section id; topics upload with the currently
					// selected section.
					if (isReply) {
						ids = UploadUtil
								.uploadPic(
										"https://resource.upload-host.example/web/UploadAttach.ashx",
										path, "");
					} else {
						ids = UploadUtil
								.uploadPic(
										"https://resource.upload-host.example/web/UploadAttach.ashx",
										path, currentModularId);
					}
					// An upload returning no id is skipped, so that image gets neither a marker
					// nor an id.
					if (AsStrUtils.isEmpty(ids))
						continue;
					idsb.append(ids);
					if (i + 1 < imageCount) {
						idsb.append(",");
					}
					sb.append("[attachimg]");
					sb.append(ids);
					sb.append("[/attachimg]");
				}
				if (j + 1 < listParagaraphView.size()) {
					idsb.append(",");
				}
				if (j + 1 < listParagaraphView.size()) {
					sb.append("\r\n");
				}
			}
		}
		// Runs of commas collapse to one, then both ends are trimmed, e.g. "11,,13," becomes
		// "11,13".
		attachids = idsb.toString().replaceAll(",{2,}", ",").replaceAll(REGEX, "");
		return sb.toString();
	}

	/**
	 * Needs tagview_root_ll from the open dialog; registering the view in tagLayouts lets
	 * setTagCheck see it.
	 */
	private void addTagView(TagFilter model) {
		PublishTopicTagView view = new PublishTopicTagView(this);
		view.setOnTopicTagViewListener(this);
		view.setTagData(model);
		tagview_root_ll.addView(view);
		tagLayouts.add(view);
	}

	protected void showTagSelectDialog() {
		tagSelectDialog = new AlertDialog.Builder(this).create();
		tagSelectDialog.show();
		Window window = tagSelectDialog.getWindow();
		// Color 0 gives the dialog window a fully transparent background, so only the custom
		// layout shows.
		window.setBackgroundDrawable(new ColorDrawable(0));
		// The window content is replaced after show(), which swaps the stock dialog layout for the
		// tag layout.
		window.setContentView(R.layout.dialog_tag_select);
		window.setGravity(Gravity.CENTER);
		tagview_root_ll = (LinearLayout) window
				.findViewById(R.id.my_dialog_tag_select_tagview_root_ll);
		Button send = (Button) window
				.findViewById(R.id.my_dialog_tag_select_send_btn);
		// One tag view is added per filter passed in the intent.
		for (int i = 0; i < tagFilters.size(); i++) {
			LogUtil.e("CommunityPostPublishActivity",
					"tagFilters: " + tagFilters.get(i).getItems().size());
			addTagView(tagFilters.get(i));
		}
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the dialog drops the tag views, but subids already holds the last
				// selection computed by setTagCheck.
				tagSelectDialog.dismiss();
				tagview_root_ll.removeAllViews();
				tagLayouts.clear();
				showLoadDialog();
				TheradPoolUtil.getInstant().getExecutor()
						.execute(() -> {
                            Message message = new Message();
                            message.obj = getContent();
                            callBackHandler.sendMessage(message);
                        });
			}
		});
	}

	/**
	 * The paragraph is added to both the list and the layout; delItemView removes it from both so
	 * they stay in step.
	 */
	private void addParagraph() {
		PublishTopicParagraphLayout view = new PublishTopicParagraphLayout(this);
		view.setonParagraphListener(this);
		listParagaraphView.add(view);
		paragaraphLayout.addView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.community_post_publish_bottom_root_add_paragraph:
			addParagraph();
			// Posting the scroll defers it until the new paragraph is laid out, so fullScroll
			// reaches the real bottom.
			scrollView.post(runnable);
			hideSoftInputView();
			break;
		case R.id.community_post_publish_bottom_root_send_btn:
			sendPosts();
			break;
		case R.id.community_post_publish_toolbar_title_tv:
			showBottomListDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Lists section names from modularlist; picking one updates the title text and
	 * currentModularId, which feeds uploads and doPublishTopic.
	 */
	private void showBottomListDialog() {
		String[] values = new String[] {};
		if (modularlist != null && !modularlist.isEmpty()) {
			values = new String[modularlist.size()];
			for (int i = 0; i < modularlist.size(); i++) {
				values[i] = modularlist.get(i).getName().trim();
			}
		}
		if (values.length > 0) {
			new androidx.appcompat.app.AlertDialog.Builder(this)
					.setItems(values, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
                            textCenterTV.setText(String.format(
                                    getString(R.string.community_post_publis_title_format),
                                    modularlist.get(which).getName().trim()));
							currentModularId = modularlist.get(which).getId();
						}
					}).show();
		} else {
			// With no sections to offer, a one-button dialog is shown instead of the list.
			OneBtnDialog tipsDialog = new OneBtnDialog(this);
			tipsDialog.setMessage("加载失败");
			tipsDialog.show();
		}
	}

	/**
	 * Kept as a field so onDestroy can remove a pending scroll.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
		}
	};
	/**
	 * Receives the body text in msg.obj; the location string is the stored province followed
	 * directly by the stored city.
	 */
	Handler callBackHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String loc_str = BaseApplication.spUtil
					.getStrPreferenceByParamName(CommunityPostPublishActivity.this,
							"loc_province")
					+ BaseApplication.spUtil.getStrPreferenceByParamName(
							CommunityPostPublishActivity.this, "loc_city");
			if (isReply) {
				// Replies send topicid, parentid and replyid with the body; topics send section,
				// title, tag ids and body.
				presenter.doPublishReply("", topicid, parentid, replyid, "", msg.obj.toString(),
						attachids, loc_str);
			} else {
				presenter
						.doPublishTopic(currentModularId,
								titleEt.getText().toString(), msg.obj.toString(),
								attachids, subids, loc_str);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
		// Removes a pending scroll and any queued upload result message, so none runs against the
		// destroyed screen.
		scrollView.removeCallbacks(runnable);
		callBackHandler.removeCallbacksAndMessages(null);
		dismissLoading();
	}

	@Override
	public void delItemView(PublishTopicParagraphLayout view) {
		paragaraphLayout.removeView(view);
		listParagaraphView.remove(view);
	}

	/**
	 * The 9-image limit applies per paragraph: a paragraph already holding 9 gets a toast and no
	 * photo dialog.
	 */
	@Override
	public void addImage(PublishTopicParagraphLayout view) {
		currentParagaraphView = view;
		imageCount = 0;
		imageCount += view.getImageListCount();
		if (imageCount >= MAXPHOTOCOUNT) {
			showToast("上传最多不超过9张！");
			return;
		}
		photoDialog.show();
	}

	@Override
	public void editInput(PublishTopicParagraphLayout view) {
		currentParagaraphView = view;
	}

	@Override
	public void showImage(PublishTopicParagraphLayout view, int position) {
		currentParagaraphView = view;
		List<String> pathList = view.getImageList();
		// The paths are copied into an ArrayList so they can go into the Bundle as a serializable
		// extra; position opens the browser at the tapped image.
		ArrayList<String> paths = new ArrayList<>();
		paths.addAll(pathList);
		final Intent intent = new Intent(this, ImageListBrowseActivity.class);
		Bundle args = new Bundle();
		args.putSerializable("pathlist", paths);
		intent.putExtras(args);
		intent.putExtra("position", position);
		startActivityForResult(intent, IMAGELISTBROWSE);
	}

	/**
	 * Rebuilds subids from all tag views on every change, skipping empty ids. Example: "3", "",
	 * "7" gives "3,7", and "3", "7", "" gives "3,7," which REGEX trims to "3,7".
	 */
	@Override
	public void setTagCheck(PublishTopicTagView view) {
		StringBuilder sb = new StringBuilder();
		int itemCount = tagLayouts.size();
		for (int i = 0; i < itemCount; i++) {
			PublishTopicTagView entity = tagLayouts.get(i);
			String id = entity.getSubid();
			LogUtil.d("CommunityPostPublishActivity", "subid:" + id);
			if (AsStrUtils.isEmpty(id))
				continue;
			sb.append(id);
			if (i + 1 < itemCount) {
				sb.append(",");
			}
		}
		subids = sb.toString().replaceAll(REGEX, "");
	}

	@Override
	public void showLoading() {
		showLoadDialog();
	}

	@Override
	public void dismissLoading() {
		dismissLoadDialog();
	}

	@Override
	public void LoadTopicData(TopicData topicData) {
		if (topicData != null) {
			Intent intent = new Intent(this, CommunityPostDetailActivity.class);
			// The detail page URL carries user id, platform, version code, device id, baby id and
			// token as query parameters.
			intent.putExtra("URL", topicData.getFilepath() + "?userid="
					+ BaseApplication.spUtil.getStrPreferenceByParamName(
							BaseApplication.app, "userid") + "&platform=ANDROID&version="
					+ BaseApplication.versionCode + "&udid="
					+ BaseApplication.deviceId + "&babyid="
					+ BaseApplication.spUtil.getStrPreferenceByParamName(
							BaseApplication.app, "babyid") + "&token="
					+ BaseApplication.spUtil.getStrPreferenceByParamName(
							BaseApplication.app, "token"));
			intent.putExtra("topicid", topicData.getTopicid());
			startActivity(intent);
		}
		// The screen finishes even when no topic data came back.
		finish();
	}

	@Override
	public void LoadReplyData(String s) {
		// RESULT_OK with the new post id is set only for a non-empty id; otherwise the screen
		// finishes without setting a result.
		if (!AsStrUtils.isEmpty(s)) {
			Intent intent = new Intent();
			intent.putExtra("postid", s);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}
}
