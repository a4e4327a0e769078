/*
 * Exposes the answer module through ARouter. Callers look up this provider by the answer service
 * path and call it to open the answer list screen.
 */
package com.belnerel.dingdong.module_answer.router;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnerel.dingdong.module_answer.activity.AnswerListActivity;
import com.belnerel.dingdong.module_common.Router.Provider.IAnswerProvider;
import com.belnerel.dingdong.module_common.Router.RouteStr;

@Route(path = RouteStr.ANSWER_SERVICE)
public class AnswerService implements IAnswerProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void gotoAnswerListActivity(Context context) {
        // The caller's context starts the activity directly. init keeps no state, so nothing has
        // to be set up first.
        context.startActivity(new Intent(context,AnswerListActivity.class));
    }
}
