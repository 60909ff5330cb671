/*
 * Variant of ExtendedCursorWrapper that create returns on API 11 and above; here it only forwards
 * its three arguments to the base constructor.
 */
package cat.joanpujol.android.util.content;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.os.Build;

import java.util.List;
import java.util.Map;

/**
 * ExtendedCursorWrapper used on API 11 and up
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ExtendedCursorWrapperHoneycomb extends ExtendedCursorWrapper {
    public ExtendedCursorWrapperHoneycomb(Cursor cursor, Map<String, String> renamedColumns, List<CalculatedColumn> calculatedColumns) {
        super(cursor, renamedColumns, calculatedColumns);
    }
}
