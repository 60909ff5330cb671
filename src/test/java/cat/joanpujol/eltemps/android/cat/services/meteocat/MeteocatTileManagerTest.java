/*
 * Tests MeteocatTileManager with a DiskLruCache in a temporary folder, asking for tiles of the
 * newest timestep the client fetches in setUp. Stopping DataServerTest's server after a first
 * request shows that a repeat is answered without it, for a real tile and for NO_TILE alike. Other
 * tests check that a zoom-8 tile is derived from its zoom-7 parent. They also check that
 * MeteocatTileProvider3 asks the manager for the TMS row and hands back tiles carrying the map
 * row.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cat.joanpujol.eltemps.DataServerTest;
import cat.joanpujol.eltemps.android.cat.maps.tileoverlay.LayeredDataTile;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.jakewharton.disklrucache.DiskLruCache;
import com.squareup.okhttp.OkHttpClient;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeteocatTileManagerTest extends DataServerTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so every test starts
     * with an empty cache.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MeteocatTileManager manager;
    private MeteocatTileTimestep newest;

    @Before
    public void setUp() throws Exception {
        MeteocatTileClient client = new MeteocatTileClient();
        client.okHttpClient = new OkHttpClient();
        List<MeteocatTileTimestep> steps = client.getTileTimesteps().toBlocking().single();
        newest = steps.get(steps.size() - 1);
        // The arguments are the app version 1, one value per entry and a size limit of 10,000,000
        // bytes.
        manager = new MeteocatTileManager(DiskLruCache.open(folder.getRoot(), 1, 1, 10_000_000));
        manager.okHttpClient = new OkHttpClient();
    }

    /**
     * The yTms argument counts rows in TMS order; the call blocks on the Observable and expects
     * exactly one Tile.
     */
    private Tile get(int x, int yTms, int z) {
        return manager.getTile(newest.toTile(x, yTms, z)).toBlocking().single();
    }

    @Test
    public void aFetchedTileIsReadFromTheCacheAfterwards() {
        Tile fetched = get(64, 80, 7);
        // With the server stopped, only a copy kept by the manager can answer the second request.
        server.stop();

        assertArrayEquals(fetched.data, get(64, 80, 7).data);
    }

    @Test
    public void aTileTheServerLacksIsNoTileAndIsNotAskedAgain() {
        // Identity with the NO_TILE constant is asserted, not equal bytes.
        assertSame(TileProvider.NO_TILE, get(10, 10, 7));
        server.stop();

        assertSame(TileProvider.NO_TILE, get(10, 10, 7));
    }

    @Test
    public void aZoom8TileIsTheMatchingQuarterOfItsZoom7TileScaledUp() {
        // At zoom 8, x 129 = 2 * 64 + 1 is the right half of the parent, and TMS row 160 is its
        // lower half, so the quarter starts at image pixel (128, 128).
        Bitmap parent = decode(get(64, 80, 7));
        // TMS rows count upwards: row 160 at zoom 8 is the lower half of row 80 at zoom 7.
        Bitmap zoomed = decode(get(129, 160, 8));

        assertEquals(256, zoomed.getWidth());
        // Only even pixels are compared: zoomed (x, y) maps to parent (128 + x / 2, 128 + y / 2),
        // e.g. (254, 254) to (255, 255), which does not depend on how neighbouring pixels blend.
        for (int y = 0; y < 256; y += 2) {
            for (int x = 0; x < 256; x += 2) {
                assertEquals(parent.getPixel(128 + x / 2, 128 + y / 2), zoomed.getPixel(x, y));
            }
        }
    }

    @Test
    public void theProviderAsksForTheTmsRowAndHandsBackTheMapRow() {
        MeteocatTileProvider3 provider = new MeteocatTileProvider3();
        provider.tileManager = manager;
        provider.setTimesteps(Collections.singletonList(newest));

        // With 128 rows at zoom 7, map row 47 is TMS row 127 - 47 = 80, the row that has data in
        // the other tests; map row 80 is TMS row 47, which has none.
        LayeredDataTile inside = provider.retrieveTile(64, 47, 7, 0).toBlocking().single();
        LayeredDataTile outside = provider.retrieveTile(64, 80, 7, 0).toBlocking().single();

        assertEquals(47, inside.getY());
        assertNotNull(inside.getData());
        // A row the server has no image for comes back as a tile with null data rather than an
        // error.
        assertNull(outside.getData());
    }

    /**
     * Under GraphicsMode NATIVE the PNG bytes decode to real pixels, so getPixel returns actual
     * colours.
     */
    private static Bitmap decode(Tile tile) {
        return BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
    }
}
