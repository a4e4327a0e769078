/*
 * Links each annotated field of MoreVipActivity to its view in the layout and sends clicks on four
 * views to its onViewClicked. The constructor looks up each required view by id and casts it to
 * the field's type. For the clickable views it adds a debouncing listener and keeps the view in a
 * field. unbind reverses all of this: it nulls each activity field, removes the four listeners,
 * and throws if called a second time.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private MoreVipActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners, even for the two that
   * have no field on the activity.
   */
  private View view2131296465;

  private View view2131297416;

  private View view2131297422;

  private View view2131297393;

  public MoreVipActivity_ViewBinding(MoreVipActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MoreVipActivity_ViewBinding(final MoreVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moreVipTopPicImg = Utils.findRequiredViewAsType(source, R.id.more_vip_top_pic_img, "field 'moreVipTopPicImg'", ImageView.class);
    target.moreVipTopTextview = Utils.findRequiredViewAsType(source, R.id.more_vip_top_textview, "field 'moreVipTopTextview'", TextView.class);
    target.moreVipAlreadyDirectorNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_already_director_name_tv, "field 'moreVipAlreadyDirectorNameTv'", TextView.class);
    target.moreVipAlreadyDirectorPhoneTv = Utils.findRequiredViewAsType(source, R.id.more_vip_already_director_phone_tv, "field 'moreVipAlreadyDirectorPhoneTv'", TextView.class);
    target.moreVipAlreadyRootLl = Utils.findRequiredViewAsType(source, R.id.more_vip_already_root_ll, "field 'moreVipAlreadyRootLl'", LinearLayout.class);
    target.moreVipNotDirectorNameInputEt = Utils.findRequiredViewAsType(source, R.id.more_vip_add_member_name_input_et, "field 'moreVipNotDirectorNameInputEt'", EditText.class);
    // The lookup and the cast are separate steps because this view fills a field and also gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.more_vip_not_director_name_contact_btn, "field 'moreVipNotDirectorNameContactBtn' and method 'onViewClicked'");
    target.moreVipNotDirectorNameContactBtn = Utils.castView(view, R.id.more_vip_not_director_name_contact_btn, "field 'moreVipNotDirectorNameContactBtn'", ImageView.class);
    view2131297416 = view;
    // DebouncingOnClickListener ignores a quick repeat click, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreVipNotDirectorPhoneInputEt = Utils.findRequiredViewAsType(source, R.id.more_vip_not_director_phone_input_et, "field 'moreVipNotDirectorPhoneInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.more_vip_submit_apply_btn, "field 'addBabyConformBtn' and method 'onViewClicked'");
    target.addBabyConformBtn = Utils.castView(view, R.id.more_vip_submit_apply_btn, "field 'addBabyConformBtn'", Button.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreVipNotRootLl = Utils.findRequiredViewAsType(source, R.id.more_vip_not_root_ll, "field 'moreVipNotRootLl'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.moreVipAlreadyGardenInfoNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_already_garden_info_name_tv, "field 'moreVipAlreadyGardenInfoNameTv'", TextView.class);
    target.moreVipAlreadyGardenInfoMemberTv = Utils.findRequiredViewAsType(source, R.id.more_vip_already_garden_info_member_tv, "field 'moreVipAlreadyGardenInfoMemberTv'", TextView.class);
    target.moreVipAlreadyGardenInfoRoot = Utils.findRequiredViewAsType(source, R.id.more_vip_already_garden_info_root, "field 'moreVipAlreadyGardenInfoRoot'", LinearLayout.class);
    target.moreVipSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_vip_smartrefreshlayout, "field 'moreVipSmartRefreshLayout'", SmartRefreshLayout.class);
    target.moreVipPicLv = Utils.findRequiredViewAsType(source, R.id.more_vip_pic_lv, "field 'moreVipPicLv'", NoScrollListView.class);
    // This view has no field on the activity; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.more_vip_fab, "method 'onViewClicked'");
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreVipActivity target = this.target;
    // A second unbind throws instead of running again on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the already-cleared check holds even if a later
    // step fails.
    this.target = null;

    target.toolbar = null;
    target.moreVipTopPicImg = null;
    target.moreVipTopTextview = null;
    target.moreVipAlreadyDirectorNameTv = null;
    target.moreVipAlreadyDirectorPhoneTv = null;
    target.moreVipAlreadyRootLl = null;
    target.moreVipNotDirectorNameInputEt = null;
    target.moreVipNotDirectorNameContactBtn = null;
    target.moreVipNotDirectorPhoneInputEt = null;
    target.addBabyConformBtn = null;
    target.moreVipNotRootLl = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.moreVipAlreadyGardenInfoNameTv = null;
    target.moreVipAlreadyGardenInfoMemberTv = null;
    target.moreVipAlreadyGardenInfoRoot = null;
    target.moreVipSmartRefreshLayout = null;
    target.moreVipPicLv = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity, so the views no
    // longer reference it.
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
