/*
 * Base for the response models here: it holds the exeustate status object and reads success and
 * message from it.
 */
package com.belnerel.dingdong.module_common.mvp.bean.jsonbean;

import android.text.TextUtils;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.Exeustate;

public class ResBaseBean {
    private Exeustate exeustate = null;

    public Exeustate getExeustate() {
        return exeustate;
    }

    public void setExeustate(Exeustate exeustate) {
        this.exeustate = exeustate;
    }

    /**
     * Any state above zero counts as success, so 0 and negatives fail. Like getMessage, it calls
     * getExeustate() directly and throws a NullPointerException when none was set.
     */
    public boolean isStateOK() {
        return getExeustate().getState() > 0;
    }
    public String getMessage() {
        String msg = getExeustate().getMsg();
        // Turns a null or empty message into "", so callers never receive null.
        if (TextUtils.isEmpty(msg)) {
            return "";
        } else {
            return msg;
        }
    }
}
