/*
 * Shows a four-page swipeable intro in a HackyViewPager, built from four inflated layouts. Only
 * the last page's button is wired: tapping it opens RoleSelectActivity with argument 1, stores
 * "isfirstguide" as true in preferences and finishes this activity. The activity and its inner
 * adapter share the same list of page View objects, and the adapter adds these same instances to
 * the pager container and removes them again as pages are created and destroyed.
 */
package com.belnerel.dingdong.clients.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页引导页 Activity
 */
public class GuideActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.guide_viewpager)
    HackyViewPager guideViewpager;
    List<View> views;
    private Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);
        ctx = this;
        // Binding must come after setContentView so that the view pager exists in the layout, and
        // before initView, which sets the adapter on it.
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {

        //初始化视图
        views = new ArrayList<>();
        // Pages are inflated with a null parent so they stay detached until the adapter adds them
        // to the pager. List order is page order, and the adapter treats the last entry as the
        // page carrying the continue button.
        views.add(getLayoutInflater().inflate(R.layout.viewpager_page1, null));
        views.add(getLayoutInflater().inflate(R.layout.viewpager_page2, null));
        views.add(getLayoutInflater().inflate(R.layout.viewpager_page3, null));
        views.add(getLayoutInflater().inflate(R.layout.viewpager_page4, null));

        // The adapter keeps a reference to this same list rather than a copy, so changing views
        // afterwards changes the pages.
        GuidePagerAdapter adapter = new GuidePagerAdapter(views);
        guideViewpager.setAdapter(adapter);

    }

    /**
     * The preference is written and the activity finished after RoleSelectActivity is started, so
     * pressing back from the role screen does not return to this guide.
     */
    private void toRoleSelectActivity() {

        LogUtil.e("GuideActivity", "intentRole");
        RoleSelectActivity.startActivity(ctx, 1);
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isfirstguide", true);
        finish();
    }

    private void toMainActivty() {
        //未登录时重置用户与宝宝 id
        if (!BaseApplication.spUtil.getBoolPreferenceByParamName(ctx, "isLogined")) {
            BaseApplication.spUtil.setStrPreference(BaseApplication.app, "babyid", "0");
            BaseApplication.spUtil.setStrPreference(BaseApplication.app, "userid", "0");
        }

        Intent intentToActivty = new Intent(ctx, MainActivity.class);
        Uri uri = getIntent().getData();
        if (getIntent().getBundleExtra("launchBundle") != null) {

            intentToActivty.putExtra("launchBundle", getIntent().getBundleExtra("launchBundle"));

        }
        if (uri != null) {
            Intent webout = null;
            String subtype = uri.getQueryParameter("subtype");
            LogUtil.e("GuideActivity", "uri: " + uri.toString());
            if ("detail".equals(subtype)) {
                webout = new Intent(ctx, CommunityPostDetailActivity.class);
                String filepath = uri.getQueryParameter("filepath");
                String topid = uri.getQueryParameter("topicid");
                webout.putExtra("URL", UrlUtil.getWebUrl(ctx, filepath));
                webout.putExtra("topicid", topid);
            }

            if (webout == null) {
                LogUtil.e("GuideActivity", "intentToActivty==NULL");
                startActivity(intentToActivty);
            } else {
                LogUtil.e("GuideActivity", "intentArgs");
                startActivities(new Intent[]{intentToActivty, webout});
            }
        } else {
            LogUtil.e("GuideActivity", "intentMain");
            startActivity(intentToActivty);
        }
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isfirstguide", true);
        finish();
    }

    /**
     * Pages are the prebuilt Views themselves, and each View is also the key object the pager
     * tracks.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private List<View> views;

        GuidePagerAdapter(List<View> views) {
            this.views = views;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Paired with addView in instantiateItem. The same View instances are added again when
            // a page comes back, so each must be detached here first, because addView throws if
            // the child already has a parent.
            container.removeView((View) object);

        }

        @Override
        public int getCount() {
            // With four pages this returns 4. A null list gives 0 pages instead of throwing.
            return views != null ? views.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            // With four pages, only position 3 gets a listener. It is set again each time that
            // page is instantiated, and the new listener replaces the old one.
            if (position == views.size() - 1) {
                ImageButton turnBtn = views.get(position).findViewById(R.id.guide_viewpager_button);
                turnBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        toRoleSelectActivity();
                    }
                });
            }
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page View itself as
            // its key.
            return view == object;
        }

    }

}
