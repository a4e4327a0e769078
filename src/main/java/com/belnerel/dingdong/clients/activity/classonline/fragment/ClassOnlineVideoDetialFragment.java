/*
 * Displays a list of text entries passed as a serialized argument, loading them into
 * ClassOnlineVideoDetialAdapter once the view is created and the page is visible. newInstance
 * stores the list, onCreate reads it back, and onCreateView binds the list view and sets it up.
 * isInit coordinates onViewCreated, onActivityCreated and setUserVisibleHint, so loading waits
 * until both conditions hold.
 */
package com.belnerel.dingdong.clients.activity.classonline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.ClassOnlineVideoDetialAdapter;
import com.belnerel.dingdong.module_common.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

public class ClassOnlineVideoDetialFragment extends BaseFragment {
    @BindView(R.id.class_online_video_detial_list_lv)
    ListView classOnlineVideoDetialListLv;
    private ClassOnlineVideoDetialAdapter adapter;

    /**
     * True from onViewCreated until the fragment is reported hidden. After that, nothing is
     * appended until the view is recreated.
     */
    private boolean isInit;

    private List<String> deslist;

    public static ClassOnlineVideoDetialFragment newInstance(List<String> deslist) {
        ClassOnlineVideoDetialFragment classOnlineVideoDetialFragment = new ClassOnlineVideoDetialFragment();
        Bundle args = new Bundle();
        args.putSerializable("deslist",(Serializable)deslist);
        classOnlineVideoDetialFragment.setArguments(args);
        return classOnlineVideoDetialFragment;
    }

    public ClassOnlineVideoDetialFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, deslist stays null and is still passed to appendToList.
            deslist = (List<String>)getArguments().getSerializable("deslist");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.class_online_video_detial_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the list if the page was already marked visible before the activity finished being
        // created.
        if (getUserVisibleHint() && isInit) {
            adapter.appendToList(deslist);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isInit) {
            // Each visible call while isInit stays true calls appendToList with the same list
            // again.
            adapter.appendToList(deslist);
        }else {
            isInit = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
    }


    public void initView(){
        adapter = new ClassOnlineVideoDetialAdapter(getContext());
        classOnlineVideoDetialListLv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
