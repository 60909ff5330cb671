/*
 * Orders places for trimming: in-use places first, then by lastUsed with the newest first.
 */
package cat.joanpujol.eltemps.android.base.state;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

import java.util.Comparator;

class PersistOrdererComparator implements Comparator<ManagedPlace>
{
    @Override
    public int compare(ManagedPlace one, ManagedPlace other)
    {
        // Example: an unused place with lastUsed 200 sorts before one with 100, and any in-use
        // place precedes both.
        return ComparisonChain.start()
                .compareTrueFirst(one.isInUse(), other.isInUse())
                .compare(one.getLastUsed(), other.getLastUsed(), Ordering.natural().reverse())
                .result();
    }
}
