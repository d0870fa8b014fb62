package app.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView

/** The one loading dialog on screen, with its text; the request handlers close it. */
object LoadingDialogHolder {
    var dialog: Dialog? = null

    fun show(activity: Activity, text: String) {
        dialog?.dismiss()
        dialog = Dialog(activity).apply {
            setContentView(TextView(activity).apply { this.text = text; setPadding(60, 40, 60, 40) })
            setCancelable(false)
            if (!activity.isFinishing) show()
        }
    }
}
