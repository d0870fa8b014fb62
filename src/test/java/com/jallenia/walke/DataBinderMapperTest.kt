/*
 * Checks two things: an activity's binding is the same object that DataBindingUtil finds on its
 * content root, and the generated mapper refuses a root whose tag names a different layout than
 * the one requested.
 */
package com.jallenia.walke

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.csxh.health.R
import com.jallenia.walke.databinding.ActivityAboutBindingImpl
import com.jallenia.walke.ui.activity.AboutActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Bindings come from the app's mapper through DataBindingUtil, which checks a root's layout tag. */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    @Test
    fun aScreenIsBoundThroughTheMapper() {
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The first child of android.R.id.content is the inflated layout root, and data binding
        // attaches the binding there.
        val root = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(screen.binding is ActivityAboutBindingImpl)
        assertSame(screen.binding, DataBindingUtil.getBinding(root))
    }

    @Test
    fun aRootWithAnotherLayoutsTagIsRefused() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_about, null)
        // The tag names activity_ip_0 while the layout id asked for is activity_about, so
        // getDataBinder has to throw IllegalArgumentException.
        root.tag = "layout/activity_ip_0"
        assertThrows(IllegalArgumentException::class.java) { DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_about) }
    }
}
