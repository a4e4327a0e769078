/*
 * An empty activity whose behaviour comes entirely from BaseActivity.
 */
package com.belnerel.dingdong.clients.activity.guide;

import com.belnerel.dingdong.module_common.base.BaseActivity;

public class AppStartActivity extends BaseActivity {

}
