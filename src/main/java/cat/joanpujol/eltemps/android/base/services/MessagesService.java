package cat.joanpujol.eltemps.android.base.services;

import cat.joanpujol.eltemps.android.base.services.bean.Message;

import rx.Observable;

/**
 * Service to load messages
 */
public interface MessagesService {

    /**
     * @return rx.Observable of Message. Never emits null
     */
    Observable<Message> getMessages();

}
