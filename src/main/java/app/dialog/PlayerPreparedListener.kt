/*
 * Marks the shared AudioPlayerHolder as prepared once MediaPlayer reports that preparation is
 * done.
 */
package app.dialog

import android.media.MediaPlayer

internal class PlayerPreparedListener(private val owner: AudioPlayerHolder) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        owner.prepared = true
    }
}
