/*
 * Shows one row per selected grade system, each with a pager over that system's distinct grades. A
 * swipe calls pickGrade, which writes a new base system and new selected indices to
 * localPreferences. The indices subject then calls showSelectedGrades, which turns every visible
 * row to its own grade on the first selected index. appState's mode decides whether the pager is
 * locked and whether the handle and delete controls act.
 */
package com.talnevo.gradeconverter.Adapters

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.talnevo.gradeconverter.R
import com.talnevo.gradeconverter.ViewIds
import com.talnevo.gradeconverter.Views.GCTextView
import com.talnevo.gradeconverter.Views.GradeViewHolder
import com.talnevo.gradeconverter.Views.LockableViewPager
import com.talnevo.gradeconverter.grades.Grade
import com.talnevo.gradeconverter.grades.GradeSelection
import com.talnevo.gradeconverter.grades.MainViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * A row for each selected grade system: its name, its category and its grade, which the user picks
 * by swiping the row's pager. Every row follows the selected table rows, so that it shows its
 * equivalent of the picked grade.
 */
class MainRecyclerViewAdapter(val localPreferences: GradeSelection,
                              val appState: MainViewModel,
                              disposables: CompositeDisposable) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only while the adapter is attached; showSelectedGrades needs it to reach the visible
     * rows and does nothing while it is null.
     */
    private var recyclerView: RecyclerView? = null

    // True while the rows are moved to the selected grade, so that their page changes pick nothing.
    private var following = false

    init {
        // The subject holds a value from the start, so this runs showSelectedGrades at once,
        // before any attach, and that first call returns without work.
        disposables += localPreferences.observeSelectedIndices()
                .subscribe { _ -> showSelectedGrades() }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount(): Int = localPreferences.selectedGradeSystems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GradeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_recycler_view_holder, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gradeSystem = localPreferences.selectedGradeSystems[position]
        (holder as GradeViewHolder).bind(gradeSystem)

        // distinct keeps first occurrences in order, so a grade that spans several table rows gets
        // a single page; the listener maps a page back through this same list.
        val grades = gradeSystem.values.distinct()
        val viewPager = holder.itemView.findViewById<LockableViewPager>(ViewIds.viewPager)
        // A recycled holder still has the listener for its previous system. Clearing it first, and
        // adding the new one only after showSelectedGrade, keeps the bind's own page change from
        // picking a grade.
        viewPager.clearOnPageChangeListeners()
        viewPager.adapter = GradePagerAdapter(grades)
        showSelectedGrade(viewPager, gradeSystem)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(page: Int) {
                // Rows turned by showSelectedGrades land here too. Without this check each would
                // pick again, emit new indices and restart the update.
                if (!following) {
                    pickGrade(gradeSystem, grades[page])
                }
            }
        })

        // The handle and the delete control show in edit mode only, where the pager is locked.
        val editMode = appState.mainViewMode == MainViewModel.ViewMode.edit
        val editVisibility = if (editMode) View.VISIBLE else View.GONE
        viewPager.setSwipeLocked(editMode)
        val handle = holder.itemView.findViewById<View>(ViewIds.handle)
        handle.visibility = editVisibility
        handle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // The drag starts on the press itself; returning false leaves the touch unconsumed
                // by the handle.
                appState.startDrag(holder)
            }
            false
        }
        val deleteButton = holder.itemView.findViewById<View>(ViewIds.deleteButton)
        deleteButton.visibility = editVisibility
        deleteButton.setOnClickListener {
            // Read before the removal, while the holder still has its position, so
            // notifyItemRemoved names the row that went.
            val index = holder.adapterPosition
            localPreferences.removeSelectedGradeSystem(gradeSystem, true)
            notifyItemRemoved(index)
        }
    }

    // The picked system becomes the base, and its rows with that grade the selected ones.
    private fun pickGrade(gradeSystem: Grade, grade: String) {
        localPreferences.setBaseGradeSystem(gradeSystem, true)
        // Every table row holding that grade is selected: French 6c+ on rows 9 and 10 gives [9,
        // 10], and the indices subject then runs showSelectedGrades.
        localPreferences.setSelectedIndices(gradeSystem.values.indices.filter { gradeSystem.values[it] == grade })
    }

    private fun showSelectedGrades() {
        val rows = recyclerView ?: return
        // Stays set for the whole loop, since each setCurrentItem below can reach a row's
        // onPageSelected listener.
        following = true
        for (child in 0 until rows.childCount) {
            val holder = rows.getChildViewHolder(rows.getChildAt(child))
            val position = holder.adapterPosition
            // Children still waiting for layout have NO_POSITION, and after a removal a child can
            // hold a position past the list's end; both are skipped.
            if (position != RecyclerView.NO_POSITION && position < itemCount) {
                showSelectedGrade(holder.itemView.findViewById(ViewIds.viewPager), localPreferences.selectedGradeSystems[position])
            }
        }
        following = false
    }

    // A row shows its grade on the first selected table row, or its first grade while none is.
    private fun showSelectedGrade(viewPager: LockableViewPager, gradeSystem: Grade) {
        val index = localPreferences.selectedIndices.firstOrNull()
        val grades = (viewPager.adapter as GradePagerAdapter).grades
        // indexOf finds the table row's grade among the pager's distinct grades. With [9, 10]
        // selected, the YDS row goes to row 9's 5.11b. false turns the pager without animation.
        viewPager.setCurrentItem(if (index == null) 0 else grades.indexOf(gradeSystem.values[index]), false)
    }

    private class GradePagerAdapter(val grades: List<String>) : PagerAdapter() {
        override fun getCount(): Int = grades.size

        /**
         * Pages are the text views themselves, so a view matches only the object that
         * instantiateItem returned for it.
         */
        override fun isViewFromObject(view: View, page: Any): Boolean = view == page

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val gradeView = GCTextView(container.context)
            gradeView.gravity = Gravity.CENTER
            gradeView.text = grades[position]
            container.addView(gradeView)
            return gradeView
        }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
            container.removeView(page as View)
        }
    }
}
