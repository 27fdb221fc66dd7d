package com.talnevo.gradeconverter

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talnevo.gradeconverter.Adapters.MainRecyclerViewAdapter
import com.talnevo.gradeconverter.grades.GradeSelection
import com.talnevo.gradeconverter.grades.MainViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class MainActivityFragment : Fragment() {

    private val disposables = CompositeDisposable()
    @Inject
    lateinit var appState: MainViewModel
    @Inject
    lateinit var localPreferences: GradeSelection

    /**
     * Created lazily and only once, so the same helper serves the attach call and the startDrag
     * calls. The zero directions given here are not used, because getMovementFlags supplies the
     * real flags.
     */
    private val itemTouchHelper by lazy {
        //Meant for Drag and Drop
        val simpleItemTouchCallback =
                object : ItemTouchHelper.SimpleCallback(
                        0,
                        0) {
                    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                        //We will return false for no moving

                        if (viewHolder == target) return false

                        // Positions are read before notifyItemMoved, while they still match the
                        // rows under the finger.
                        val fromPos = viewHolder.adapterPosition
                        val toPos = target.adapterPosition
                        localPreferences.moveSelectedGradeSystem(fromPos, toPos)

                        // The selection is reordered first, then the move is announced, so the
                        // rebound rows read the new order. Returning true accepts the move.
                        recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
                        return true
                    }

                    //empty setup for time being
                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                    }

                    /*
                        If return true, ItemTouchHelper should start a drag and drop operation when user press
                        and hold a view.
                        Since we provide our own handle, we set this to false.
                         */
                    override fun isLongPressDragEnabled(): Boolean {
                        // Drags start only through startDrag when a handle reports a selection.
                        return false
                    }

                    /*
                        Provides additional information to the itemTouchHelper about Swipe and drag support for current view holder.
                         */
                    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                        // Movement is allowed only in edit mode: drag in all four directions,
                        // never swipe. In normal mode zero flags block both.
                        return when (appState.mainViewMode) {
                            MainViewModel.ViewMode.edit -> ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
                            MainViewModel.ViewMode.normal -> ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                        }
                    }

                    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                            // This marks the row being dragged. clearView restores it.
                            viewHolder.itemView.alpha = 0.8f
                        }

                        super.onSelectedChanged(viewHolder, actionState)
                    }

                    /*
                        To reset view back to full opaque when user release drop the view
                        Part of animation
                         */
                    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                        // Holders are recycled, so the drag alpha must be undone before reuse.
                        viewHolder.itemView.alpha = 1.0f

                        // This tells the shared state that the drag ended.
                        appState.endDrag(viewHolder)

                        super.clearView(recyclerView, viewHolder)
                    }
                }
        ItemTouchHelper(simpleItemTouchCallback)
    }

    // The support library's Fragment has no requireView(): the view is there from onCreateView on.
    private fun requireView(): View = view!!

    private fun attachItemTouchHelper(recyclerView: RecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Both subscribers touch the view or its holders, so their events must arrive only while the
     * view exists.
     */
    private fun subscribeToState() {

        // getMovementFlags reads the mode, so all rows are rebound when it changes.
        disposables += appState.modeChanges
                .subscribe { _ ->
                    requireView()
                            .findViewById<RecyclerView>(ViewIds.recyclerView)
                            .adapter
                            ?.notifyDataSetChanged()
                }

        // Our app needs to know when the view holder for drag methods being called
        disposables += appState.viewHolderEvents()
                .subscribe(
                        { viewHolderEvent ->
                            if (viewHolderEvent.isSelected) {
                                itemTouchHelper.startDrag(viewHolderEvent.viewHolder)
                            }
                        }
                )
    }

    override fun onDestroyView() {
        // The subscriptions live as long as the view does.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //subscribe to all state changes
        subscribeToState()
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onAttach(context: Context) {
        // Inject before super.onAttach so the @Inject fields are set before any later lifecycle
        // call reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set up the RecyclerView's layout manager
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).run {
            layoutManager = LinearLayoutManager(this@MainActivityFragment.context)
        }

        // connect adapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).run {
            // The host must be MainActivity, or this cast throws. The adapter shares that
            // activity's disposables.
            adapter = MainRecyclerViewAdapter(localPreferences, appState, (activity as MainActivity).disposables)
        }
        // connect and attach the Item Touch Helper
        attachItemTouchHelper(requireView().findViewById(ViewIds.recyclerView))

        // refresh the rows when the selected grade systems change while dragging is enabled
        disposables += localPreferences.observeSelectedGradeSystems()
                .subscribe { _ ->
                    if (appState.isDragEnabled) {
                        // The adapter was set in this method, so it is a MainRecyclerViewAdapter
                        // here.
                        requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
                                .adapter
                                .run {
                                    this as MainRecyclerViewAdapter
                                    notifyDataSetChanged()
                                }
                    }
                }
    }
}
