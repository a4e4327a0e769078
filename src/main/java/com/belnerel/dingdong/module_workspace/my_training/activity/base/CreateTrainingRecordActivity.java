/*
 * Screen that either creates a basic training record or shows a saved one, chosen by whether a
 * "recordid" extra arrived. In create mode the user fills the trainer, date, courses, duration,
 * content and feedback fields and attaches up to nine photos from the gallery or camera. Each
 * photo is uploaded on a background thread as soon as it is picked; its local path goes into
 * recordAdapter and the server's reply into picStrng at the same index. doCreate checks the
 * fields, joins those replies with commas and hands everything to the presenter, whose loadSucceed
 * callback opens the next screen and finishes this one. In view mode the presenter fetches the
 * record and loadInfo fills the read-only views.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotro.lib.utils.AsAppUtils;
import com.melnotro.lib.utils.AsStrUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingBasicInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean;
import com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl.CreateTrainingRecordPresenter;
import com.belnerel.dingdong.module_common.mvp.view.CreateTrainingRecordView;
import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.belnerel.dingdong.module_common.utils.HtUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.Photo;
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.UploadUtil;
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.belnerel.dingdong.module_common.view.dialog.MultipleChoiceDialog;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_common.view.dialog.PhotoDialog;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.adapter.CreateTrainingRecordAdapter;
import com.belnerel.dingdong.module_workspace.view.dialog.TimeAllocationDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements CreateTrainingRecordView so the presenter can drive the dialogs, the course picker
 * and the display of a saved record through the callbacks below.
 */
public class CreateTrainingRecordActivity extends BaseActivity implements CreateTrainingRecordView {

    private Toolbar toolbar;
    private EditText createTrainingrecordTrainernameInputEt;
    private TextView createTrainingrecordDateInputTv;
    private TextView createTrainingrecordCourseInputTv;
    private TextView createTrainingrecordDurationInputTv;
    private EditText createTrainingrecordExcourseInputEt;
    private Button createTrainingrecordSubmitApplyBtn;
    /**
     * Built at the end of onCreate and detached in onDestroy; click handlers that reach it only
     * run after onCreate has returned.
     */
    private CreateTrainingRecordPresenter presenter;

    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;
    /**
     * Null or empty means create mode. It picks the visible root in initView, the toolbar title,
     * and whether onCreate asks the presenter for a saved record.
     */
    private String recordid;
    private LinearLayout createTrainingrecordInputRoot;
    private LinearLayout createTrainingrecordInfoRoot;
    private TextView createTrainingrecordInfoDurationTv;
    private TextView createTrainingrecordInfoTrainernameTv;
    private TextView createTrainingrecordInfoDateTv;
    private TextView createTrainingrecordInfoCourseTv;
    private TextView createTrainingrecordInfoContentTv;
    private TextView createTrainingrecordInfoExcourseTv;
    private RecyclerView recycleSubmit;
    /**
     * Holds the local file paths of photos that uploaded successfully in create mode; its header
     * view is the add-photo tile and is not counted in getData().
     */
    private CreateTrainingRecordAdapter recordAdapter;
    /**
     * Shows the attachment list of a saved record in view mode; it has no header.
     */
    private CreateTrainingRecordAdapter lookAdapter;
    private View headView;
    private PhotoDialog photoDialog;
    /**
     * Set to a fresh timestamped file just before the camera starts, and read back when the
     * PICTAKEPHOTO result arrives.
     */
    private String cutImgPath;//照片存放位置
    private EditText createTrainingrecordContentInputEt;
    /**
     * Limits both the header-tap check and the number of photos the gallery may return.
     */
    private static final int MAXPHOTOCOUNT = 9;//上传图片最多数量
    private static final int PICTAKEPHOTO = 1;//拍照
    /**
     * The gallery uses the literal request code 5, both where it is launched and in
     * onActivityResult, so it must stay distinct from these two codes.
     */
    private static final int IMAGELISTBROWSE = 3;//图片集合浏览
    /**
     * Comma-free string of selected course ids as the multiple-choice dialog returns it; doCreate
     * refuses to submit while it is empty.
     */
    private String courseid;
    /**
     * The machine-readable duration from the dialog that is sent to the presenter; the field check
     * in doCreate looks at the displayed text instead.
     */
    private String durationtime;
    /**
     * Last chosen hours and minutes, passed back so the duration dialog reopens on the previous
     * choice.
     */
    private int hourNum = 0;
    private int minuteNum = 0;
    /**
     * Server replies for uploaded photos, kept index-aligned with recordAdapter's paths; the
     * IMAGELISTBROWSE branch and doCreate both rely on that alignment.
     */
    private List<String> picStrng=new ArrayList<>();
    /**
     * Scratch list used only while picStrng is rebuilt after the image browser returns.
     */
    private List<String> modulePicList=new ArrayList<>();
    /**
     * Local paths of the current upload batch that succeeded; cleared before each batch and
     * appended to recordAdapter when the batch ends.
     */
    private List<String> picUrlList=new ArrayList<>();
    /**
     * Collects the upload subscriptions so onDestroy can drop them before any result reaches views
     * that are going away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private EditText etNestResult;
    private EditText etNowResult;
    private RecyclerView recycleLook;
    private TextView tvNowResult;
    private TextView tvNestResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_create_trainingrecord);

        paresIntent();

        initView();
        initListeners();

        presenter = new CreateTrainingRecordPresenter(this,this);
        if(!AsStrUtils.isEmpty(recordid)){
            presenter.getTrainingBasicInfo(recordid);
        }
    }

    /**
     * Pass null or an empty id to open the screen in create mode.
     */
    public static void startActivity(Context context, String recordid){
        Intent intent = new Intent(context,CreateTrainingRecordActivity.class);
        intent.putExtra("recordid",recordid);
        context.startActivity(intent);
    }

    private void paresIntent() {

        if(getIntent()!=null){
            recordid = getIntent().getStringExtra("recordid");
        }
    }

    /**
     * Binds all views, then sets defaults, the mode-dependent layout, both photo strips and the
     * photo-source dialog.
     */
    private void initView() {
        toolbar = findView(R.id.toolbar);
        loadingLayout = findView(R.id.loading_layout);
        errorLayout = findView(R.id.error_layout);
        createTrainingrecordTrainernameInputEt = findView(R.id.create_trainingrecord_trainername_input_et);
        createTrainingrecordDateInputTv = findView(R.id.create_trainingrecord_date_input_tv);
        createTrainingrecordCourseInputTv = findView(R.id.create_trainingrecord_course_input_tv);
        createTrainingrecordContentInputEt = findView(R.id.create_trainingrecord_content_input_et);
        createTrainingrecordExcourseInputEt = findView(R.id.create_trainingrecord_excourse_input_et);
        createTrainingrecordSubmitApplyBtn = findView(R.id.create_trainingrecord_submit_apply_btn);
        createTrainingrecordInputRoot = findView(R.id.create_trainingrecord_input_root);
        createTrainingrecordInfoDurationTv = findView(R.id.create_trainingrecord_info_duration_tv);
        createTrainingrecordInfoTrainernameTv = findView(R.id.create_trainingrecord_info_trainername_tv);
        createTrainingrecordInfoDateTv = findView(R.id.create_trainingrecord_info_date_tv);
        createTrainingrecordInfoCourseTv = findView(R.id.create_trainingrecord_info_course_tv);
        createTrainingrecordInfoContentTv = findView(R.id.create_trainingrecord_info_content_tv);
        createTrainingrecordInfoExcourseTv = findView(R.id.create_trainingrecord_info_excourse_tv);
        createTrainingrecordInfoRoot = findView(R.id.create_trainingrecord_info_root);
        createTrainingrecordDurationInputTv = findView(R.id.create_trainingrecord_duration_input_tv);
        recycleSubmit = findView(R.id.recycleView_submit);
        recycleLook = findView(R.id.recycleView_look);
        etNowResult = findView(R.id.etNowResult);
        etNestResult = findView(R.id.etNestResult);
        tvNowResult = findView(R.id.tvNowResult);
        tvNestResult = findView(R.id.tvNestResult);
        initToolbarHelper();

        // Defaults the date to today as yyyy-MM-dd; the same text later seeds DateSelectorDialog.
        String date=new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA).format(new Date());
        createTrainingrecordDateInputTv.setText(date);

        // Pre-fills the trainer name from the stored "userName" preference; the user can still
        // edit it.
        String userName = BaseApplication.spUtil.getStrPreferenceByParamName(this, "userName");
        createTrainingrecordTrainernameInputEt.setText(userName);

        // Create mode shows the input form; view mode shows only the info block.
        if(AsStrUtils.isEmpty(recordid)){
            createTrainingrecordInputRoot.setVisibility(View.VISIBLE);
            createTrainingrecordInfoRoot.setVisibility(View.GONE);
        }else{
            createTrainingrecordInputRoot.setVisibility(View.GONE);
            createTrainingrecordInfoRoot.setVisibility(View.VISIBLE);
        }
        // Both photo strips scroll horizontally, with SpaceItemDecoration adding a gap after each
        // item.
        recycleSubmit.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recordAdapter = new CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter);
        int timeMarginbottom = getResources().getDimensionPixelSize(R.dimen.time_margin_bottom);
        recycleSubmit.addItemDecoration(new SpaceItemDecoration(timeMarginbottom));
        headView = View.inflate(mContext, R.layout.header_create_training_record_adapter, null);
        // The inflated header becomes the first tile of the strip and acts as the add button whose
        // click is set in initListeners.
        recordAdapter.addHeaderView(headView, -1, 0);
        recycleSubmit.setAdapter(recordAdapter);
        recycleLook.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lookAdapter = new CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter);
        recycleLook.addItemDecoration(new SpaceItemDecoration(timeMarginbottom));
        recycleLook.setAdapter(lookAdapter);


        // Declared final so the anonymous callbacks below can use it for the permission requests.
        final RequestPermissionsHelper permissionsHelper=new RequestPermissionsHelper(mContext);
        photoDialog = new PhotoDialog(this);
        photoDialog.setBackLsn(new PhotoDialog.onBackLsn() {
            @Override
            public void onClick(int position) {
                // Position 0 is the gallery; any other position takes a photo.
                if (position == 0) {//相册
                    permissionsHelper.requestReadFilePermissions(new RequestPermissionsHelper.CallBack() {
                        @Override
                        public void requestCallBack() {
                            // Free slots left, e.g. four photos already added gives 9 - 4 = 5 that
                            // may still be picked.
                            int picCount=MAXPHOTOCOUNT-recordAdapter.getData().size();
                            // The main module's service is looked up through ARouter; if it cannot
                            // be found, nothing opens.
                            IMainProvider    mainProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(mContext);
                            if (mainProvider!=null) {
                                mainProvider.gotoPhotoListActivity(mContext,5, picCount);
                            }
                        }
                    });
                } else {//拍照
                    permissionsHelper.requestCameraPermissions(new RequestPermissionsHelper.CallBack() {
                        @Override
                        public void requestCallBack() {
                            // A new file name per shot, so an earlier photo's file is not reused.
                            cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
                            Photo.startComer((Activity) mContext, PICTAKEPHOTO, cutImgPath);
                        }
                    });

                }
            }
        });
    }

    private void initListeners() {

        // The header tile either opens the source dialog or stops at nine photos.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo limit is checked here before the source dialog opens.
                if (recordAdapter.getData().size() >= MAXPHOTOCOUNT) {
                    showToast("上传最多不超过9张！");
                } else {
                    photoDialog.show();
                }
            }
        });
        // Opens the image browser for a result with a copy of the paths under "pathlist"; the
        // returned list is read from "pathList" in the IMAGELISTBROWSE branch.
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> paths = new ArrayList<>();
                paths.addAll(adapter.getData());
                IMainProvider mainProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(mContext);
                if (mainProvider!=null) {
                    mainProvider.gotoImageListBrowseActivityForResult((Activity) mContext, position, (ArrayList<String>) paths,"pathlist", IMAGELISTBROWSE);
                }
            }
        });
        // Saved attachments open in the browser without a result, so view mode never changes them.
        lookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> paths = new ArrayList<>();
                paths.addAll(adapter.getData());
                IMainProvider mainProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(mContext);
                if (mainProvider!=null) {
                    mainProvider.gotoImageListBrowseActivity(mContext,position,(ArrayList<String>) paths,"list");
                }
            }
        });

        createTrainingrecordDateInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
            }
        });
        createTrainingrecordCourseInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCourseList();
            }
        });
        createTrainingrecordDurationInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDurationTimeDialog();
            }
        });
        createTrainingrecordSubmitApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCreate();
            }
        });

        // While a finger is down or moving, the parent is asked not to intercept touches, so this
        // multi-line field can scroll its own text inside the scrolling form; the request is
        // released on ACTION_UP. Returning false leaves normal EditText handling intact.
        etNowResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Same touch handling for the next-training suggestion field.
        etNestResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
      if (requestCode==5&&resultCode==RESULT_OK){
          // Cleared before the batch starts, so only this batch's successes are appended at the
          // end.
          picUrlList.clear();
          if (data!=null){
              final List<String> temList = data.getStringArrayListExtra("list");
              if (temList!=null&&!temList.isEmpty()){
                  showLoadingView();
                  // Uploads the picked files one after another on a new thread. A file whose reply
                  // is empty is skipped. For example, with three picked and the second reply
                  // empty, picStrng and picUrlList each grow by two and the adapter shows two new
                  // tiles, so indexes stay aligned.
                  disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
                      @Override
                      public void subscribe(ObservableEmitter<String> e) throws Exception {
                          for (int i = 0; i < temList.size(); i++) {
                              String url = "http://resource.upload.example/web/UploadAttachment.ashx";
                              String res = UploadUtil.commonUploadPic(url, temList.get(i), "training");
                              if (!HtUtils.isEmpty(res)){
                                  picStrng.add(res);
                                  picUrlList.add(temList.get(i));
                                  LogUtil.d("hththt",res);
                              }
                          }
                          // One emission after the whole loop; its value is ignored and only
                          // signals that the batch has finished.
                          e.onNext("");
                      }
                  }).subscribeOn(Schedulers.newThread())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new Consumer<String>() {
                              @Override
                              public void accept(String res) throws Exception {
                                  hideLoadingView();
                                  // Runs on the main thread, so the adapter is changed only there.
                                  recordAdapter.addData(picUrlList);
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  // A thrown upload error ends the batch: no tile is added and a
                                  // failure toast is shown.
                                  LogUtil.e("hththt","error-->"+throwable.toString());
                                  hideLoadingView();
                                  showToast("图片上传失败");
                              }
                          }));
              }

          }

      }

        switch (requestCode) {
            case PICTAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    // Without external storage or a known target path, the shot cannot be read
                    // back.
                    if (!AsAppUtils.hasSdcard() || AsStrUtils.isEmpty(cutImgPath)) {
                        showToast("未找到存储卡，无法存储照片！");
                    } else {
                        final File photoFile = new File(cutImgPath);
                        // Stops here if the camera returned OK but wrote no file.
                        if (!photoFile.exists()) {
                            showToast("图片不存在！");
                            return;
                        }

                        final String newPicPath = photoFile.getAbsolutePath();
                        showLoadingView();
                        // Single-photo version of the gallery upload: same threads, same appending
                        // to picStrng and recordAdapter.
                        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {

                                String url = "http://resource.upload.example/web/UploadAttachment.ashx";
                                String res = UploadUtil.commonUploadPic(url, newPicPath, "training");
                                // picUrlList is emptied first; only a successful upload puts the
                                // new photo in it, which is then appended to the adapter.
                                picUrlList.clear();
                                if (!HtUtils.isEmpty(res)){
                                    picStrng.add(res);
                                    picUrlList.add(newPicPath);
                                }
                                e.onNext(res);
                            }
                        }).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String res) throws Exception {
                                        hideLoadingView();
                                        recordAdapter.addData(picUrlList);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Unlike the gallery branch, a failed camera upload only
                                        // hides the loading view.
                                        LogUtil.e("hththt","error-->"+throwable.toString());
                                        hideLoadingView();
                                    }
                                }));
                    }
                }
                break;
            case IMAGELISTBROWSE:
                // Runs whatever the result code is, as long as the browser returned data.
                if (data != null) {

                    ArrayList<String> pathList = data.getStringArrayListExtra("pathList");
                    // Rebuilds picStrng to match the returned paths. For each returned path, the
                    // first equal entry in the current adapter data gives the index of its reply.
                    // For example, adapter [a,b,c] with replies [x,y,z] and returned [a,c] gives
                    // [x,z].
                    modulePicList.clear();
                    for (int i = 0; i < pathList.size(); i++) {
                        for (int j = 0; j < recordAdapter.getData().size(); j++) {
                            if (pathList.get(i).equals(recordAdapter.getData().get(j))) {
                                modulePicList.add(picStrng.get(j));
                                break;
                            }
                        }
                    }
                    picStrng.clear();
                    picStrng.addAll(modulePicList);
                    // Must come after the rebuild, because the loop above reads the adapter's old
                    // data.
                    recordAdapter.setNewData(pathList);

                }
                break;
        }

    }

    /**
     * The title depends on the mode; the home-as-up settings give the toolbar a back arrow.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            if (AsStrUtils.isEmpty(recordid)){
                getSupportActionBar().setTitle("新建基础培训记录");
            }else{
                getSupportActionBar().setTitle("基础培训记录");
            }

        }
        //        返回按钮使能
        getSupportActionBar().setHomeButtonEnabled(true);
        //        返回箭头
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    /**
     * Opens the duration picker seeded with the last hours and minutes; on confirm it stores the
     * new values for the next opening.
     */
    private void showDurationTimeDialog() {
        TimeAllocationDialog dialog = new TimeAllocationDialog(CreateTrainingRecordActivity.this,hourNum,minuteNum);
        dialog.setLsn(new TimeAllocationDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String timeIntro, String timeLong,int hour,int min) {
                    hourNum = hour;
                    minuteNum = min;
                    // The readable text is shown, while the machine value goes into durationtime
                    // for submission.
                    createTrainingrecordDurationInputTv.setText(timeIntro);
                    durationtime = timeLong;

            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Asks the presenter for all courses; the answer arrives in loadCourseList.
     */
    private void getCourseList() {
        presenter.getKindergartenCourseList("");
    }

    /**
     * The current date text seeds the picker; an empty confirmation leaves the date unchanged.
     */
    private void getDate() {
        String str = createTrainingrecordDateInputTv.getText().toString();
        DateSelectorDialog dialog = new DateSelectorDialog(this, str,false);
        LogUtil.d("CreateTrainingRecordAct", "setInitDateTime: "+str);
        dialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String dateStr) {
                if (!AsStrUtils.isEmpty(dateStr)) {
                    createTrainingrecordDateInputTv.setText(dateStr);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Reads all inputs, then checks them in a fixed order; the first empty one shows its toast and
     * stops the submit.
     */
    private void doCreate() {

        String trainername = createTrainingrecordTrainernameInputEt.getText().toString();
        String date = createTrainingrecordDateInputTv.getText().toString();
        String content = createTrainingrecordContentInputEt.getText().toString();
        String excourse = createTrainingrecordExcourseInputEt.getText().toString();
        String duration=createTrainingrecordDurationInputTv.getText().toString();
        String nowResult = etNowResult.getText().toString();
        String nestResult = etNestResult.getText().toString();
        if(AsStrUtils.isEmpty(trainername)){
            showToast("培训师姓名不能为空");
            return;
        }

        if(AsStrUtils.isEmpty(date)){
            showToast("培训日期不能为空");
            return;
        }

        if(AsStrUtils.isEmpty(courseid)){
            showToast("培训科目不能为空");
            return;
        }

        if(AsStrUtils.isEmpty(content)){
            showToast("培训内容不能为空");
            return;
        }

        // This checks the displayed duration text, which stays empty until the duration dialog is
        // confirmed.
        if(AsStrUtils.isEmpty(duration)){
            showToast("培训时长不能为空");
            return;
        }
        if(AsStrUtils.isEmpty(nowResult)){
            showToast("本次培训反馈不能为空");
            return;
        }
        if(AsStrUtils.isEmpty(nestResult)){
            showToast("下次培训建议不能为空");
            return;
        }


        String longitude = BaseApplication.spUtil.getStrPreferenceByParamName(this,"loc_longitude");
        String latitude = BaseApplication.spUtil.getStrPreferenceByParamName(this,"loc_latitude");
        LogUtil.d("CreateTrainingRecordAct","longitude:  " +longitude+ ";  latitude:  "+latitude);
        // Counts only photo paths; the header tile is not part of getData().
        int liSize= recordAdapter.getData().size();
        StringBuilder sbpic=new StringBuilder();
        if (liSize==0){
            showToast("请上传图片");
        }else {
            showLoadingView();
            // Joins the non-empty replies with commas; a comma follows an entry while the adapter
            // count shows more items after it. For example, replies [x,y,z] with three tiles give
            // "x,y,z".
            for (int i = 0; i < picStrng.size(); i++) {
                if (!AsStrUtils.isEmpty(picStrng.get(i))){
                    sbpic.append(picStrng.get(i));
                    if (i+1<liSize){
                        sbpic.append(",");
                    }
                }
            }
            LogUtil.d("hththt",sbpic.toString());
            // The loading view is already shown; the presenter reports back through loadSucceed or
            // the dialog and error callbacks.
            presenter.addTrainingRecordWithAttach(
                    trainername,//培训师姓名
                    date,//日期
                    durationtime,//时长
                    courseid,//科目
                    content,//内容
                    excourse,
                    TextUtils.isEmpty(longitude) ? "" : longitude,
                    TextUtils.isEmpty(latitude) ? "" : latitude,
                    sbpic.toString(),// 图片
                    nowResult, // 本次培训反馈
                    nestResult // 下次培训建议
            );
        }

    }

    @Override
    public void showDailog() {
        showLoadDialog();
    }

    @Override
    public void dismissDailog() {
        dismissLoadDialog();
    }

    @Override
    public void loadSucceed(String id) {
        CreateKindergartenActvity.startActivity(this,id);
        RxBus.get().post("trainrecordupateui",1);

        finish();
    }

    @Override
    public void loadCourseList(List<KindergartenCourseListItemData> list) {
        List<MultipleChoiceDialgoItemBean> lsit=new ArrayList<>();
        if (list!=null&&!list.isEmpty()){
            for (int i = 0; i < list.size(); i++) {
                MultipleChoiceDialgoItemBean bean=new MultipleChoiceDialgoItemBean();
                bean.setId(list.get(i).getCourseid());
                bean.setTitle(list.get(i).getCoursename());
                lsit.add(bean);
            }
            showCourseBottomDialog(lsit);
        }else {
            OneBtnDialog oneBtnDialog=new OneBtnDialog(this);
            oneBtnDialog.setMessage("未找到科目数据");
            oneBtnDialog.show();
        }
    }

    @Override
    public void loadInfo(GetTrainingBasicInfoBean data) {
        GetTrainingBasicInfoBean.RecordBean record = data.getRecord();
        if(record!=null){
            String name = record.getName();
            record.getKindergartenname();
            String trainingdate = record.getTrainingdate();
            String exname = record.getExname();
            String feedback = record.getFeedback();
            String advice = record.getAdvice();
            String information = record.getInformation();
            final List<String> courselist = record.getCourselist();
            String trainingduration = record.getTrainingduration();
            lookAdapter.setNewData(record.getAttachlist());

            if(!AsStrUtils.isEmpty(name)){
                createTrainingrecordInfoTrainernameTv.setText(name);
            }

            if(!AsStrUtils.isEmpty(trainingdate)){
                createTrainingrecordInfoDateTv.setText(trainingdate);
            }

            // Shows only how many courses there are; tapping the text lists their names in a
            // bottom sheet.
            if(courselist!=null){
                createTrainingrecordInfoCourseTv.setText(String.format(getString(R.string.create_trainningrecord_course_info_format),String.valueOf(courselist.size())));
                createTrainingrecordInfoCourseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCourseSheet(courselist);
                    }
                });
            }


            if(!AsStrUtils.isEmpty(information)){
                createTrainingrecordInfoContentTv.setText(information);
            }

            if(!AsStrUtils.isEmpty(exname)){
                createTrainingrecordInfoExcourseTv.setText(exname);
            }

            if(!AsStrUtils.isEmpty(trainingduration)){
                createTrainingrecordInfoDurationTv.setText(trainingduration);
            }

            if (!AsStrUtils.isEmpty(feedback)){
                tvNowResult.setText(feedback);
            }
            if (!AsStrUtils.isEmpty(advice)){
                tvNestResult.setText(advice);
            }
        }
    }

    private void showCourseSheet(List<String> courselist){
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setList(courselist);
        dialog.setTitlestr("培训科目如下");
        dialog.show();
    }
    /**
     * On confirm, the selection replaces courseid completely and the field shows the selected
     * count.
     */
    private void showCourseBottomDialog(List<MultipleChoiceDialgoItemBean> list) {
        MultipleChoiceDialog dialog = new MultipleChoiceDialog(this);
        dialog.setLsn(new MultipleChoiceDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String selectedIds, int selectedNum) {
               courseid=selectedIds;
                LogUtil.d("CreateTrainingRecordActivity","courseid:"+courseid+"        selectedNum:"+selectedNum);
                createTrainingrecordCourseInputTv.setText(String.format(getString(R.string.create_kindergarden_course_format),String.valueOf(selectedNum)));
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setLsit(list);
        dialog.show();
    }

    @Override
    public void hideLoadingView() {

        if(loadingLayout!=null){
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingView() {
        if(loadingLayout!=null){
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if(errorLayout!=null){
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if(errorLayout!=null){
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a right-hand gap after every item, the header tile included, and nothing on the other
     * sides.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

            outRect.set(0, 0, space, 0);
        }
    }
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
        presenter.detachView();
    }
}
