/*
 * Builds a DefaultMessagesService by hand through its generated members injector. The injector
 * receives the fixed values 58 and "cat", a PremiumVersionInfo that is never premium, and a
 * MessagesObservable that serves a given list. The test then checks which messages getMessages
 * emits, given the show_message_<id> flags in the "main" preferences.
 */
package cat.joanpujol.eltemps.android.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.services.bean.Message;
import cat.joanpujol.eltemps.android.base.services.observables.MessagesObservable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class DefaultMessagesServiceTest {

    /**
     * Builds a message whose title is taken from its id.
     */
    private static Message message(long id, boolean showAlways) {
        Message message = new Message();
        message.setId(id);
        message.setShowAlways(showAlways);
        message.setTitle("m" + id);
        return message;
    }

    /**
     * Serves the given messages and collects everything getMessages emits into one list, blocking
     * until the stream completes.
     */
    private static List<Message> firstShown(Message... served) {
        MessagesObservable observable = new MessagesObservable() {
            @Override
            public Observable<List<Message>> getMessages(String program, int version, int useCount, boolean premium) {
                return Observable.just(Arrays.asList(served));
            }
        };
        PremiumVersionInfo unpaid = new PremiumVersionInfo() {
            @Override public boolean isPremium() { return false; }
            @Override public Calendar getExpiryDate() { return null; }
        };
        DefaultMessagesService service = new DefaultMessagesService();
        // The providers are passed in the injector's parameter order. Each lambda returns the same
        // fixed object every time.
        DefaultMessagesService_MembersInjector.create(() -> 58, () -> "cat", () -> unpaid, () -> observable).injectMembers(service);
        return service.getMessages().toList().toBlocking().single();
    }

    @Test
    public void theFirstMessageNotHiddenIsShownAndShowAlwaysIgnoresTheHiding() {
        Application app = RuntimeEnvironment.getApplication();
        // Hides messages 1 and 2 through their per-id preference flags.
        app.getSharedPreferences("main", 0).edit().putBoolean("show_message_1", false).putBoolean("show_message_2", false).commit();

        // Message 1 is hidden, so the first message shown is 3.
        assertEquals(Long.valueOf(3), firstShown(message(1, false), message(3, false), message(4, false)).get(0).getId());
        // Message 2 is hidden too, but showAlways overrides that, so it comes out ahead of 3.
        assertEquals(Long.valueOf(2), firstShown(message(1, false), message(2, true), message(3, false)).get(0).getId());
        // When every served message is hidden, nothing is emitted.
        assertTrue(firstShown(message(1, false), message(2, false)).isEmpty());
    }
}
