/*
 * Holds the ARouter path strings that providers register under and that callers build routes with.
 */
package com.belnerel.dingdong.module_common.Router;

public class RouteStr {

    //主模块路由地址
    public static final String MAIN_SERVICE = "/main/mainService";
    //工作台模块路由地址
    public static final String WORK_SPACE_SERVICE = "/workSpace/WorkSpaceService";
    public static final String ANSWER_SERVICE = "/answer/answer_service";



}
