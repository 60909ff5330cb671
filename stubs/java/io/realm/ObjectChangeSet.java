// Stand-in for io.realm.ObjectChangeSet (Realm Java 3.x): what a change to one object was. The code
// reads none of its members.
package io.realm;

public interface ObjectChangeSet {
}
