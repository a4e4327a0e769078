/*
 * Shows one concentrated or promotion training record. startActivity packs a record id and a
 * category as extras, and initIntentData reads them back. initDatas shows the loading view and
 * asks the presenter for the detail. getDataSuccess then fills the text views, the horizontal
 * image strip and a course-name sheet from the returned TrainingDetailBean. The category picks the
 * title in initViews and also goes into the request, so initIntentData has to run before initViews
 * and requestData.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.concentrate

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainingDetailBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.adapter.CreateTrainingRecordAdapter
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter
import kotlinx.android.synthetic.main.activity_concentrate_details.*

/**
 * @ClassName: ConcentrateDetailsActivity
 * @Description: 集训/推广 详情界面
 * @Package com.belnerel.dingdong.module_workspace.my_training.activity.concentrate
 */
class ConcentrateDetailsActivity :
    NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(), HaveErrorAndFinishView {

    // Record id sent to the presenter; it stays empty until initIntentData reads the "recordid"
    // extra.
    private var recordid = ""
    // "concentrate" or "popularize" selects the title; any other value, including this empty
    // default, leaves the title blank.
    private var category = ""
    //图片list
    private val imageAdapter =
        CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter)

    //获取主模块接口
    private val mainProvider: IMainProvider by lazy {
        // Resolved only on the first image tap, through the main module's ARouter path; the cast
        // throws if navigation returns anything other than an IMainProvider.
        ARouter.getInstance().build("/main/mainService")
            .navigation(mContext) as IMainProvider
    }

    companion object {
        /**
         * Activity 跳转至此Activity
         */
        fun startActivity(context: Context, recordid: String, category: String) {
            // These extra keys must match the ones read back in initIntentData.
            val intent = Intent(context, ConcentrateDetailsActivity::class.java)
            intent.putExtra("recordid", recordid)
            intent.putExtra("category", category)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_concentrate_details

    override fun createPresenter(): InputCultivatePresenter = InputCultivatePresenter(mContext)

    override fun initViews() {
        //图片
        recycleView_look.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // Attaches the adapter now, while it is empty; its items arrive later through setNewData
        // in getDataSuccess.
        imageAdapter.bindToRecyclerView(recycleView_look)
        when(category){
            "concentrate"->tv_title.text ="集中培训记录"
            "popularize"->tv_title.text ="推广培训记录"
            else->tv_title.text =""
        }

    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        // The category travels with the id, so the same presenter call serves both record kinds.
        mPresenter.getTrainingDetail(recordid,category)
    }

    override fun initListeners() {
        iv_back.setOnClickListener {
            finish()
        }
        //图片点击
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            val array: ArrayList<String> = ArrayList()
            // The adapter's current items are copied into a new ArrayList so the browser gets
            // every image and opens at the tapped one; tapping the third of five passes position 2
            // with all five entries.
            array.addAll(imageAdapter.data as List<String>)
            mainProvider.gotoImageListBrowseActivity(mContext, position, array, "list")
        }
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        // Only "getTrainingDetail" results are handled; a null object or a missing data or record
        // returns early and leaves the screen unchanged.
        when (requestType) {
            "getTrainingDetail" -> {
                if (obj == null) {
                    return
                }
                val bean = obj as TrainingDetailBean
                val record = bean.data?.record
                if (record == null) {
                    return
                }
                tvTeacherName.text = record.master.name
                create_trainingrecord_info_date_tv.text = record.trainingdate
                // Shows only the count; for example, three courses display "3门课程", and tapping the
                // view lists their names.
                create_trainingrecord_info_course_tv.text = record.courselist.size.toString() + "门课程"

                // Names are gathered here once per response, and the click listener captures this
                // list, so the sheet shows the latest response's courses.
                val courseArr: ArrayList<String> = arrayListOf()
                for (course in record.courselist)
                    courseArr.add(course.name)
                create_trainingrecord_info_course_tv.setOnClickListener {
                    showCourseSheet(courseArr)
                }

                create_trainingrecord_info_content_tv.text = record.information
                tvDuration.text = record.trainingduration
                ProjectName.text = record.exname
                imageAdapter.setNewData(record.attachlist)
                // StringUtils.isEmpty counts both null and "" as empty, so missing feedback or
                // advice is shown as "--".
                tvNowResult.text =
                    if (StringUtils.isEmpty(record.feedback)) "--" else record.feedback
                tvNestResult.text = if (StringUtils.isEmpty(record.advice)) "--" else record.advice
            }
        }
    }

    /**
     * 显示课程弹窗
     */
    private fun showCourseSheet(courselist: MutableList<String>) {
        // Each tap builds a new dialog around the list it is given.
        var dialog = MyBottomSheetDialog(this)
        dialog.list = courselist
        dialog.setTitlestr("培训科目如下")
        dialog.show()
    }

    override fun onShowError() {
        showErrorView()
    }

    override fun initIntentData() {
        // A missing extra becomes "", which gives a blank title and a request with an empty id.
        recordid = intent?.getStringExtra("recordid") ?: ""
        category = intent?.getStringExtra("category") ?: ""
    }


}
