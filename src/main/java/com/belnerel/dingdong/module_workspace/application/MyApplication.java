/*
 * An Application subclass that adds nothing; onCreate only delegates to BaseApplication.
 */
package com.belnerel.dingdong.module_workspace.application;

import com.belnerel.dingdong.module_common.application.BaseApplication;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
