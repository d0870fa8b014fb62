package app.action

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.csxh.health.R
import com.jallenia.walke.ui.activity.DeviceDetailsActivity

/**
 * The home tab's details tile: opens the device details screen under its title. type is the
 * tile's click code (the home tab passes 1); this action has one job for it.
 */
class DetailClickAction(private val fragment: Fragment, type: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.startActivity(
            Intent(fragment.requireContext(), DeviceDetailsActivity::class.java)
                .putExtra("title", fragment.getString(R.string.device_details_title))
        )
    }
}
