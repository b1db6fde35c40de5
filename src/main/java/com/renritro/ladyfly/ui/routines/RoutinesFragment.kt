/*
 * Shows the user's routines as a two-column grid that can be swiped and dragged, with an editable
 * title and Today / All time filter buttons. onViewCreated injects and attaches the presenter
 * before anything reads it, then setupList builds the adapter. Each routines emission goes to
 * updateList and then filter with the current sessionFilter, so the chosen filter survives data
 * refreshes. Row actions open tasks, copy, delete or edit a routine, and a drag sends the
 * reordered list to presenter.positionUpdate. A profile fetch stores the profile in prefs and
 * reloads the title, and a one-time guide appears on the second start of the screen.
 */
package com.renritro.ladyfly.ui.routines

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.daimajia.swipe.util.Attributes
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.Profile
import com.renritro.ladyfly.data.model.profiles.ProfilesModel
import com.renritro.ladyfly.db.routine.RoutineEntity
import com.renritro.ladyfly.ui.base.BaseActivity
import com.renritro.ladyfly.ui.base.BaseFragmentListener
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment
import com.renritro.ladyfly.ui.base.recycler.ItemDecorationGridColumns
import com.renritro.ladyfly.ui.calendar.CalendarActivity
import com.renritro.ladyfly.ui.dailyMailing.DailyMailingActivity
import com.renritro.ladyfly.ui.partition.CreatePartitionActivity
import com.renritro.ladyfly.ui.tasks.TASKS_ROUTINE
import com.renritro.ladyfly.ui.tasks.TasksActivity
import com.renritro.ladyfly.ui.weeklyPlan.WeeklyPlanActivity
import com.renritro.ladyfly.utils.dialog.ConfirmDialog
import com.renritro.ladyfly.utils.extensions.RoutineHolder
import com.renritro.ladyfly.utils.extensions.SRSListener
import com.renritro.ladyfly.utils.extensions.color
import com.renritro.ladyfly.utils.extensions.hideKeyboard
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.show
import com.renritro.ladyfly.utils.extensions.showDeleteDialog
import com.renritro.ladyfly.utils.extensions.showKeyboard
import com.renritro.ladyfly.utils.extensions.string
import com.renritro.ladyfly.utils.recyclerview.DragHelper

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.fragment_routines.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

private const val RC_ADD_OR_EDIT_NEW_ROUTINE = 108

class RoutinesFragment : BaseInjectFragment(), RoutinesContract.View {

    @Inject
    lateinit var presenter: RoutinesPresenter

    @Inject
    lateinit var model: ProfilesModel

    private lateinit var adapter: RoutineAdapter
    private var listener: BaseFragmentListener? = null

    /**
     * true means the Today filter and false means All time. It starts as true, which matches the
     * button colours set in onViewCreated.
     */
    private var sessionFilter = true

    /**
     * Predictive item animations are turned off for this two column grid; the layout still runs
     * with plain animations. A new manager is made for each list view, since one manager can be
     * attached to one RecyclerView only.
     */
    private val layoutManager get() = object : GridLayoutManager(context, 2) {
        override fun supportsPredictiveItemAnimations(): Boolean = false
    }
    /**
     * Assigned only when the guide is scheduled, so onStop must check isInitialized before using
     * it.
     */
    private lateinit var guideDisposable: Disposable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_routines, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presentationComponent.inject(this)
        presenter.apply {
            attachToView(this@RoutinesFragment)
        }
        // Falls back to the my_routines_title string when the presenter has no stored title.
        etRoutinesTitle.setText(presenter.getTitle() ?: context?.string(R.string.my_routines_title))
        listener?.setUI(Constants.MyFragments.TYPE_ROUTINE)
        welcomeDialog()

        // colorGrey marks the active filter button and colorGreyLight2 the inactive one.
        btnAllTime.setTextColor(activityContext.color(R.color.colorGreyLight2))
        btnToday.setTextColor(activityContext.color(R.color.colorGrey))
        val calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("MMM", Locale.getDefault())
        val sMonth = simpleDateFormat.format(calendar.time)
        val strMonth = sMonth.take(3)
        // '$' is not a pattern letter, so it passes through unchanged and is then replaced by the
        // first three letters of the locale's short month name. The result is capitalized so that
        // a weekday name written in lowercase by the locale starts with a capital.
        val simpleDateFormat1 = SimpleDateFormat("EEEEEE, d $ yy", Locale.getDefault())
        btnCalendar.text = simpleDateFormat1.format(calendar.time).replace("$", strMonth).capitalize()
        initListeners()
        setupList()
        presenter.getDailyPlan()

        // Errors become false, so the subscriber never receives a failure. The title is reloaded
        // only when the profile was fetched and saved to prefs.
        Single.just(Unit)
            .zipWith(model.fetchProfile(),
                     BiFunction<Unit, Profile, Boolean> { _, profile ->
                         prefs.putObject(Constants.Prefs.PROFILE, profile, Profile::class.java)
                         true
                     })
            .onErrorReturn { false }
            .subscribe(BiConsumer { success, _ ->
                if (success) {
                    etRoutinesTitle.setText(presenter.getTitle() ?: context?.string(R.string.my_routines_title))
                }
            })
            .addTo(destroyDisposable)
    }

    override fun onStart() {
        super.onStart()
        // The guide is shown once, on the second start of this screen
        var showCount = prefs.getInt(Constants.Guides.ROUTINE_GUIDE_KEY, 0)
        // Trace: the first start saves 0 → 1, and the second start reaches 2 and schedules the
        // guide for 3 seconds later. The count of 2 is saved only when the delayed block runs. If
        // the screen stops first, onStop disposes the timer, the stored count stays at 1, and the
        // next start tries again.
        if (++showCount == 2) {
            guideDisposable = Observable.just(Unit)
                .delay(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    (activity as? BaseActivity)?.apply {
                        showGuideDialog(R.layout.routine_guide_dialog_layout) { guideView ->
                            guideView.findViewById<AppCompatTextView>(R.id.close_button).setOnClickListener {
                                hideGuideDialog()
                            }
                        }
                    }
                    prefs.saveInt(Constants.Guides.ROUTINE_GUIDE_KEY, showCount)
                }
        } else {
            // Once 2 is stored, later starts compute 3 and save nothing, so the guide never comes
            // back.
            if (showCount < 2) {
                prefs.saveInt(Constants.Guides.ROUTINE_GUIDE_KEY, showCount)
            }
        }
    }

    override fun onStop() {
        // Disposing here cancels a guide that is still waiting on its delay.
        if (::guideDisposable.isInitialized && !guideDisposable.isDisposed) {
            guideDisposable.dispose()
        }
        super.onStop()
    }

    /**
     * Left empty; the grid is filled by the subscription made in setupList.
     */
    override fun showRoutines(scrollToLast: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        // The daily plan is requested once in onViewCreated and refreshed on every resume; results
        // arrive through showDailyPlan.
        presenter.updateDailyPlan()
    }

    private fun welcomeDialog() {
        presenter.showWelcomeDialog()
    }

    private fun initListeners() {
        etRoutinesTitle.hideKeyboard()
        // The title starts read-only. btnEdit toggles between editing and saving based on whether
        // the field is enabled.
        etRoutinesTitle.isEnabled = false
        etRoutinesTitle.isClickable = false

        etRoutinesTitle.postApply { setupEmptySpaceFilter() }

        btnEdit.setOnClickListener {
            if (!etRoutinesTitle.isEnabled) {
                etRoutinesTitle.isEnabled = true
                etRoutinesTitle.isClickable = true
                etRoutinesTitle.show()
                // Places the cursor at the end of the current title.
                etRoutinesTitle.setSelection(etRoutinesTitle.string().length)

                etRoutinesTitle.requestFocus()
                etRoutinesTitle.showKeyboard()
            } else {
                updateTitle()
            }
        }

        // Returns true only for Done, which consumes that action; other actions keep their default
        // handling.
        etRoutinesTitle.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    updateTitle()
                    true
                }
                else -> false
            }
        }

        btnCalendar.setOnClickListener { CalendarActivity.startActivity(context) }

        btnWeeklyPlan.setOnClickListener { WeeklyPlanActivity.startActivity(activityContext) }
        btnMailing.setOnClickListener { DailyMailingActivity.startActivity(activityContext) }

        btnToday.setOnClickListener {
            btnToday.setTextColor(activityContext.color(R.color.colorGrey))
            btnAllTime.setTextColor(activityContext.color(R.color.colorGreyLight2))
            sessionFilter = true
            // Refilters the data already held by the adapter without asking the presenter again.
            adapter.filter(sessionFilter)
        }
        btnAllTime.setOnClickListener {
            btnAllTime.setTextColor(activityContext.color(R.color.colorGrey))
            btnToday.setTextColor(activityContext.color(R.color.colorGreyLight2))
            sessionFilter = false
            adapter.filter(sessionFilter)
        }

        btnAddPlus.setOnClickListener {
            val intent = Intent(activityContext, CreatePartitionActivity::class.java)
            // The request code is shared by create here and edit under TYPE_MORE.
            startActivityForResult(intent, RC_ADD_OR_EDIT_NEW_ROUTINE)
        }
    }

    private fun updateTitle() {
        etRoutinesTitle.hideKeyboard()
        presenter.updateTitle(etRoutinesTitle.text.toString())
        // Disabling the field here is what makes the next btnEdit press enter edit mode again.
        etRoutinesTitle.postApply {
            isClickable = false
            isEnabled = false
            setSelection(0)
        }
    }

    private fun setupList() {
        try {
            // Uses the getter, which creates a fresh manager on each call.
            gridview.layoutManager = layoutManager
        } catch (e: Exception) {
        }

        // The items start empty and are filled by the getRoutines subscription below. Passing true
        // as ignoreExtraHolders makes every row a RoutineHolder using item_grid_swipe_routine.
        adapter = RoutineAdapter(
            context!!, R.layout.item_grid_swipe_routine, RoutineHolder::class.java,
            arrayListOf(), true, setClickListener()
        )

        // Only one row can have its swipe menu open at a time.
        adapter.setMode(Attributes.Mode.Single)
        gridview.adapter = adapter
        // Dragging starts only from the moveItem handle and can go in any of four directions,
        // since the items sit in a grid.
        DragHelper.getTouchHelper(adapter, dragHandleId = R.id.moveItem, directions = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END).attachToRecyclerView(gridview)

        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.grid_list_spacing)
        // The spacing decoration takes its column count from resources, separately from the 2
        // columns set in layoutManager.
        val columns = resources.getInteger(R.integer.grid_list_colums)
        gridview.addItemDecoration(ItemDecorationGridColumns(spacingInPixels, columns))
        // Each emission replaces the master list and reapplies sessionFilter on the main thread.
        presenter.getRoutines()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.updateList(it)
                adapter.filter(sessionFilter)
            }
            .addTo(destroyDisposable)
    }

    /**
     * Each action first closes any open swipe row before acting on the item.
     */
    private fun setClickListener() = object : SRSListener<RoutineEntity> {
        override fun onItemClick(position: Int, action: Int, item: RoutineEntity) {
            when (action) {
                Constants.Routines.TYPE_CARD -> {
                    adapter.closeAllItems()
                    TasksActivity.startActivity(
                        activityContext,
                        item.id,
                        item.mobileId,
                        item.name,
                        item.timer,
                        TASKS_ROUTINE
                    )
                }
                Constants.Routines.TYPE_COPY -> {
                    adapter.closeAllItems()
                    ConfirmDialog.show(context!!,
                                       getString(R.string.create_copy, item.name),
                                       "",
                                       getString(R.string.create),
                                       {
                                           presenter.copyRoutine(item, getString(R.string.copy), item.position)
                                           // adapter.list is read a second later, when the delayed
                                           // runnable fires, not at the moment of the click.
                                           Handler().postDelayed({ presenter.positionUpdate(adapter.list) }, 1000)
                                       },
                                       getString(R.string.cancel),
                                       {

                                       },
                                       ConfirmDialog.ButtonType.Normal)
                }
                Constants.Routines.TYPE_DELETE -> {
                    adapter.closeAllItems()
                    // Cancelling does nothing; only the confirm action deletes the routine.
                    context!!.showDeleteDialog(item.name,
                                               { presenter.deleteRoutine(item) },
                                               { })
                }
                Constants.Routines.TYPE_MORE -> {
                    adapter.closeAllItems()
                    val intent = Intent(activityContext, CreatePartitionActivity::class.java)
                    // This routine extra is what sets an edit apart from the add button, which
                    // launches the same activity without it.
                    intent.putExtra(Constants.Parcel.PARCEL_ROUTINE, item)
                    startActivityForResult(intent, RC_ADD_OR_EDIT_NEW_ROUTINE)
                }
            }
        }

        // Sends the whole visible list. RoutineAdapter.onItemMoved sets each entity's position to
        // its index after the base move.
        override fun onItemMoved(position: Int, item: RoutineEntity) {
            presenter.positionUpdate(adapter.list)
        }
    }

    override fun onRoutineCopied() {
        presenter.getRoutines()
    }

    override fun showDailyPlan(plan: String) {
        // An empty plan leaves the button as it was.
        if (plan != null && plan.isNotEmpty()) {
            btnWeeklyPlan.show()
            btnWeeklyPlan.text = plan
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement BaseFragmentListener fails at attach time; onViewCreated
        // relies on listener for setUI.
        if (context !is BaseFragmentListener) {
            throw RuntimeException(context.toString() + " must implement BaseFragmentListener")
        }
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment keeps no reference to a detached activity.
        listener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
