/*
 * Pager with a fixed four pages. Each page is an InfoFragment numbered 1 to 4, and the titles come
 * from the images list.
 */
package com.renritro.ladyfly.ui.partition

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renritro.ladyfly.ui.base.recycler.ItemClickListener

class InfoPagerAdapter(
        private val context: Context,
        private val itemClickListener: ItemClickListener<Int>,
        fragmentManager: FragmentManager,
        private val images: ArrayList<Int>
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = when (position) {
        // Pages are numbered from one, so position 0 becomes 1. Any position of 3 or more becomes
        // 4.
        0 -> InfoFragment.newInstance(1)
        1 -> InfoFragment.newInstance(2)
        2 -> InfoFragment.newInstance(3)
        else -> InfoFragment.newInstance(4)
    }


    /**
     * images needs at least four entries because getCount is 4, otherwise this lookup is out of
     * range.
     */
    override fun getPageTitle(position: Int): CharSequence = images[position].toString()

    override fun getCount() = 4
}
