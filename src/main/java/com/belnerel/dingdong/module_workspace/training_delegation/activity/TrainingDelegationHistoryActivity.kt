/*
 * Shows training history as two swipeable pages, a basic-training list at index 0 and a conference
 * list at index 1, switched either by swiping or by two title buttons. The role from startActivity
 * is read in initIntentData and handed to both fragments in initViews. Every page change goes
 * through onPageSelected into updateTab, which restyles the buttons so the current page's button
 * looks pressed and can't be clicked. Nothing here asks the presenter for data, so its callbacks
 * stay empty.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.belnerel.dingdong.module_common.adapter.MyPagerAdapter
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.training_delegation.fragment.TrainingDelegationHistoryBaseFragment
import com.belnerel.dingdong.module_workspace.training_delegation.fragment.TrainingDelegationHistoryConferenceFragment
import com.belnerel.dingdong.module_workspace.training_delegation.presenter.TrainingDelegationPresenter

import kotlinx.android.synthetic.main.activity_training_delegation_history.*

/**
 *
 *  培训历史页面
 */


class TrainingDelegationHistoryActivity : NewBaseActivity<HaveErrorAndFinishView, TrainingDelegationPresenter>(),
    HaveErrorAndFinishView {
    // Filled from the "role" extra in initIntentData; both fragments receive it, so it must be set
    // before initViews builds them.
    private var role: String = ""
    // Page order matters: index 0 is the basic history and index 1 the conference history,
    // matching the positions used by updateTab and the title buttons.
    private val listFragment = ArrayList<Fragment>()


    companion object {

        // Callers open the page through this so the "role" key matches the one initIntentData
        // reads.
        fun startActivity(context: Context, role: String) {

            val intent = Intent(context, TrainingDelegationHistoryActivity::class.java)
            intent.putExtra("role", role)
            context.startActivity(intent)
        }
    }


    override fun setLayoutId() = R.layout.activity_training_delegation_history


    override fun createPresenter(): TrainingDelegationPresenter {
        return TrainingDelegationPresenter(mContext)
    }

    override fun initViews() {

        // The second argument is null here, whereas the per-person page passes a record's address.
        listFragment.add(TrainingDelegationHistoryBaseFragment.newInstance(role,null))
        listFragment.add(TrainingDelegationHistoryConferenceFragment.newInstance(role,null))
        val myAdapter = MyPagerAdapter(supportFragmentManager, listFragment)
        viewPager.adapter = myAdapter
        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Fires for swipes and for setCurrentItem calls from the title buttons, so the button
            // styling is handled in one place.
            override fun onPageSelected(position: Int) {
                updateTab(position)
            }
        })

    }

    override fun initDatas() {

    }

    // Positions other than 0 or 1 leave the buttons untouched. The active button is made
    // non-clickable and drawn with the pressed background and white text, while the other gets
    // blue text and the normal background.
    private fun updateTab(position: Int) {
        when (position) {

            0 -> {
                drawBookCatalogTitleBtn1.isClickable = false
                drawBookCatalogTitleBtn2.isClickable = true
                drawBookCatalogTitleBtn1.setTextColor(resources.getColor(R.color.white))
                drawBookCatalogTitleBtn2.setTextColor(resources.getColor(R.color.blue_button_nor))
                drawBookCatalogTitleBtn1.setBackgroundResource(R.drawable.blue_tab_left_pressed)
                drawBookCatalogTitleBtn2.setBackgroundResource(R.drawable.blue_tab_right_normal)
            }
            1 -> {
                drawBookCatalogTitleBtn1.isClickable = true
                drawBookCatalogTitleBtn2.isClickable = false
                drawBookCatalogTitleBtn1.setTextColor(resources.getColor(R.color.blue_button_nor))
                drawBookCatalogTitleBtn2.setTextColor(resources.getColor(R.color.white))
                drawBookCatalogTitleBtn1.setBackgroundResource(R.drawable.blue_tab_left_normal)
                drawBookCatalogTitleBtn2.setBackgroundResource(R.drawable.blue_tab_right_pressed)

            }
        }
    }


    override fun initListeners() {
        ivBack.setOnClickListener {
            finish()
        }

        drawBookCatalogTitleBtn1.setOnClickListener {
            // Passing false jumps straight to the page without animation; onPageSelected still
            // restyles the buttons.
            viewPager.setCurrentItem(0, false)
        }

        drawBookCatalogTitleBtn2.setOnClickListener {
            viewPager.setCurrentItem(1, false)
        }
    }

    override fun initIntentData() {
        role = intent.getStringExtra("role")
    }


    override fun onShowError() {

    }


    override fun finishRequest() {
    }

    override fun getDataSuccess(data: Any?, type: String?) {

    }


}
