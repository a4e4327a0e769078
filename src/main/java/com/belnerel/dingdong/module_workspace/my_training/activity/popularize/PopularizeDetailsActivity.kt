/*
 * Shows one training record read-only. startActivity packs the record id and category into the
 * Intent, and initIntentData reads them back. initDatas then shows the loading view and asks
 * InputCultivatePresenter for the detail. The presenter replies through getDataSuccess, keyed by
 * the request type, and this fills the text views and the horizontal attachment list. Tapping an
 * image opens the main module's image browser, looked up through ARouter. Tapping the course count
 * opens a bottom sheet of course names.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.popularize

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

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
import kotlinx.android.synthetic.main.activity_popularize_details.*

class PopularizeDetailsActivity : NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(), HaveErrorAndFinishView {

    companion object {
        /**
         * The extra keys "recordid" and "category" must match the ones read in initIntentData, or
         * the detail request goes out with empty strings.
         */
        fun startActivity(context: Context, recordid: String, category: String) {
            var intent = Intent(context, PopularizeDetailsActivity::class.java)
            intent.putExtra("recordid", recordid)
            intent.putExtra("category", category)
            context.startActivity(intent)
        }
    }

    private var recordid = ""
    private var category = ""
    private val imageAdapter = CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter)
    // Lazy, so the ARouter lookup runs only on the first image tap, never when the screen opens.
    private val mainProvider by lazy {
        ARouter.getInstance().build("/main/mainService").navigation(mContext) as IMainProvider
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_popularize_details
    }

    override fun createPresenter(): InputCultivatePresenter {
        return InputCultivatePresenter(mContext)
    }

    override fun initViews() {
        // Horizontal, not reversed: attachments scroll left to right in the order the response
        // lists them.
        recycleView_look.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        imageAdapter.bindToRecyclerView(recycleView_look)
    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        mPresenter.getTrainingDetail(recordid, category)
    }

    override fun initIntentData() {
        // A missing extra becomes an empty string rather than null, so requestData still sends a
        // request.
        recordid = intent?.getStringExtra("recordid") ?: ""
        category = intent?.getStringExtra("category") ?: ""
    }

    override fun initListeners() {
        iv_back.setOnClickListener { finish() }
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            var imageList = mutableListOf<String>()
            // Copies the adapter's current data into a new list, and the browser opens at the
            // tapped index.
            imageList.addAll(imageAdapter.data)
            mainProvider.gotoImageListBrowseActivity(mContext, position, imageList, "list")
        }
    }

    override fun finishRequest() {
        hidLoadView()
    }

    // Only "getTrainingDetail" is handled. A null obj, data or record leaves every view as it was.
    override fun getDataSuccess(obj: Any?, requestType: String?) {
        when (requestType) {
            "getTrainingDetail" -> {
                if (obj != null) {
                    obj as TrainingDetailBean
                    var bean = obj.data
                    bean?.let {
                        var record = it.record
                        record?.let {
                            tvTeacherName.text = it.master.name
                            create_trainingrecord_info_date_tv.text = it.trainingdate
                            /**
                             * With three courses this reads "3" followed by the unit suffix.
                             */
                            create_trainingrecord_info_course_tv.text = it.courselist.size.toString() + "门课程"
                            var courselist = mutableListOf<String>()
                            for (item in it.courselist) {
                                courselist.add(item.name)
                            }
                            /**
                             * The listener captures the name list built from this response, so a
                             * later response replaces it with fresh names.
                             */
                            create_trainingrecord_info_course_tv.setOnClickListener { showCourseSheet(courselist) }
                            create_trainingrecord_info_content_tv.text = it.information
                            tvDuration.text = it.trainingduration
                            ProjectName.text = it.exname
                            imageAdapter.setNewData(it.attachlist)

                            /**
                             * Null or empty feedback and advice show "--" instead of a blank
                             * field.
                             */
                            tvNowResult.text = if (StringUtils.isEmpty(it.feedback)) "--" else it.feedback
                            tvNestResult.text = if (StringUtils.isEmpty(it.advice)) "--" else it.advice
                        }
                    }
                }
            }
        }
    }

    // Builds a new dialog on each tap, so sheets opened earlier are not reused.
    internal fun showCourseSheet(courselist: MutableList<String>) {
        val dialog = MyBottomSheetDialog(this)
        dialog.setList(courselist)
        dialog.setTitlestr("培训科目如下")
        dialog.show()

    }

    override fun onShowError() {
        showErrorView()
    }
}
