/*
 * Base for binders that get a Context on attachment and keep lazily created header and footer
 * lists; subclasses create the holders and bind the items.
 */
package app.adapter

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class AttachableAdapter<T, VH : BaseViewHolder?> {

    var contextOrNull: Context? = null

    /**
     * Throws IllegalStateException through error() until contextOrNull has been set, so read it
     * only after attachment.
     */
    val context: Context
        get() {
            val c = contextOrNull
            return c ?: error(
                "This ${this} has not been attached to BaseBinderAdapter yet.\n                    " +
                    "You should not call the method before onCreateViewHolder()."
            )
        }

    /**
     * Built on first access without locking, so touch these lists from one thread only.
     */
    val headerItems by lazy(LazyThreadSafetyMode.NONE, ArrayListFactory)
    val footerItems by lazy(LazyThreadSafetyMode.NONE, PendingListFactory)

    abstract fun createHolder(): BaseViewHolder
    abstract fun bindItems(): Unit

    object ArrayListFactory : Function0<ArrayList<Any>> {
        override fun invoke(): ArrayList<Any> = arrayListOf()
    }
    object PendingListFactory : Function0<ArrayList<Any>> {
        override fun invoke(): ArrayList<Any> = arrayListOf()
    }
}
