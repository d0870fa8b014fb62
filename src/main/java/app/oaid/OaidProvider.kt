package app.oaid

import android.content.Context

/** A vendor's source of the device's OAID (CommonUtils answers it from Nubia's provider). */
interface OaidProvider {
    fun getOaid(context: Context?): String?
}
