/*
 * Immutable pairing of a title with a url string, both required and non-null.
 */
package com.jallenia.base.data.bean

data class WithdrawAgreementBean(
    val title: String,
    val url: String
)
