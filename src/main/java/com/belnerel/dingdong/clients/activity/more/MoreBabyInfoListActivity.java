/*
 * Shows the baby accounts saved in the local database and makes a tapped one the chief baby.
 * onCreate inflates the layout, binds views and loads every SysLoginBabylistBean row into the list
 * adapter. A tap on a non-chief row clears the "1" chief flag on the other rows, sets it on the
 * tapped row, saves those rows and copies the baby's profile into shared preferences. The rows are
 * then redrawn and the baby detail screen opens. All persistent state goes through
 * BaseApplication.db and BaseApplication.spUtil.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.MoreBabyInfoListLvAdapter;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;

import java.util.List;

/**
 * 宝宝账号列表
 */
public class MoreBabyInfoListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * ButterKnife fills these fields through the generated binding, which assigns them directly,
     * so they cannot be private.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.more_baby_info_list_lv)
    ListView moreBabyInfoListLv;

    private MoreBabyInfoListLvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_baby_info_list_layout);
        // Binding must follow setContentView because the lookup searches the window's decor view.
        ButterKnife.bind(this);
        initView();
    }


    //初始化系列方法

    private void initView() {
        initToolbarHelper();

        // findAll may give null when nothing is stored; the check below then leaves the adapter
        // empty.
        List<SysLoginBabylistBean> list = BaseApplication.db.findAll(SysLoginBabylistBean.class);

        adapter = new MoreBabyInfoListLvAdapter(this);
        moreBabyInfoListLv.setAdapter(adapter);
        if (list != null) {
            adapter.appendToList(list);
        }
        // The listener is set after the adapter so every tap maps to a loaded bean.
        moreBabyInfoListLv.setOnItemClickListener(this);
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // before.
        getSupportActionBar().setTitle("宝宝帐号");

        getSupportActionBar().setHomeButtonEnabled(true);                       //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The bean is read from the list's adapter, and the flag changes below are made on that
        // same object.
        final SysLoginBabylistBean bean = (SysLoginBabylistBean) parent.getAdapter().getItem(position);
        // Example: with A chief "1" and B "0", tapping B sets A to "0" and B to "1" and saves
        // both, while tapping A writes nothing and only opens the detail screen.
        if (!"1".equals(bean.getChief())) {
            // The previous chief baby stops being one.
            for (SysLoginBabylistBean other : adapter.getList()) {
                // Compares by reference and clears every other chief it finds, so after the loop
                // only the tapped bean holds "1".
                if (other != bean && "1".equals(other.getChief())) {
                    other.setChief("0");
                    BaseApplication.db.update(other);
                }
            }
            bean.setChief("1");
            BaseApplication.db.update(bean);

            // Copies the chosen baby's profile into preferences under these keys; agecode is the
            // only value stored as an int.
            BaseApplication.spUtil.setStrPreference(this, "babyid", bean.getBabyid());
            BaseApplication.spUtil.setStrPreference(this, "babyname", bean.getBabyname());
            BaseApplication.spUtil.setStrPreference(this, "sex", bean.getSex());
            BaseApplication.spUtil.setStrPreference(this, "birthday", bean.getBirthday());
            BaseApplication.spUtil.setStrPreference(this, "userChengwei", bean.getTitle());
            BaseApplication.spUtil.setStrPreference(this, "babyAvatar", bean.getBabyavatar());
            BaseApplication.spUtil.setStrPreference(this, "babyage", bean.getBabyage());
            BaseApplication.spUtil.setIntPreference(this, "agecode", bean.getAgecode());

        }
        // Redraws the rows from the beans changed in place above.
        adapter.notifyDataSetChanged();
        // Opens the detail screen on every tap, whether or not the chief changed.
        startActivity(new Intent(this, MoreBabyInfoActivity.class));
    }
}
