package listener

/** The idiom tab's callers name the tabs' callback by kind here. */
typealias GuaClickAction = app.action.GuaClickAction
