/*
 * Wraps an Android Cursor so that columns can be exposed under new names, and adds extra columns
 * after the real ones whose values are computed for each row. The constructor builds the column
 * name list, a name-to-index map and a cached name array once. After that, each typed getter sends
 * indexes below the original column count to the wrapped cursor and maps higher indexes onto the
 * CalculatedColumn list. The static create method chooses this class or its Honeycomb subclass by
 * the running API level.
 */
package cat.joanpujol.android.util.content;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A cursor wrapper that allow to rename some columns and to add calculated columns.
 * <p/>
 * This class is base for another that is used depending on build version.
 */
public class ExtendedCursorWrapper extends CursorWrapper {
    /**
     * One extra column: a fixed name plus a calculate callback, which runs for the current row
     * each time a getter or isNull of the wrapper reads that column; nothing is cached.
     */
    public static abstract class CalculatedColumn {
        private String name;

        public CalculatedColumn(String name) {
            this.name = name;
        }

        /**
         * Receives the wrapper itself, not the wrapped cursor, so it can read renamed names and
         * other calculated columns through this wrapper's getters. The returned object must match
         * the getter used: a Double for getDouble, an Integer for getInt, and so on.
         */
        public abstract Object calculate(Cursor cursor);

        public String getName() {
            return name;
        }
    }

    /**
     * Number of columns in the wrapped cursor. Indexes at or above it belong to calculated
     * columns, so index i maps to calculatedColumns entry i minus this count.
     */
    private int originalColumnCount;
    private List<String> columnNames = new ArrayList<>();
    /**
     * Name-to-index lookup used by getColumnIndex; if two columns end up with the same name, the
     * later column's index replaces the earlier one.
     */
    private Map<String, Integer> columnIndexMap = new HashMap<>();
    private List<CalculatedColumn> calculatedColumns;
    private String[] columnNamesArray;

    /**
     * Example: wrapped columns [_id, title], renamedColumns {title: name} and one calculated
     * column len give names [_id, name, len], originalColumnCount 2 and index map {_id:0, name:1,
     * len:2}.
     */
    protected ExtendedCursorWrapper(Cursor cursor, Map<String, String> renamedColumns, List<CalculatedColumn> calculatedColumns) {
        super(cursor);
        columnNames.addAll(Arrays.asList(cursor.getColumnNames()));

        // Renaming happens before the index map is built, so the map holds the new names and the
        // old name of a renamed column is no longer found. renamedColumns is read for every
        // column, so pass an empty map when nothing is renamed.
        for (int i = 0; i < columnNames.size(); i++) {
            String newColumnName = renamedColumns.get(columnNames.get(i));
            if (newColumnName != null) {
                columnNames.set(i, newColumnName);
            }
        }

        int columnIdx = 0;
        for (String columnName : columnNames) {
            columnIndexMap.put(columnName, columnIdx);
            columnIdx += 1;
        }

        // Must run after the original columns are indexed, because it records their count before
        // appending the calculated names.
        addCalculatedColumns(calculatedColumns);

        // Built last so the cached array includes the calculated names; getColumnNames returns
        // this same array on every call.
        columnNamesArray = columnNames.toArray(new String[0]);
    }

    private void addCalculatedColumns(List<CalculatedColumn> calculatedColumns) {
        // Recorded even when calculatedColumns is null, so the getters still route every original
        // index to the wrapped cursor.
        originalColumnCount = columnNames.size();

        if (calculatedColumns != null) {
            this.calculatedColumns = calculatedColumns;

            for (CalculatedColumn column : calculatedColumns) {
                columnNames.add(column.getName());
                columnIndexMap.put(column.getName(), columnNames.size() - 1);
            }
        }
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        // Same dispatch as the other typed getters: in the constructor's example, index 2 minus 2
        // selects calculated entry 0.
        if (columnIndex < originalColumnCount) {
            return super.getBlob(columnIndex);
        } else {
            return (byte[]) calculatedColumns.get(columnIndex - originalColumnCount).calculate(this);
        }
    }

    @Override
    public int getColumnCount() {
        // With no calculated list, the count is just the wrapped cursor's own count.
        return super.getColumnCount() + (calculatedColumns != null ? calculatedColumns.size() : 0);
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Looks only at the map, so renamed and calculated names are found while old names are
        // not; an unknown name gives -1.
        Integer idx = columnIndexMap.get(columnName);
        return idx != null ? idx : -1;
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        int idx = getColumnIndex(columnName);
        if (idx < 0) {
            throw new IllegalArgumentException("column '" + columnName + "' does not exist");
        }
        return idx;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnNames.get(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return columnNamesArray;
    }

    @Override
    public double getDouble(int columnIndex) {
        if (columnIndex < originalColumnCount) {
            return super.getDouble(columnIndex);
        } else {
            // The cast unboxes, so calculate must return a non-null Double here; null or another
            // Number type raises an exception.
            return (double) calculatedColumns.get(columnIndex - originalColumnCount).calculate(this);
        }
    }

    @Override
    public float getFloat(int columnIndex) {
        if (columnIndex < originalColumnCount) {
            return super.getFloat(columnIndex);
        } else {
            return (float) calculatedColumns.get(columnIndex - originalColumnCount).calculate(this);
        }
    }

    @Override
    public int getInt(int columnIndex) {
        if (columnIndex < originalColumnCount) {
            return super.getInt(columnIndex);
        } else {
            return (Integer) calculatedColumns.get(columnIndex - originalColumnCount).calculate(this);
        }
    }

    @Override
    public long getLong(int columnIndex) {
        if (columnIndex < originalColumnCount) {
            return super.getLong(columnIndex);
        } else {
            return (Long) calculatedColumns.get(columnIndex - originalColumnCount).calculate(this);
        }
    }

    @Override
    public short getShort(int columnIndex) {
        if (columnIndex < originalColumnCount) {
            return super.getShort(columnIndex);
        } else {
            return (Short) calculatedColumns.get(columnIndex - originalColumnCount).calculate(this);
        }
    }

    @Override
    public String getString(int columnIndex) {
        if (columnIndex < originalColumnCount) {
            return super.getString(columnIndex);
        } else {
            return (String) calculatedColumns.get(columnIndex - originalColumnCount).calculate(this);
        }
    }

    @Override
    public boolean isNull(int columnIndex) {
        if (columnIndex < originalColumnCount) {
            return super.isNull(columnIndex);
        } else {
            // A calculated column counts as null only when calculate returns null, so the value is
            // computed for this check and again by the getter that follows.
            return calculatedColumns.get(columnIndex - originalColumnCount).calculate(this) == null;
        }
    }

    /**
     * Below API 11 (HONEYCOMB) the base class is returned, otherwise the subclass; both get the
     * same three arguments.
     */
    public static ExtendedCursorWrapper create(Cursor cursor, Map<String, String> renamedColumns, List<CalculatedColumn> calculatedColumns) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return new ExtendedCursorWrapper(cursor, renamedColumns, calculatedColumns);
        } else {
            return new ExtendedCursorWrapperHoneycomb(cursor, renamedColumns, calculatedColumns);
        }
    }
}
