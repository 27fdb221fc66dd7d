/*
 * Binds one Grade to a list row. bind takes the application context from GCApp's singleton and
 * asks the grade for its name and category in that context. It then writes both into text views
 * found in the row by ViewIds ids, the name first and then the category.
 */
package com.talnevo.gradeconverter.Views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnevo.gradeconverter.GCApp;
import com.talnevo.gradeconverter.ViewIds;
import com.talnevo.gradeconverter.grades.Grade;

public final class GradeViewHolder extends RecyclerView.ViewHolder {

    public GradeViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(Grade grade) {
        Context context = GCApp.Companion.getInstance().getApplicationContext();

        showName(grade.getName(context));
        showCategory(grade.getCategory(context));
    }

    private void showCategory(String category) {
        // Throws ClassCastException if the layout's view is not a GCTextView. The view is looked up
        // again on every bind.
        GCTextView view = this.itemView.findViewById(ViewIds.gradeCategoryTextView);
        // A null category still prints, as "(null)", because string concatenation turns null into
        // that text; a category "X" shows as "(X)".
        view.setText("(" + category + ")");
    }

    private void showName(String name) {
        GCTextView view = this.itemView.findViewById(ViewIds.gradeNameTextView);
        view.setText(name);
    }
}
