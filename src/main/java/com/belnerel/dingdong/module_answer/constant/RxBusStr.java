package com.belnerel.dingdong.module_answer.constant;

/**
 * @Package: com.belnerel.dingdong.module_answer.constant
 * @ClassName: RxBusStr
 */
public class RxBusStr {
    //点击答案选项
    public static final String RX__POST_ANSWER_CHECK_ITEM="answer_check_item";

}
