/*
 * Runs a quiz for the vid taken from the intent: the presenter loads the questions, getDataSuccess
 * builds one AnswerFragment per question into the ViewPager, and the fragments report chosen
 * options back through process into answers. The Next button moves forward and stays disabled
 * until the current page has an answer. On the last page it scores the answers against answerjihe,
 * serializes the chosen sorts to JSON and opens AnswerInputActivity. A reAnswer event on RxBus
 * sends the quiz back to the first question with the answers cleared.
 */
package com.belnerel.dingdong.module_answer.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_answer.bean.AnswerToJsonBean;
import com.belnerel.dingdong.module_answer.fragment.AnswerFragment;
import com.belnerel.dingdong.module_answer.presenter.AnswerPresenter;
import com.belnerel.dingdong.module_answer.view.ViewPagerSlide;
import com.belnerel.dingdong.module_common.adapter.TabFragmentPagerAdapter;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerDetailBean;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.utils.FixedSpeedScroller;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 1.功能描述
 * 答题的Activity，采用ViewPager和fragment搭载显示
 * 通过反射替换ViewPager的Scroller，使上下题的切换时间一致
 * fragment和activity之间采用接口回调
 * 2.使用方法
 * 传Intent 的vid和answerrecordid给当前Activity，这个Activity就会自动网络请求该数据并显示之
 */
public class AnswerActivity extends NewBaseActivity<HaveErrorAndFinishView, AnswerPresenter> implements HaveErrorAndFinishView, AnswerFragment.FragmentInteraction {

    private Toolbar toolbar;
    private ViewPagerSlide viewPager;
    /**
     * Question index the buttons move between; changed by Next, Return and the reAnswer reset.
     */
    private int checkPosition=0;
    private List<Fragment> fragments=new ArrayList<>();
    private TabFragmentPagerAdapter adapter;
    private AnswerDetailBean.AnswerDetail answerDetail;
    //动画参数
    private FixedSpeedScroller mScroller;
    private Button btnReturn, btnNext;
    private Observable<String> reAnswerObservable;
    private String vid, answerrecordid;
    /**
     * Set after the first successful load so that a repeated getSubjectDate result does not add
     * the fragments twice.
     */
    private boolean isShow = false;
    /**
     * One list per question position, holding the 0-based positions of the chosen options, e.g.
     * [[0,2],[1]] means question 0 picked its first and third options.
     */
    private List<List<Integer>> answers = new ArrayList<>();

    /**
     * Correct-answer total, reset on each Next click and recomputed only on the last page.
     */
    private int count = 0;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected AnswerPresenter createPresenter() {
        return new AnswerPresenter(mContext);
    }

    /**
     * The extras keys here must match the ones initIntentData reads.
     */
    public static void startActicity(Context mContext, String vid,String answerrecordid){
        Intent intent = new Intent(mContext,AnswerActivity.class);
        intent.putExtra("vid",vid);
        intent.putExtra("answerrecordid",answerrecordid);
        mContext.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            vid = getIntent().getStringExtra("vid");
            answerrecordid = getIntent().getStringExtra("answerrecordid");
        }
    }

    @Override
    protected void initViews() {
        toolbar= (Toolbar) findViewById(R.id.toolbar);
        viewPager= (ViewPagerSlide) findView(R.id.viewpager);
        btnReturn = (Button) findViewById(R.id.btn_return);
        btnNext = (Button) findViewById(R.id.btn_next);
        // Re-enabled by onPageSelected when a page already holds an answer; getBtnNext exposes the
        // button to other code.
        btnNext.setEnabled(false);
        initToolbarHelper();
        //动画处理
        try {
            // Swaps ViewPager's private mScroller for a FixedSpeedScroller so that setmDuration
            // controls the page animation; if the reflection fails, the error is printed and
            // mScroller stays null.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            mField.set(viewPager, mScroller);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //ToolBar处理
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.answer_list));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initDatas() {
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.getSubjectDate(vid);
    }

    @Override
    protected void initListeners() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 0;
                // On the last page, Next submits instead of advancing.
                if (checkPosition==fragments.size()-1){
                    //得到空对象
                    AnswerToJsonBean ajb = new AnswerToJsonBean();
                    List<AnswerToJsonBean.AnswerToJson> list = new ArrayList<>();
                    //遍历当前集合
                    for (int i = 0; i < answers.size(); i++) {
                        AnswerToJsonBean.AnswerToJson answerToJson = new AnswerToJsonBean.AnswerToJson();
                        // Index i in answers is taken to match question i in getInfo().
                        answerToJson.setSubjectid(answerDetail.getInfo().get(i).getSubjectid());
                        List<AnswerToJsonBean.AnswerToJson.Sortjson> list2 = new ArrayList<>();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < answers.get(i).size(); j++) {
                            //answerjihe 是选项字母（如 A,C），选中的是从 0 起的位置
                            stringBuilder.append((char) ('A' + answers.get(i).get(j)));
                            if (j+1 < answers.get(i).size()) {
                                stringBuilder.append(",");
                            }
                            AnswerToJsonBean.AnswerToJson.Sortjson sortjson = new AnswerToJsonBean.AnswerToJson.Sortjson();
                            //sort 是所选选项自己的 sort（从 1 起）
                            sortjson.setSort(answerDetail.getInfo().get(i).getAnswerlist().get(answers.get(i).get(j)).getSort());
                            list2.add(sortjson);
                        }
                        answerToJson.setSortjson(list2);
                        LogUtil.d("hththt","用户的选项：" + stringBuilder.toString());
                        LogUtil.d("hththt","答案：" + answerDetail.getInfo().get(i).getAnswerjihe());
                        // Exact string match after trimming, so "C,A" does not count against an
                        // answerjihe of "A,C".
                        if (stringBuilder.toString().trim().equals(answerDetail.getInfo().get(i).getAnswerjihe().trim())) {
                            count++;
                        }
                        list.add(answerToJson);
                    }
                    ajb.setRecordjson(list);
                    // fastjson turns the collected subject IDs and sorts into the JSON string that
                    // goes to the submission screen, together with the score and both intent IDs.
                    String answerjson = JSONObject.toJSONString(ajb);
                    //跳转到答题提交页面
                    AnswerInputActivity.startActicity(mContext, count,answerjson, answerrecordid, vid);
                }else {
                    checkPosition++;
                    // 500 ms animation through the replaced scroller.
                    mScroller.setmDuration(500);
                    viewPager.setCurrentItem(checkPosition);
                }
            }
        });

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one question; onPageSelected hides this button on the first page.
                checkPosition--;
                mScroller.setmDuration(500);
                viewPager.setCurrentItem(checkPosition);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    btnReturn.setVisibility(View.GONE);
                }else {
                    btnReturn.setVisibility(View.VISIBLE);
                }
                // The label switches to finishing the quiz on the last page.
                if (position==fragments.size()-1){
                    btnNext.setText("完成答题");
                }else {
                    btnNext.setText("下一题");
                }
                // A position past the end of answers means the question has not been answered yet,
                // so Next stays disabled.
                if (position <= answers.size()-1 && answers.get(position).size()!=0){
                    btnNext.setEnabled(true);
                }else {
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the reAnswer subscription registered in initRx.
        RxBus.get().unregister("reAnswer", reAnswerObservable);
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object obj, String method) {
        // The method name tells which presenter request finished.
        if (method.equals("getSubjectDate")){
            answerDetail = (AnswerDetailBean.AnswerDetail) obj;
            if (!isShow) {
                for (int i = 0; i < answerDetail.getInfo().size(); i++) {
                    fragments.add(AnswerFragment.newInstance(answerDetail.getInfo().get(i),i,answerDetail.getInfo().size()));
                }
                adapter=new TabFragmentPagerAdapter(getSupportFragmentManager(),fragments);
                viewPager.setAdapter(adapter);
                // Keeping every page alive lets the fragments keep their selections while the user
                // pages back and forth.
                viewPager.setOffscreenPageLimit(answerDetail.getInfo().size());
                isShow = true;
            }
        }
    }

    @Override
    protected void initRx() {
        reAnswerObservable = RxBus.get().register("reAnswer", String.class);
        reAnswerObservable.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

                checkPosition=0;
                // Jumps back to the first question without animation, then disables Next and
                // clears answers so scoring starts over.
                viewPager.setCurrentItem(checkPosition,false);
                btnNext.setEnabled(false);
                answers.clear();
            }
        });
    }

    public Button getBtnNext() {
        return btnNext;
    }

    @Override
    public void process(List<Integer> list, int position) {
        // Appends when position is past the last index and otherwise replaces: with two stored
        // answers, position 1 replaces the second and position 2 appends a third.
        if (answers.size()-1<position) {
            answers.add(list);
        } else {
            answers.set(position,list);
        }
    }
}
