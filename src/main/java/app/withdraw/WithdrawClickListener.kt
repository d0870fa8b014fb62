package app.withdraw

import android.view.View

/** Ticks or unticks the agreement. */
class WithdrawClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
    }
}
