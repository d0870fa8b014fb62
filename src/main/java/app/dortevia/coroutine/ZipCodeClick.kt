/*
 * Opens the zip code screen from MyFragment with the activity_zip_code layout; requireContext
 * throws if the fragment is detached.
 */
package app.dortevia.coroutine

import android.view.View
import com.csxh.health.R
import com.jallenia.walke.ui.fragment.MyFragment
import com.ralterix.android.tools.widget.zipcode.ZipCodeActivity

internal class ZipCodeClick(private val fragment: MyFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val context = fragment.requireContext()
        ZipCodeActivity.startActivity(context,  R.layout.activity_zip_code)
    }
}
