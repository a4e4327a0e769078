/*
 * Navigation contract for main-module screens, declared as an ARouter IProvider so other modules
 * reach these screens through router lookup instead of class references. Each method takes the
 * caller's Context or Activity plus the values the target screen needs.
 */
package com.belnerel.dingdong.module_common.Router.Provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface IMainProvider extends IProvider{
    void gotoMainActivity(Context context);
    void gotoWebActivity(Context context, String url);
    void gotoClassOnlineVideoActivity(Context context,String classId,String courseId,String imgUrl);

    void gotoPhotoListActivity(Context context,int choseable, int max);

    void gotoImageListBrowseActivity(Context context,int position,List<String> photoList,String classId);

    /**
     * Takes an Activity, not a Context, because a result for requestCode can only come back to an
     * Activity's onActivityResult.
     */
    void gotoImageListBrowseActivityForResult(Activity context, int requestCode,List<String> photoList,String classId, int canDelete);

    void gotoMoreVipContactActivity(Context context,boolean isCakeShare);

    /**第三方登录
     * @param context*/
    void gotoThirdPartyLoginActivity(Context context);

}
