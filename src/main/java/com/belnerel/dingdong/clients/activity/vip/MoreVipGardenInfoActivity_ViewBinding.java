/*
 * Wires MoreVipGardenInfoActivity to its layout with ButterKnife. The two-argument constructor
 * finds each required view by id under a root view, writes it into the activity's package-visible
 * fields and adds debouncing click listeners to two of them, both calling onViewClicked(View).
 * unbind reverses all of this and can run only once; the target field being null is what marks it
 * as done.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnerel.dingdong.clients.R;

/**
 * Assigns the views annotated in MoreVipGardenInfoActivity and sends clicks on the course row and
 * the error page's refresh button to onViewClicked.
 */
public class MoreVipGardenInfoActivity_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind. Null means the bindings have already been cleared.
     */
    private MoreVipGardenInfoActivity target;

    /**
     * The course row is both a field and a click source; it and the refresh button are kept so
     * unbind can remove their listeners.
     */
    private View view_use_course;
    private View view_btn_refresh;

    public MoreVipGardenInfoActivity_ViewBinding(MoreVipGardenInfoActivity target) {
        // Searches from the decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws when the id is not in the inflated layout; the quoted
     * description becomes part of that error message.
     */
    public MoreVipGardenInfoActivity_ViewBinding(final MoreVipGardenInfoActivity target, View source) {
        this.target = target;

        // A scratch variable reused for the two click sources, each kept in its own field for
        // unbind.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvDirectorType = Utils.findRequiredViewAsType(source, R.id.tv_director_type, "field 'tvDirectorType'", TextView.class);
        target.moreVipGardenInfoDirectorNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_garden_info_director_name_tv, "field 'moreVipGardenInfoDirectorNameTv'", TextView.class);
        target.moreVipGardenInfoDirectorPhoneTv = Utils.findRequiredViewAsType(source, R.id.more_vip_garden_info_director_phone_tv, "field 'moreVipGardenInfoDirectorPhoneTv'", TextView.class);
        target.moreVipGardenInfoGardenNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_garden_info_garden_name_tv, "field 'moreVipGardenInfoGardenNameTv'", TextView.class);
        target.moreVipGardenInfoGardenAddressTv = Utils.findRequiredViewAsType(source, R.id.more_vip_garden_info_garden_address_tv, "field 'moreVipGardenInfoGardenAddressTv'", TextView.class);
        target.moreVipGardenInfoStudentsCountTv = Utils.findRequiredViewAsType(source, R.id.more_vip_garden_info_students_count_tv, "field 'moreVipGardenInfoStudentsCountTv'", TextView.class);
        // The description names both the field and the handler, so an error for a missing view
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.more_vip_garden_info_use_course_tv, "field 'moreVipGardenInfoUseCourseTv' and method 'onViewClicked'");
        // castView checks that the view found is a TextView before it is stored in the field.
        target.moreVipGardenInfoUseCourseTv = Utils.castView(view, R.id.more_vip_garden_info_use_course_tv, "field 'moreVipGardenInfoUseCourseTv'", TextView.class);
        view_use_course = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on so the activity can tell the two sources apart by id.
                target.onViewClicked(p0);
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        // The refresh button has no field in the activity; it is looked up only to attach its
        // click handler.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        view_btn_refresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoreVipGardenInfoActivity target = this.target;
        // Unbinding is one-shot; calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a second unbind call hits the check above and throws.
        this.target = null;

        // After this, any code in the activity that touches these fields gets null.
        target.toolbar = null;
        target.tvDirectorType = null;
        target.moreVipGardenInfoDirectorNameTv = null;
        target.moreVipGardenInfoDirectorPhoneTv = null;
        target.moreVipGardenInfoGardenNameTv = null;
        target.moreVipGardenInfoGardenAddressTv = null;
        target.moreVipGardenInfoStudentsCountTv = null;
        target.moreVipGardenInfoUseCourseTv = null;
        target.loadingLayout = null;
        target.errorLayout = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        view_use_course.setOnClickListener(null);
        view_use_course = null;
        view_btn_refresh.setOnClickListener(null);
        view_btn_refresh = null;
    }
}
