/*
 * Registry of in-flight RxJava streams, grouped by a type string, each tracked through a
 * TrackOperator that this class creates. An operator is added when it is created. It is removed
 * when it reports completion or error through onOperatorFinished, or when it is cancelled by type
 * or all at once. Every method is synchronized on the instance because the Guava HashMultimap
 * behind it is not thread-safe.
 */
package cat.joanpujol.android.observables;

import com.google.common.base.Joiner;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;

import timber.log.Timber;

public class RunningObservables implements NotifyFinished {

    // synchronized access to HashMultimap
    private Multimap<String, TrackOperator> operators = HashMultimap.create();

    public synchronized <T> TrackOperator<T> createOperator(String type, String name) {
        TrackOperator<T> operator = new TrackOperator<T>(type, name, this);
        operators.put(type, operator);

        return operator;
    }

    public synchronized boolean isRunning(String type) {
        // get returns an empty collection, not null, for a type never added, so this is false for
        // unknown types.
        return !operators.get(type).isEmpty();
    }

    public synchronized <T> TrackOperator<T> createOperatorOfType(String type) {
        return createOperator(type, type);
    }

    public synchronized String describeOperators() {
        return Joiner.on(',').join(operators.values());
    }

    public synchronized boolean hasRunningOperators() {
        return !operators.isEmpty();
    }

    public synchronized void cancelOperatorsOfType(String type) {
        Collection<TrackOperator> operatorsOfType = operators.get(type);

        if (!operatorsOfType.isEmpty()) {
            Timber.d("Cancelling running tasks of type %s", type);
            for (TrackOperator operator : operatorsOfType) {
                operator.cancel();
            }
            // Removal comes after the loop because the collection from get is a live view, and
            // removing entries would change it mid-iteration.
            operators.removeAll(type);
        }
    }

    public synchronized void cancelAll() {
        Timber.d("Canceling running tasks");
        for (TrackOperator operator : operators.values()) {
            operator.cancel();
        }

        operators.clear();
    }

    @Override
    public synchronized void onOperatorFinished(TrackOperator operator) {
        operators.remove(operator.getType(), operator);
    }
}
