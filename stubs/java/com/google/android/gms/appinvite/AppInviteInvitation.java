// Stand-in for Google Play services' com.google.android.gms.appinvite.AppInviteInvitation (app invites,
// a Google service that is gone and unreachable here): the invitation builder gives a plain share
// intent (ACTION_SEND, text/plain) with the message, shown in a chooser titled with the title.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteInvitation {

    private AppInviteInvitation() {
    }

    /** A plain share does not report whom it reached, so there are no invitation ids. */
    public static String[] getInvitationIds(int resultCode, Intent result) {
        return new String[0];
    }

    public static final class IntentBuilder {

        private final CharSequence title;
        private CharSequence message;

        public IntentBuilder(CharSequence title) {
            this.title = title;
        }

        public IntentBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Intent build() {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, message);
            return Intent.createChooser(send, title);
        }
    }
}
