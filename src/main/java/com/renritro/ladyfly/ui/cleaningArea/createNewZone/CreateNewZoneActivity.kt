/*
 * Creates a new cleaning zone or edits an existing one, depending on whether the launching intent
 * carries a Zone extra. In edit mode onCreate fills in the name, icon, colour and cover image from
 * that zone. In create mode it starts with an empty name field that has focus. The presenter holds
 * the chosen icon in setIcon, which the icon dialog updates, and imageID tracks the chosen gallery
 * image; both are read when the save button is pressed, which calls the presenter's updateZone or
 * createZone and ends in created().
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.db.gallery.GalleryDao
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryActivity
import com.renritro.ladyfly.ui.partition.IconPartition
import com.renritro.ladyfly.utils.extensions.loadRoundCornersImage
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.drawable
import com.renritro.ladyfly.utils.extensions.getAttr
import com.renritro.ladyfly.utils.extensions.getIconRes
import com.renritro.ladyfly.utils.extensions.updateIconTintColor
import com.renritro.ladyfly.utils.extensions.updateIconBg
import com.renritro.ladyfly.utils.extensions.hide
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.extensions.showKeyboard
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.openIconsDialog
import com.renritro.ladyfly.utils.rx.RxTextWatcher
import com.renritro.ladyfly.utils.rx.RxViewsClick

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiConsumer
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_create_new_zone.*

import timber.log.Timber

class CreateNewZoneActivity : BaseInjectActivity(), CreateZoneContract.View {

    /**
     * Holds only the gallery click subscription from initListeners, and is disposed in onDestroy
     * before super.onDestroy runs. The other subscriptions go into destroyDisposable.
     */
    private val disposable = CompositeDisposable()

    @Inject
    lateinit var rxEventBus: RxEventBus

    /**
     * Assigned only in onCreate when the intent has a ZONE extra, so each read is guarded by
     * intent.hasExtra(ZONE). Reading it in create mode would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var zone: Zone

    /**
     * Gallery id of the chosen cover, where -1 means none. It is set from the edited zone or by
     * show(imageID), is passed to GalleryActivity, and is saved as the zone's galleryId or passed
     * to createZone.
     */
    var imageID = -1

    @Inject
    lateinit var eventBus: RxEventBus

    @Inject
    lateinit var presenter: CreateNewZonePresenter

    @Inject
    lateinit var dao: GalleryDao

    companion object {
        private const val ZONE = "zone"

        /**
         * Starts the screen for a result under requestCode. Passing a zone opens edit mode, and
         * leaving it null opens create mode.
         */
        fun startActivity(activity: Activity, zone: Zone? = null, requestCode: Int) {
            val intent = Intent(activity, CreateNewZoneActivity::class.java)
            if (zone != null) {
                intent.putExtra(ZONE, zone)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection and presenter attachment run before super.onCreate, so the injected fields and
        // the presenter's view are already set when the base class's onCreate runs.
        presentationComponent.inject(this)
        presenter.attachToView(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_new_zone)
        if (intent.hasExtra(ZONE)) {
            zone = intent.getParcelableExtra(ZONE)
            etPartitionName.setText(zone.name)
            // A null or -1 galleryId both mean no cover. In that case imageID stays -1 and the
            // placeholder and cover views keep their layout state.
            zone.galleryId?.let { galleryId ->
                if (galleryId != -1) {
                    imageID = zone.galleryId!!
                    // The BiConsumer receives either the item or an error. On an error the item is
                    // null, so the safe calls skip loading and the cover stays empty.
                    this.dao.getImage(zone.galleryId!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BiConsumer { item, t2 ->
                            item?.path?.let { ivCover2.loadRoundCornersImage(it) }
                        }).addTo(destroyDisposable)

                    ivPlaceholder.hide()
                    ivCover2.show()
                }
            }
            // The resource is set before tinting because updateIconTintColor tints whatever
            // drawable the ImageView currently holds.
            val iconRes = zone.icon.getIconRes()
            icon.setImageResource(iconRes)
            updateIconTintColor(icon, zone.color)
            iconBackground.updateIconBg(zone.color)
            tvChooseIcon.setTextColor(color(R.color.colorSettingsText))
            // Seeding presenter.setIcon from the zone means that saving without opening the icon
            // dialog keeps the zone's icon and colour. The dialog also receives this value as its
            // current selection.
            presenter.setIcon = IconPartition(iconRes, zone.icon, zone.color, true)
            tvTitle.text = string(R.string.create_new_zone_title_edit)
            btnAddZone.text = string(R.string.dialog_action_save_changes)
        } else {
            etPartitionName.requestFocus()
            etPartitionName.showKeyboard()
            tvTitle.text = string(R.string.create_new_zone_title)
            btnAddZone.text = string(R.string.create_new_zone_add_zone)
        }

        // Every text change re-runs checkValidZoneInfo, so the button colour follows the name.
        // Errors from the watcher are only printed.
        RxTextWatcher.create(etPartitionName)
            .subscribe({ string ->
                Timber.d(string.toString())
                checkValidZoneInfo()
            }, { throwable -> throwable.printStackTrace() })
            .addTo(destroyDisposable)

        etPartitionName.postApply {
            setupEmptySpaceFilter()
        }


        // Places the cursor at the end whenever the field gains focus. For a name "Kitchen" the
        // selection is set to 7, so typing appends.
        etPartitionName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                etPartitionName.setSelection(etPartitionName.text.length)
            }
        }
        DrawableCompat.setTint(
            ivPlaceholder.drawable,
            ContextCompat.getColor(this, R.color.colorWhite)
        )

        etPartitionName.hideCursor()
        initListeners()
        initEventBus()
    }

    /**
     * Only recolours btnAddZone: it uses the bgToolbar1 attribute when the name is non-empty and
     * colorDisabled otherwise. The button stays clickable, and the click handler makes its own
     * blank check. This method is called from the text watcher, from onStart and from the icon
     * dialog callback.
     */
    fun checkValidZoneInfo() {
        if (etPartitionName.string().isNotEmpty()) {
            btnAddZone.setBackgroundColor(getAttr(R.attr.bgToolbar1))
        } else {
            btnAddZone.setBackgroundColor(getAttr(R.attr.colorDisabled))
        }
    }

    /**
     * Re-evaluates the button colour each time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        checkValidZoneInfo()
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        etPartitionName?.hideKeyboard()
    }


    /**
     * Clears focus from whichever view holds it, then from this field, and then hides the
     * keyboard.
     */
    private fun EditText.hideCursor() {
        this@CreateNewZoneActivity.currentFocus?.clearFocus()
        this.clearFocus()
        this.hideKeyboard()
    }

    private fun initListeners() {
        btnBack.setOnClickListener { finish() }

        // After a pick, the callback redraws from presenter.setIcon. It sets the drawable first
        // because the tint is applied to the ImageView's current drawable.
        btnChooseIcon.setOnClickListener {
            openIconsDialog(
                rxEventBus,
                presenter.setIcon,
                Constants.TYPE_ZONE,
                callback = {
                    icon.setImageDrawable(
                        drawable(presenter.setIcon.icon)
                    )
                    updateIconTintColor(icon, presenter.setIcon.color)
                    tvChooseIcon.setTextColor(color(R.color.colorSettingsText))
                    iconBackground.updateIconBg(presenter.setIcon.color)
                    checkValidZoneInfo()
                }
            )
        }

        // Returning false leaves the action unconsumed, so the default handling for Done still
        // runs after the keyboard is hidden and focus is cleared.
        etPartitionName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etPartitionName.hideKeyboard()
                this@CreateNewZoneActivity.currentFocus?.clearFocus()
            }
            false
        }

        btnAddZone.setOnClickListener {
            // A name of only spaces is no name: nothing is saved and no progress is shown, so the
            // trimmed checks below always pass.
            if (etPartitionName.text.isNotBlank()) {
                // Progress is shown before the request. Both error callbacks hide it and show the
                // connection message, so another press can retry. On success, created() hides it.
                showProgress()
                if (intent.hasExtra(ZONE)) {
                    // The zone is changed in place before it is saved.
                    zone.name = etPartitionName.string()
                    zone.icon = presenter.setIcon.name
                    zone.color = presenter.setIcon.color
                    if (zone.name.trim().isNotEmpty()) {
                        // Copies imageID so that a cover picked on this screen is saved with the
                        // zone; -1 is stored when none was chosen.
                        zone.galleryId = imageID
                        presenter.updateZone(this, zone)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    created()
                                },
                                {
                                    showMessage(getString(R.string.error_internet_connection))
                                    hideProgress()
                                }
                            ).addTo(destroyDisposable)
                    }
                } else {
                    // createZone receives the trimmed name, so "  Bath " is sent as "Bath".
                    val zoneName = etPartitionName.text.toString().trim()
                    if (zoneName.isNotEmpty()) {
                        presenter.createZone(this, zoneName, imageID)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    created()
                                },
                                {
                                    showMessage(getString(R.string.error_internet_connection))
                                    hideProgress()
                                }
                            ).addTo(destroyDisposable)
                    }
                }
            }
        }

        layoutAddPhoto.setOnClickListener {

        }

        // Both the add-photo layout and the choose-image button open GalleryActivity, passing the
        // current imageID.
        val observeClick = RxViewsClick.create(
            layoutAddPhoto,
            btnChooseImage
        )
            .subscribe {
                GalleryActivity.startActivity(this, imageID)
            }
        disposable.add(observeClick)
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    private fun initEventBus() {
        presenter.observe()
    }

    /**
     * The result is set before finish, so the caller's onActivityResult for its requestCode sees
     * RESULT_OK.
     */
    override fun created() {
        setResult(Activity.RESULT_OK)
        hideProgress()
        finish()
    }

    /**
     * Finishes without calling setResult, so the caller gets RESULT_CANCELED unless a result was
     * set earlier.
     */
    override fun uploaded() {
        hideProgress()
        finish()
    }

    /**
     * Displays the picked Uri directly without changing imageID, so a later save stores whichever
     * id was last set.
     */
    override fun show(uri: Uri) {
        ivCover2.show()
        ivPlaceholder.hide()
        ivCover2.loadRoundCornersImage(uri)
    }

    /**
     * Visibility is split on the id: -1 goes to the placeholder, and any id above -1 goes to the
     * cover. The DAO lookup runs in both cases. If it yields no item or an error, the null-safe
     * call skips loading.
     */
    override fun show(imageID: Int) {
        ivPlaceholder.show(imageID == -1)
        ivCover2.show(imageID > -1)
        this.imageID = imageID
        this.dao.getImage(imageID)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BiConsumer { item, t2 ->
                item?.path?.let { ivCover2.loadRoundCornersImage(it) }
            }).addTo(destroyDisposable)
    }

    /**
     * Maps colour codes 1 to 8 to partition colours; for example, 6 tints the icon with
     * colorPartitionBlue. Any other value applies no tint, so the drawable keeps whatever tint it
     * already had.
     */
    private fun updateIconTintColor(icon: ImageView, color: Int) {
        when (color) {
            1 -> {
                DrawableCompat.setTint(
                    icon.drawable,
                    ContextCompat.getColor(this, R.color.colorPartitionPink)
                )
            }
            2 -> {
                DrawableCompat.setTint(
                    icon.drawable,
                    ContextCompat.getColor(this, R.color.colorPartitionRed)
                )
            }
            3 -> {
                DrawableCompat.setTint(
                    icon.drawable,
                    ContextCompat.getColor(this, R.color.colorPartitionYellow)
                )
            }
            4 -> {
                DrawableCompat.setTint(
                    icon.drawable,
                    ContextCompat.getColor(this, R.color.colorPartitionOrange)
                )
            }
            5 -> {
                DrawableCompat.setTint(
                    icon.drawable,
                    ContextCompat.getColor(this, R.color.colorPartitionPurple)
                )
            }
            6 -> {
                DrawableCompat.setTint(
                    icon.drawable,
                    ContextCompat.getColor(this, R.color.colorPartitionBlue)
                )
            }
            7 -> {
                DrawableCompat.setTint(
                    icon.drawable,
                    ContextCompat.getColor(this, R.color.colorPartitionGreenLight)
                )
            }
            8 -> {
                DrawableCompat.setTint(
                    icon.drawable,
                    ContextCompat.getColor(this, R.color.colorPartitionGreen)
                )
            }
        }
    }
}
