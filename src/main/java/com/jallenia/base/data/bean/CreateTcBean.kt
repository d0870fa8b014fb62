/*
 * Mutable holder of three snake_case string fields, each starting as an empty string.
 */
package com.jallenia.base.data.bean

 class CreateTcBean {
    var order_no = ""
    var product_id = ""
    var pay_type = ""
}
