package cat.joanpujol.android.util;

import android.app.Dialog;

/**
 * Simplify showing and preparing dialogs
 *
 */
public interface DialogProvider {

    /**
     * Dialogs are looked up by id; DownloadTask accepts a null result.
     */
    public Dialog getDialog(int id);

    public void showDialog(int id);

    public void dismissDialog(int id);

}
