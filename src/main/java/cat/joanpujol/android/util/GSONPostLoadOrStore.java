package cat.joanpujol.android.util;

import cat.joanpujol.error.OperationException;

import java.io.IOException;

/**
 * Method to be called after the object is deserialized by Gson<br>
 * Used for example to load complex elements, or do the inverse operations before serialize, like storing data separately<br>
 * to reduce the resulting JSON size
 *
 */
public interface GSONPostLoadOrStore {

    /**
     * source is the object just handled; both methods may fail with IOException or
     * OperationException.
     */
    public void onPostLoad(Object source, String key, StoreManager owner) throws IOException, OperationException;

    public void onPostStore(Object source, String key, StoreManager owner) throws IOException, OperationException;

}
