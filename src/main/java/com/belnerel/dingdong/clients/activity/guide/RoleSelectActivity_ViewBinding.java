/*
 * Binds RoleSelectActivity's toolbar and title fields and routes clicks on both role buttons to
 * onViewClicked, undoing all of it on unbind.
 */
package com.belnerel.dingdong.clients.activity.guide;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

/**
 * <设置身份>
 */
public class RoleSelectActivity_ViewBinding implements Unbinder {
    private RoleSelectActivity target;

    /**
     * Hold the teacher and parent button views so unbind can remove their click listeners.
     */
    private View view2131231036;
    private View view2131231035;

    public RoleSelectActivity_ViewBinding(RoleSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RoleSelectActivity_ViewBinding(final RoleSelectActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.role_select_tea_btn, "method 'onViewClicked'");
        view2131231036 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap passes only one
        // click to onViewClicked and opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.role_select_par_btn, "method 'onViewClicked'");
        view2131231035 = view;
        // Same handler for the parent button; onViewClicked tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RoleSelectActivity target = this.target;
        // Unbinding twice throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitleTv = null;

        // Listeners are removed so the button views stop holding the activity through their click
        // handlers.
        view2131231036.setOnClickListener(null);
        view2131231036 = null;
        view2131231035.setOnClickListener(null);
        view2131231035 = null;
    }
}
