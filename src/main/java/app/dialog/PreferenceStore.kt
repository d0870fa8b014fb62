package app.dialog

/** The app-wide key-value store under the name its callers use. */
typealias PreferenceStore = InteractionTypes
