/*
 * Records the chosen icon in the shared selectedIcon reference and mirrors it into the adapter's
 * currentIcon when an adapter is set.
 */
package com.renritro.ladyfly.utils.extensions

import com.renritro.ladyfly.ui.partition.IconPartition
import com.renritro.ladyfly.ui.partition.IconsRecyclerAdapter
import kotlin.jvm.internal.Ref

internal class SelectIcon(
        private val selectedIcon: Ref.ObjectRef<IconPartition>,
        private val adapter: Ref.ObjectRef<IconsRecyclerAdapter>
) : (IconPartition) -> Unit {
    override fun invoke(icon: IconPartition) {
        selectedIcon.element = icon
        // The !! cannot fail, since the element was just assigned a non-null icon; a null adapter
        // skips the update.
        adapter.element?.currentIcon = selectedIcon.element!!
    }
}
