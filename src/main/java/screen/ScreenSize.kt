/*
 * Gets the screen's width from the app-wide context through DisplayHelper.
 */
package screen

import app.dialog.AppHolder
import com.ralterix.android.tools.common.DisplayHelper

fun getScreenWidth(): Int = DisplayHelper.getScreenWidth(AppHolder.AppContextProvider.getContext())
