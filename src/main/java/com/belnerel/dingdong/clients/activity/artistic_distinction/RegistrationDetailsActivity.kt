/*
 * Lists who has enrolled in an art grading test course, split into two pager tabs for unpaid and
 * paid enrollments. The course id from the intent drives getArtGradingTestCourseEnroll on
 * ArtisticDistinctionPresenter. Its result lands in getDataSuccess, which replaces both fragments
 * and rebuilds the pager and tab strip. A "pay_artistic" RxBus event with value 1, or a call to
 * refreshData, repeats the request so the lists update after a payment. The subscription is
 * disposed in onDestroy.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.artistic_distinction.fragment.DontSingUpFragment
import com.belnerel.dingdong.clients.activity.artistic_distinction.fragment.HaveSingUpFragment
import com.belnerel.dingdong.clients.activity.artistic_distinction.presenter.ArtisticDistinctionPresenter
import com.belnerel.dingdong.clients.util.UrlUtil
import com.belnerel.dingdong.module_common.adapter.MyPagerAdapter
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestCourseEnrollBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.LogUtil
import com.belnerel.dingdong.module_common.utils.RxBus
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RegistrationDetailsActivity : NewBaseActivity<HaveErrorAndFinishView, ArtisticDistinctionPresenter>(), HaveErrorAndFinishView {

    companion object {
        fun startActivity(context: Context, courseid: String) {
            val intent: Intent = Intent(context, RegistrationDetailsActivity::class.java)
            intent.putExtra("courseid", courseid)
            context.startActivity(intent)
        }
    }

    /**
     * Last enrollment result, null until the first load; tvRight taps do nothing before then.
     */
    private var detailData: ResArtGradingTestCourseEnrollBean.ResArtGradingTestCourseEnrollData? = null
    /**
     * Fragments currently backing the pager; the previous set is removed from the fragment manager
     * before each rebuild.
     */
    private val listFragment = java.util.ArrayList<Fragment>()
    private var courseid: String = ""
    /**
     * Kept so that the RxBus subscription can be disposed in onDestroy.
     */
    private var payDisposable: Disposable? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_registration_details
    }

    override fun createPresenter(): ArtisticDistinctionPresenter {
        return ArtisticDistinctionPresenter(mContext)
    }

    override fun initViews() {

    }

    override fun initDatas() {
        // Shown here and hidden in finishRequest, so a reload through refreshData shows the
        // loading view again.
        showLoadView()
        requestData()
    }

    override fun requestData() {
        mPresenter.getArtGradingTestCourseEnroll(courseid)
    }

    override fun initListeners() {
        val ivBack: ImageView = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        val tvRight: TextView = findViewById<TextView>(R.id.tvRight)
        tvRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                detailData?.let {
                    UrlUtil.handelUrl(mContext, it.inviteurl, true)
                }
            }
        })
    }

    override
    fun getDataSuccess(any: Any?, type: String?) {
        when (type) {
            "getArtGradingTestCourseEnroll" -> if (any != null) {
                val bean = any as ResArtGradingTestCourseEnrollBean
                bean.data?.let { data ->
                    detailData = data
                    // Drop the fragments of the previous load before building the pages again
                    val transaction = supportFragmentManager.beginTransaction()
                    for (fragment in listFragment) {
                        transaction.remove(fragment)
                    }
                    // commitAllowingStateLoss lets the removal proceed even after state was saved,
                    // and executePendingTransactions applies it at once so the old fragments are
                    // gone before the new adapter adds pages.
                    transaction.commitAllowingStateLoss()
                    supportFragmentManager.executePendingTransactions()
                    listFragment.clear()
                    // Page order matters: index 0 is the unpaid list, which also gets
                    // originAmount, and index 1 is the paid list, matching the title order below.
                    listFragment.add(DontSingUpFragment.newInstance(data.unenrolllist, data.originAmount))
                    listFragment.add(HaveSingUpFragment.newInstance(data.enrolllist))
                    // The counts come from the result; for example, an unenrollcount of 3 makes
                    // the first tab title end in （3人）.
                    val titles = arrayListOf("已报名待缴费（${data.unenrollcount}人）",
                            "已报名已缴费（${data.enrolledcount}人）")
                    val myPagerAdapter = MyPagerAdapter(supportFragmentManager, titles, listFragment)
                    val viewPager = findViewById<HackyViewPager>(R.id.viewPager)
                    viewPager.adapter = myPagerAdapter
                    // With a limit of 2, both pages stay created while the user switches tabs.
                    viewPager.offscreenPageLimit = 2
                    // The tab strip reads its titles and page count from the adapter, so it is
                    // bound only after the adapter is set.
                    findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(viewPager)
                }
            }
        }
    }

    override fun initRx() {
        // Only the value 1 on the "pay_artistic" channel triggers a new enrollment request on the
        // main thread. Other values are ignored, and errors are only logged.
        payDisposable = RxBus.get().register("pay_artistic", Int::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ integer ->
                    if (integer == 1) {
                        requestData()
                    }
                }, { throwable ->
                    LogUtil.d("LiveVideoActivity", throwable.message)
                })
    }

    override fun initIntentData() {
        courseid = intent.getStringExtra("courseid")
    }

    fun refreshData() {
        // Goes through initDatas rather than requestData so that the loading view is shown during
        // the reload.
        initDatas()
    }

    override fun onShowError() {

    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so that a late pay event cannot start a request on a
        // destroyed activity.
        payDisposable?.dispose()
        super.onDestroy()
    }
}
