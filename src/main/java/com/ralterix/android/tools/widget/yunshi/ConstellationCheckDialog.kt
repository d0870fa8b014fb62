/*
 * Each call to showDialog sets the layout again, fills the grid with the names from stars in list
 * order, and shows the dialog.
 */
package com.ralterix.android.tools.widget.yunshi

import android.app.Dialog
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.GridView
import com.ralterix.android.tools.network.model.StarInfo
import com.ralterix.android.tools.widget.R

/** The switch of constellation: a grid of their names; a tap picks one and closes it. */
class ConstellationCheckDialog(context: Context) : Dialog(context, R.style.CommonDialog) {
    private var listener: ((StarInfo) -> Unit)? = null

    fun setListener(listener: (StarInfo) -> Unit) {
        this.listener = listener
    }

    fun showDialog(stars: ArrayList<StarInfo>) {
        setContentView(R.layout.dialog_constellation_check)
        val grid = findViewById<GridView>(R.id.must_constellation_gv)
        grid.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, stars.map { it.name })
        grid.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            // The dialog closes before the listener runs. The grid position indexes back into the
            // same stars list, so that list must not change while the dialog is showing.
            listener?.invoke(stars[position])
        }
        show()
    }
}
