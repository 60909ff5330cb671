/*
 * Saves and reads the chosen map background mode as an int under one key in the private "main"
 * shared preferences file.
 */
package cat.joanpujol.eltemps.android.base;

import android.content.Context;
import android.content.SharedPreferences;

public class ElTempsPreferences extends cat.joanpujol.android.util.Preferences {

    public static void setMapBackgroundMode(int mapBaseId, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("map_background_mode", mapBaseId);
        // apply writes to disk asynchronously, but getMapBackgroundMode sees the new value at
        // once.
        editor.apply();
    }

    public static int getMapBackgroundMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Returns 1 when nothing has been saved.
        return preferences.getInt("map_background_mode", 1);
    }
}
