package com.renritro.ladyfly.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.partition.IconPartition
import com.renritro.ladyfly.ui.partition.IconsRecyclerAdapter
import com.renritro.ladyfly.ui.partition.PartitionIconsPac
import kotlin.jvm.internal.Ref

/**
 * The drawable of an icon number (IconPartition.name, the value routines, zones and lists store);
 * 0 and unknown numbers give the default icon routines00000.
 */
@DrawableRes
fun Int.getIconRes(): Int = with(PartitionIconsPac) {
    // Entries with icon -1 are skipped; the first entry whose name matches wins.
    listOf(iconsPage1, iconsPage2, iconsPage3, iconsPage4, iconsPage5, iconsPage6, iconsPage7, iconsPage8)
        .flatten()
        .firstOrNull { it.icon != -1 && it.name == this@getIconRes }
        ?.icon ?: R.drawable.routines00000
}

/**
 * Palette numbers 1 to 8 (the icon sheet's colours) give the colorPartition* colour, or its *Bg
 * variant for backgrounds; any other value is taken as a colour itself (e.g. Color.WHITE).
 */
private fun Context.partitionColor(color: Int, background: Boolean): Int = when (color) {
    // Each palette number maps to the plain colour for icons and to its *Bg variant for
    // backgrounds.
    Constants.Icons.KEY_COLOR_PINK -> if (background) R.color.colorPartitionPinkBg else R.color.colorPartitionPink
    Constants.Icons.KEY_COLOR_RED -> if (background) R.color.colorPartitionRedBg else R.color.colorPartitionRed
    Constants.Icons.KEY_COLOR_YELLOW -> if (background) R.color.colorPartitionYellowBg else R.color.colorPartitionYellow
    Constants.Icons.KEY_COLOR_ORANGE -> if (background) R.color.colorPartitionOrangeBg else R.color.colorPartitionOrange
    Constants.Icons.KEY_COLOR_PURPLE -> if (background) R.color.colorPartitionPurpleBg else R.color.colorPartitionPurple
    Constants.Icons.KEY_COLOR_BLUE -> if (background) R.color.colorPartitionBlueBg else R.color.colorPartitionBlue
    Constants.Icons.KEY_COLOR_GREEN_LIGHT -> if (background) R.color.colorPartitionGreenLightBg else R.color.colorPartitionGreenLight
    Constants.Icons.KEY_COLOR_GREEN -> if (background) R.color.colorPartitionGreenBg else R.color.colorPartitionGreen
    else -> null
}?.let { color(it) } ?: color

/**
 * Tints the icon with the palette colour (see partitionColor). The tint belongs to the view, so
 * other views showing the same drawable keep their own colour.
 */
fun Context.updateIconTintColor(icon: ImageView, color: Int) {
    // Uses the plain variant, not the background one.
    ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(partitionColor(color, false)))
}

/**
 * Tints the round background behind an icon with the light variant of the palette colour.
 */
fun ImageView.updateIconBg(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.partitionColor(color, true)))
}

/**
 * Opens the icon sheet: all icons in one list, eight palette colours, Done and close. A picked icon
 * or colour is posted on the bus as the event of type (801 routine, 802 zone, 803 list), which the
 * screen's presenter keeps; Done runs callback, which shows the kept icon, and closes the sheet.
 */
fun Activity.openIconsDialog(rxEventBus: RxEventBus, currentIcon: IconPartition?, type: Int, callback: () -> Unit) {
    val sheetView = layoutInflater.inflate(R.layout.layout_icons_bottom_sheet, null)
    val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
    dialog.setContentView(sheetView)

    val setupDoneEnable = SetupDoneEnable(sheetView.findViewById<TextView>(R.id.btnDone), this)
    // Done is enabled only when an icon is already set; a click on an icon or colour updates it.
    setupDoneEnable.invoke(currentIcon != null)

    // Refs let the listeners share and change one value; with no current icon the colour starts as
    // pink.
    val iconColor = Ref.IntRef().apply { element = currentIcon?.color ?: Constants.Icons.KEY_COLOR_PINK }
    val selectedIcon = Ref.ObjectRef<IconPartition>().apply { element = currentIcon }
    // Left empty here and filled after UpdatePartitionIconColor and the listeners that need it are
    // built.
    val adapter = Ref.ObjectRef<IconsRecyclerAdapter>()

    val icon1 = sheetView.findViewById<ImageView>(R.id.icon1)
    val icon2 = sheetView.findViewById<ImageView>(R.id.icon2)
    val icon3 = sheetView.findViewById<ImageView>(R.id.icon3)
    val icon4 = sheetView.findViewById<ImageView>(R.id.icon4)
    val icon5 = sheetView.findViewById<ImageView>(R.id.icon5)
    val icon6 = sheetView.findViewById<ImageView>(R.id.icon6)
    val icon7 = sheetView.findViewById<ImageView>(R.id.icon7)
    val icon8 = sheetView.findViewById<ImageView>(R.id.icon8)
    val updatePartitionIconColor = UpdatePartitionIconColor(
        icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, adapter, iconColor, type, rxEventBus
    )

    adapter.element = IconsRecyclerAdapter(
        this, rxEventBus, type, currentIcon, IconItemClickListener(setupDoneEnable, SelectIcon(selectedIcon, adapter))
    )

    // Each colour button is paired with its own preview icon, color1 with icon1 and so on.
    sheetView.findViewById<View>(R.id.color1).setOnClickListener(Icon1ClickListener(setupDoneEnable, selectedIcon, iconColor, updatePartitionIconColor, icon1))
    sheetView.findViewById<View>(R.id.color2).setOnClickListener(Icon2ClickListener(setupDoneEnable, selectedIcon, iconColor, updatePartitionIconColor, icon2))
    sheetView.findViewById<View>(R.id.color3).setOnClickListener(Icon3ClickListener(setupDoneEnable, selectedIcon, iconColor, updatePartitionIconColor, icon3))
    sheetView.findViewById<View>(R.id.color4).setOnClickListener(Icon4ClickListener(setupDoneEnable, selectedIcon, iconColor, updatePartitionIconColor, icon4))
    sheetView.findViewById<View>(R.id.color5).setOnClickListener(Icon5ClickListener(setupDoneEnable, selectedIcon, iconColor, updatePartitionIconColor, icon5))
    sheetView.findViewById<View>(R.id.color6).setOnClickListener(Icon6ClickListener(setupDoneEnable, selectedIcon, iconColor, updatePartitionIconColor, icon6))
    sheetView.findViewById<View>(R.id.color7).setOnClickListener(Icon7ClickListener(setupDoneEnable, selectedIcon, iconColor, updatePartitionIconColor, icon7))
    sheetView.findViewById<View>(R.id.color8).setOnClickListener(Icon8ClickListener(setupDoneEnable, selectedIcon, iconColor, updatePartitionIconColor, icon8))

    sheetView.findViewById<View>(R.id.btnDone).setOnClickListener(DoneDismissListener(callback, dialog))
    sheetView.findViewById<View>(R.id.btnClose).setOnClickListener(CloseIconsDialogListener(dialog))

    // The sheet opens fully and cannot be dragged, so the icon list gets the swipes.
    dialog.setOnShowListener {
        // The sheet's parent is the container the behaviour is attached to, reachable only once
        // the dialog is shown.
        val behavior = BottomSheetBehavior.from(sheetView.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(DisableDraggingCallback(behavior))
    }

    // The icon list is set up before the sheet is shown, with the current icon selected.
    IconsListSetup(sheetView, adapter, currentIcon, selectedIcon).invoke()
    // Shows the check on the current colour and colours the icons with it.
    sheetView.post(IconColorRunnable(iconColor, updatePartitionIconColor, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8))

    // Shown last, after every listener is in place.
    dialog.show()
}
