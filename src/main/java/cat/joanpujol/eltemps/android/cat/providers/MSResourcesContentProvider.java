/*
 * Adds no members of its own to ResourcesContentProvider.
 */
package cat.joanpujol.eltemps.android.cat.providers;

import cat.joanpujol.android.provider.ResourcesContentProvider;

public class MSResourcesContentProvider extends ResourcesContentProvider {

}
