package app.dortevia.coroutine

import com.jallenia.walke.ui.fragment.MainFragment

// Resets the status of the entry at the given position and refreshes the list.
class ClearRandomStatusTask(
    private val position: Int,
    private val fragment: MainFragment
) : Runnable {
    override fun run() {
        // Throws if randomList is null or position is out of range.
        val mList = fragment.randomList!!
        mList[position].status = 0
        fragment.updateList()
    }
}
