/*
 * Fills a system's grades one table row at a time through addValue, so the value at index i is its
 * grade on row i. Grade keeps Object's equality, so two systems match only when they are the same
 * instance.
 */
package com.talnevo.gradeconverter.grades;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One grade system, a column of GradeSystemTable.csv: its name, category and alternative names,
 * and its grade on each row of the table, in table order.
 */
public final class Grade {
  private final String name;
  private final String category;
  private final List<String> alternatives;
  private final List<String> values = new ArrayList<>();

  public Grade(String name, String category, List<String> alternatives) {
    this.name = name;
    this.category = category;
    this.alternatives = alternatives;
  }

  public String getId() {
    // Name YDS and category Route give YDS-Route; GradeSelectionImpl saves and looks up systems by
    // these ids.
    return name + "-" + category;
  }

  public void addValue(String value) {
    values.add(value);
  }

  /**
   * The grades, one per table row.
   */
  public List<String> getValues() {
    return values;
  }

  public String getName(Context context) {
    return name;
  }

  public String getCategory(Context context) {
    return category;
  }
}
