/*
 * Declares three void calls on a mobile number: get a code, check a code, and modify the password,
 * which takes both the mobile number and the code.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface ForgetPwdInterface {
    void doGetCode(String mobile);

    void doCheckCode(String mobile,String code);

    void doModifyPwd(String newPass,String mobile,String code);
}
