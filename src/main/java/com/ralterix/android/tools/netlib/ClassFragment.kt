package com.ralterix.android.tools.netlib

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Another version's fragment, known here only by its name and the click handler that
 * date/ClickActionListener (code 1) calls: nothing in this version shows it or tells what its
 * views are, so the handler does nothing.
 */
class ClassFragment : Fragment() {

    companion object {
        @JvmStatic
        fun onClassViewClick(fragment: ClassFragment, view: View) {
        }
    }
}
