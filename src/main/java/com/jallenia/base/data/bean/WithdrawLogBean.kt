package com.jallenia.base.data.bean

/**
 * One withdrawal record: money arrives as text, coins as a whole number.
 */
data class WithdrawLogBean(
    val id: Long,//	提现记录
    val withdrawMoney: String,//	提现金额
    val points: Int,//	提现金币
    val mobile: String,//	手机号
    val realName: String,//	真实姓名
    val idCardNo: String,//	身份证号
    val withdrawStatus: Int,//	提现状态
    val retryStatus: Int,//	是否可重试提现
    val applyFailReason: String,//	申请失败原因
    val failReason: String//	失败原因
)
