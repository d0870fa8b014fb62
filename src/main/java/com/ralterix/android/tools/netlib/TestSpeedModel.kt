/*
 * Holds one speed-test row whose speed text starts as a placeholder and can be updated later.
 */
package com.ralterix.android.tools.netlib

data class TestSpeedModel(
    val icon: Int,
    val name: String,
    var speed: String = "--ms",
    val ip: String
)
