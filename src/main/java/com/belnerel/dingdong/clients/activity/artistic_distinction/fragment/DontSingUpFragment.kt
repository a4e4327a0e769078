/*
 * Shows the enrollments that are not yet paid, lets the user remove one by long press, and starts
 * one payment for all of them. newInstance packs the list and total into arguments, onCreate
 * unpacks them into unenrolllist and originAmount, and initViews binds them to the list and the
 * price label. Pay and remove requests go through ArtisticDistinctionPresenter. getDataSuccess
 * routes replies by request type, either to the payment helper or to the host activity's refresh,
 * and finishRequest hides the loading view shown before each request.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction.fragment

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.artistic_distinction.RegistrationDetailsActivity
import com.belnerel.dingdong.clients.activity.artistic_distinction.adapter.SingUpAdapter
import com.belnerel.dingdong.clients.activity.artistic_distinction.presenter.ArtisticDistinctionPresenter
import com.belnerel.dingdong.module_common.helper.PayHelper
import com.belnerel.dingdong.module_common.mvp.base.NewBaseFragment
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestCourseEnrollBean.ResArtGradingTestCourseEnrollData.EnrolllistBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResWechatPayBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.AppUtil
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog

class DontSingUpFragment : NewBaseFragment<HaveErrorAndFinishView, ArtisticDistinctionPresenter>(), HaveErrorAndFinishView {
    /**
     * Position of the last long-pressed row, set before the confirm dialog opens.
     */
    var checkPos = 0
    private var recyclerview: RecyclerView? = null
    private var tvPrice: TextView? = null
    private var tvPay: TextView? = null
    /**
     * Lazy, so the helper is only built when the first order reply arrives in getDataSuccess.
     */
    private val mPayHelper: PayHelper by lazy {  PayHelper(mContext) }

    /**
     * Filled in onCreate from arguments; it backs the adapter and supplies the ids sent with the
     * pay request.
     */
    private val unenrolllist = ArrayList<EnrolllistBean>()
    /**
     * Total as handed to newInstance, shown in the price label and sent unchanged with the order
     * request; it stays empty if no arguments were set.
     */
    private var originAmount = ""
    override fun createPresenter(): ArtisticDistinctionPresenter {
        return ArtisticDistinctionPresenter(mContext)
    }

    override fun initDatas() {}
    override fun initViews() {
        recyclerview = findView(com.belnerel.dingdong.module_answer.R.id.recyclerview) as RecyclerView?

        tvPrice = findView(R.id.tvPrice) as TextView?
        tvPay = findView(R.id.tvPay) as TextView?
        recyclerview?.layoutManager = LinearLayoutManager(mContext)
        listAdapter.bindToRecyclerView(recyclerview)
        listAdapter.setEmptyView(R.layout.empty_no_color_view)
        listAdapter.setNewData(unenrolllist)
        // The label shows a total-cost text followed by originAmount and the yuan unit; onCreate
        // has already run, so the value from arguments is in place.
        tvPrice?.text = "总计费用：${originAmount}元"
    }

    override fun onShowError() {}
    override fun initListeners() {
        // One order covers every row still in the list: all enroll ids are joined by
        // AppUtil.listToStr and sent with the total, so rows with ids 3 and 7 give a single order
        // for both.
        tvPay?.setOnClickListener {
            showLoadView()
            mPresenter.getArtGradingTestMakeEnrollOrder(originAmount, AppUtil.listToStr(unenrolllist.map { it.enrollid }))
        }

        // A long press asks whether the enrolled user should be removed
        listAdapter.onItemLongClickListener = BaseQuickAdapter.OnItemLongClickListener { adapter, view, position ->
            checkPos = position
            // Reads the row from the adapter's current data at the pressed position, so the name
            // and enroll id match what is on screen.
            val bean: EnrolllistBean = listAdapter.data[position]
            val confirmDialog = ConfirmDialog(mContext)
            confirmDialog.setTitleStr("提示")
            confirmDialog.setMessageStr("确定删除${bean.user.name}吗？")
            confirmDialog.setLsn(object: ConfirmDialog.onConfirmDialogListener {
                override fun onConfirm() {
                    showLoadView()
                    // The row is not dropped locally; the list changes only when the host activity
                    // refreshes after the server confirms removal.
                    mPresenter.removeEnrollUser(bean.enrollid)
                }

                override fun onCancel() {

                }
            })
            confirmDialog.show()
            // Returning true consumes the long press so no item click fires after it.
            true
        }
    }

    val listAdapter: SingUpAdapter by lazy { SingUpAdapter() }

    /**
     * Replies of other types are ignored. A removal reply casts the host to
     * RegistrationDetailsActivity and asks it to refresh, so this fragment must be hosted by that
     * activity.
     */
    override fun getDataSuccess(`object`: Any?, requestType: String?) {
        when(requestType) {
            "ArtGradingTest_MakeEnrollOrder" -> {
                `object`?.let {
                    // The order reply must be a ResWechatPayBean; if its data or order is null, no
                    // payment request is built.
                    val bean: ResWechatPayBean = it as ResWechatPayBean
                    bean.data?.order?.let {
                        LogUtils.i(it.appid, it.noncestr, it.ordernumber)
                        mPayHelper.genPayReq(it, "pay_artistic", mContext)
                    }
                }

            }
            "removeEnrollUser" -> {
                (activity as RegistrationDetailsActivity).refreshData()
            }
        }
    }

    override fun finishRequest() {
        // Runs when a request ends and hides the loading view shown before pay or remove.
        hidLoadView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            unenrolllist.clear()
            // Clearing first keeps a second onCreate from duplicating rows; the cast relies on the
            // bundle built by newInstance.
            unenrolllist.addAll(it.getSerializable("unenrolllist") as ArrayList<EnrolllistBean>)
            originAmount = it.getString("originAmount")
        }
    }

    companion object {
        /**
         * Arguments are the only way data gets into this fragment, so create instances here so
         * that onCreate finds both keys.
         */
        fun newInstance(unenrolllist: ArrayList<EnrolllistBean>, originAmount: String): DontSingUpFragment {
            val fragment = DontSingUpFragment()
            val bundle = Bundle()
            bundle.putSerializable("unenrolllist", unenrolllist)
            bundle.putString("originAmount", originAmount)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun setLayoutId() = R.layout.fragment_dont_sing_up

}
