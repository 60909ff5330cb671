/*
 * Callback through which an operator tells its owner that its stream has ended.
 */
package cat.joanpujol.android.observables;

interface NotifyFinished {
    void onOperatorFinished(TrackOperator operator);
}
