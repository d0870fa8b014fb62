/*
 * Lets v5 code name style.AppDialogStyle as AppDialogStyle.
 */
package v5

typealias AppDialogStyle = style.AppDialogStyle
