/*
 * Lists the grade systems that can still be added to the selection. The row count comes from the
 * table size minus the selected systems, and rows read from the list of all grade systems by
 * position. A tap adds that system to the selection and reports the row as removed.
 */
package com.talnevo.gradeconverter.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talnevo.gradeconverter.GCApp
import com.talnevo.gradeconverter.R
import com.talnevo.gradeconverter.Views.GradeViewHolder
import com.talnevo.gradeconverter.grades.GradeSelection
import com.talnevo.gradeconverter.grades.GradeSystemTable
import com.talnevo.gradeconverter.util.DensityChecker

class GradeAdapter(val localPreferences: GradeSelection) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //This takes care of spacing between each item
    private fun applyItemMargins(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        val itemParams = viewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val context = GCApp.getInstance().applicationContext

        // With five rows, row 0 gets the larger top margin, row 4 the larger bottom margin, and
        // rows 1 to 3 the smaller ones; a single row takes only the first branch.
        if (pos == 0) {
            /*
            First item in list
            Set top margin on list
            */
            itemParams.topMargin = if (DensityChecker.isLowDensity(context)) 24 else 32
            itemParams.bottomMargin = if (DensityChecker.isLowDensity(context)) 12 else 16
        } else if (pos == itemCount - 1) {
            //last item in list.
            itemParams.topMargin = if (DensityChecker.isLowDensity(context)) 12 else 16
            itemParams.bottomMargin = if (DensityChecker.isLowDensity(context)) 24 else 32
        } else {
            itemParams.topMargin = if (DensityChecker.isLowDensity(context)) 12 else 16
            itemParams.bottomMargin = if (DensityChecker.isLowDensity(context)) 12 else 16
        }

        // Values are in pixels; writing the params back, plus the requestLayout in
        // onBindViewHolder, makes recycled rows pick them up.
        viewHolder.itemView.layoutParams = itemParams
    }

    /**
     * For example, 10 systems with 3 selected gives 7 rows.
     */
    override fun getItemCount(): Int =
            GradeSystemTable.INSTANCE.size() - localPreferences.selectedGradeSystems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GradeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.add_recycler_view_holder, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gradeViewHolder: GradeViewHolder = holder as GradeViewHolder

        applyItemMargins(gradeViewHolder, position)

        //refresh layout for current view holder
        gradeViewHolder.itemView.requestLayout()

        val gradeSystem = localPreferences.allGradeSystems[position]

        gradeViewHolder.bind(gradeSystem)

        gradeViewHolder.itemView.setOnClickListener {

            // The index is looked up again at tap time instead of reusing the bound position.
            val index = localPreferences.allGradeSystems.indexOf(gradeSystem)
            localPreferences.addSelectedGradeSystem(gradeSystem, true)
            // The selection is updated before notifying, so the row count has already dropped by
            // one when RecyclerView asks again.
            notifyItemRemoved(index)
        }
    }
}
