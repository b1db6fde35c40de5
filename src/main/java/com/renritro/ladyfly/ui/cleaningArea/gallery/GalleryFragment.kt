/*
 * Shows a two-column grid of DefaultImage items for one type and relays user choices over
 * RxEventBus. onCreate injects dao and eventBus and reads the type stored by newInstance.
 * onViewCreated fills the list, guarantees one placeholder with id -1 and attaches a
 * GalleryAdapter. A cell tap posts ChooseDefaultImageEvent, and confirming the delete dialog posts
 * DeleteGalleryEvent. updateList later replaces the contents and keeps the same placeholder rule.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.DefaultImage
import com.renritro.ladyfly.db.gallery.GalleryDao
import com.renritro.ladyfly.events.ChooseDefaultImageEvent
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.base.BaseContract
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener
import com.renritro.ladyfly.utils.extensions.showDeleteMessageDialog
import com.renritro.ladyfly.utils.recyclerview.SpacesItemDecoration

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_gallery.*

class GalleryFragment : BaseInjectFragment(), ItemClickListener<DefaultImage> {

    @Inject
    lateinit var dao: GalleryDao

    @Inject
    lateinit var eventBus: RxEventBus

    // Null before onCreate, or when the fragment has no arguments at all. A Bundle without the key
    // gives 0.
    var type: Int? = null
    // The adapter receives this same instance, so updateList's changes appear once it is notified.
    private val list = ArrayList<DefaultImage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before dao or eventBus is touched, or the lateinit fields throw.
        presentationComponent.inject(this)
        type = arguments?.getInt(TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        galleryList.layoutManager = GridLayoutManager(context, 2)
        // The list outlives the view (the pager recreates it when the tab comes back), so the
        // arguments fill it only the first time.
        if (list.isEmpty()) {
            list.addAll(arguments?.getParcelableArrayList<DefaultImage>(IMAGES) ?: listOf())
        }
        // Appends one placeholder (id -1, empty image) at the end only when none exists, so
        // repeated view creation adds no duplicates.
        if (list.count { it.id == -1 } <= 0) {
            list.add(DefaultImage(-1, -1, false, ""))
        }
        // A null type becomes -2, which never equals 255, so no delete icons appear.
        galleryList.adapter = GalleryAdapter(list, dao, this, type ?: -2) {
            showDeleteMessageDialog(context!!,
                getString(R.string.delete_gallery_item_message),
                posClick = {
                    eventBus.post(DeleteGalleryEvent(it))
                },
                negClick = {
                    //nothing happens
                })
        }
        galleryList.setHasFixedSize(true)
        galleryList.addItemDecoration(SpacesItemDecoration(2, 16, true))
    }

    fun updateList(newList: Collection<DefaultImage>) {
        list.clear()
        list.addAll(newList)

        if (list.count { it.id == -1 } <= 0) {
            list.add(DefaultImage(-1, -1, false, ""))
        }

        // The ?. chain skips the refresh while no view exists. The list still changes, and the
        // next onViewCreated binds it.
        galleryList?.adapter?.notifyDataSetChanged()
    }

    override fun onItemClick(view: View, pos: Int, item: DefaultImage) {
        // type!! throws when no arguments were set. A placeholder tap posts an empty image with id
        // -1.
        eventBus.post(ChooseDefaultImageEvent(item.image, type!!, item.id))
    }

    companion object {
        private const val TYPE = "type"
        private const val IMAGES = "images"

        fun newInstance(currentType: Int, images: ArrayList<DefaultImage>): GalleryFragment {
            val bundle = Bundle()
            bundle.putInt(TYPE, currentType)
            bundle.putParcelableArrayList(IMAGES, images)
            val fragment = GalleryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Reports that this fragment has no presenter.
    fun getPresenter(): BaseContract.Presenter<*>? = null
}
