/*
 * Gson-mapped holder of payment parameters, with a nullable nested PayData holding one string and
 * eight top-level string fields that default to empty.
 */
package com.jallenia.base.data.bean

import com.google.gson.annotations.SerializedName

 class PaymentTcBean {

    /**
     * Null until set or parsed, so readers must check it before reaching applyPayStr.
     */
    @SerializedName("payData")
    var payData: PayData? = null

    class PayData {

        @SerializedName("applyPayStr")
        var applyPayStr = ""

    }

    @SerializedName("appid")
    var appId = ""

    @SerializedName("partnerid")
    var partnerId = ""

    @SerializedName("prepayid")
    var prepayId = ""

    @SerializedName("noncestr")
    var nonceStr = ""

    @SerializedName("timestamp")
    var timeStamp = ""

    /**
     * Named packageValue because package is a Kotlin keyword, while the annotation keeps the JSON
     * key as package.
     */
    @SerializedName("package")
    var packageValue = ""

    @SerializedName("sign")
    var sign = ""

    @SerializedName("payId")
    var payId = ""
}
