/*
 * Robolectric test of GetLocation when its subscriber leaves early. The location request starts
 * before the GoogleApiClient connects, the subscriber unsubscribes, and only then does the client
 * connect. The subscriber must receive no value, completion or error.
 */
package cat.joanpujol.android.location;

import static cat.joanpujol.eltemps.Launch.setDeviceLocation;

import android.app.Application;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class GetLocationTest {

    @Test
    public void aSubscriberThatLeavesBeforeTheClientConnectsIsToldNothing() {
        Application application = RuntimeEnvironment.getApplication();
        setDeviceLocation(application, "41.98,2.82");
        GoogleApiClient client = new GoogleApiClient.Builder(application).addApi(LocationServices.API).build();
        TestSubscriber<LocationResult> subscriber = new TestSubscriber<>();
        new GetLocation(new LocationRequest.Builder().build(), client, subscriber).start();

        // Unsubscribing before connect means whatever the connection triggers finds no live
        // subscriber.
        subscriber.unsubscribe();
        client.connect();
        subscriber.assertNoValues();
        subscriber.assertNoTerminalEvent();
    }
}
