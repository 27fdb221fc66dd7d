/*
 * Loads grade conversion data from a CSV table. load() first copies the bundled asset line by line
 * into the app's files directory, then parses that copy. Row 0 holds grade names, row 1 categories
 * and row 2 space-separated alternatives. Every later non-empty row adds one value to each
 * column's grade, so values line up by row. Parsed grades go into one static map keyed by name and
 * category. find(), size() and getTable() see nothing until load() has run.
 */
package com.talnevo.gradeconverter.grades;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Grade systems loaded from GradeSystemTable.csv.
 * The bundled asset is copied to the files directory and the table is read from that copy.
 */

final public class GradeSystemTable {
  /**
   * Single shared instance; the constructor is private.
   */
  public static final GradeSystemTable INSTANCE = new GradeSystemTable();

  /**
   * Static and filled only by loadTable(), so it is empty before the first load().
   */
  private static HashMap<String, Grade>gradeSystemCache = new HashMap<>();

  private GradeSystemTable() {}

  private InputStream openAssetCsv(Context context) throws IOException {
     return context.getAssets().open("GradeSystemTable.csv");
  }

  private File getCachedFile(Context context) {
    return new File(context.getFilesDir(), "GradeSystemTable.csv");
  }

  /**
   * Each call truncates and rewrites the copy; readLine() plus newLine() rewrites line endings
   * with the platform separator. IOExceptions leave through rethrow() unwrapped.
   */
  private void copyAssetToFiles(Context context){
     try {
       InputStream asset = openAssetCsv(context);
       BufferedReader in = new BufferedReader(new InputStreamReader(asset, Charset.forName("UTF-8")));

       File file = getCachedFile(context);
       BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), Charset.forName("UTF-8")));
       try {
         String line;
         while ((line = in.readLine()) != null) {
           out.write(line);
           out.newLine();
         }
       } finally {
         in.close();
       }
       asset.close();
       out.close();
    } catch (IOException e) {
       throw rethrow(e);
     }
  }

  /**
   * Load from disk and populate gradeSystemCache.
   * @param context Used for disk access (for file paths).
   */
  private void loadTable(Context context) {
    try {
      File file = getCachedFile(context);
      InputStream table = new FileInputStream(file);
      List<String>rawRows = new ArrayList<>();
      BufferedReader reader = new BufferedReader(new InputStreamReader(table, Charset.forName("UTF-8")));

      // Copy all lines from the file.
      try {
        String row;
        while ((row = reader.readLine()) != null) {
          rawRows.add(row);
        }
      } finally {
        // Close the file.
        reader.close();
      }
      table.close();

      // Split the header into names and categories (a limit of -1 keeps trailing empty fields).
      List<String> gradeNames = Arrays.asList(rawRows.get(0).split(",", -1));
      // A file with fewer than three lines fails on these get() calls with
      // IndexOutOfBoundsException.
      List<String> gradeCategories = Arrays.asList(rawRows.get(1).split(",", -1));
      List<String> gradeAlternatives = Arrays.asList(rawRows.get(2).split(",", -1));

      // Grade values begin at the 4th row.
      List<String>values = rawRows.subList(3, rawRows.size());

      // The name row sets the column count; the category and alternatives rows and every data row
      // need at least this many fields, or get(i) throws.
      int columnCount = gradeNames.size();
      // Initialize gradeSystemCache.
      for (int i = 0; i < columnCount; i++) {
        // Alternatives are split on single spaces, e.g. "A B" gives [A, B].
        List<String>alternatives = Arrays.asList(gradeAlternatives.get(i).split(" ", -1));
        Grade grade = new Grade(
          gradeNames.get(i),
          gradeCategories.get(i),
          alternatives
        );
        // Stored under grade.getId(), but values below are looked up by name + "-" + category, so
        // a grade gets values only where both keys agree.
        gradeSystemCache.put(grade.getId(), grade);
      }

      // Traverse rows and populate mappings.
      for (String row: values) {
        // Skip empty rows
        if (row.length() == 0) {
          continue;
        }
        // With limit -1 the empty cells keep their place, e.g. "5,,7" gives three fields, so
        // column i still maps to grade i.
        List<String>mapping = Arrays.asList(row.split(",", -1));
        for (int i = 0; i < columnCount; i++) {
          String gradeName = gradeNames.get(i);
          String gradeCategory = gradeCategories.get(i);
          String gradeID = gradeName + "-" + gradeCategory;

          Grade grade = gradeSystemCache.get(gradeID);
          if (grade != null) {
            grade.addValue(mapping.get(i));
          }
        }
      }
    } catch (FileNotFoundException e) {
      throw rethrow(e);
    } catch (IOException e) {
      throw rethrow(e);
    }
  }


  /**
   * Builds the key the same way loadTable() does; returns null for an unknown pair or before
   * load().
   */
  public Grade find(String gradeName, String category) {
    String gradeKey = gradeName + "-" + category;
    return getTable().get(gradeKey);
  }

  public HashMap<String, Grade> getTable() {
    return gradeSystemCache;
  }

  /**
   * The copy must come first because loadTable() reads the copied file, not the asset.
   */
  public void load(Context context) {
    copyAssetToFiles(context);
    loadTable(context);
  }

  /**
   * Counts grade systems (columns), not table rows.
   */
  public int size() {
    return getTable().size();
  }

  // Rethrows a checked exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased, so nothing is checked at runtime and the original exception is thrown as
    // is. Call sites infer T as RuntimeException, and the return type lets them write throw
    // rethrow(e), though the method never returns.
    throw (T) thrown;
  }
}
