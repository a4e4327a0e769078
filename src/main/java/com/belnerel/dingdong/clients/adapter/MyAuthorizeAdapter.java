/*
 * Hides the ShareSDK logo when the authorization page is created.
 */
package com.belnerel.dingdong.clients.adapter;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyAuthorizeAdapter extends AuthorizeAdapter {

    @Override
    public void onCreate() {
        hideShareSDKLogo();
    }

}
