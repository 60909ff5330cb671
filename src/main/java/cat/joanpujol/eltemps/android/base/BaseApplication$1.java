/*
 * Empty subclass of DebugNotificationListener that adds no behaviour of its own.
 */
package cat.joanpujol.eltemps.android.base;

import rx.plugins.DebugNotificationListener;

class BaseApplication$1 extends DebugNotificationListener {
}
