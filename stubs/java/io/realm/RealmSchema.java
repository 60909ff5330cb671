// Stand-in for io.realm.RealmSchema (Realm Java 3.x): the classes a migration declares, by name.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Declared classes are only recorded by name and shape no stored table.
 */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
