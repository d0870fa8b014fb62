/*
 * Mutable holder pairing an integer flag with an optional list of ProductBean entries, each
 * describing one product through mostly nullable strings.
 */
package com.jallenia.base.data.bean

 class ShowTcInfoBean {

    var is_tc = 0
    /**
     * Null rather than empty when nothing was set, so callers must handle both cases.
     */
    var list:ArrayList<ProductBean>? = null


    class ProductBean {
        var amount: String? = null
        /**
         * id and title default to empty strings, while every other product field starts as null.
         */
        var id = ""
        var title = ""              //标题
        var intro:  String? = null           //描述
        var is_recommend: String? = null   //是否推荐
        var pay_remain:String? = null      //支付时长
        var pay_remain_unit: String? = null     //支付时长单位
        var pay_type:String? = null        //支付渠道
        var is_renew:String? = null        //是否自动续订
        var cross_amount:String? = null    //原价
        var renew_rules:String? = null     //自动续订说明
    }

}
