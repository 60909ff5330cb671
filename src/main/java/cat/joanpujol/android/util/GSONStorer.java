/*
 * Persists objects as JSON text through a StoreManager, using a GSONManager for conversion.
 * Storing serializes first, writes the text under the id, then calls onPostStore if the object
 * implements GSONPostLoadOrStore. Loading reads the text, deserializes it to the requested Type,
 * then calls onPostLoad. The hooks run only after the write or parse succeeds, so an exception
 * skips them.
 */
package cat.joanpujol.android.util;

import cat.joanpujol.error.OperationException;

import java.io.IOException;
import java.lang.reflect.Type;

public class GSONStorer implements Storer {

    private GSONManager gsonManager;

    public GSONStorer(GSONManager gsonManager) {
        this.gsonManager = gsonManager;
    }

    @Override
    public void store(Object obj, String id, StoreManager storeManager) throws IOException, OperationException {
        store(obj, id, storeManager, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T load(Type type, String id, StoreManager storeManager) throws IOException, OperationException {
        String json = storeManager.read(id);
        Object obj = gsonManager.fromJson(json, type);
        if (obj instanceof GSONPostLoadOrStore) {
            ((GSONPostLoadOrStore) obj).onPostLoad(obj, id, storeManager);
        }
        return (T) obj;
    }

    public void store(Object obj, String id, StoreManager storeManager, Type type) throws IOException, OperationException {
        String json = type != null ? gsonManager.toJson(obj, type) : gsonManager.toJson(obj);
        storeManager.write(id, json);
        if (obj instanceof GSONPostLoadOrStore) {
            ((GSONPostLoadOrStore) obj).onPostStore(obj, id, storeManager);
        }
    }
}
