// Stand-in for io.realm.FieldAttribute (Realm Java 3.x).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
