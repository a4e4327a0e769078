/*
 * Wires AddBabyActivity's layout to its fields and click handler through ButterKnife helpers. The
 * constructor looks up each view by id under the source view and stores the toolbar, the three
 * text views, the nickname field and the confirm button on the target. It also keeps each click
 * view in a field of its own so unbind can reach it later. All five click views call the same
 * target.onClick, which must tell them apart by the view it receives. Binding must follow setting
 * the layout, because a missing id makes the lookup throw.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

/**
 * Binds the add-baby form's fields, and sends clicks on the confirm button and the four rows
 * (top, birthday, sex, relation) to onClick. unbind() undoes both.
 */
public class AddBabyActivity_ViewBinding implements Unbinder {
  private AddBabyActivity target;

  private View view2131296342;

  private View view2131296339;

  private View view2131296346;

  private View view2131296341;

  private View view2131296340;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public AddBabyActivity_ViewBinding(AddBabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBabyActivity_ViewBinding(final AddBabyActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the error ButterKnife throws when the id is absent or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addBabyNickNameEt = Utils.findRequiredViewAsType(source, R.id.add_baby_nick_name_et, "field 'addBabyNickNameEt'", EditText.class);
    target.addBabyBirthTv = Utils.findRequiredViewAsType(source, R.id.add_baby_birth_tv, "field 'addBabyBirthTv'", TextView.class);
    target.addBabySexTv = Utils.findRequiredViewAsType(source, R.id.add_baby_sex_tv, "field 'addBabySexTv'", TextView.class);
    target.addBabyRelationTv = Utils.findRequiredViewAsType(source, R.id.add_baby_relation_tv, "field 'addBabyRelationTv'", TextView.class);
    // The confirm button is both a field and a click target: found once, cast for the field.
    view = Utils.findRequiredView(source, R.id.add_baby_conform_btn, "field 'addBabyConformBtn' and method 'onClick'");
    target.addBabyConformBtn = Utils.castView(view, R.id.add_baby_conform_btn, "field 'addBabyConformBtn'", Button.class);
    view2131296342 = view;
    // Debounced, so a double tap on confirm adds the baby once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row has no field on the activity, so the view field is the only reference unbind has to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.add_baby_chose_birth_root_ll, "method 'onClick'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_top_root_rl, "method 'onClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_chose_sex_root_ll, "method 'onClick'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_chose_relation_root_ll, "method 'onClick'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBabyActivity target = this.target;
    // Once the first call has nulled target, a second call throws here before it changes anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.addBabyNickNameEt = null;
    target.addBabyBirthTv = null;
    target.addBabySexTv = null;
    target.addBabyRelationTv = null;
    target.addBabyConformBtn = null;

    // Each listener holds the activity, so clearing them lets the activity be released even if the
    // views outlive it.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
