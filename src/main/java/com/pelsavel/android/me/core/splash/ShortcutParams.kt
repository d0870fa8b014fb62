/*
 * Carries an action and an optional target package and class for ShortcutActivityContract, and can
 * be passed through a Parcel.
 */
package com.pelsavel.android.me.core.splash

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ShortcutParams(
    val action: String,
    val packageName: String?, // nullable
    val className: String?
) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them; a null action in the
     * parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(packageName)
        parcel.writeString(className)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortcutParams> {
        override fun createFromParcel(parcel: Parcel): ShortcutParams {
            return ShortcutParams(parcel)
        }

        override fun newArray(size: Int): Array<ShortcutParams?> {
            return arrayOfNulls(size)
        }
    }
}
