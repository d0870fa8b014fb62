package app.popup

/** A popup the dialog actions close once their callback has run. */
interface PopupDialog {
    fun dismiss()
}
