/*
 * Carries an image's id, type and URL between screens as a Parcelable, written and read by hand in
 * one fixed field order.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PreviewImageModel constructor(val id: Int, val type: Int, val url: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(type)
        out.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<PreviewImageModel> {
        override fun createFromParcel(parcel: Parcel): PreviewImageModel {
            // Reads the fields in the order writeToParcel writes them; the !! throws if url comes
            // back null.
            return PreviewImageModel(parcel.readInt(), parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PreviewImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
