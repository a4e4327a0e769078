/*
 * Assigns UserRegisterActivity's six annotated fields from views looked up by id under a root
 * view, which defaults to the window's decor view. No click listeners are set here; the activity
 * attaches its own. unbind nulls the fields once and throws IllegalStateException if it is called
 * again.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
    private UserRegisterActivity target;

    public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserRegisterActivity_ViewBinding(UserRegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type.
        target.userRegisterPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_register_phone_et, "field 'userRegisterPhoneEt'", EditText.class);
        target.registerTx = Utils.findRequiredViewAsType(source, R.id.user_register_text, "field 'registerTx'", TextView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.user_register_next_btn, "field 'nextBtn'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind hit the check above.
        this.target = null;

        target.userRegisterPhoneEt = null;
        target.registerTx = null;
        target.nextBtn = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.ivCheck = null;
    }
}
