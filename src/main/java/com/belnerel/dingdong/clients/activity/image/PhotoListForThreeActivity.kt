/*
 * Hosts the Matisse image picker as a pass-through screen. initIntentData reads the selection cap
 * from the "limit" extra, and initViews opens the picker with that cap at once. onActivityResult
 * turns the chosen file paths into this activity's own result and then closes it. No presenter
 * work is done; the base presenter is created only because NewBaseActivity needs one.
 */
package com.belnerel.dingdong.clients.activity.image

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter
import com.belnerel.dingdong.module_common.mvp.base.NewBaseView
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

class PhotoListForThreeActivity : NewBaseActivity<NewBaseView, NewBasePresenter<NewBaseView>>(),
    NewBaseView {
    /**
     * This request code ties the picker launch in initViews to the check in onActivityResult.
     */
    private val REQUEST_CODE_CHOOSE_PIC = 1
    private var limit: Int = 0
    private val outImgList: ArrayList<String?> = ArrayList()

    companion object {
        fun startActivityForResult(activity: Activity, requestCode: Int, limit: Int) {
            val intent = Intent(activity, PhotoListActivity::class.java)
            intent.putExtra("limit", limit)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_photo_list_for_three
    }

    override fun createPresenter(): NewBasePresenter<NewBaseView> {
        return NewBasePresenter(mContext)
    }

    override fun initIntentData() {
        val intent: Intent = intent
        // Defaults to 0 when the caller sets no "limit" extra, and the value is passed straight to
        // maxSelectable.
        limit = intent.getIntExtra("limit", 0)
    }

    override fun initViews() {
        // limit must already hold the caller's value when this runs, since the picker's cap is
        // fixed here. The picker shows images only, numbers each selection and reports back under
        // REQUEST_CODE_CHOOSE_PIC.
        Matisse.from(mContext as Activity)
            .choose(MimeType.ofImage())
            .showSingleMediaType(true)
            .countable(true)
            .maxSelectable(limit)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .forResult(REQUEST_CODE_CHOOSE_PIC)
    }

    override fun initListeners() {
    }

    override fun initDatas() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result other than OK, is ignored and the activity stays
        // open.
        if (requestCode == REQUEST_CODE_CHOOSE_PIC && resultCode == Activity.RESULT_OK) {
            // Cleared first so that paths from an earlier pick are not returned twice.
            outImgList.clear()
            outImgList.addAll(Matisse.obtainPathResult(data))
            val intent = Intent()
            intent.putExtra("list", outImgList)
            // The caller reads the paths from the "list" extra.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getDataSuccess(`object`: Any, requestType: String) {
    }
}
