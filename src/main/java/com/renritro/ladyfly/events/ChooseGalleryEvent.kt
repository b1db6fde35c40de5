/*
 * Event payload carrying a Uri and a flag saying whether it should be deleted.
 */
package com.renritro.ladyfly.events

import android.net.Uri

data class ChooseGalleryEvent(val uri: Uri, val shouldBeDeleted: Boolean)
