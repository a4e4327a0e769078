/*
 * Implements the IMainProvider interface and registers it with ARouter under
 * RouteStr.MAIN_SERVICE, so code that looks up that path can open this module's screens. Each
 * method either calls an activity's own static start helper or builds the intent itself. init does
 * nothing, so the provider needs no setup before use.
 */
package com.belnerel.dingdong.clients.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belnerel.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.belnerel.dingdong.clients.activity.image.PhotoListActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.activity.vip.MoreVipContactActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider;
import com.belnerel.dingdong.module_common.Router.RouteStr;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouteStr.MAIN_SERVICE)
public class mainService implements IMainProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void gotoMainActivity(Context context) {
        context.startActivity(new Intent(context,MainActivity.class));
    }

    @Override
    public void gotoThirdPartyLoginActivity(Context context) {
        ThirdPartyLoginActivity.startActivity(context);
    }

    @Override
    public void gotoPhotoListActivity(Context context,int requestCode,int maxSelectCount) {
        // The context is cast to Activity because a start that returns a result needs one; passing
        // an application or service context throws ClassCastException.
        PhotoListActivity.startActivityForResult((Activity) context,requestCode,maxSelectCount);
    }

    @Override
    public void gotoImageListBrowseActivity(Context context,int position, List<String> imgList, String imageUrl) {
        Intent intent = new Intent(context, ImageListBrowseActivity.class);
        intent.putExtra("position", position);
        // The image list is stored under the key passed in as imageUrl, not under a fixed name, so
        // the browser activity must read it with that same key. The cast requires imgList to
        // really be an ArrayList.
        intent.putStringArrayListExtra(imageUrl, (ArrayList<String>) imgList);
        context.startActivity(intent);
    }

    @Override
    public void gotoMoreVipContactActivity(Context context, boolean isMain) {
        // Uses the same Activity cast as the photo picker, so the context must be an activity here
        // too.
        MoreVipContactActivity.startActivityForResult((Activity) context,isMain);
    }

    @Override
    public void gotoWebActivity(Context context, String url) {
        WebActivity.startActivity(context,url);

    }

    @Override
    public void gotoClassOnlineVideoActivity(Context context, String title, String url, String imgUrl) {
        ClassOnlineVideoActivity.startActivity(context,title,url,imgUrl);
    }



    @Override
    public void gotoImageListBrowseActivityForResult(Activity mActivity,int position, List<String> imgList, String imageUrl,int requestCode) {
        // Puts the same extras as gotoImageListBrowseActivity, but starts the activity for a
        // result, so the outcome returns to mActivity's onActivityResult with requestCode.
        Intent intent = new Intent(mActivity, ImageListBrowseActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra(imageUrl, (ArrayList<String>) imgList);
        mActivity.startActivityForResult(intent,requestCode);
    }
}
