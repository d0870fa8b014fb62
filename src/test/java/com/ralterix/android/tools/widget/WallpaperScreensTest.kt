package com.ralterix.android.tools.widget

import com.ralterix.android.tools.widget.wallpaper.BaseWallpaperModel
import android.Manifest
import android.app.WallpaperManager
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.host
import com.ralterix.android.tools.widget.emoticons.CommonTabViewPageFragment
import com.ralterix.android.tools.widget.emoticons.HeadBrowseFragment
import com.ralterix.android.tools.widget.emoticons.HeadImageBrowseActivity
import com.ralterix.android.tools.widget.net.VideoItemBean
import com.ralterix.android.tools.widget.wallpaper.BaseWallpaperFragment
import com.ralterix.android.tools.widget.wallpaper.ImageViewPreviewActivity
import com.ralterix.android.tools.widget.wallpaper.PreviewImageModel
import com.ralterix.android.tools.widget.wallpaper.WallpaperFragment
import com.ralterix.android.tools.widget.wallpaper.WallpaperVideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Wallpapers, their preview, memes and heads, on the tools stand-in's galleries. */
@RunWith(RobolectricTestRunner::class)
class WallpaperScreensTest {
    private val img = "http://127.0.0.1:18200/img/"

    /**
     * Runs the main looper's tasks that fall due within ms of simulated time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Returns null unless the latest dialog is showing, which lets tests wait for a dialog both to
     * appear and to go away.
     */
    private fun shownDialogText() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_result)?.text?.toString()

    /**
     * Each model carries its index, 2 and its URL, and the preview opens at position.
     */
    private fun preview(urls: List<String>, position: Int) = open {
        ImageViewPreviewActivity.toImageViewPreviewActivity(it, ArrayList(urls.mapIndexed { i, url -> PreviewImageModel(i, 2, url) }), true, position, 2, false)
    } as ImageViewPreviewActivity

    @Test
    fun theTabsAreTheWallpaperClassesAndATapPreviewsThePage() {
        val wallpapers = host(WallpaperFragment.newInstance(0))
        val tabs = wallpapers.requireView().findViewById<TabLayout>(R.id.toolbar)
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("风景", "动物", "简约"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })

        var page: WallpaperVideoFragment? = null
        waitFor {
            page = wallpapers.childFragmentManager.fragments.filterIsInstance<WallpaperVideoFragment>().firstOrNull()
            // The test waits for the first video page to hold item 101, because the tab pages are
            // built before their data arrives.
            page?.adapter?.data?.any { (it as VideoItemBean).id == 101 } == true
        }
        val covers = page!!.adapter!!.data.map { (it as VideoItemBean).coverUrl }
        // The covers are wallpaper-101 to wallpaper-105, in order.
        assertEquals((101..105).map { "${img}wallpaper-$it.png" }, covers)

        page!!.requireView().findViewById<RecyclerView>(R.id.fragment_video_recycler).tap(2)
        val intent = shadowOf(wallpapers.requireActivity()).nextStartedActivity
        // The preview intent carries the tapped position and every cover URL of the page.
        assertEquals(2, intent.getIntExtra("position", -1))
        assertEquals(covers, intent.getParcelableArrayListExtra<PreviewImageModel>("list")!!.map { it.url })
    }

    @Test
    fun aClassWithNoItemsShowsTheEmptyPanelAndOfflineTheNetworkOne() {
        // Class 99 has no items on the server, so the empty panel shows "暂无数据".
        val videos = host(WallpaperVideoFragment.newInstance(99, false, 2))
        val panel = videos.requireView().findViewById<View>(R.id.fragment_video_null_data)
        waitFor { panel.isVisible }
        assertEquals("暂无数据", panel.findViewById<TextView>(R.id.tv_null_data).text.toString())

        val app = RuntimeEnvironment.getApplication()
        // With no active network, a grid given an empty list shows the network panel at once, with
        // no wait.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val grid = host(BaseWallpaperFragment.newInstance(emptyList(), 3))
        val gridPanel = grid.requireView().findViewById<View>(R.id.fragment_wallpaper_null_data)
        assertTrue(gridPanel.isVisible)
        assertEquals("网络异常，请检查网络后重试", gridPanel.findViewById<TextView>(R.id.tv_null_data).text.toString())
    }

    @Test
    fun turnedPagesKeepWhatTheyWereMadeWith() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val items = (101..103).map { BaseWallpaperModel("${img}wallpaper-$it.png", id = "$it") }
        screen.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BaseWallpaperFragment.newInstance(items, 3), "grid")
            .add(android.R.id.content, WallpaperVideoFragment.newInstance(11, false, 1), "videos")
            .commitNow()
        // Recreating destroys the activity and restores both fragments. The grid must still hold
        // its three items, and the videos fragment must still hold its type of 1.
        screen.recreate()
        val pages = screen.get().supportFragmentManager
        waitFor { pages.findFragmentByTag("grid")!!.view?.findViewById<RecyclerView>(R.id.rcv_list)?.adapter?.itemCount == 3 }
        assertEquals(1, (pages.findFragmentByTag("videos") as WallpaperVideoFragment).type)
    }

    @Test
    fun aWallpaperClassInWallpaperModeShowsItsItemsAndPreviewsTheTappedOne() {
        // In wallpaper mode, class 1 is expected to show five items.
        val page = host(WallpaperVideoFragment.newInstance(1, true, 2))
        val grid = page.requireView().findViewById<RecyclerView>(R.id.fragment_video_recycler)
        waitFor { grid.adapter?.itemCount == 5 }
        grid.tap(2)
        val intent = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(2, intent.getIntExtra("position", -1))
    }

    @Test
    fun thePreviewCountsItsPagesAndSetsTheShownOneAsTheWallpaper() {
        val screen = preview((101..103).map { "${img}wallpaper-$it.png" }, 1)
        val counter = screen.findViewById<TextView>(R.id.tv_current_page)
        // The counter is one-based: position 1 of 3 shows "2/3". Moving the pager updates it
        // synchronously.
        assertEquals("2/3", counter.text.toString())
        screen.findViewById<ViewPager>(R.id.vp2).currentItem = 2
        assertEquals("3/3", counter.text.toString())

        screen.findViewById<View>(R.id.tv_settings).performClick()
        waitFor { shownDialogText() != null }
        assertEquals("壁纸设置成功", shownDialogText())
        // A success is shown only after a bitmap has been set on the system wallpaper. The dialog
        // then closes by itself.
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        waitFor { shownDialogText() == null }
    }

    @Test
    fun aWallpaperThatCannotBeFetchedIsNotSet() {
        // The missing image cannot be fetched, so the preview reports failure and no bitmap is
        // set.
        val screen = preview(listOf("http://127.0.0.1:18200/missing.png"), 0)
        screen.findViewById<View>(R.id.tv_settings).performClick()
        waitFor { shownDialogText() != null }
        assertEquals("壁纸设置失败", shownDialogText())
        assertNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun aMemeClassIsAGridWhoseTapBrowsesItsImages() {
        val memes = host(CommonTabViewPageFragment.newInstance(21))
        val grid = memes.requireView().findViewById<RecyclerView>(R.id.fragment_video_recycler)
        waitFor { grid.adapter!!.itemCount == 4 }
        grid.tap(1)

        // The browser pages through all four memes of the class and opens on the tapped one.
        val browser = started(memes.requireActivity()) as HeadImageBrowseActivity
        val pager = browser.findViewById<ViewPager2>(R.id.must_head_pager_vp2)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // FragmentStateAdapter tags each page fragment "f" plus its item id, and the test waits
        // until that page has loaded its image.
        waitFor { (browser.supportFragmentManager.findFragmentByTag("f10") as HeadBrowseFragment?)?.view?.findViewById<ImageView>(R.id.head_image_view)?.drawable != null }
    }

    @Test
    fun aDownloadThatFailsSaysSoAndClosesItsDialogs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With external storage unmounted there is no download folder to write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED) // no download folder
        val browser = open { HeadImageBrowseActivity.gotoHeadBrowseActivity(it, arrayOf("${img}emots-2101.png"), arrayOf("2101"), 0, false, false) }

        browser.findViewById<View>(R.id.must_but_download_any).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast())
        // Every dialog the download opened must be closed after the failure.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun theLoadingDialogClosesItselfOnlyInItsTimedForms() {
        val dialog = LoadingDialog(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        dialog.show("壁纸加载中")
        assertTrue(dialog.findViewById<TextView>(R.id.loading_dialog_txt).text.startsWith("壁纸加载中"))
        // The text form closes itself between 2.9 s and 3.1 s.
        idle(2900)
        assertTrue(dialog.isShowing)
        idle(200)
        assertFalse(dialog.isShowing)

        dialog.show(R.mipmap.set_wallpaper_fail, "设置失败")
        // The form with an icon closes itself between 1.9 s and 2.1 s.
        idle(1900)
        assertTrue(dialog.isShowing)
        idle(200)
        assertFalse(dialog.isShowing)

        dialog.show()
        // With no arguments the dialog stays open, even after five seconds.
        idle(5000)
        assertTrue(dialog.isShowing)
    }
}
