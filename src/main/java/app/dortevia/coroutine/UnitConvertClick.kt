/*
 * Opens the unit conversion screen from MyFragment with the activity_unit_convert_flashearn
 * layout; requireContext throws if the fragment is detached.
 */
package app.dortevia.coroutine

import android.view.View
import com.csxh.health.R
import com.jallenia.walke.ui.fragment.MyFragment
import com.ralterix.android.tools.conversion.UnitConvertActivity

internal class UnitConvertClick(private val fragment: MyFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val context = fragment.requireContext()
        UnitConvertActivity.startTime(context,  R.layout.activity_unit_convert_flashearn)
    }
}
