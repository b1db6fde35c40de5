/*
 * Wires the icon grid inside a bottom sheet: it attaches the adapter held in the shared reference,
 * builds the six-dot page indicator and hooks it to scrolling, then scrolls to the selected icon
 * after a delay. The adapter and the selected icon come in through Ref holders, so their values
 * are read when invoke runs, or when the delayed block runs, not when this object is built.
 */
package com.renritro.ladyfly.utils.extensions

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.partition.IconPartition
import com.renritro.ladyfly.ui.partition.IconsRecyclerAdapter
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal class IconsListSetup(
        private val sheetView: View,
        private val adapter: Ref.ObjectRef<IconsRecyclerAdapter>,
        private val currentIcon: IconPartition?,
        private val selectedIcon: Ref.ObjectRef<IconPartition>
) : () -> Unit {
    override fun invoke() {
        val iconsList=sheetView.findViewById<RecyclerView>(R.id.iconsList)
        // The adapter reference must be filled by the time the delayed block below runs, because
        // that block dereferences it with !!.
        iconsList.adapter = adapter.element

        val firstDotImageView=sheetView.findViewById<ImageView>(R.id.firstDotImageView)
        val secondDotImageView= sheetView.findViewById<ImageView>(R.id.secondDotImageView)
        val thirdDotImageView = sheetView.findViewById<ImageView>(R.id.thirdDotImageView)
        val fourthDotImageView = sheetView.findViewById<ImageView>(R.id.fourthDotImageView)
        val fifthDotImageView = sheetView.findViewById<ImageView>(R.id.fifthDotImageView)
        val sixthDotImageView = sheetView.findViewById<ImageView>(R.id.sixthDotImageView)

        // One UpdateDotsImage instance is shared by the scroll listener, so the dot highlighting
        // stays consistent across scrolls.
        val updateDotsImage= UpdateDotsImage(
                firstDotImageView,
                secondDotImageView,
                thirdDotImageView,
                fourthDotImageView,
                fifthDotImageView,
                sixthDotImageView
        )
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other layout
        // manager makes it throw ClassCastException.
        val manager=iconsList.layoutManager as StaggeredGridLayoutManager
        iconsList.addOnScrollListener(DotsScrollListener(
                manager,
                updateDotsImage,
                firstDotImageView,
                secondDotImageView,
                thirdDotImageView,
                fourthDotImageView,
                fifthDotImageView,
                sixthDotImageView
        ))

        // currentIcon is only logged; the scroll target comes from selectedIcon.
        Timber.d("${currentIcon?.name}")
        val animationTime=350L
        // The lookup runs animationTime (350 ms) later, so it sees the adapter's icons and the
        // selection as they are at that moment.
        iconsList.postDelayed({
            val index=adapter.element!!.icons.indexOfFirst {
                it.name==selectedIcon.element?.name
            }
            // indexOfFirst returns -1 when no icon name matches, and in that case no scroll
            // happens.
            if(index>=0) {
                iconsList.smoothScrollToPosition(index)
            }
        }, animationTime)

    }
}
