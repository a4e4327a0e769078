/*
 * Shows a read-only list of enrollments that are already signed up. newInstance puts the list into
 * arguments, onCreate copies it into enrolllist, and initViews binds it to a SingUpAdapter with an
 * empty view. A presenter is created, but no request is ever made: requestData, getDataSuccess,
 * finishRequest and initListeners are all empty, so the list never changes after binding.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction.fragment

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnerel.dingdong.clients.activity.artistic_distinction.adapter.SingUpAdapter
import com.belnerel.dingdong.clients.activity.artistic_distinction.presenter.ArtisticDistinctionPresenter
import com.belnerel.dingdong.module_answer.R
import com.belnerel.dingdong.module_common.mvp.base.NewBaseFragment
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestCourseEnrollBean.ResArtGradingTestCourseEnrollData.EnrolllistBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView

class HaveSingUpFragment : NewBaseFragment<HaveErrorAndFinishView, ArtisticDistinctionPresenter>(), HaveErrorAndFinishView {
    private var recyclerview: RecyclerView? = null
    /**
     * Looked up from the clients module resources, but no text is set on it here.
     */
    private var tvPrice: TextView? = null

    /**
     * Filled in onCreate before initViews binds it, so the adapter shows the rows that were passed
     * in.
     */
    private val enrolllist = ArrayList<EnrolllistBean>()
    override fun createPresenter(): ArtisticDistinctionPresenter {
        return ArtisticDistinctionPresenter(mContext)
    }

    override fun initDatas() {}
    override fun initViews() {
        // The bare R here is the module_answer R imported above, while the other ids use the full
        // clients R path.
        recyclerview = findView(R.id.recyclerview) as RecyclerView?

        tvPrice = findView(com.belnerel.dingdong.clients.R.id.tvPrice) as TextView?
        recyclerview?.layoutManager = LinearLayoutManager(mContext)
        listAdapter.bindToRecyclerView(recyclerview)
        listAdapter.setEmptyView(com.belnerel.dingdong.clients.R.layout.empty_no_color_view)
        listAdapter.setNewData(enrolllist)
    }

    override fun initListeners() {}
    override fun requestData() {}
    private val listAdapter: SingUpAdapter by lazy { SingUpAdapter() }

    override fun getDataSuccess(`object`: Any?, requestType: String?) {}

    override fun finishRequest() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            enrolllist.clear()
            // Clearing first keeps a second onCreate from duplicating rows; the cast relies on the
            // key set by newInstance.
            enrolllist.addAll(it.getSerializable("enrolllist") as ArrayList<EnrolllistBean>)
        }
    }

    companion object {
        /**
         * This is the only place that sets the enrolllist argument; without it the list stays
         * empty and the empty view shows.
         */
        fun newInstance(enrolllist: ArrayList<EnrolllistBean>): HaveSingUpFragment {
            val fragment = HaveSingUpFragment()
            val bundle = Bundle()
            bundle.putSerializable("enrolllist", enrolllist)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun setLayoutId() = com.belnerel.dingdong.clients.R.layout.fragment_have_sing_up

    override fun onShowError() {

    }
}
