/*
 * Strategy for turning objects into stored text and back, given the StoreManager to read and write
 * through.
 */
package cat.joanpujol.android.util;

import cat.joanpujol.error.OperationException;

import java.io.IOException;
import java.lang.reflect.Type;

public interface Storer {

    void store(Object object, String id, StoreManager storeManager) throws IOException, OperationException;

    <T> T load(Type type, String id, StoreManager storeManager) throws IOException, OperationException;
}
