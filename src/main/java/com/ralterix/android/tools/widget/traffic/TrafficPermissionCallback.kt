package com.ralterix.android.tools.widget.traffic

import android.app.Dialog
import app.callback.FragmentCallback
import app.dialog.AppHolder
import app.permission.RequestResultCallback
import app.steps.StepStore
import java.util.ArrayList

/**
 * The answer to the home's activity-recognition request: the tips dialog closes; once granted, the
 * home counts today's steps.
 */
class TrafficPermissionCallback(private val dialog: Dialog, private val fragment: FragmentCallback) : RequestResultCallback {
    override fun onResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
        dialog.dismiss()
        if (allGranted) {
            fragment.onStepsChanged(StepStore.currentSteps(AppHolder.AppContextProvider.get()))
        }
    }
}
