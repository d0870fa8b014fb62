/*
 * Maps the server's price keys onto private fields through Gson's SerializedName, because those
 * keys start with a digit and are not plain Kotlin names. Each field is exposed through a getter
 * named after its key.
 */
package com.ralterix.android.tools.network.model

import com.google.gson.annotations.SerializedName

/** Today's fuel prices of a city: 0# diesel and 92#, 95#, 98# petrol. */
class GasBean(
    val city: String,
    @SerializedName("0h") private val diesel0: String,
    @SerializedName("92h") private val petrol92: String,
    @SerializedName("95h") private val petrol95: String,
    @SerializedName("98h") private val petrol98: String
) {
    fun get0h() = diesel0
    fun get92h() = petrol92
    fun get95h() = petrol95
    fun get98h() = petrol98
}
