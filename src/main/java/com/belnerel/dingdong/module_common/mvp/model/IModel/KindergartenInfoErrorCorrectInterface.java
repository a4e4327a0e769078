/*
 * Contract for submitting a correction message against one kindergarten's information.
 */
package com.belnerel.dingdong.module_common.mvp.model.IModel;

public interface KindergartenInfoErrorCorrectInterface {
    void doCorrectKindergartenInfo(String kindergartenId,String msg);
}
