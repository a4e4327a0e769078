/*
 * Lets a user enter a large-meeting training record: a lead teacher, participant teachers, date,
 * meeting type, duration, district, counts, results and up to nine photos, then submits it through
 * InputCultivatePresenter. The trainer list is fetched on the first tap of either teacher field,
 * and getDataSuccess then opens the dialog chosen by teacherType. Gallery picks (request 5) and
 * camera shots (PICTAKEPHOTO) are uploaded on a background thread. Each successful upload appends
 * its server string to picStrng and its local path to recordAdapter, so the two lists are paired
 * by position. Returning from the image browser rebuilds picStrng from the paths kept there. A
 * successful submission opens MeetingInputActivity with the new record id and closes this screen.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.meeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnotro.lib.utils.AsAppUtils
import com.melnotro.lib.utils.AsStrUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddLargeMeetingBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainerListBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.AppUtil
import com.belnerel.dingdong.module_common.utils.FileUtils
import com.belnerel.dingdong.module_common.utils.HtUtils
import com.belnerel.dingdong.module_common.utils.LogUtil
import com.belnerel.dingdong.module_common.utils.Photo
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper
import com.belnerel.dingdong.module_common.utils.UploadUtil
import com.belnerel.dingdong.module_common.view.dialog.AreaSelectorDialog
import com.belnerel.dingdong.module_common.view.dialog.ChoiceTypeBottomDialog
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog
import com.belnerel.dingdong.module_common.view.dialog.PhotoDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.adapter.CreateTrainingRecordAdapter
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter
import com.belnerel.dingdong.module_workspace.view.dialog.ChoiceFirstTeacherDialog
import com.belnerel.dingdong.module_workspace.view.dialog.ChoiceSecondTeacherDialog

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_meeting.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 大型会议录入
 */
class MeetingActivity : NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(), HaveErrorAndFinishView {
    /**
     * The add-photo tile shown before the photo list. It is inflated in initViews, and
     * initListeners only attaches its click handler if it is already non-null.
     */
    private var headView: View? = null
    /**
     * Records which teacher field triggered the trainer request, so getDataSuccess knows which
     * dialog to open once the list arrives. With 0, neither dialog opens.
     */
    private var teacherType = 0 //1--主讲老师 2--参与老师
    /**
     * Id of the chosen lead teacher, set only by the first-teacher dialog. While it is empty,
     * submission stops at the first check.
     */
    private var masterid: String = ""
    /**
     * District id from the area dialog. It is sent as the area parameter and passed on to
     * MeetingInputActivity, while tvArea shows only the address text.
     */
    private var areaid: String = ""
    /**
     * Trainer list shared by both teacher dialogs. It is cleared and refilled on each
     * getTrainerList success, and its isCheck flags are rewritten before the participant dialog
     * opens.
     */
    private val teacherList = ArrayList<TrainerListBean.TrainerListData.ListBean>()
    /**
     * Participant teachers currently chosen. Each dialog confirmation replaces the whole list, and
     * their userids become joinTeacherIds at submit.
     */
    private val secondTeacherList = ArrayList<TrainerListBean.TrainerListData.ListBean>()
    /**
     * Duration labels, matched by exact text in the submit handler, so changing a label also needs
     * the matching branch there changed.
     */
    private val durationList = ArrayList<String>() //时长
    /**
     * Meeting type labels, matched by exact text in the submit handler to choose the API type
     * code.
     */
    private val typeList = ArrayList<String>() //培训类型
    /**
     * Holds the local paths of the shown photos. The path at data position i belongs to the
     * uploaded string at picStrng[i].
     */
    var recordAdapter = CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter)

    override fun setLayoutId(): Int {
        return R.layout.activity_meeting
    }

    override fun createPresenter(): InputCultivatePresenter {
        return InputCultivatePresenter(mContext)
    }

    override fun initIntentData() {
        // A missing extra becomes an empty role, which is later forwarded to MeetingInputActivity.
        role = intent?.getStringExtra("role") ?: ""
    }

    override fun initDatas() {
    }

    override fun onShowError() {
    }

    override fun initViews() {
        // Half day and one day, submitted as "12" and "24".
        durationList.add("半天")
        durationList.add("一天")

        typeList.add("骨干班")
        typeList.add("园长会")
        typeList.add("片区教研")
        typeList.add("推广大会")

        //拍照照片列表
        recycleView_submit.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Used by SpaceItemDecoration as a gap on the right edge of each item in the horizontal
        // photo row.
        val space_8 = resources.getDimensionPixelSize(R.dimen.time_margin_bottom)
        recycleView_submit.addItemDecoration(SpaceItemDecoration(space_8))
        recordAdapter.bindToRecyclerView(recycleView_submit)


        // Inflated without a parent, then added with horizontal orientation to match the
        // horizontal layout manager set above.
        headView = View.inflate(mContext, R.layout.header_create_training_record_adapter, null)
        recordAdapter.addHeaderView(headView, -1, LinearLayout.HORIZONTAL)

        // The date starts as today in yyyy-MM-dd, so the date check at submit passes unless the
        // field is emptied.
        tvTime.text = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    }

    override fun initListeners() {
        //back
        iv_back.setOnClickListener { finish() }

        //拍照
        headView?.setOnClickListener {
            // Counts the photos already in the adapter against MAXPHOTOCOUNT (9) before offering
            // camera or gallery.
            if (recordAdapter.data.size >= MAXPHOTOCOUNT) {
                ToastUtils.showShort("上传最多不超过9张！")
            } else {
                showPhotoDialog()
            }
        }

        //查看图片
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            val photoList = ArrayList<String>()
            // Passes a copy of the adapter's paths to the browser. The edited list comes back
            // under IMAGELISTBROWSE and is handled in onActivityResult.
            photoList.addAll(recordAdapter.data)
            mainProvider.gotoImageListBrowseActivityForResult(mContext as Activity, position, photoList as java.util.ArrayList<String>,
                    "pathlist", IMAGELISTBROWSE)

        }

        //选择主讲老师
        tvFirstSpeaker.setOnClickListener {
            // The first tap fetches trainers and lets getDataSuccess open the lead dialog. Later
            // taps reuse the cached teacherList without a request.
            if (teacherList.isEmpty()) {
                showLoadView()
                teacherType = 1
                mPresenter.getTrainerList()
            } else {
                showChoiceFirstTeacher()
            }
        }

        //选择参与老师
        tvSecondSpeaker.setOnClickListener {
            // Checks the same shared teacherList as the lead field, so one fetch serves both
            // dialogs. teacherType 2 makes getDataSuccess open the participant dialog.
            if (teacherList.isEmpty()) {
                showLoadView()
                teacherType = 2
                mPresenter.getTrainerList()
            } else {
                showChoiceSecondTeacher()
            }
        }

        //选择日期
        tvTime.setOnClickListener {
            showChoiceData()
        }

        //选择培训类型
        tvTrainingType.setOnClickListener {
            showChoiceTrainingType()
        }

        //选择培训时长
        tvDuration.setOnClickListener {
            showChoiceDuration()
        }

        //选择地址
        tvArea.setOnClickListener {
            showAreaDialog()
        }

        //提交
        btnInput.setOnClickListener {
            //主讲老师，培训日期，培训内容，培训时长，培训类型，培训区域
            val trainingDate = tvTime.text.toString() //培训日期
            val trainingType = tvTrainingType.text.toString() //培训类型
            val trainingContent = etContent.text.toString() //培训内容
            val projectName = etProjectName.text.toString() //项目名
            val trainingTime = tvDuration.text.toString() //培训时长
            val trainingArea = tvArea.text.toString() //培训区域
            val gardenSum = etNum.text.toString() //园所数量
            val peopleSum = etPeopleNum.text.toString() //参会人数
            // Coordinates are read as stored strings from preferences and are sent without checks.
            val longitude = BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "loc_longitude")
            val latitude = BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "loc_latitude")
            val nowResult = etNowResult.text.toString().trim() //当前成效
            val nextResult = etNestResult.text.toString().trim() //下一步成效

            // Checks run in order and only the first failure is shown. Participants, project name
            // and both result fields are optional. The photo check uses picStrng, so at least one
            // upload must have succeeded.
            if (StringUtils.isEmpty(masterid)) {
                ToastUtils.showShort("主讲老师不能为空")
            } else if (StringUtils.isEmpty(trainingDate)) {
                ToastUtils.showShort("培训日期不能为空")
            } else if (StringUtils.isEmpty(trainingType)) {
                ToastUtils.showShort("大会类型不能为空")
            } else if (StringUtils.isEmpty(trainingContent)) {
                ToastUtils.showShort("培训内容不能为空")
            } else if (StringUtils.isEmpty(trainingTime)) {
                ToastUtils.showShort("培训时长不能为空")
            } else if (StringUtils.isEmpty(trainingArea)) {
                ToastUtils.showShort("培训区域不能为空")
            } else if (StringUtils.isEmpty(gardenSum)) {
                ToastUtils.showShort("园所数量不能为空")
            } else if (StringUtils.isEmpty(peopleSum)) {
                ToastUtils.showShort("参会人数不能为空")
            } else if (picStrng.size == 0) {
                ToastUtils.showShort("请先上传图片")
            } else {
                showLoadView()
                //主讲老师id，参与老师id，培训日期，培训类型，培训内容，项目名称，培训时长，培训区域，园所数量，经度，纬度，照片地址，参会人数，当前成效，下一步成效
                val teacherIds = ArrayList<String>()
                // Collects participant userids in selection order. AppUtil.listToStr then joins
                // them into one string.
                for (bean in secondTeacherList) {
                    teacherIds.add(bean.userid)
                }
                val joinTeacherIds = AppUtil.listToStr(teacherIds)
                // Maps the shown label to its API code. Labels only come from typeList, so one
                // branch always matches unless the two lists drift apart; in that case type stays
                // empty.
                var type = ""
                when (trainingType) {
                    "骨干班" -> type = "eliteclass"
                    "园长会" -> type = "principalmeeting"
                    "片区教研" -> type = "areateaching"
                    "推广大会" -> type = "popularizemeeting"
                }
                // Duration label to submitted value: "半天" gives "12", "一天" gives "24", and any
                // other text gives "0".
                val time = when (trainingTime) {
                    "半天" -> {
                        "12"
                    }
                    "一天" -> {
                        "24"
                    }
                    else -> "0"
                }
                // Sends the joined server-side upload strings, not the local paths held by the
                // adapter.
                val picStr = AppUtil.listToStr(picStrng)
                // The reply is handled in getDataSuccess under requestType
                // "addLargeMeetingTrainingRecord_V2".
                mPresenter.addLargeMeetingTrainingRecord(masterid, joinTeacherIds, trainingDate, type,
                        trainingContent, projectName, time, areaid, gardenSum, longitude, latitude, picStr, peopleSum,
                        nowResult, nextResult)
            }
        }
    }

    private fun showChoiceFirstTeacher() {
        // Picking an item replaces both the shown name and masterid. Closing the dialog without a
        // pick keeps the previous choice.
        val choiceFirstTeacherDialog = ChoiceFirstTeacherDialog(mContext, teacherList)
        choiceFirstTeacherDialog.setLsn(object : ChoiceFirstTeacherDialog.CallBack {
            override fun onItemClick(name: String, id: String) {
                tvFirstSpeaker.text = name
                masterid = id
            }
        })
        choiceFirstTeacherDialog.show()
    }

    private fun showChoiceSecondTeacher() {
        // Clears isCheck on every trainer, then sets it for those found in secondTeacherList by
        // ==, so the dialog reopens with earlier picks ticked. For example, 5 trainers with 2
        // chosen gives 2 ticked.
        for (bean in teacherList) {
            bean.isCheck = false
            for (bean1 in secondTeacherList) {
                if (bean == bean1) {
                    bean.isCheck = true
                    break
                }
            }
        }
        val choiceSecondTeacherDialog = ChoiceSecondTeacherDialog(mContext, teacherList)
        choiceSecondTeacherDialog.setLsn(object : ChoiceSecondTeacherDialog.CallBack {
            override fun onItemClick(list: ArrayList<TrainerListBean.TrainerListData.ListBean>) {
                // The dialog's list replaces the old selection rather than being merged into it.
                secondTeacherList.clear()
                secondTeacherList.addAll(list)
                // Each name gets a leading comma and the first character is then dropped. Names A
                // and B give ",A,B", then "A,B". An empty selection leaves the field blank.
                val stringBuilder = StringBuilder()
                for (bean in secondTeacherList) {
                    stringBuilder.append(",${bean.name}")
                }
                var names = ""
                if (!StringUtils.isEmpty(stringBuilder.toString())) {
                    names = stringBuilder.toString().substring(1)
                }
                tvSecondSpeaker.text = names
            }
        })
        choiceSecondTeacherDialog.show()
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        // Dispatches on the request name reported by the presenter.
        when (requestType) {
            "getTrainerList" -> {
                // A null at any level of the response drops it silently, so no dialog opens.
                if (obj != null) {
                    val trainerListBean = obj as TrainerListBean
                    if (trainerListBean != null) {
                        val trainerListData = trainerListBean.data
                        if (trainerListData != null) {
                            val list = trainerListData.list
                            if (list != null) {
                                teacherList.clear()
                                teacherList.addAll(list)
                                // Opens the dialog for the field that started the fetch.
                                when (teacherType) {
                                    1 -> {
                                        showChoiceFirstTeacher()
                                    }
                                    2 -> {
                                        showChoiceSecondTeacher()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            "addLargeMeetingTrainingRecord_V2" -> {
                // Navigation happens only when the response carries data. The record id,
                // "greatmeeting", role and areaid are passed on, and finish() then closes this
                // form.
                if (obj != null) {
                    val addLargeMeetingBean = obj as AddLargeMeetingBean
                    if (addLargeMeetingBean != null) {
                        val data = addLargeMeetingBean.data
                        if (data != null) {
                            MeetingInputActivity.startActivity(mContext, data.recordid, "greatmeeting", role, areaid)
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * 选择时间
     */
    private fun showChoiceData() {
        // The current field text is the dialog's starting date. An empty confirmed value leaves
        // the field unchanged.
        val old = tvTime.text.toString()
        val dateSelectorDialog = DateSelectorDialog(this, old, false)

        dateSelectorDialog.setLsn(object : DateSelectorDialog.onConfirmDialogListener {
            override fun onConfirm(dateTime: String) {
                if (!AsStrUtils.isEmpty(dateTime)) {
                    var data = dateTime
                    tvTime.text = data
                }
            }

            override fun onCancel() {

            }
        })
    }

    //培训类型弹出框
    private fun showChoiceTrainingType() {
        // The dialog reports an index into the list given on the next line, which picks the label
        // to show.
        val choiceTypeBottomDialog = ChoiceTypeBottomDialog(mContext)
        choiceTypeBottomDialog.setListData(typeList)
        choiceTypeBottomDialog.setOnChoiceTypeBottomListener(object : ChoiceTypeBottomDialog.onChoiceTypeBottomListener {
            override fun adapterClick(i: Int) {
                tvTrainingType.text = typeList[i]
            }
        })
        choiceTypeBottomDialog.show()
    }

    //培训时长弹出框
    private fun showChoiceDuration() {
        // Same bottom dialog as the type picker, filled with durationList. The reported index
        // selects the label.
        val choiceTypeBottomDialog = ChoiceTypeBottomDialog(mContext)
        choiceTypeBottomDialog.setListData(durationList)
        choiceTypeBottomDialog.setOnChoiceTypeBottomListener(object : ChoiceTypeBottomDialog.onChoiceTypeBottomListener {
            override fun adapterClick(i: Int) {
                tvDuration.text = durationList[i]
            }
        })
        choiceTypeBottomDialog.show()
    }

    private fun showAreaDialog() {//省市区
        val areaSelectorDialog = AreaSelectorDialog(this)
        areaSelectorDialog.setLsn(object : AreaSelectorDialog.onConfirmDialogListener {
            // Each part is applied only when non-empty. A confirm with an empty id therefore keeps
            // the previous areaid even if the address text changes.
            override fun onConfirm(addressStr: String, mCurrentDisstrictId: String) {
                //--mCurrentDisstrictId--区的id--
                if (!StringUtils.isEmpty(addressStr)) {
                    tvArea.text = addressStr
                }
                if (!StringUtils.isEmpty(mCurrentDisstrictId)) {
                    areaid = mCurrentDisstrictId
                }
            }

            override fun onCancel() {
            }
        })
        areaSelectorDialog.show()
    }

    private fun showPhotoDialog() {
        // Gallery or camera starts only after the matching permission callback runs.
        val helper = RequestPermissionsHelper(mContext)
        val photoDialog = PhotoDialog(this)
        photoDialog.setBackLsn(object : PhotoDialog.onBackLsn {
            override fun onClick(which: Int) {
                if (which == 0) {//从相册选择
                    helper.requestReadFilePermissions(object : RequestPermissionsHelper.CallBack {
                        override fun requestCallBack() {
                            // Limits the picker to the free slots. With 3 photos shown, up to 6
                            // can be picked. 5 is the request code checked in onActivityResult.
                            val maxphotocount = MAXPHOTOCOUNT - recordAdapter.data.size
                            mainProvider.gotoPhotoListActivity(mContext, 5, maxphotocount)
                        }
                    })
                } else {//拍照
                    helper.requestCameraPermissions(object : RequestPermissionsHelper.CallBack {
                        override fun requestCallBack() {
                            // Stored in cutImgPath so the PICTAKEPHOTO result can locate the file.
                            // The millisecond timestamp gives each shot its own name.
                            cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png"
                            Photo.startComer(mContext as Activity, PICTAKEPHOTO, cutImgPath)
                        }
                    })
                }
            }
        })
        photoDialog.show()
    }

    /**
     * Hides the loading view that is shown before each presenter request.
     */
    override fun finishRequest() {
        hidLoadView()
    }

    /**
     * Set before the camera starts and read when the PICTAKEPHOTO result arrives.
     */
    var cutImgPath: String? = null// 拍照图片绝对路径
    /**
     * Request codes: 1 for camera, 3 for the image browser, and the literal 5 for the gallery
     * picker.
     */
    val PICTAKEPHOTO = 1//相机拍照
    private val IMAGELISTBROWSE = 3//预览返回
    val MAXPHOTOCOUNT = 9
    /**
     * Server-side strings of uploaded photos, in the same order as recordAdapter's local paths,
     * joined at submit.
     */
    private val picStrng = ArrayList<String>()
    /**
     * Scratch list used to rebuild picStrng after browsing.
     */
    private val modulePicList = ArrayList<String>()
    /**
     * Local paths that uploaded successfully in the current batch. It is cleared when each batch
     * starts and then appended to the adapter.
     */
    private val picUrlList = ArrayList<String>()

    private var role = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        //相册选择
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {//从图库
            // The gallery picker returns the selected local paths under "list". A missing or empty
            // list does nothing.
            val temList = data.getStringArrayListExtra("list")
            if (temList != null && !temList.isEmpty()) {
                showLoadView()

                // Uploads run one after another on a new thread. A failed upload, meaning an empty
                // result, is skipped for both lists so pairs stay aligned. For example, if 3 are
                // picked and the second fails, picStrng and the adapter each gain entries for the
                // first and third only.
                Observable.create(ObservableOnSubscribe<String> { e ->
                    picUrlList.clear()
                    val size = temList.size
                    for (i in 0 until size) {
                        val upLoadPic = UploadUtil.commonUploadPic("http://upload.example/web/UploadAttachment.ashx",
                                temList[i], "training")
                        if (!HtUtils.isEmpty(upLoadPic)) {
                            picStrng.add(upLoadPic)
                            picUrlList.add(temList[i])
                        }
                    }
                    // One emission moves to the main thread, hides the loading view and appends
                    // the batch to the adapter. Errors are only logged.
                    e.onNext("")
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            hidLoadView()
                            recordAdapter.addData(picUrlList)
                        }, Consumer { throwable -> LogUtil.e("hththt", "error-->$throwable") })

            }
        }
        //拍照选择
        if (requestCode == PICTAKEPHOTO) {
            if (resultCode == Activity.RESULT_OK) {

                // Needs storage and a recorded capture path. Otherwise the storage toast is shown.
                if (AsAppUtils.hasSdcard() && !AsStrUtils.isEmpty(cutImgPath)) {
                    val bgd = File(cutImgPath)
                    // A missing photo file stops with a toast before the loading view is shown.
                    if (!bgd.exists()) {
                        ToastUtils.showShort("图片不存在！")
                        return
                    }
                    val newPicPath = bgd.absolutePath

                    showLoadView()

                    Observable.create(ObservableOnSubscribe<String> { e ->
                        picUrlList.clear()
                        val upLoadPic = UploadUtil.commonUploadPic("http://upload.example/web/UploadAttachment.ashx",
                                newPicPath, "training")
                        if (!HtUtils.isEmpty(upLoadPic)) {
                            picStrng.add(upLoadPic)
                            picUrlList.add(newPicPath)
                        }
                        // Emits even when the upload failed. In that case picUrlList is empty, so
                        // nothing is added to the adapter.
                        e.onNext(upLoadPic)
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer {
                                hidLoadView()
                                recordAdapter.addData(picUrlList)
                            }, Consumer { throwable -> LogUtil.e("hththt", "error-->$throwable") })

                } else {
                    ToastUtils.showShort("未找到存储卡，无法存储照片！")
                }
            }
        } else if (requestCode == IMAGELISTBROWSE && data != null) {
            // The browser returns the paths still kept under "pathList".
            val list = data.getStringArrayListExtra("pathList")
            modulePicList.clear() //保留图片的上传地址
            if (list != null) {
                // For each kept path, finds its index in the adapter's current data and takes
                // picStrng at that index. Adapter [p1,p2,p3] with [s1,s2,s3] and kept [p1,p3]
                // gives [s1,s3]. This must run before setNewData replaces the adapter data.
                for (s in list) {
                    for ((i, s1) in recordAdapter.data.withIndex()) {
                        if (s == s1) {
                            modulePicList.add(picStrng[i])
                            break
                        }
                    }
                }
            }
            picStrng.clear()
            // picStrng now holds only the strings of kept photos, in kept order, matching the new
            // adapter data.
            picStrng.addAll(modulePicList as ArrayList<String>)
            recordAdapter.setNewData(list)
        }
    }

    /**
     * Adds right-side spacing only, which suits the horizontal photo row.
     */
    inner class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View,
                                    parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, 0, space, 0)
        }
    }

    /**
     * Resolved through ARouter on first use and reused afterwards. It serves both photo browsing
     * and the gallery picker.
     */
    val mainProvider: IMainProvider by lazy {
        ARouter.getInstance().build("/main/mainService").navigation(mContext) as IMainProvider
    }

    companion object {
        /**
         * role may be null, and initIntentData turns that into an empty string.
         */
        fun startActivity(context: Context, role: String?) {
            val intent = Intent(context, MeetingActivity::class.java)
            intent.putExtra("role", role)
            context.startActivity(intent)
        }
    }

}
