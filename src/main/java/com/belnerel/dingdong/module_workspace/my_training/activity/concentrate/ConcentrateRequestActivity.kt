/*
 * Collects a concentrated-training record (trainer name, date, course, content, duration,
 * feedback, advice and photos) and submits it through InputCultivatePresenter. Once the server
 * returns the new record id, the activity opens CreateKindergartenActvity and closes itself.
 * Photos picked from the album or taken with the camera are uploaded on a background thread as
 * soon as they come back. Each upload id goes into picStrng and each local path into
 * recordAdapter, so the two lists stay index-aligned. Presenter results reach getDataSuccess keyed
 * by request type, and finishRequest hides the loading view that each request shows first.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.concentrate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnotro.lib.utils.AsAppUtils
import com.melnotro.lib.utils.AsStrUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddLargeMeetingBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenCourseListBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.FileUtils
import com.belnerel.dingdong.module_common.utils.HtUtils
import com.belnerel.dingdong.module_common.utils.LogUtil
import com.belnerel.dingdong.module_common.utils.Photo
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper
import com.belnerel.dingdong.module_common.utils.UploadUtil
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog
import com.belnerel.dingdong.module_common.view.dialog.MultipleChoiceDialog
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog
import com.belnerel.dingdong.module_common.view.dialog.PhotoDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.activity.base.CreateKindergartenActvity
import com.belnerel.dingdong.module_workspace.my_training.adapter.CreateTrainingRecordAdapter
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter
import com.belnerel.dingdong.module_workspace.view.dialog.TimeAllocationDialog

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_concentrate_request.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

class ConcentrateRequestActivity : NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(), HaveErrorAndFinishView {
    override fun setLayoutId(): Int  = R.layout.activity_concentrate_request
    /**
     * Id string returned by the course dialog; it stays null until a course is chosen, and
     * doCreate refuses to submit while it is empty.
     */
    private var courseid: String? = null
    /**
     * Duration value from the time dialog, sent as "duration"; tv_time holds only its display
     * text.
     */
    private var durationtime: String? = null
    /**
     * Adapter data is the list of local image paths on screen; the header cell acts as the
     * add-photo tile.
     */
    var recordAdapter = CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter)
    private var headView: View? = null

    /**
     * Last confirmed hour and minute, passed back into TimeAllocationDialog so it reopens on the
     * previous choice.
     */
    private var hourNum: Int = 0//小时
    private var minuteNum: Int = 0//分钟

    override fun createPresenter() = InputCultivatePresenter(mContext)

    override fun initViews() {
        // Photos are laid out as a single horizontal strip.
        recycleView_submit.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val space = resources.getDimensionPixelSize(R.dimen.time_margin_bottom)

        // The decoration adds `time_margin_bottom` pixels to the right of every cell.
        recycleView_submit.addItemDecoration(SpaceItemDecoration(space))
        recordAdapter.bindToRecyclerView(recycleView_submit)
        headView = View.inflate(mContext, R.layout.header_create_training_record_adapter, null)
        recordAdapter.addHeaderView(headView, -1, LinearLayout.HORIZONTAL)
        val mFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // The date field defaults to today, formatted as yyyy-MM-dd.
        tv_date.text = mFormat.format(Date())
        // The trainer name is prefilled from the stored "userName" preference and stays editable.
        et_name.setText(BaseApplication.spUtil.getStrPreferenceByParamName(this, "userName"))
    }

    override fun initListeners() {

        iv_back.setOnClickListener {
            finish()
        }
        headView?.setOnClickListener {
            // Compares the number of paths in the adapter with the nine-photo cap; at the cap it
            // shows a toast and no picker opens.
            if (recordAdapter.data.size >= MAXPHOTOCOUNT) {
                ToastUtils.showShort("上传最多不超过9张！")
            } else {
                showPhotoDialog()
            }
        }
        recordAdapter.setOnItemClickListener { adapter, view, i ->
            var datas = ArrayList<String>()
            // Passes a copy of the path list and the clicked index; the browser reports back under
            // IMAGELISTBROWSE with the paths that remain.
            datas.addAll(recordAdapter.data)
            mainProvider.gotoImageListBrowseActivityForResult(mContext as Activity?, i, datas, "pathlist", IMAGELISTBROWSE)
        }
        tv_date.setOnClickListener {
            showChoiceData()
        }

        tv_trainingrecord.setOnClickListener {
            // Shows the loading view, then fetches courses with an empty argument; the list
            // arrives in getDataSuccess under "getKindergartenCourseList".
            showLoadView()
            mPresenter.getKindergartenCourseList("")
        }
        //时间选择器
        tv_time.setOnClickListener {
            showDurationTimeDialog()
        }
        btn_input.setOnClickListener {
            doCreate()
        }
    }

    /**
     * Runs after a presenter request completes, hiding the loading view shown before the call.
     */
    override fun finishRequest() {
        hidLoadView()
    }

    override fun getDataSuccess(data: Any?, requestType: String?) {
        // Branches on the request type string that the presenter sends with each result.
        when (requestType) {
            "addConcentrateTrainingRecord_V2" -> {
                var addLargeMeetingBean = data as AddLargeMeetingBean?
                var addLargeMeetBean = addLargeMeetingBean?.data
                // Navigation and finish happen only when the response carries data; the record id,
                // the role from the intent and the "concentrate" type are forwarded.
                if (addLargeMeetBean != null) {
                    CreateKindergartenActvity.startActivity(mContext, addLargeMeetBean.recordid, role, "concentrate")
                    finish()
                }
            }
            "getKindergartenCourseList" -> {
                var resgetKindergartenCourseListBean = data as ResGetKindergartenCourseListBean?
                var itemGetKindergartenCourseListItemBeans: List<KindergartenCourseListItemData>? = null
                var getKindergartenCourseListBean = resgetKindergartenCourseListBean?.data
                if (getKindergartenCourseListBean != null) {
                    itemGetKindergartenCourseListItemBeans = getKindergartenCourseListBean.courselist
                }
                // A null response, null data or an empty course list all fall through to the "no
                // course data" dialog.
                if (itemGetKindergartenCourseListItemBeans != null && !itemGetKindergartenCourseListItemBeans.isEmpty()) {

                    var dialoglist: MutableList<MultipleChoiceDialgoItemBean> = ArrayList()
                    // Maps each course to a dialog item, with courseid as the id and coursename as
                    // the title.
                    for (listItem in itemGetKindergartenCourseListItemBeans) {
                        var dialogItemBean = MultipleChoiceDialgoItemBean()
                        dialogItemBean.id = listItem.courseid
                        dialogItemBean.title = listItem.coursename
                        dialoglist.add(dialogItemBean)
                    }
                    showCourseBottomDialog(dialoglist)
                } else {
                    val dialog = OneBtnDialog(mContext)
                    dialog.setMessage("未找到科目数据")
                    dialog.show()
                }
            }
        }
    }

    override fun onShowError() {
        showErrorView()
    }

    /**
     * 创建培训记录的方法
     */
    private fun doCreate() {
        val name = et_name.text.toString()
        val date = tv_date.text.toString()
        val content = et_content.text.toString()
        val exName = et_excourse.text.toString()
        var trainDuStr = tv_time.text.toString()
        val feedback = etNowResult.text.toString().trim()
        val advice = etNestResult.text.toString().trim()
        // Checks run in order and only the first failing one shows its toast; at least one photo
        // is required before anything is sent.
        when {
            AsStrUtils.isEmpty(name) -> ToastUtils.showShort("培训师姓名不能为空")
            AsStrUtils.isEmpty(date) -> ToastUtils.showShort("培训日期不能为空")
            AsStrUtils.isEmpty(courseid) -> ToastUtils.showShort("培训科目不能为空")
            AsStrUtils.isEmpty(content) -> ToastUtils.showShort("培训内容不能为空")
            AsStrUtils.isEmpty(trainDuStr) -> ToastUtils.showShort("培训时长不能为空")
            recordAdapter.data.size == 0 -> ToastUtils.showShort("请上传图片")
            else -> {
                // Joins the upload ids in picStrng with commas and skips empty entries.
                val attachids = StringBuilder()
                var picSize = picStrng.size
                for (i in 0 until picSize) {
                    if (!AsStrUtils.isEmpty(picStrng[i])) {
                        attachids.append(picStrng[i])
                        if (i + 1 < recordAdapter.data.size) {
                            attachids.append(",")
                        }
                    }
                }

                val map = HashMap<String, String>()
                map["name"] = name
                map["date"] = date
                // Sends the dialog's duration value rather than the displayed text, or an empty
                // string if no time was confirmed.
                map["duration"] = durationtime ?: ""
                map["coursecode"] = courseid ?: ""
                map["content"] = content
                map["exname"] = exName
                map["attachids"] = attachids.toString()

                // Location comes from stored preferences rather than a live fix; a missing value
                // is sent as an empty string.
                map["longitude"] = if (TextUtils.isEmpty(longitude)) "" else longitude
                map["latitude"] = if (TextUtils.isEmpty(latitude)) "" else latitude
                map["feedback"] = if (TextUtils.isEmpty(feedback)) "" else feedback
                map["advice"] = if (TextUtils.isEmpty(advice)) "" else advice
                showLoadView()
                // The result comes back in getDataSuccess under "addConcentrateTrainingRecord_V2".
                mPresenter.addConcentrateTrainingRecord(map)
            }
        }
    }

    /**
     * 分配时间
     */
    private fun showDurationTimeDialog() {
        // The dialog opens on the previous hour and minute; confirming stores both, shows dateTime
        // in tv_time and keeps duration for submission.
        TimeAllocationDialog(this, hourNum, minuteNum).setLsn(object : TimeAllocationDialog.onConfirmDialogListener {
            override fun onConfirm(dateTime: String, duration: String, hourNum: Int, minuteNum: Int) {
                this@ConcentrateRequestActivity.hourNum = hourNum
                this@ConcentrateRequestActivity.minuteNum = minuteNum
                tv_time.text = dateTime
                durationtime = duration
            }

            override fun onCancel() {}
        })
    }

    /**
     * Read once, on first access in doCreate; later changes to the preference are not picked up by
     * this instance.
     */
    private val longitude by lazy {
        BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_longitude")
    }

    private val latitude by lazy {
        BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_latitude")
    }

    /**
     * The main module's provider is fetched once through ARouter and used to open the photo list
     * and the image browser.
     */
    internal val mainProvider: IMainProvider by lazy {
        //获取主模块路由
        ARouter.getInstance().build("/main/mainService").navigation(mContext) as IMainProvider
    }

    //RequestCode
    val PICTAKEPHOTO = 0x01 //拍照
    /**
     * Request code for the image browser. Album results use the literal code 5, which
     * gotoPhotoListActivity and onActivityResult must both keep.
     */
    private val IMAGELISTBROWSE = 0x03 //查看大图
    /**
     * Cap checked both by the header click and when working out how many more photos the album may
     * return.
     */
    val MAXPHOTOCOUNT = 9 //最多能添加的图片


    /**
     * Target file for the camera, regenerated on every capture and read back in onActivityResult.
     */
    var cutImgPath: String? = null
    /**
     * Upload ids from the server, kept in the same order as recordAdapter.data so they can be
     * matched by index.
     */
    private val picStrng = ArrayList<String>()
    /**
     * Scratch list used to rebuild picStrng after the image browser returns.
     */
    private val modulePicList = ArrayList<String>()
    /**
     * Local paths whose upload succeeded in the latest batch; only these are appended to the
     * adapter.
     */
    private val picUrlList = ArrayList<String>()
    /**
     * 显示日期选择器
     */
    private fun showChoiceData() {
        // Seeds the picker with the currently displayed date.
        DateSelectorDialog(this, tv_date.text.toString(), false).setLsn(object : DateSelectorDialog.onConfirmDialogListener {
            override fun onConfirm(dateTime: String) {
                // An empty confirmation leaves the shown date unchanged.
                if (!AsStrUtils.isEmpty(dateTime)) {
                    tv_date.text = dateTime
                }
            }

            override fun onCancel() {
            }

        })
    }

    /**
     * 选择科目
     */
    private fun showCourseBottomDialog(dialoglist: List<MultipleChoiceDialgoItemBean>) {
        val dialog = MultipleChoiceDialog(this)
        dialog.setLsn(object : MultipleChoiceDialog.onConfirmDialogListener {
            override fun onConfirm(list: String, choiceNum: Int) {
                // The whole selection string is stored as courseid; the label shows only the count
                // through create_kindergarden_course_format.
                courseid = list
                tv_trainingrecord.text = String.format(getString(R.string.create_kindergarden_course_format), choiceNum.toString())
            }

            override fun onCancel() {}
        })
        // The item list is set before show so the dialog opens populated.
        dialog.setLsit(dialoglist)
        dialog.show()
    }


    private fun showPhotoDialog() {
        val requestPermissionsHelper = RequestPermissionsHelper(mContext)
        val dialog = PhotoDialog(this)
        dialog.setBackLsn(object : PhotoDialog.onBackLsn {
            override fun onClick(pos: Int) {
                // Position 0 is the album and any other position is the camera, each behind its
                // own permission request.
                if (pos == 0) {
                    requestPermissionsHelper.requestReadFilePermissions(object : RequestPermissionsHelper.CallBack {
                        override fun requestCallBack() {
                            // Limits the album to the remaining room; for example, with 6 photos
                            // already added, at most 3 more can be picked.
                            var MaxPhotoCount = MAXPHOTOCOUNT - recordAdapter.data.size
                            mainProvider.gotoPhotoListActivity(mContext, 5, MaxPhotoCount)
                        }
                    })
                } else {
                    requestPermissionsHelper.requestCameraPermissions(object : RequestPermissionsHelper.CallBack {
                        override fun requestCallBack() {
                            // A timestamped name gives each capture its own file in the temp image
                            // directory.
                            cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png"
                            Photo.startComer(mContext as Activity, PICTAKEPHOTO, cutImgPath)
                        }
                    })

                }
            }
        })
        dialog.show()
    }

    /**
     * 处理相册选图、拍照以及查看大图后返回的结果
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //NO.5 当选择的图片不为空的话，上传图片后显示在界面上
        if (requestCode == 0x05 && resultCode == Activity.RESULT_OK) {
            // A missing or empty "list" extra returns before the loading view is shown.
            val temList = data?.getStringArrayListExtra("list")
            if (temList == null || temList!!.isEmpty()) {
                return
            }
            showLoadView()

            // Uploads each path in turn on a new thread. Only non-empty results add to both
            // picStrng and picUrlList, so a failed upload leaves neither list out of step with the
            // other.
            Observable.create(ObservableOnSubscribe<String> { e ->
                picUrlList.clear()
                for (i in temList!!.indices) {
                    val s = UploadUtil.commonUploadPic("http://upload.example/web/UploadAttachment.ashx", temList[i], "training")
                    if (!HtUtils.isEmpty(s)) {
                        picStrng.add(s)
                        picUrlList.add(temList[i])
                    }
                }
                // One emission after the whole batch triggers a single adapter update on the main
                // thread.
                e.onNext("")
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<String> {
                        hidLoadView()
                        recordAdapter.addData(picUrlList)
                    }, Consumer<Throwable> { throwable -> LogUtil.e("hththt", "error-->$throwable") })
        }
        //拍照
        if (requestCode == PICTAKEPHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Needs external storage and a recorded cutImgPath; otherwise a toast reports that
                // no storage card was found.
                if (AsAppUtils.hasSdcard() && !AsStrUtils.isEmpty(cutImgPath)) {
                    var f = File(cutImgPath)
                    // Covers a camera that returned OK without writing the file.
                    if (!f.exists()) {
                        ToastUtils.showShort("图片不存在！")
                        return
                    }
                    var newPicPath = f.absolutePath
                    showLoadView()

                    Observable.create(ObservableOnSubscribe<String> { e ->
                        val s = UploadUtil.commonUploadPic("http://upload.example/web/UploadAttachment.ashx", newPicPath, "training")
                        // picUrlList is reset so the adapter receives at most this one new path.
                        picUrlList.clear()
                        if (!HtUtils.isEmpty(s)) {
                            picStrng.add(s)
                            picUrlList.clear()
                            picUrlList.add(newPicPath)
                        }
                        e.onNext(s)
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<String> {
                                hidLoadView()
                                recordAdapter.addData(picUrlList)
                            }, Consumer<Throwable> { throwable -> LogUtil.e("hththt", "error-->$throwable") })
                } else {
                    ToastUtils.showShort("未找到存储卡，无法存储照片！")
                }
            }
        }
        //查看大图
        else if (requestCode == IMAGELISTBROWSE && data != null) {
            // The browser returns the paths still kept after any deletions.
            var pathLists = data.getStringArrayListExtra("pathList")
            modulePicList.clear()
            // Each kept path is matched to its first index in the adapter, and picStrng at that
            // index is taken. For example, adapter [a,b,c] with ids [x,y,z] and kept [a,c]
            // rebuilds picStrng as [x,z].
            pathLists?.forEach {
                for (i in recordAdapter.data.indices) {
                    if (it == recordAdapter.data[i]) {
                        modulePicList.add(picStrng[i])
                        break
                    }
                }
            }
            picStrng.clear()
            picStrng.addAll(modulePicList)
            // Replaces the adapter data with the kept paths so both lists stay aligned.
            recordAdapter.setNewData(pathLists)
        }
    }

    /**
     * 设置照片间距
     */
    inner class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State) {
            // Only a right offset is set, which spaces the horizontal cells apart.
            outRect.set(0, 0, space, 0)

        }

    }

    override fun initIntentData() {
        var intent = intent
        // Role defaults to an empty string when the extra is absent; it is forwarded to
        // CreateKindergartenActvity after a successful submit.
        role = intent?.getStringExtra("role") ?: ""
    }

    override fun initDatas() {
    }

    /**
     * Filled by initIntentData and read only when navigating after a successful submit.
     */
    private var role = ""

    companion object {
        /**
         * Entry point that puts the role into the "role" extra read by initIntentData.
         */
        fun startActivity(context: Context, role: String?) {
            var intent = Intent(context, ConcentrateRequestActivity::class.java)
            intent.putExtra("role", role)
            context.startActivity(intent)
        }
    }
}
