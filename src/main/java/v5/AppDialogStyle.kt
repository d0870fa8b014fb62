package v5

import com.csxh.health.R

/** The dialog layouts of each app flavour, found by its package name. */
enum class AppDialogStyle(val packageName: String, val raceDialog: Int) {
    WALKE("com.jallenia.walke", R.layout.dialog_race_success)
}
