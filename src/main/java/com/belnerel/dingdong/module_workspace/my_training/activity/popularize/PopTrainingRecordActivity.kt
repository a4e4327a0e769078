/*
 * Lets a user fill in and submit a training record: trainer name, date, course, content, duration
 * and photos. The trainer name comes prefilled from preferences and the date defaults to today.
 * The course list is fetched through the presenter, and the picked ids are kept in courseid.
 * Photos come from the album or the camera and are uploaded on a background thread. Each upload's
 * returned value goes into picStrng, and its local path goes into the adapter, so both lists grow
 * in step. On submit the fields are validated and sent, and a successful reply opens
 * PopCreateKindergartenActvity with the new record id and the role, then this screen finishes.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.popularize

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
import com.belnerel.dingdong.module_workspace.my_training.adapter.CreateTrainingRecordAdapter
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter
import com.belnerel.dingdong.module_workspace.view.dialog.TimeAllocationDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_pop_training_record.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PopTrainingRecordActivity : NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(), HaveErrorAndFinishView {


    /**
     * Value sent as "duration"; it is set only from the duration dialog's time argument, while
     * tv_time shows the dialog's display text.
     */
    private var durationtime: String? = null
    private var courseid: String? = null        //id
    /**
     * The last chosen hours and minutes, passed back into TimeAllocationDialog so it reopens on
     * the previous choice.
     */
    private var hourNum = 0
    private var minuteNum = 0

    /**
     * Its data holds the local paths of uploaded photos, index-aligned with picStrng.
     */
    internal var recordAdapter = CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter)

    /**
     * Header inflated in initViews and used as the add-photo button in front of the photo list.
     */
    private var headView: View? = null
    /**
     * Request codes for onActivityResult: camera is 1 and image browsing is 3, while the album
     * picker uses the literal 5; MAXPHOTOCOUNT caps the photo list.
     */
    internal val PICTAKEPHOTO = 1
    private val IMAGELISTBROWSE = 3
    internal val MAXPHOTOCOUNT = 9

    /**
     * Values returned by each successful upload, in the same order as recordAdapter.data; doCreate
     * joins them into "attachids".
     */
    private val picStrng = ArrayList<String>()
    /**
     * Scratch list used only while rebuilding picStrng after image browsing.
     */
    private val modulePicList = ArrayList<String>()
    /**
     * Local paths that uploaded successfully in the latest batch; filled on the upload thread and
     * then appended to the adapter on the main thread.
     */
    private val picUrlList = ArrayList<String>()
    /**
     * Taken from the launching intent and forwarded to the next screen after a successful submit.
     */
    private var role: String = ""
    override fun setLayoutId(): Int {
        return R.layout.activity_pop_training_record
    }

    override fun createPresenter(): InputCultivatePresenter {
        return InputCultivatePresenter(mContext)
    }

    override fun initViews() {
        // The photo strip scrolls horizontally, and the decoration adds a right gap of the
        // time_margin_bottom dimension after each item.
        recycleView_submit.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.time_margin_bottom)
        recycleView_submit.addItemDecoration(SpaceItemDecoration(dimensionPixelSize))
        recordAdapter.bindToRecyclerView(recycleView_submit)
        headView = View.inflate(mContext, R.layout.header_create_training_record_adapter, null)
        // The header is added at the end of the header layout (index -1) with horizontal
        // orientation, matching the horizontal strip.
        recordAdapter.addHeaderView(headView, -1, LinearLayout.HORIZONTAL)

        // Today's date in yyyy-MM-dd form is the default; showChoiceData later opens the date
        // picker starting from this text.
        val nowData = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

        tv_date.text = nowData
        et_name.setText(BaseApplication.spUtil.getStrPreferenceByParamName(this, "userName"))
    }
    override fun initIntentData() {
        // Falls back to an empty string when the extra is missing, so role is never null.
        role = intent?.getStringExtra("role") ?: ""
    }
    override fun initDatas() {

    }
    override fun initListeners() {
        iv_back.setOnClickListener { finish() }
        headView?.setOnClickListener {
            // Blocks adding once the list holds 9 photos; below that, the photo dialog opens and
            // the album request asks only for the remaining slots.
            if (recordAdapter.data.size >= MAXPHOTOCOUNT) {
                ToastUtils.showShort("上传最多不超过9张！")
                return@setOnClickListener
            } else {
                showPhotoDialog()
            }
        }
        // Opens the image browser on a copy of the current paths, starting at the tapped position;
        // the edited list comes back under request code 3.
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            val browselist = ArrayList<String>()
            browselist.addAll(recordAdapter.data)
            mainProvider.gotoImageListBrowseActivityForResult(mContext as Activity?, position, browselist, "pathlist", IMAGELISTBROWSE)
        }

        tv_date.setOnClickListener { showChoiceData() }

        tv_trainingrecord.setOnClickListener {
            // The loading view shown here and in doCreate is hidden in finishRequest.
            showLoadView()
            mPresenter.getKindergartenCourseList("")
        }

        tv_time.setOnClickListener { showDurationTimeDialog() }

        btn_input.setOnClickListener { doCreate() }
    }

    override fun finishRequest() {
        hidLoadView()
    }

    /**
     * Sends each reply by its request type; any other type is ignored.
     */
    override fun getDataSuccess(`object`: Any?, requestType: String?) {
        when (requestType) {
            "getKindergartenCourseList" -> {
                val responseData = `object` as ResGetKindergartenCourseListBean?
                val courselist = responseData?.data?.courselist
                // A non-empty course list becomes dialog items holding courseid as id and
                // coursename as title; a null or empty list shows a one-button "not found" message
                // instead.
                if (courselist != null && courselist.isNotEmpty()) {
                    val dialoglist: MutableList<MultipleChoiceDialgoItemBean> = java.util.ArrayList()
                    for (kindergartenCourseListData: KindergartenCourseListItemData in courselist) {
                        val bean = MultipleChoiceDialgoItemBean()
                        bean.id = kindergartenCourseListData.courseid
                        bean.title = kindergartenCourseListData.coursename
                        dialoglist.add(bean)
                    }
                    showCourseBottomDialog(dialoglist)
                } else {
                    val dialog = OneBtnDialog(mContext)
                    dialog.setMessage("未找到科目数据")
                    dialog.show()
                }
            }

            "addPopularizeTrainingRecord_V2" -> {
                // Navigation happens only when both the reply and its data are non-null; otherwise
                // the screen stays open.
                val addLargeMeetingBean = `object` as AddLargeMeetingBean?
                addLargeMeetingBean?.let {
                    val data = it?.data
                    data?.let {
                        PopCreateKindergartenActvity.startActivity(mContext,it.recordid,role)
                        finish()
                    }
                }
            }

        }
    }

    override fun onShowError() {
        showErrorView()
    }

    //添加培训记录
    private fun doCreate() {
        // Validation stops at the first empty field, in this order: name, date, course, content,
        // duration, photos. The course check uses courseid, not the label text.
        val name = et_name.text.toString()
        val data = tv_date.text.toString()
        val coursename = et_content.text.toString()
        val excourse = et_excourse.text.toString()
        val duration = tv_time.text.toString()
        val result = etNowResult.text.toString().trim()
        val nextResult = etNestResult.text.toString().trim()


        if (AsStrUtils.isEmpty(name)) {
            ToastUtils.showShort("培训师姓名不能为空")
            return
        }

        if (AsStrUtils.isEmpty(data)) {
            ToastUtils.showShort("培训日期不能为空")
            return
        }

        if (AsStrUtils.isEmpty(courseid)) {
            ToastUtils.showShort("培训科目不能为空")
            return
        }

        if (AsStrUtils.isEmpty(coursename)) {
            ToastUtils.showShort("培训内容不能为空")
            return
        }

        if (AsStrUtils.isEmpty(duration)) {
            ToastUtils.showShort("培训时长不能为空")
            return
        }

        // This checks the adapter's size, not picStrng. Both grow only together on a successful
        // upload, so both are non-empty here.
        if (recordAdapter.data.size == 0) {
            ToastUtils.showShort("请上传图片")
            return
        }

        // Joins non-empty upload values with commas. A comma follows item i only while i+1 is
        // below the adapter size, so three values a, b, c give "a,b,c" with no trailing comma.
        val builder = StringBuilder()
        for (i in picStrng.indices) {
            if (!AsStrUtils.isEmpty(picStrng[i])) {

                builder.append(picStrng[i])
                if (i + 1 < recordAdapter.data.size) {
                    builder.append(",")
                }
            }
        }

        //create
        val requestMap = HashMap<String, String>()
        requestMap["name"] = name
        requestMap["date"] = data
        // The duration sent is the dialog's time value, not the text shown in tv_time, and the
        // course code is the selected id string.
        requestMap["duration"] = durationtime ?: ""
        requestMap["coursecode"] = courseid ?: ""
        requestMap["content"] = coursename
        requestMap["exname"] = excourse
        requestMap["attachids"] = builder.toString()
        // The coordinates are read once from preferences through the lazy properties; a missing
        // value is sent as an empty string.
        requestMap["longitude"] = if (TextUtils.isEmpty(longitude)) "" else longitude
        requestMap["latitude"] = if (TextUtils.isEmpty(latitude)) "" else latitude
        requestMap["feedback"] = if (TextUtils.isEmpty(result)) "" else result
        requestMap["advice"] = if (TextUtils.isEmpty(nextResult)) "" else nextResult
        showLoadView()
        mPresenter.addPopularizeTrainingRecord(requestMap)

    }

    //用时时间选择dialog
    private fun showDurationTimeDialog() {
        // The dialog starts from the previously confirmed hours and minutes. Cancel leaves every
        // field unchanged.
        TimeAllocationDialog(this, hourNum, minuteNum)
                .setLsn(object : TimeAllocationDialog.onConfirmDialogListener {
                    override fun onConfirm(dateTime: String, time: String, hour: Int, minute: Int) {
                        hourNum = hour
                        minuteNum = minute
                        tv_time.text = dateTime
                        durationtime = time
                    }

                    override fun onCancel() {

                    }
                })
    }

    private fun showCourseBottomDialog(dialoglist: List<MultipleChoiceDialgoItemBean>) {
        val dialog = MultipleChoiceDialog(this)
        dialog.setLsn(object : MultipleChoiceDialog.onConfirmDialogListener {
            override fun onConfirm(s: String, selectedNum: Int) {
                // The selection string becomes courseid as given. The label shows only the
                // selected count, inserted into the course format string.
                courseid = s
                tv_trainingrecord.text = String.format(getString(R.string.create_kindergarden_course_format), selectedNum.toString()) + ""
            }

            override fun onCancel() {

            }
        })
        dialog.setLsit(dialoglist)
        dialog.show()
    }

    //选择培训日期
    private fun showChoiceData() {
        val s = tv_date.text.toString()
        DateSelectorDialog(this, s, false).setLsn(object : DateSelectorDialog.onConfirmDialogListener {
            override fun onConfirm(dateTime: String) {
                // An empty pick is ignored, so the date field keeps its current text.
                if (AsStrUtils.isEmpty(dateTime))
                    return
                tv_date.text = dateTime
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Resolved through ARouter on first use and then reused for the album picker and the image
     * browser.
     */
    internal val mainProvider: IMainProvider by lazy { ARouter.getInstance().build("/main/mainService").navigation(mContext) as IMainProvider }

    /**
     * Kept as a field because the camera result arrives later in onActivityResult, which reopens
     * this path to upload the photo.
     */
    internal var cutImgPath: String? = null
    private val longitude by lazy { BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_longitude") }    //经度
    private val latitude by lazy { BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_latitude") }    //纬度

    private fun showPhotoDialog() {
        var mContext = mContext
        // Option 0 opens the album after the read permission is granted; any other option opens
        // the camera after the camera permission is granted.
        val helper = RequestPermissionsHelper(mContext)
        val dialog = PhotoDialog(this)
        dialog.setBackLsn(PhotoDialog.onBackLsn { position ->
            if (position == 0) {
                helper.requestReadFilePermissions {
                    // Asks only for the free slots; with 4 photos already added, the album may
                    // return up to 5.
                    val count = MAXPHOTOCOUNT - recordAdapter.data.size
                    mainProvider.gotoPhotoListActivity(mContext, 5, count)

                }
            } else {
                helper.requestCameraPermissions {
                    // A fresh file name from the current milliseconds, inside the temporary image
                    // directory, so each capture gets its own target path.
                    cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png"
                    Photo.startComer(mContext as Activity, PICTAKEPHOTO, cutImgPath)
                }
            }
        })
        dialog.show()
    }

    /**
     * The album branch (code 5) does not return early, but 5 matches neither later branch, so each
     * result is handled once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        //从相册中选择
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val tempList = data.getStringArrayListExtra("list")
                if (tempList != null && tempList.isNotEmpty()) {
                    showLoadView()
                    // Uploads run one by one on a new thread. A failed upload adds nothing to
                    // either list, so picStrng and the adapter stay aligned; the shown count can
                    // be lower than the number selected.
                    Observable.create<String> {

                        //上传图片到服务器
                        picUrlList.clear()
                        for (i in tempList.indices) {
                            val u = UploadUtil.commonUploadPic("http://resource.upload.example/web/UploadAttachment.ashx", tempList[i], "training")
                            if (!HtUtils.isEmpty(u)) {
                                picStrng.add(u)
                                picUrlList.add(tempList[i])
                            }
                        }
                        it.onNext("")
                    }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                        hidLoadView()
                        recordAdapter.addData(picUrlList)
                    }, {
                        LogUtil.e("hththt", "error-->" + it)
                    })

                }
            }
        }
        // 拍照
        if (requestCode == PICTAKEPHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Needs both external storage and a remembered capture path; if either is missing,
                // a "no storage card" toast is shown.
                if (AsAppUtils.hasSdcard() && !AsStrUtils.isEmpty(cutImgPath)) {
                    val tempFile = File(cutImgPath!!)
                    // A missing file means no photo was written, so the upload is skipped.
                    if (!tempFile.exists()) {
                        ToastUtils.showShort("图片不存在！")
                        return
                    }
                    val newPicPath = tempFile.absolutePath
                    showLoadView()
                    Observable.create<String> {
                        //上传图片到服务器
                        val u = UploadUtil.commonUploadPic("http://resource.upload.example/web/UploadAttachment.ashx", newPicPath, "training")
                        // The batch list is cleared after the upload returns. A failed upload
                        // leaves it empty, so the subscriber then adds nothing.
                        picUrlList.clear()
                        if (!HtUtils.isEmpty(u)) {
                            picStrng.add(u)
                            picUrlList.add(newPicPath)
                        }
                        it.onNext(u)
                    }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                        hidLoadView()
                        recordAdapter.addData(picUrlList)
                    }, {
                        LogUtil.e("hththt", "error-->" + it)
                    })
                } else {
                    ToastUtils.showShort("未找到存储卡，无法存储照片！")
                }
            }
        } else if (requestCode == IMAGELISTBROWSE) {
            // Returns when there is no data, whatever the result code.
            if (data == null) {
                return
            }
            val tempList = data.getStringArrayListExtra("pathList")
            modulePicList.clear()
            if (tempList != null) {
                // 保留浏览后仍存在的图片对应的附件id
                for (path in tempList) {
                    // Each path that survives maps back to the upload value at the first adapter
                    // index with the same path. For example, adapter [a,b,c] with values [x,y,z]
                    // and returned [a,c] gives values [x,z].
                    for ((index, adapterPath) in recordAdapter.data.withIndex()) {
                        if (path == adapterPath) {
                            modulePicList.add(picStrng[index])
                            break
                        }
                    }
                }
            }
            // picStrng is replaced before the adapter so both lists again line up with the
            // returned paths.
            picStrng.clear()
            picStrng.addAll(modulePicList)
            recordAdapter.setNewData(tempList)
        }
    }


    /**
     * 添加图片时的间距
     */
    inner class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

        /**
         * Only a right offset is set, so items have a gap after each one but none before the
         * first.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, 0, space, 0)
        }
    }

    companion object {
        /**
         * Callers pass the role that this screen forwards to PopCreateKindergartenActvity after a
         * successful submit.
         */
        fun startActivity(context: Context, role: String?) {
            val intent = Intent(context, PopTrainingRecordActivity::class.java)
            intent.putExtra("role", role)
            context.startActivity(intent)
        }
    }
}
