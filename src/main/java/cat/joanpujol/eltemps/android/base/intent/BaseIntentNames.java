/*
 * Holds a string prefix that is set by field injection after the object is constructed.
 */
package cat.joanpujol.eltemps.android.base.intent;

import javax.inject.Inject;

public class BaseIntentNames {

    @Inject String intentPrefix;
}
