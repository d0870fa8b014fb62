package com.jallenia.base.data.bean

/**
 * The signed-in user as the server describes it; stepSalt is the key of the step data sent to it.
 */
data class UserBean(
    val id: Long = 0,
    val token: String = "",
    val nickname: String? = null,
    val headimgurl: String? = null,
    val inviteCode: String? = null,
    var point: Int = 0,
    var money: Float = 0f,
    val stepSalt: String = "",
    val stepNumber: Int = 0,
    var startDoublePoint: Int = 0,
    val bindWechat: Int = 0,
    var hasWithdraw: Int = 0,
    val valid: Int = 0
)
