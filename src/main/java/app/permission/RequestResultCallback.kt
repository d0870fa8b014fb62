package app.permission

import java.util.ArrayList

/** The answer to a permission request: whether all were granted, and which were and were not. */
fun interface RequestResultCallback {
    fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>)
}
