/*
 * Starts playback as soon as the MediaPlayer finishes preparing; a null player is ignored.
 */
package com.renritro.ladyfly.utils.extensions

import android.media.MediaPlayer

internal object PlayBeepPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.start()
    }
}
