/*
 * Binds three fields of a MoreFeedBackActivity and routes clicks on one button to its onClick
 * method. Lookups are by id under a root view, which the one-argument constructor takes from the
 * window's decor view. unbind nulls the fields and removes the click listener, and throws if
 * called a second time.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;

public class MoreFeedBackActivity_ViewBinding implements Unbinder {
    private MoreFeedBackActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View personDataLoginOutBtn;

    public MoreFeedBackActivity_ViewBinding(MoreFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreFeedBackActivity_ViewBinding(final MoreFeedBackActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.personDataEt = Utils.findRequiredViewAsType(source, R.id.person_data_et, "field 'personDataEt'", EditText.class);
        View view;
        // An untyped lookup is enough because only a click listener is attached; the quoted text
        // names the target method in the error for a missing id.
        view = Utils.findRequiredView(source, R.id.person_data_login_out_btn, "method 'onClick'");
        personDataLoginOutBtn = view;
        // ButterKnife's debouncing listener ignores a click that arrives immediately after another
        // one, which limits duplicate feedback submissions from quick double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MoreFeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;
        target.personDataEt = null;

        // Removing the listener ends the button's reference to the anonymous listener, which holds
        // the target activity.
        personDataLoginOutBtn.setOnClickListener(null);
        personDataLoginOutBtn = null;
    }
}
