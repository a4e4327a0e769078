/*
 * Shows the details of one kindergarten. startActivity passes a school id, initIntentData reads it
 * back, and initDatas shows the loading view and asks the presenter for the kindergarten info.
 * getDataSuccess copies the fields of the returned GetKindergartenInfoBean into text views. It
 * also makes the course count open a bottom sheet that lists the courses. When there is no id, no
 * request is made and the loading view is hidden at once.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.concentrate

import android.content.Context
import android.content.Intent

import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter
import kotlinx.android.synthetic.main.activity_concentrate_first_garden_details.*

/**
 * 集训 幼儿园 详情页面
 */
class ConcentrateFirstGardenDetailsActivity :
    NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(), HaveErrorAndFinishView {

    // Null until initIntentData runs, and still null if the extra was absent.
    private var schoolid:String? = null

    companion object {
        /**
         * Activity 跳转至此Activity
         */
        fun startActivity(context: Context, schoolid: String?) {
            val intent = Intent(context, ConcentrateFirstGardenDetailsActivity::class.java)
            // The key must match the one read in initIntentData.
            intent.putExtra("schoolid", schoolid)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_concentrate_first_garden_details

    override fun createPresenter(): InputCultivatePresenter = InputCultivatePresenter(mContext)

    override fun initViews() {

    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        // With a null id, finishRequest hides the loading view and the presenter is never called.
        val id = schoolid ?: return finishRequest()
        mPresenter.getKindergartenInfo(id)
    }

    override fun initListeners() {
        iv_back.setOnClickListener {
            finish()
        }
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        // Only "getKindergartenInfo" is handled; a null object or a null kindergarten returns
        // early and leaves the views as they are.
        when (requestType) {
            "getKindergartenInfo" -> {
                if(obj==null){
                    return
                }
                val bean = obj as GetKindergartenInfoBean
                val kindergarten = bean.kindergarten
                if(kindergarten == null){
                    return
                }
                tvAddress.text = kindergarten.address
                tvName.text = kindergarten.kindergartenname
                tvStreet.text = kindergarten.street
                tvBuild.text = kindergarten.symbol
                tvStudentNum.text = kindergarten.count
                // For example, four courses show "4门课程".
                create_trainingrecord_info_course_tv.text = kindergarten.courselist.size.toString()+"门课程"
                tvShoufei.text = kindergarten.termfee
                tv_time.text = kindergarten.usetime
                // The course list from the response goes straight to the sheet, since its entries
                // are already display strings.
                create_trainingrecord_info_course_tv.setOnClickListener { showCourseSheet(kindergarten.courselist) }
            }
        }
    }

    /**
     * 显示课程弹窗
     */
    private fun showCourseSheet(courselist: MutableList<String>) {
        var dialog = MyBottomSheetDialog(this)
        dialog.list = courselist
        dialog.setTitlestr("培训科目如下")
        dialog.show()
    }

    override fun onShowError() {
        showErrorView()
    }

    override fun initIntentData() {
        // Yields null when the extra is missing, which makes requestData skip the request.
        schoolid = intent.getStringExtra("schoolid")
    }
}
