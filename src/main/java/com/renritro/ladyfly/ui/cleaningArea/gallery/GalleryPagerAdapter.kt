/*
 * Pages the gallery by area type: each tab gets a GalleryFragment holding the images whose type
 * matches the tab's id, or all images for the id -2 tab. The adapter tracks which fragment is
 * primary, so notifyDataSetChanged can push a refiltered list into that fragment in place.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renritro.ladyfly.data.entity.AreaType
import com.renritro.ladyfly.data.entity.DefaultImage

class GalleryPagerAdapter(fragmentManager: FragmentManager,
                          private val types: List<AreaType>,
                          private val images: List<DefaultImage>
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Index into types of the primary page, read by notifyDataSetChanged, so types must still
     * contain that index.
     */
    private var currentItemPosition = 0
    private var currentItem: GalleryFragment? = null

    override fun getItem(position: Int): Fragment {
        val areaTypeId = types[position].id
        // -2 is the "all" tab, which shows every image
        return if (areaTypeId == -2) {
            GalleryFragment.newInstance(areaTypeId, ArrayList(images))
        } else {
            // For a tab with id 3, only images whose type is 3 are passed, in their original
            // order.
            val list = images.filter { it.type == areaTypeId }
            GalleryFragment.newInstance(areaTypeId, ArrayList(list))
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // The pager calls this repeatedly, and only a different fragment replaces the stored pair.
        if (currentItem != obj) {
            currentItem = obj as GalleryFragment?
            currentItemPosition = position
        }
        super.setPrimaryItem(container, position, obj)
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // FragmentPagerAdapter reuses fragments it has already created, so the primary fragment
        // gets its new list here; other pages are not touched.
        val areaId = types[currentItemPosition].id
        val list = if (areaId == -2) {
            ArrayList(images)
        } else {
            ArrayList(images.filter { it.type == areaId })
        }
        currentItem?.updateList(list)
    }

    override fun getPageTitle(position: Int) = types[position].title

    override fun getCount() = types.size
}
