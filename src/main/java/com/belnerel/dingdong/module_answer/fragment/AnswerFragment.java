/*
 * Shows one quiz question and reports the chosen answers to the host activity. newInstance packs
 * the question, its zero-based index and the total count into arguments, and onAttach requires the
 * host to implement FragmentInteraction. onCreate reads the arguments back, and initViews draws
 * the number, title and optional picture and loads the answers into the adapter. Each click
 * updates the answers' check flags, rebuilds the shared list of checked positions, enables or
 * disables the host's next button and calls process with that list and the index. A "reAnswer"
 * RxBus event clears every check, and onDestroy drops that subscription.
 */
package com.belnerel.dingdong.module_answer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_answer.R;
import com.belnerel.dingdong.module_answer.activity.AnswerActivity;
import com.belnerel.dingdong.module_answer.adapter.AnswerFragmentAdapter;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseFragment;
import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerDetailBean;
import com.belnerel.dingdong.module_common.utils.GlideUtils;
import com.belnerel.dingdong.module_common.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.belnerel.dingdong.module_answer.fragment
 * @ClassName: AnswerFragment
 */
public class AnswerFragment extends NewBaseFragment {
    /**
     * Set only from the "data" argument in onCreate; initViews and the click handler dereference
     * it, so the fragment has to be created with arguments that carry a question.
     */
    private AnswerDetailBean.AnswerDetail.InfoBean infoBean;
    private RecyclerView recyclerView;
    private AnswerFragmentAdapter adapter;

    //传进来的题号
    private int index=0;
    //传进来的一共多少题
    private int all=0;

    private TextView tvNum;
    private TextView tvTitle;
    private ImageView ivImage;
    /**
     * Positions of the checked answers as Integers, cleared and refilled on each click and passed
     * to the host, so the host receives the same list object every time.
     */
    private List list=new ArrayList();

    private FragmentInteraction listterner;
    private Observable<String> reAnswerObservable;
    private Disposable reAnswerDisposable;

    @Override
    protected NewBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_answer;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recycleview);
        tvNum=(TextView)findView(R.id.tv_num);
        tvTitle=(TextView)findView(R.id.tv_title);
        ivImage=(ImageView)findView(R.id.iv_image);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new AnswerFragmentAdapter(R.layout.item_answer_fragment);
        adapter.bindToRecyclerView(recyclerView);

        // index is zero-based, so index 0 with all 10 shows 第1题/共10题.
        tvNum.setText("第"+(index+1)+"题/"+"共"+all+"题");
        // Any ismultis value other than 1 is treated as multiple choice. The appended suffix is
        // six characters, a space plus 【多选题】, so the span from length - 5 to length colours only
        // the bracketed label and not the space.
        if (infoBean.getIsmultis() != 1) {
            String title = infoBean.getSubjecttitle() + " 【多选题】";
            SpannableStringBuilder ssb = new SpannableStringBuilder(title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.answer_duo));
            ssb.setSpan(colorSpan, title.length() - 5, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTitle.setText(ssb);

        } else {
            tvTitle.setText(infoBean.getSubjecttitle());

        }

        // TextUtils.isEmpty is true for null or empty text, so a question without a picture hides
        // the ImageView instead of loading anything.
        if (TextUtils.isEmpty(infoBean.getSubjectpicture())){
            ivImage.setVisibility(View.GONE);
        }else {
            ivImage.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceHolder(mContext,ivImage,infoBean.getSubjectpicture());
        }


        adapter.setNewData(infoBean.getAnswerlist());
    }

    @Override
    protected void initListeners() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the loop unchecks the answers in order, but if the clicked one is
                // already checked it returns at once, so re-clicking the current choice leaves it
                // checked and does not call the host.
                if (infoBean.getIsmultis() == 1) {
                    for (int i = 0; i < AnswerFragment.this.adapter.getData().size(); i++) {
                        if (AnswerFragment.this.adapter.getData().get(i).isCheck()) {
                            if(position == i){
                                return;
                            }
                        }
                        AnswerFragment.this.adapter.getData().get(i).setCheck(false);
                    }
                    AnswerFragment.this.adapter.getData().get(position).setCheck(true);
                    // The list then holds only the clicked position, e.g. [2] for the third
                    // answer.
                    list.clear();
                    list.add(position);
                    ((AnswerActivity)getActivity()).getBtnNext().setEnabled(true);
                    listterner.process(list,index);
                    AnswerFragment.this.adapter.notifyDataSetChanged();
                } else {
                    // Multiple choice: the clicked answer's flag is toggled, then the list is
                    // rebuilt from all flags in ascending order, e.g. answers 0 and 2 checked give
                    // [0, 2]. This local variable shadows the infoBean field.
                    AnswerDetailBean.AnswerDetail.InfoBean.AnswerlistBean infoBean =
                            AnswerFragment.this.adapter.getData().get(position);
                    infoBean.setCheck(!infoBean.isCheck());
                    AnswerFragment.this.adapter.notifyDataSetChanged();
                    list.clear();
                    for (int i = 0; i < AnswerFragment.this.adapter.getData().size(); i++) {
                        if (AnswerFragment.this.adapter.getData().get(i).isCheck()){
                            list.add(i);
                        }
                    }
                    // The next button is enabled only while at least one answer stays checked;
                    // unchecking the last one disables it.
                    if (list.size()>0)
                        ((AnswerActivity)getActivity()).getBtnNext().setEnabled(true);
                    else
                        ((AnswerActivity)getActivity()).getBtnNext().setEnabled(false);
                    listterner.process(list,index);
                }

            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Without arguments infoBean stays null and index and all stay 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            infoBean = (AnswerDetailBean. AnswerDetail.InfoBean) arguments.getSerializable("data");
            index = arguments.getInt("index");
            all=arguments.getInt("all");

        }

    }
    /**
     * The keys "data", "index" and "all" must match the ones read in onCreate.
     */
    public static AnswerFragment newInstance(AnswerDetailBean. AnswerDetail.InfoBean infoBean, int index, int all) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",infoBean);
        bundle.putInt("index",index);
        bundle.putInt("all",all);
        AnswerFragment answerFragment=new AnswerFragment();
        answerFragment.setArguments(bundle);
        return answerFragment;
    }
    @Override
    protected void initDatas() {

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement FragmentInteraction makes attaching throw
        // IllegalArgumentException, so listterner is set whenever attach succeeds.
        if(activity instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) activity;
        }
        else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    public interface FragmentInteraction {
        void process(List<Integer> list,int index);
    }

    @Override
    protected void initRx() {
        reAnswerObservable = RxBus.get().register("reAnswer", String.class);
        reAnswerDisposable = reAnswerObservable.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Clears every check flag and redraws; the list of positions and the next button
                // keep their previous state here.
                for (AnswerDetailBean.AnswerDetail.InfoBean.AnswerlistBean data : adapter.getData()) {
                    data.setCheck(false);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposes the subscription first, then unregisters the same observable under the
        // "reAnswer" tag used in initRx.
        if (reAnswerDisposable != null && !reAnswerDisposable.isDisposed()) {
            reAnswerDisposable.dispose();
        }
        RxBus.get().unregister("reAnswer", reAnswerObservable);
        super.onDestroy();
    }
}
