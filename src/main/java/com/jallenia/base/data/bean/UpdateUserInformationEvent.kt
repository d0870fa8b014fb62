/*
 * Immutable pair of flags, where sign defaults to false when only update is given.
 */
package com.jallenia.base.data.bean

data class UpdateUserInformationEvent(
    val update: Boolean,
    val sign: Boolean = false
)
