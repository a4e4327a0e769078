package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * Pay request result: the order with the WeChat pay parameters, as a new order carries them.
 */
public class PayProductOrderBean extends MakeProductOrderBean {
}
