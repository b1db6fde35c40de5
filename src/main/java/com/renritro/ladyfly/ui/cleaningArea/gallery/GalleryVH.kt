/*
 * Binds one gallery cell: it picks an image source, then shows the choice marker from the chooced
 * flag. An image with id -1 gets the placeholder drawable. Otherwise the DAO is asked whether a
 * local copy is recorded for image.image, and that file is loaded if so, else image.image itself.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.DefaultImage
import com.renritro.ladyfly.db.gallery.GalleryDao
import com.renritro.ladyfly.utils.extensions.loadRoundCornersImage
import com.renritro.ladyfly.utils.extensions.show
import kotlinx.android.synthetic.main.item_gallery.view.*
import java.io.File

class GalleryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(image: DefaultImage, dao: GalleryDao) = with(itemView) {

        if(image.id == -1){
            galleryImage.loadRoundCornersImage(R.drawable.no_photo)
        }else{
            // Two DAO queries run on every bind of a real image.
            if(dao.getAmount(image.image) > 0){
                val localPath = dao.getPath(image.image)
                galleryImage.loadRoundCornersImage(Uri.fromFile(File(localPath)))
            }else{
                galleryImage.loadRoundCornersImage(image.image)
            }
        }
        galleryChoice.show(image.chooced)
        // Makes bind evaluate to the item view.
        this
    }

    companion object {
        /**
         * Inflates without attaching, because RecyclerView attaches holders itself.
         */
        fun get(parent: ViewGroup) = GalleryVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_gallery,
                parent,
                false
            )
        )
    }

}
