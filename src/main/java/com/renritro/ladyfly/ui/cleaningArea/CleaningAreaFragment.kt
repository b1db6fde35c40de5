/*
 * Shows the cleaning zones in a two-column grid of swipe rows that can be dragged to reorder,
 * under an editable title and a card for the current zone. The presenter is attached once
 * injection and the list are ready, and it then drives the screen through receivedZones and
 * setupCurrent. Taps on a row become open, copy, delete or edit actions, each handled by the
 * presenter or another screen. A profile fetch on start caches the profile and refreshes the
 * title, and the answer from CurrentZoneActivity is turned back into a zone through the zones
 * list.
 */
package com.renritro.ladyfly.ui.cleaningArea

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.daimajia.swipe.util.Attributes
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Profile
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.data.model.profiles.ProfilesModel
import com.renritro.ladyfly.db.gallery.GalleryDao
import com.renritro.ladyfly.ui.base.BaseFragmentListener
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment
import com.renritro.ladyfly.ui.base.recycler.ItemDecorationGridColumns
import com.renritro.ladyfly.ui.cleaningArea.createNewZone.CreateNewZoneActivity
import com.renritro.ladyfly.ui.cleaningArea.current_zone.CurrentZoneActivity
import com.renritro.ladyfly.ui.cleaningArea.schedule.SetScheduleActivity
import com.renritro.ladyfly.ui.tasks.TasksActivity
import com.renritro.ladyfly.utils.dialog.ConfirmDialog
import com.renritro.ladyfly.utils.dialog.ConfirmDialogFactory
import com.renritro.ladyfly.utils.extensions.SRSListener
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.loadRoundCornersImage
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.showCurrentZoneDialog
import com.renritro.ladyfly.utils.extensions.showKeyboard
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.recyclerview.DragHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_cleaning_area.*

class CleaningAreaFragment : BaseInjectFragment(), CleaningAreaContract.View {

    @Inject
    lateinit var presenter: CleaningAreaPresenter

    @Inject
    lateinit var dao: GalleryDao

    @Inject
    lateinit var model: ProfilesModel

    private lateinit var adapter: CleaningAreaGridSwipeAdapter
    // The host activity, set in onAttach and cleared in onDetach.
    private var listener: BaseFragmentListener? = null

    /**
     * The zones as last shown; CurrentZoneActivity answers with a position in this list.
     */
    private var zones = arrayListOf<Zone>()

    companion object {
        private const val RC_ADD_OR_EDIT_ZONE = 109
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_cleaning_area, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come first, because presenter and prefs are lateinit and are read a few
        // lines below.
        presentationComponent.inject(this)
        // setUI receives 3 for this screen.
        listener?.setUI(3)
        // Falls back to the default title when the presenter has none.
        etZonesTitle.setText(presenter.getTitle() ?: string(R.string.cleaning_zones_title))
        initListeners()
        setupList()
        // Attached after setupList, so receivedZones and setupCurrent find the adapter and views
        // ready.
        presenter.attachToView(this)

        // The profile is fetched and cached in prefs under "profile", then the title is read
        // again; a failed fetch keeps the title set above.
        Single.just(Unit)
            .zipWith(model.fetchProfile(),
                     BiFunction<Unit, Profile, Boolean> { _, profile ->
                         prefs.putObject("profile", profile, Profile::class.java)
                         // Zipping with Single.just(Unit) only turns the fetched profile into true
                         // once it is cached, and onErrorReturn turns a failed fetch into false.
                         true
                     })
            .onErrorReturn { false }
            .subscribe(BiConsumer { fetched, _ ->
                if (fetched) {
                    etZonesTitle?.setText(presenter.getTitle() ?: string(R.string.cleaning_zones_title))
                }
            })
            .addTo(destroyDisposable)
    }

    override fun onDestroyView() {
        presenter.detachFromView()
        super.onDestroyView()
    }

    private fun initListeners() {
        // The title starts read-only. btnEdit unlocks it on the first tap and saves it on the
        // second.
        etZonesTitle.isEnabled = false
        etZonesTitle.isClickable = false
        etZonesTitle.postApply { setupEmptySpaceFilter() }

        btnEdit.setOnClickListener {
            if (!etZonesTitle.isEnabled) {
                etZonesTitle.isEnabled = true
                etZonesTitle.isClickable = true
                // The cursor goes to the end of the current text before the keyboard opens.
                etZonesTitle.setSelection(etZonesTitle.text.length)
                etZonesTitle.requestFocus()
                etZonesTitle.showKeyboard()
            } else {
                updateTitle()
            }
        }

        etZonesTitle.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateTitle()
                true
            } else {
                false
            }
        }

        btnAddZone.setOnClickListener {
            // A null zone opens the screen for a new zone, while row action 3 passes the zone to
            // edit.
            CreateNewZoneActivity.startActivity(activityContext, null, RC_ADD_OR_EDIT_ZONE)
        }

        currentZoneCard.setOnClickListener {
            showCurrentZoneDialog(zones) { SetScheduleActivity.startActivity(activityContext) }
        }
    }

    private fun updateTitle() {
        // The text is handed to the presenter as typed, then the field is locked again.
        // setSelection(0) brings the start of a long title back into view.
        etZonesTitle.hideKeyboard()
        presenter.updateTitle(etZonesTitle.text.toString())
        etZonesTitle.postApply {
            isClickable = false
            isEnabled = false
            setSelection(0)
        }
    }

    private fun setupList() {
        gridview.layoutManager = GridLayoutManager(context, 2)
        adapter = CleaningAreaGridSwipeAdapter(
            activityContext, R.layout.item_grid_swipe_zone, CleaningAreaHolder::class.java,
            arrayListOf(), setClickListener()
        )
        // Single mode lets only one row's swipe menu be open at a time.
        adapter.setMode(Attributes.Mode.Single)
        gridview.adapter = adapter
        // Zones are dragged by their moveItem handle, in every direction of the grid.
        DragHelper.getTouchHelper(adapter, dragHandleId = R.id.moveItem, directions = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END).attachToRecyclerView(gridview)

        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.grid_list_spacing)
        val columns = resources.getInteger(R.integer.grid_list_colums)
        gridview.addItemDecoration(ItemDecorationGridColumns(spacingInPixels, columns))
    }

    private fun setClickListener() = object : SRSListener<Zone> {
        // Action codes: 0 open the zone's tasks, 1 copy, 2 delete (the current zone has its own
        // dialog), 3 edit.
        override fun onItemClick(pos: Int, type: Int, item: Zone) {
            // Any open swipe menu is closed before the action runs.
            adapter.closeAllItems()
            when (type) {
                0 -> TasksActivity.startActivity(activityContext, item.id, item.mobileId, item.name, item.timer, 1)
                // Copying asks first. The copy is made only on Create, with the copy string passed
                // to copyZone.
                1 -> ConfirmDialog.show(
                    activityContext,
                    getString(R.string.create_copy, item.name),
                    "",
                    getString(R.string.create),
                    { presenter.copyZone(item, getString(R.string.copy)) },
                    getString(R.string.cancel),
                    {},
                    ConfirmDialog.ButtonType.Normal
                )
                // Deleting the current zone uses its own confirmation, but both dialogs end in the
                // same deleteZone call.
                2 -> if (item.isCurrent) {
                    ConfirmDialogFactory.showDeleteCurrentZoneDialog(activityContext, item.name) { presenter.deleteZone(item) }
                } else {
                    ConfirmDialogFactory.showDeleteZoneDialog(activityContext, item.name) { presenter.deleteZone(item) }
                }
                3 -> CreateNewZoneActivity.startActivity(activityContext, item, RC_ADD_OR_EDIT_ZONE)
            }
        }

        // pos and item are unused, and the whole reordered list is sent instead.
        override fun onItemMoved(pos: Int, item: Zone) {
            // The adapter has renumbered every zone, so all of them are stored again.
            presenter.updatePositions(adapter.list)
        }
    }

    override fun receivedZones(zones: ArrayList<Zone>) {
        this.zones = zones
        adapter.updateList(zones)
    }

    /**
     * Nothing to redraw here: the copy reaches the list through the zones stream.
     */
    override fun copiedZone() {
    }

    /**
     * Shows the current zone's name and picture, or that no zone is current yet. The picture is
     * the stored copy of its gallery image, else the stored copy of its image URL, else the URL;
     * none after "no picture" (galleryId -1) or for an empty image.
     */
    override fun setupCurrent(zone: Zone?) {
        tvCurrentZoneName.text = zone?.name ?: string(R.string.zones_no_current)
        // The placeholder is set first, so it replaces the previous zone's picture and stays when
        // no path is found.
        ivCurrentZone.setImageResource(R.drawable.no_photo)
        // image is null when there is no zone, when the string is empty or when galleryId is -1.
        val image = zone?.image?.takeIf { it.isNotEmpty() && zone.galleryId != -1 }
        // With no zone, the lookup runs for galleryId -1.
        dao.getImage(zone?.galleryId ?: -1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BiConsumer { item, _ ->
                val path = item?.path ?: dao.getPath(image) ?: image?.takeIf { it.contains("/") }
                // ivCurrentZone is read with ?., so nothing loads if the view is gone by the time
                // the lookup answers.
                path?.let { ivCurrentZone?.loadRoundCornersImage(it) }
            })
            .addTo(destroyDisposable)
    }

    /**
     * CurrentZoneActivity answers with the position of the chosen zone in the list it was given.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CurrentZoneActivity.CURRENT_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Missing data or a missing extra gives -1, which the index check below rejects along
            // with any position beyond the current list.
            val position = data?.getIntExtra(CurrentZoneActivity.KEY_POSITION, -1) ?: -1
            if (position in zones.indices) {
                presenter.setCurrentZone(zones[position])
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement BaseFragmentListener fails at once on attach.
        if (context !is BaseFragmentListener) {
            throw RuntimeException("$context must implement BaseFragmentListener")
        }
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
