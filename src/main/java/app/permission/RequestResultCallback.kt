package app.permission

/** What a permission request reports: whether all were granted, and which were and which were not. */
fun interface RequestResultCallback {
    fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>)
}
