/*
 * Adds no members of its own to AssetsContentProvider.
 */
package cat.joanpujol.eltemps.android.cat.providers;

import cat.joanpujol.android.provider.AssetsContentProvider;

public class MSAssetsContentProvider extends AssetsContentProvider {

}
