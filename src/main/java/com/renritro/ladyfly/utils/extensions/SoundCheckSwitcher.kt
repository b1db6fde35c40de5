/*
 * Keeps exactly one of the four sound check marks visible: all four are hidden, then the selected
 * view is shown.
 */
package com.renritro.ladyfly.utils.extensions

import android.widget.ImageView

internal class SoundCheckSwitcher(
        private val ivCheckSoundNone: ImageView,
        private val ivCheckSound1: ImageView,
        private val ivCheckSound2: ImageView,
        private val ivCheckSound3: ImageView
) : (ImageView) -> Unit {
    override fun invoke(selected: ImageView) {
        ivCheckSoundNone.hide()
        ivCheckSound1.hide()
        ivCheckSound2.hide()
        ivCheckSound3.hide()
        // Showing after hiding keeps the selection visible even when it is one of the four views
        // just hidden.
        selected.show()
    }

}
