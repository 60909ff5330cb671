// Stand-in for io.realm.OrderedCollectionChangeSet (Realm Java 3.x): deletions are indices in the old
// collection, insertions and changes indices in the new one.
package io.realm;

public interface OrderedCollectionChangeSet {

    int[] getDeletions();

    int[] getInsertions();

    Range[] getChangeRanges();

    class Range {
        public final int startIndex;
        public final int length;

        Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}
