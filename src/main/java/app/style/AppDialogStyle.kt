/*
 * Makes style.AppDialogStyle reachable under this package's name.
 */
package app.style

typealias AppDialogStyle = style.AppDialogStyle
