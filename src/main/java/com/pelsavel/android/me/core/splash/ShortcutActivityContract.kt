/*
 * Turns ShortcutParams into an Intent for launching an activity through the Activity Result API
 * and reports any returned result as true.
 */
package com.pelsavel.android.me.core.splash

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.activity.result.contract.ActivityResultContract

class ShortcutActivityContract : ActivityResultContract<ShortcutParams, Boolean>() {
    override fun createIntent(context: Context, input: ShortcutParams): Intent {
        Log.i("CJAdSdk.AdLoad.Splash", "shortcut->>>> createIntent")
        return Intent(input.action).apply {
            // An explicit component is set only when both package and class are present; otherwise
            // the intent is resolved by its action alone.
            if (input.packageName != null && input.className != null) {
                component = ComponentName(input.packageName, input.className)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        Log.i("CJAdSdk.AdLoad.Splash", "shortcut->>>> parseResult")
        return true
    }

}
