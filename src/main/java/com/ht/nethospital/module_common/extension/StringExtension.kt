package com.ht.nethospital.module_common.extension

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils

/**
 * 字符串相关的拓展属性
 */


/**
 *
 * @receiver String
 * @return String  昵称取后两位 英文昵称取前两位显示
 */
fun String.userName2ImageText(): String {
    var userName = this
    // Chinese names keep the last two characters and others the first two, so "Alice" becomes
    // "Al". Names of two or fewer characters are returned unchanged.
    if (RegexUtils.isZh(this)) {
        if (userName.length > 2)
            userName = userName.substring(userName.length - 2)

    } else {
        if (userName.length > 2)
            userName = userName.substring(0, 2)
    }
    return userName
}

/**
 * 删除带有 H5 格式的字符串 例如 <p> </p> <br />
 * @receiver String
 * @return String
 */
fun String.deleteH5Str(): String {
    if (StringUtils.isEmpty(this))
        return this

    var tempStr = this
    // "</p>" and "<br />" become CRLF line breaks and "<p>" is dropped, so "<p>a</p>" gives
    // "a\r\n". Only the exact "<br />" spelling is matched.
    if (this.contains("</p>")) {
        tempStr = this.replace("</p>", "\r\n")
    }


    if (tempStr.contains("<p>")) {
        tempStr = tempStr.replace("<p>", "")
    }

    if (tempStr.contains("<br />")) {
        tempStr = tempStr.replace("<br />", "\r\n")
    }
    return tempStr
}


/**
 * 判断字符串是否不为空
 * @receiver String
 * @return Boolean
 */
fun String.notEmpty(): Boolean {
    return !StringUtils.isEmpty(this)
}


/**
 * 判断字符串是否为空
 * @receiver String
 * @return Boolean
 */
fun String.Empty(): Boolean {
    return StringUtils.isEmpty(this)
}
