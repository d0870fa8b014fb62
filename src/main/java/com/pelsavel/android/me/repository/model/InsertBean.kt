/*
 * Carries one house interstitial ad and passes it between components as a Parcelable.
 * writeToParcel writes the eleven strings in declaration order, then isVideo as an int, then
 * videoUrl and then template. CREATOR.createFromParcel reads them back in exactly that order, so
 * adding or moving a field means changing both sides together. layoutRes maps template onto one of
 * the TEMPLATES layouts.
 */
package com.pelsavel.android.me.repository.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import com.pelsavel.android.me.core.R

/**
 * A house interstitial ad: an image, or a looping video when isVideo. template (1..4) picks its
 * text layout; any other value takes the first.
 */
@Keep
data class InsertBean(
    val topUrl: String? = null,
    val title: String? = null,
    val intro: String? = null,
    val buttonText: String? = null,
    val buttonTextColor: String? = null,
    val buttonColor: String? = null,
    val buttonBorderColor: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null,
    val adPlatform: String? = null,
    val logoUrl: String? = null,
    val isVideo: Boolean = false,
    val videoUrl: String? = null,
    val template: Int = 1,
) : Parcelable {
    @get:LayoutRes
    val layoutRes: Int
        get() = TEMPLATES.getOrElse(template - 1) { TEMPLATES[0] }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(topUrl, title, intro, buttonText, buttonTextColor, buttonColor, buttonBorderColor, jumpType, jumpUrl, adPlatform, logoUrl)
            .forEach(parcel::writeString)
        // The Boolean is written as 1 or 0, and createFromParcel takes only 1 as true.
        parcel.writeInt(if (isVideo) 1 else 0)
        parcel.writeString(videoUrl)
        parcel.writeInt(template)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InsertBean> {
        private val TEMPLATES = intArrayOf(
            R.layout.layout_template_insert_1, R.layout.layout_template_insert_2,
            R.layout.layout_template_insert_3, R.layout.layout_template_insert_4,
        )

        /**
         * Each read must mirror writeToParcel position by position: eleven strings, the isVideo
         * int, videoUrl, then template.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            InsertBean(
                readString(), readString(), readString(), readString(), readString(), readString(), readString(),
                readString(), readString(), readString(), readString(), readInt() == 1, readString(), readInt()
            )
        }

        override fun newArray(size: Int): Array<InsertBean?> = arrayOfNulls(size)
    }
}
