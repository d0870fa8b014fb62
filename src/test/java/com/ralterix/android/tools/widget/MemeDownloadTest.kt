package com.ralterix.android.tools.widget

import android.Manifest
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelsavel.android.me.waitFor
import com.ralterix.android.tools.redenvelope.host
import com.ralterix.android.tools.widget.emoticons.CommonTabViewPageFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** A meme downloaded from its browser, in a class of its own: Aria's state and the download folder the manager keeps outlive a test. */
@RunWith(RobolectricTestRunner::class)
class MemeDownloadTest {

    @Test
    fun aMemeDownloadsIntoTheDownloadFolder() {
        // Without these permissions the download would not run, so they are granted on the
        // application's shadow first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val memes = host(CommonTabViewPageFragment.newInstance(21))
        val grid = memes.requireView().findViewById<RecyclerView>(R.id.fragment_video_recycler)
        // Class 21 is expected to hold four memes, and the grid fills asynchronously.
        waitFor { grid.adapter!!.itemCount == 4 }
        grid.tap(3)
        // The tap starts the browser from the fragment's host activity, which started then builds
        // and resumes.
        val browser = started(memes.requireActivity())

        browser.findViewById<View>(R.id.must_but_download_any).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("下载成功 SDcard/Download目录", ShadowToast.getTextOfLatestToast())
        // single() fails unless the folder holds exactly one file, which is why this test has a
        // class of its own.
        val saved = File(Environment.getExternalStorageDirectory(), "Download/Emote").listFiles()!!.single()
        // The fourth meme is emots-2104, and the file must match the server's bytes exactly.
        assertArrayEquals(URL("http://127.0.0.1:18200/img/emots-2104.png").readBytes(), saved.readBytes())
    }
}
