/*
 * Presenter for a HaveFinishView that only passes the context to NewBasePresenter and issues no
 * requests of its own.
 */
package com.belnerel.dingdong.module_answer.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveFinishView;

/**
 * @Package: com.belnerel.dingdong.module_answer.presenter
 * @ClassName: AnswerResultPresenter
 */
public class AnswerResultPresenter extends NewBasePresenter<HaveFinishView> {

    public AnswerResultPresenter(Context context) {
        super(context);
    }
}
