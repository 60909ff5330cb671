/*
 * Reads one asset and one drawable resource through the app's two content providers and checks
 * that each matches the bytes read directly from the app.
 */
package cat.joanpujol.eltemps.android.cat.providers;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.content.ContentResolver;

import cat.joanpujol.android.provider.AssetsContentProvider;
import cat.joanpujol.android.provider.ResourcesContentProvider;
import cat.joanpujol.eltemps.R;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentProvidersTest {

    @Test
    public void serveAnAssetByPathAndARawResourceById() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ContentResolver resolver = application.getContentResolver();

        // try-with-resources closes both streams, and assertArrayEquals compares them byte for
        // byte.
        try (InputStream served = resolver.openInputStream(AssetsContentProvider.buildUri("eula"));
             InputStream asset = application.getAssets().open("eula")) {
            assertArrayEquals(IOUtils.toByteArray(asset), IOUtils.toByteArray(served));
        }
        // The resource provider is addressed by resource id; its bytes are compared with
        // openRawResource for the same drawable.
        try (InputStream served = resolver.openInputStream(ResourcesContentProvider.buildResourceUri(R.drawable.me_about));
             InputStream raw = application.getResources().openRawResource(R.drawable.me_about)) {
            assertArrayEquals(IOUtils.toByteArray(raw), IOUtils.toByteArray(served));
        }
    }
}
