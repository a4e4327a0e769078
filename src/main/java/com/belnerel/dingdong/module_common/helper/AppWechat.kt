/*
 * Carries the fields of one WeChat payment order as nullable strings, each defaulting to empty, so
 * a partly filled instance can still be built.
 */
package com.belnerel.dingdong.module_common.helper

data class AppWechat(val appid: String? = "",
                     val partnerid: String? = "",
                     val prepayid: String? = "",
                     val packagevalue: String? = "",
                     val noncestr: String? = "",
                     val timestamp: String? = "",
                     val sign: String? = "",
                     val ordernumber:String? = ""
                     )
