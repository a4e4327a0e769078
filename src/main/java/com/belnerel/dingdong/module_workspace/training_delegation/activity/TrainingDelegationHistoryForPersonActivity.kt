/*
 * Shows one training record's history in a single fragment, chosen by the record's category, under
 * a toolbar titled for history with an up arrow. The record and role arrive as intent extras from
 * startActivity and are read in initIntentData. initViews then uses them to pick the fragment and
 * build it with the record's address. Nothing here asks the presenter for data, so its callbacks
 * are empty.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.activity

import android.content.Context
import android.content.Intent

import androidx.appcompat.widget.Toolbar

import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareBean.ResTrainingDeclareData.ResTrainingDeclareListBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.training_delegation.fragment.TrainingDelegationHistoryBaseFragment
import com.belnerel.dingdong.module_workspace.training_delegation.fragment.TrainingDelegationHistoryConferenceFragment
import com.belnerel.dingdong.module_workspace.training_delegation.presenter.TrainingDelegationPresenter

/**
 *
 *  培训历史详情页面
 */


class TrainingDelegationHistoryForPersonActivity : NewBaseActivity<HaveErrorAndFinishView, TrainingDelegationPresenter>(),
        HaveErrorAndFinishView {
    private var toolbar: Toolbar? = null
    /**
     * Holds the record read back as a Serializable extra. It is null if the extra is absent, which
     * sends initViews down the conference branch with a null address.
     */
    private var checkData : ResTrainingDeclareListBean? = null
    private var role: String = ""


    companion object {
        /**
         * The keys "data" and "role" must match those read in initIntentData, which reads the bean
         * back with getSerializableExtra.
         */
        fun startActivity(context: Context, data: ResTrainingDeclareListBean, role:String) {
            val intent = Intent(context, TrainingDelegationHistoryForPersonActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("role", role)
            context.startActivity(intent)
        }

    }


    override fun setLayoutId() = R.layout.activity_training_delegation_history_for_person


    override fun createPresenter(): TrainingDelegationPresenter {
        return TrainingDelegationPresenter(mContext)
    }

    override fun initViews() {
        toolbar = findView(R.id.toolbar)
        initToolbarHelper()

        // A restored fragment is already in the container after recreation
        if (supportFragmentManager.findFragmentById(R.id.llContent) != null) return
        // Begin the transaction
        val transaction = supportFragmentManager.beginTransaction()


        // Only a category of exactly "basic" gets the basic fragment. Any other value, including
        // null from a missing record, falls to the conference fragment. Each branch commits its
        // own transaction.
        when(checkData?.category){
            "basic"  -> {
                // Add the fragment to the container
                transaction.add(R.id.llContent, TrainingDelegationHistoryBaseFragment.newInstance(role, checkData?.address))
                // Complete the changes added above
                transaction.commit()
            }else -> {
                // Add the fragment to the container
                transaction.add(R.id.llContent, TrainingDelegationHistoryConferenceFragment.newInstance(role, checkData?.address))
                // Complete the changes added above
                transaction.commit()
            }
        }


    }

    override fun initDatas() {

    }

    /**
     * Must run after the toolbar view is found, because setSupportActionBar needs it; the title
     * and up arrow are then set on the resulting action bar.
     */
    private fun initToolbarHelper() {

        /**左上角返回按钮 */
        setSupportActionBar(toolbar)
        supportActionBar?.title = "历史记录"

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }



    override fun initListeners() {
    }

    override fun initIntentData() {
        // Casting to a nullable type keeps a missing extra as null instead of throwing.
        checkData = intent?.getSerializableExtra("data") as ResTrainingDeclareListBean?
        role = intent.getStringExtra("role")
    }


    override fun onShowError() {

    }


    override fun finishRequest() {
    }

    override fun getDataSuccess(data: Any?, type: String?) {

    }


}
