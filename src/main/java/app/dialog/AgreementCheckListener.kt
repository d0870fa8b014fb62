/*
 * Each tap toggles the agreement checkbox, copies its selected state into the shared boolean
 * holder and restyles the agreement text's background to match.
 */
package app.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class AgreementCheckListener(
    private val checkBox: ImageView,
    private val checked: Ref.BooleanRef,
    private val activity: Activity,
    private val agreementBackground: TextView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The view's selection flag is the source of truth, and checked.element only mirrors it,
        // so code holding the same Ref sees each toggle at once.
        checkBox.isSelected = !checkBox.isSelected
        checked.element = checkBox.isSelected
        if (checked.element) {
            // Only for this exact package name does the checked state use a different background
            // and also swap the checkbox image; unchecking always applies the grey background.
            if (activity.packageName == "com.csxm.firewalk") {
                agreementBackground.setBackgroundResource(com.csxh.health.R.drawable.bg_agreement_bg_firewalk_shape_app)
                checkBox.setImageResource(com.csxh.health.R.drawable.select_agreement_firewalk)
            } else {
                agreementBackground.setBackgroundResource(com.csxh.health.R.drawable.bg_agreement_bg_shape_app)
            }
        } else {
            agreementBackground.setBackgroundResource(com.csxh.health.R.drawable.bg_agreement_bg_shape_grey_app)
        }
    }
}
