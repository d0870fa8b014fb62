/*
 * fragments and ids are parallel lists. addFragment inserts into both at the same position, so
 * each index pairs a fragment with its id.
 */
package com.ralterix.android.tools.widget.emoticons

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of fragments, each added at its position under an item id of its own. */
class FragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val fragments = ArrayList<Fragment>()
    private val ids = ArrayList<Long>()

    fun addFragment(fragment: Fragment, position: Int, itemId: Long) {
        fragments.add(position, fragment)
        ids.add(position, itemId)
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]

    override fun getItemId(position: Int) = ids[position]

    /**
     * FragmentStateAdapter asks this to decide whether a kept fragment's id is still in the data.
     * An id not in ids makes it drop that fragment.
     */
    override fun containsItem(itemId: Long) = itemId in ids
}
