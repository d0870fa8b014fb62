/*
 * Shows an ad's close-reason dialog and, for the last reason, a follow-up suggestion dialog.
 * onClosed runs only when a reason ends the flow, after the open dialog has been dismissed.
 * Backing out of either dialog sets no listener, so onClosed is not called and the ad stays.
 */
package com.pelsavel.android.me.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.pelsavel.android.me.core.R

object DialogHelper {
    /**
     * Asks why the ad is closed. Any reason closes it (onClosed); the last one first takes a
     * written suggestion. Cancelling the dialog keeps the ad.
     */
    fun showAdFeedbackDialog(context: Context, onClosed: () -> Unit) {
        val dialog = Dialog(context, R.style.FeedCloseDialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_close_feed, null)
        // The six plain reasons all behave the same way: each dismisses the dialog, then reports
        // the close.
        for (id in intArrayOf(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6)) {
            view.findViewById<View>(id).setOnClickListener {
                dialog.dismiss()
                onClosed()
            }
        }
        view.findViewById<View>(R.id.tv7).setOnClickListener {
            dialog.dismiss()
            // onClosed is passed along and runs only when the suggestion is submitted; this first
            // dialog is already gone by then.
            showSuggestionDialog(context, onClosed)
        }
        dialog.setContentView(view)
        dialog.show()
    }

    private fun showSuggestionDialog(context: Context, onClosed: () -> Unit) {
        val dialog = Dialog(context, R.style.FeedSuggestionDialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_other_suggestion, null)
        view.findViewById<View>(R.id.tv_submit).setOnClickListener {
            dialog.dismiss()
            onClosed()
        }
        dialog.setContentView(view)
        dialog.show()
    }
}
