/*
 * Shows one art grading test course, picked by the course id in the launching intent, and lets the
 * user enroll or contact the organiser. initDatas asks ArtisticDistinctionPresenter for the course
 * detail. The presenter reports back through getDataSuccess under the type key
 * "getArtGradingTestCourseDetail". That callback fills the web view, price, cover and title, and
 * keeps the detail in detailsData for both click handlers to read later. Until the detail arrives,
 * detailsData stays null and the join button ignores taps.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.artistic_distinction.presenter.ArtisticDistinctionPresenter
import com.belnerel.dingdong.clients.view.webview.BaseWebView
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestCourseDetailsBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.GlideUtils
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog

class RegisterDistinctionActivity : NewBaseActivity<HaveErrorAndFinishView, ArtisticDistinctionPresenter>(), HaveErrorAndFinishView {

    companion object {
        /**
         * The extra key "courseid" must match the key read back in initIntentData.
         */
        fun startActivity(context: Context, courseid: String) {
            val intent: Intent = Intent(context, RegisterDistinctionActivity::class.java)
            intent.putExtra("courseid", courseid)
            context.startActivity(intent)
        }
    }

    /**
     * Course detail from the last successful load; it is null until getDataSuccess stores it, and
     * it is read by the join and contact handlers.
     */
    private var detailsData: ResArtGradingTestCourseDetailsBean.ResArtGradingTestCourseDetailsData.ArtGradingTestCourseDetailsDetailBean? = null
    private var toolbar: Toolbar? = null
    /**
     * Course id sent with each detail request and passed on to RegistrationDetailsActivity when
     * the user joins.
     */
    private var courseid: String = ""
    /**
     * Labels for the contact sheet; they are rebuilt on every tap so they reflect the current
     * detail.
     */
    private val menulist = ArrayList<String>()

    override fun setLayoutId(): Int {
        return R.layout.activity_register_distinction
    }

    override fun createPresenter(): ArtisticDistinctionPresenter {
        return ArtisticDistinctionPresenter(mContext)
    }

    override fun initViews() {
        toolbar = findView(R.id.toolbar)
        initToolbarHelper()
    }

    override fun initDatas() {
        requestData()
    }

    override fun requestData() {
        // The answer comes back through getDataSuccess rather than as a return value.
        mPresenter.getArtGradingTestCourseDetail(courseid)
    }

    override fun initListeners() {
        val tvJoin: TextView = findViewById<TextView>(R.id.tvJoin)
        tvJoin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps before the detail has loaded do nothing, because detailsData is still null.
                detailsData?.let {
                    // A non-empty toast means enrollment is not available; show it instead of opening the details
                    if (StringUtils.isEmpty(it.toast)) {
                        RegistrationDetailsActivity.startActivity(mContext, courseid)
                    } else {
                        ToastUtils.showShort(it.toast, *arrayOf<Any>())
                    }
                }
            }
        })
        val llZixun: LinearLayout = findViewById<LinearLayout>(R.id.llZixun)
        llZixun.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Cleared first so that repeated taps don't append the entries again.
                menulist.clear()
                // The order of these two entries fixes the sheet positions, so position 0 opens QQ
                // and position 1 dials the phone, matching the when branches below.
                menulist.add("QQ:" + detailsData?.qq)
                menulist.add("TEL:" + detailsData?.phone)
                val dialog = MyBottomSheetDialog(this@RegisterDistinctionActivity)
                dialog.setList(menulist)
                dialog.setListener(object : MyBottomSheetDialog.OnSheetItemClickListener {
                    override fun onSheetItemClick(view: View, position: Int) {
                        when (position) {
                            0 -> {
                                // The mqqwpa scheme is resolved through ACTION_VIEW by whatever
                                // installed app handles it, opening a chat with that QQ number.
                                val url = "mqqwpa://im/chat?chat_type=wpa&uin=" + detailsData?.qq + "&version=1"
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            }
                            1 -> {
                                // ACTION_DIAL only puts the number into the dialer and the user
                                // still places the call, so no call permission is needed.
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:" + detailsData?.phone)
                                startActivity(intent)
                            }
                        }
                    }

                    override fun onCancelClick() {
                    }
                })
                dialog.show()
            }
        })
    }

    override fun getDataSuccess(any: Any?, type: String?) {
        // Presenter results are dispatched by type key, and any other key is ignored.
        when (type) {
            "getArtGradingTestCourseDetail" -> {
                // The cast is to a nullable type, so a null result skips the update without
                // throwing.
                val bean = any as ResArtGradingTestCourseDetailsBean?
                bean?.data?.detail?.let { detail ->
                    detailsData = detail
                    // The course body is rendered from the detail's url inside the embedded web
                    // view.
                    findViewById<BaseWebView>(R.id.baseWebView).loadUrl(detail.url)
                    findViewById<TextView>(R.id.tvPrice).text = detail.price
                    GlideUtils.loadImageWithPlaceHolder(mContext, findViewById<ImageView>(R.id.ivImage), detail.coverurl)
                    findViewById<TextView>(R.id.tvTitle).text = detail.name
                    // The same price string fills both tvPrice and tvPriceTitle.
                    findViewById<TextView>(R.id.tvPriceTitle).text = detail.price
                }
            }
        }
    }

    override fun initIntentData() {
        courseid = intent.getStringExtra("courseid")
    }

    override fun onShowError() {
    }

    private fun initToolbarHelper() {
        // The toolbar must become the action bar first; otherwise supportActionBar is null and the
        // safe calls below set nothing.
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        supportActionBar?.title = "考级报名"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun finishRequest() {
        hidLoadView()
    }
}
