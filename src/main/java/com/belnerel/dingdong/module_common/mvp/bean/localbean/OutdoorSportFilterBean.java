/*
 * Four public mutable fields and no methods: value starts at 0 and isCheck starts at false.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

public class OutdoorSportFilterBean {
    public String id;
    public int value;
    public String name;
    public boolean isCheck;
}
