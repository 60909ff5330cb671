/*
 * Rx operator that passes items, completion and errors through unchanged while letting its owner
 * track and cancel the subscription. call stores the downstream subscriber and the wrapping
 * upstream subscriber it returns, and cancel uses both: it sends an InterruptedException
 * downstream and unsubscribes upstream. On completion or error the wrapper reports to the owner
 * first, then forwards the event only if the downstream is still subscribed.
 */
package cat.joanpujol.android.observables;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

import timber.log.Timber;

public class TrackOperator<T> implements Observable.Operator<T, T> {

    private final NotifyFinished owner;
    private final String type;
    private final String name;

    private Subscriber inSubscriber;
    private Subscriber outSubscriber;

    public TrackOperator(String type, String name, NotifyFinished owner) {
        this.type = type;
        this.name = name;
        this.owner = owner;
    }

    /**
     * Each field is read once into a local, so the value checked for null is the value used. If
     * cancel runs before any subscription, it only logs.
     */
    public void cancel() {
        Observer inSubscriber = this.inSubscriber;
        if (inSubscriber != null) {
            // notify the downstream subscriber of the cancellation
            inSubscriber.onError(new InterruptedException("Request to cancel from RunningObservables"));
        } else {
            Timber.e("Discarding onError in cancel request due to inSubscriber is null");
        }
        Subscriber outSubscriber = this.outSubscriber;
        if (outSubscriber != null) {
            outSubscriber.unsubscribe();
        } else {
            Timber.e("Discarding unsubscribe due to outSubscriber is null");
        }
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "[" + name + ":" + type + "]";
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> subscriber) {
        inSubscriber = subscriber;

        Timber.d("%s subscribed", name);

        // Passing the downstream subscriber to this constructor makes the wrapper share its
        // subscription list, so unsubscribing downstream also unsubscribes this wrapper.
        outSubscriber = new Subscriber<T>(subscriber) {

            @Override
            public void onCompleted() {
                owner.onOperatorFinished(TrackOperator.this);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                owner.onOperatorFinished(TrackOperator.this);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(throwable);
                }
            }

            @Override
            public void onNext(T t) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(t);
                }
            }
        };
        return outSubscriber;
    }
}
