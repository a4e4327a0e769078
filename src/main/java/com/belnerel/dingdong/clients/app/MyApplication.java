/*
 * Application entry point that only runs the shared base application's startup; init does nothing.
 */
package com.belnerel.dingdong.clients.app;

import com.belnerel.dingdong.module_common.application.BaseApplication;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }



    public void init(){

    }
}
