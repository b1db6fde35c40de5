/*
 * Shows the user's task lists in a RecyclerView with swipeable rows that can be dragged to a new
 * order, and sends row actions to the presenter or to other screens. Once the view exists, the
 * fragment injects and attaches ListsPresenter. It then subscribes to the presenter's task-list
 * Flowable and hands each emission to ListsSwipeAdapter. After a drag, and again in onStop, each
 * list in the adapter is passed to presenter.updatePosition. The host activity must implement
 * BaseFragmentListener, which onAttach enforces.
 */
package com.renritro.ladyfly.ui.lists

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.daimajia.swipe.util.Attributes
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.TaskList
import com.renritro.ladyfly.ui.base.BaseFragmentListener
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment
import com.renritro.ladyfly.ui.lists.createList.CreateListActivity
import com.renritro.ladyfly.ui.tasks.TASKS_LIST
import com.renritro.ladyfly.ui.tasks.TasksActivity
import com.renritro.ladyfly.utils.dialog.ConfirmDialog
import com.renritro.ladyfly.utils.extensions.SRSListener
import com.renritro.ladyfly.utils.extensions.postApply
import com.renritro.ladyfly.utils.extensions.setupEmptySpaceFilter
import com.renritro.ladyfly.utils.extensions.showDeleteDialog
import com.renritro.ladyfly.utils.recyclerview.DragHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_lists.*

class ListsFragment : BaseInjectFragment(), ListsContract.View {
    @Inject
    lateinit var presenter: ListsPresenter

    // Built in setupList. onStop and both item callbacks read taskList from it, so they rely on
    // setupList having run.
    private lateinit var adapter: ListsSwipeAdapter
    // Holds the host activity only between onAttach and onDetach, and is null otherwise, so it is
    // called through ?.
    private var listener: BaseFragmentListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lists, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before attachToView and setupList, because both of them use the
        // presenter.
        presentationComponent.inject(this)
        presenter.attachToView(this)
        listener?.setUI(Constants.MyFragments.TYPE_LISTS)
        initListeners()
        setupList()
    }

    private fun initListeners() {
        etRoutinesTitle.isEnabled = false
        etRoutinesTitle.isClickable = false
        etRoutinesTitle.postApply {
            setupEmptySpaceFilter()
        }
        etRoutinesTitle.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etRoutinesTitle.isEnabled = false
                etRoutinesTitle.isClickable = false
                // Returning true consumes the Done action. Other actions return false, so default
                // handling still runs.
                return@setOnEditorActionListener true
            }
            false
        }
        btnAddList.setOnClickListener {
            CreateListActivity.startActivity(activityContext)
        }

    }

    override fun onStop() {
        // Sends one repository update for each list the adapter holds, so the order on screen is
        // written whenever the fragment stops.
        adapter.taskList.forEach {
            presenter.updatePosition(it)
        }
        super.onStop()
    }

    override fun updated() {
    }

    private fun setupList() {
        adapter = ListsSwipeAdapter(setClickListener())
        adapter.mode = Attributes.Mode.Single
        list.layoutManager = LinearLayoutManager(activityContext)
        list.adapter = adapter
        DragHelper.getTouchHelper(adapter, R.id.cvItem).attachToRecyclerView(list)
        presenter.getTaskList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.submitList(it)
            }.addTo(destroyDisposable)
    }

    override fun scrollToEnd() {}

    private fun setClickListener() = object : SRSListener<TaskList> {
        override fun onItemClick(pos: Int, type: Int, item: TaskList) {
            // The type codes are 0 to open, 1 to copy, 2 to delete and 3 to edit. Any other value
            // does nothing.
            when (type) {
                // delete
                2 -> {
                    // The delete call sits only in the first lambda passed to showDeleteDialog.
                    // The second lambda is empty.
                    context!!.showDeleteDialog(item.name,
                        {
                            presenter.delete(item)
                            adapter.closeAllItems()
                        }, {})
                }
                // edit
                3 -> {
                    CreateListActivity.startActivity(context!!, item)
                }
                // open
                0 -> {
                    adapter.closeAllItems()
                    // Opens TasksActivity with the list's id, mobileId and name, followed by 0 and
                    // TASKS_LIST as the remaining arguments.
                    TasksActivity.startActivity(
                        context!!,
                        item.id,
                        item.mobileId,
                        item.name,
                        0,
                        TASKS_LIST
                    )
                }
                // copy
                1 -> {
                    // presenter.copy runs only from the positive button, with the "copy" string
                    // passed as its suffix.
                    ConfirmDialog.show(
                        context = context!!,
                        title = getString(R.string.create_copy, item.name),
                        subTitle = "",
                        positiveText = getString(R.string.create),
                        positive = { presenter.copy(item, getString(R.string.copy)) },
                        negativeText = getString(R.string.cancel),
                        negative = {},
                        positiveButtonType = ConfirmDialog.ButtonType.Normal
                    )
                    adapter.closeAllItems()
                }
            }
        }

        override fun onItemMoved(pos: Int, item: TaskList) {
            // A move rewrites every list, not only the moved one, because the positions of the
            // others may have shifted too.
            adapter.taskList.forEach {
                presenter.updatePosition(it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is BaseFragmentListener)
            throw RuntimeException("$context must implement BaseFragmentListener")
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
