package app.action

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.WithDrawActivity

/**
 * A tab's click by kind: 3, the home's scratch-card tile, opens the scratch card; 4, the Me tab's
 * 去提现, opens the withdraw screen.
 */
class GuaClickAction(private val kind: Int, private val fragment: Fragment) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> fragment.startActivity(Intent(fragment.requireContext(), GuaGuaActivity::class.java))
            4 -> fragment.startActivity(Intent(fragment.requireContext(), WithDrawActivity::class.java))
        }
    }
}
