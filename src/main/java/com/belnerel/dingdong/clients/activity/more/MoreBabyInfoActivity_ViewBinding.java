/*
 * Wires a MoreBabyInfoActivity to its inflated layout. The constructor finds the toolbar, the app
 * bar, the round head image and five text views by id and writes them into the activity's fields.
 * It then attaches a debouncing click listener to the head image and to six row containers, and
 * every listener forwards to the activity's one onClick method. The views that got listeners are
 * kept in this object's own fields so that unbind can detach them. unbind works once per binding:
 * it nulls the activity's view fields and the stored views, and a second call throws
 * IllegalStateException.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class MoreBabyInfoActivity_ViewBinding implements Unbinder{
    /**
     * Non-null from construction until unbind; unbind uses null here to mean "already cleared".
     */
    private MoreBabyInfoActivity target;

    public MoreBabyInfoActivity_ViewBinding(MoreBabyInfoActivity target) {
        // Searches the window's decor view, so the activity must already have called
        // setContentView or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public MoreBabyInfoActivity_ViewBinding(final MoreBabyInfoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // The head image is both a field and a click target, so it is fetched once as a plain View
        // and then cast, and the message names both uses.
        View viewHeadImg = Utils.findRequiredView(source, R.id.baby_info_head_img, "field 'babyInfoHeadImg' and method 'onClick'");
        target.babyInfoHeadImg = Utils.castView(viewHeadImg, R.id.baby_info_head_img, "field 'babyInfoHeadImg'", RoundImageView.class);
        // Kept so unbind can remove this listener; the activity field alone is nulled without
        // detaching anything.
        babyInfoHeadImgClickView = viewHeadImg;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap reaches onClick once.
        viewHeadImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every bound click goes to this same handler, and the passed view is the only
                // thing that tells which row was tapped.
                target.onClick(clickedView);
            }
        });
        target.babyInfoNickNameTv = Utils.findRequiredViewAsType(source, R.id.baby_info_nick_name_tv, "field 'babyInfoNickNameTv'", TextView.class);
        target.babyInfoBirthTv = Utils.findRequiredViewAsType(source, R.id.baby_info_birth_tv, "field 'babyInfoBirthTv'", TextView.class);
        target.babyInfoSexTv = Utils.findRequiredViewAsType(source, R.id.baby_info_sex_tv, "field 'babyInfoSexTv'", TextView.class);
        target.babyInfoRelationshipTv = Utils.findRequiredViewAsType(source, R.id.baby_info_relationship_tv, "field 'babyInfoRelationshipTv'", TextView.class);
        target.babyInfoIdTv = Utils.findRequiredViewAsType(source, R.id.baby_info_id_tv, "field 'babyInfoIdTv'", TextView.class);
        // Row containers are bound only for clicks; they are not written into the activity, only
        // stored here for unbinding.
        View viewRootHeadImg = Utils.findRequiredView(source, R.id.baby_info_head_img_root_rl, "method 'onClick'");
        babyInfoHeadImgRootView = viewRootHeadImg;
        viewRootHeadImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View viewRootNickName = Utils.findRequiredView(source, R.id.baby_info_nick_name_root, "method 'onClick'");
        babyInfoNickNameRootView = viewRootNickName;
        viewRootNickName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View viewRootBirth = Utils.findRequiredView(source, R.id.baby_info_birth_root, "method 'onClick'");
        babyInfoBirthRootView = viewRootBirth;
        viewRootBirth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This lookup uses the sex row id and stores the view in babyInfoSexRootView, which is the
        // field unbind releases it through.
        View viewRootRelationshipRoot = Utils.findRequiredView(source, R.id.baby_info_sex_root, "method 'onClick'");
        babyInfoSexRootView = viewRootRelationshipRoot;
        viewRootRelationshipRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View viewRootIdQrCode = Utils.findRequiredView(source, R.id.baby_info_id_qr_code_root, "method 'onClick'");
        babyInfoIdQrCodeRootView = viewRootIdQrCode;
        viewRootIdQrCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This lookup uses the relationship row id and stores the view in
        // babyInfoRelationshipRootView.
        View viewRootSexRoot = Utils.findRequiredView(source, R.id.baby_info_relationship_root, "method 'onClick'");
        babyInfoRelationshipRootView = viewRootSexRoot;
        viewRootSexRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MoreBabyInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the nulled fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;
        target.babyInfoHeadImg = null;
        target.babyInfoNickNameTv = null;
        target.babyInfoBirthTv = null;
        target.babyInfoSexTv = null;
        target.babyInfoRelationshipTv = null;
        target.babyInfoIdTv = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        babyInfoHeadImgClickView.setOnClickListener(null);
        babyInfoHeadImgClickView = null;
        babyInfoHeadImgRootView.setOnClickListener(null);
        babyInfoHeadImgRootView = null;
        babyInfoNickNameRootView.setOnClickListener(null);
        babyInfoNickNameRootView = null;
        babyInfoBirthRootView.setOnClickListener(null);
        babyInfoBirthRootView = null;
        babyInfoSexRootView.setOnClickListener(null);
        babyInfoSexRootView = null;
        babyInfoIdQrCodeRootView.setOnClickListener(null);
        babyInfoIdQrCodeRootView = null;
        babyInfoRelationshipRootView.setOnClickListener(null);
        babyInfoRelationshipRootView = null;

    }

    /**
     * Views that received click listeners, filled by the constructor and nulled by unbind.
     */
    private View babyInfoHeadImgClickView;
    private View babyInfoHeadImgRootView;
    private View babyInfoNickNameRootView;
    private View babyInfoBirthRootView;
    private View babyInfoSexRootView;
    private View babyInfoIdQrCodeRootView;
    private View babyInfoRelationshipRootView;

}
