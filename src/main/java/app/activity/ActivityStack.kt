/*
 * Keeps a shared list of activities so every listed one can be finished together.
 */
package app.activity

import android.app.Activity

object ActivityStack{
    val activities = ArrayList<Activity>()

    fun finishAll(){
        activities.forEach {
            it.finish()
        }
        activities.clear()
    }

}
