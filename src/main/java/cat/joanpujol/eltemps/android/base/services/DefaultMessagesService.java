/*
 * Turns message lists from MessagesObservable into single messages to display. getMessages passes
 * the injected language, use count and premium flag, plus a page-use count read at call time, then
 * picks from each emitted list the first message that isMessageVisible accepts.
 */
package cat.joanpujol.eltemps.android.base.services;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.services.bean.Message;
import cat.joanpujol.eltemps.android.base.services.observables.MessagesObservable;

import javax.inject.Inject;

import rx.Observable;

/**
 * Implement message search as a rx.Observable
 */
public class DefaultMessagesService implements MessagesService {

    /**
     * Number of times the application has been used
     */
    @Inject Integer applicationUses;

    /**
     * Device language
     */
    @Inject String language;

    /**
     * If premium version is available
     */
    @Inject PremiumVersionInfo premiumInfo;

    @Inject MessagesObservable messagesObservable;

    /**
     * Emits the first visible message, if there is one
     * @return
     */
    @Override
    public Observable<Message> getMessages() {
        // Read once when getMessages is called, not again on each emission.
        int pageUses = ApplicationStats.getPageUses(BaseApplication.getInstance(),
                "application_uses");

        return messagesObservable.getMessages(language, applicationUses, pageUses, premiumInfo.isPremium())
                .map(messages -> {
                    for (Message message : messages) {
                        if (isMessageVisible(message)) {
                            return message;
                        }
                    }
                    return null;
                })
                .filter(message -> message != null);
    }

    private boolean isMessageVisible(Message message) {
        boolean visible;
        if(message.getShowAlways()) { // message will always be visible
            visible = true;
        } else {
            // Messages not marked show-always defer to the per-id preference check.
            visible = Preferences.shouldShowMessage(message.getId(), BaseApplication.getInstance());
        }

        return visible;
    }

}
