/*
 * Process-wide slot for one MediaPlayer and a flag for whether it has finished preparing.
 */
package app.dialog

import android.media.MediaPlayer

internal object AudioPlayerHolder {
    var player: MediaPlayer? = null
    var prepared = false
}
