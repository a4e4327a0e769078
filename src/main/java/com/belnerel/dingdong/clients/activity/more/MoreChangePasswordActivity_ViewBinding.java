/*
 * Fills the @BindView fields of a MoreChangePasswordActivity and clears them again. Each view is
 * looked up by id in a root view and cast to its field's type. The one-argument constructor uses
 * the activity window's decor view as that root. After unbind the binding holds no target, and a
 * second unbind throws.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

public class MoreChangePasswordActivity_ViewBinding implements Unbinder {
    private MoreChangePasswordActivity target;

    public MoreChangePasswordActivity_ViewBinding(MoreChangePasswordActivity target) {
        // The decor view is the window's top view, so every id in the activity's content layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public MoreChangePasswordActivity_ViewBinding(MoreChangePasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.moreChangPasswordOldPwd = Utils.findRequiredViewAsType(source, R.id.more_chang_password_old_pwd, "field 'moreChangPasswordOldPwd'", EditText.class);
        target.moreChangPasswordNewPwd = Utils.findRequiredViewAsType(source, R.id.more_chang_password_new_pwd, "field 'moreChangPasswordNewPwd'", EditText.class);
        target.moreChangPasswordConformNewPwd = Utils.findRequiredViewAsType(source, R.id.more_chang_password_conform_new_pwd, "field 'moreChangPasswordConformNewPwd'", EditText.class);
        target.moreChangPasswordConformBtn = Utils.findRequiredViewAsType(source, R.id.more_chang_password_conform_btn, "field 'moreChangPasswordConformBtn'", Button.class);
    }

    @Override
    public void unbind() {
        MoreChangePasswordActivity target = this.target;
        // Guards against a double unbind, which would otherwise silently null the fields of an
        // already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.toolbar = null;
        target.moreChangPasswordOldPwd = null;
        target.moreChangPasswordNewPwd = null;
        target.moreChangPasswordConformNewPwd = null;
        target.moreChangPasswordConformBtn = null;
    }
}
