/*
 * Runs the beach screens against the data server. It covers the flag map with its clustering and
 * item card, the main page's beaches box and town list, and the detail pager's state, photos and
 * characteristics tabs. It also covers the fallbacks when the server does not know a beach or is
 * down. Beaches reach the realm when stored opens a town's list. Most checks compare view texts,
 * or the centre pixel of drawables, with the solid colour of each placeholder resource; the map is
 * checked by counting a flag's colour in snapshots.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import static cat.joanpujol.eltemps.Launch.count;
import static cat.joanpujol.eltemps.Launch.googleMap;
import static cat.joanpujol.eltemps.Launch.settle;
import static cat.joanpujol.eltemps.Launch.snapshot;
import static cat.joanpujol.eltemps.Launch.tap;
import static cat.joanpujol.eltemps.Launch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cat.joanpujol.eltemps.DataServerTest;
import cat.joanpujol.eltemps.Launch;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


/** The beach screens, run with the real application, its component and the data server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeachesJobsTest extends DataServerTest {

    /**
     * Runs before each test: sets the eula.accepted preference and places the device at
     * 41.39,2.17, which the main page test expects to resolve to Barcelona.
     */
    @Before
    public void placeDeviceInBarcelona() {
        Application application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putBoolean("eula.accepted", true).commit();
        Launch.setDeviceLocation(application, "41.39,2.17");
    }

    @Test
    public void theMapShowsSavedBeachesByFlagClustersThemFarOutAndATappedMarkerFillsTheCard() throws Exception {
        BeachesActivity map = Robolectric.buildActivity(BeachesActivity.class).setup().get();
        settle();
        // Opening the map saves at least these four beaches, from three town codes.
        for (String code : List.of("0801901#P", "0801902#P", "0827001#P", "4314801#P")) {
            assertNotNull(code, map.realm.where(Platja.class).equalTo("codi", code).findFirst());
        }
        GoogleMap googleMap = googleMap(map);
        Bitmap shot = snapshot(googleMap);
        // Green and red flags must both show before any interaction.
        assertTrue(shows(shot, R.drawable.ic_flag_green));
        assertTrue(shows(shot, R.drawable.ic_flag_red));

        // Taps the middle of the red pixels, the flag of Platja del Miracle, whose card must then
        // show its flag, sea and water states.
        Point red = centre(shot, colour(R.drawable.ic_flag_red));
        tap(mapView(map), red.x, red.y);
        settle();
        View card = map.findViewById(R.id.itemCard);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(texts(card).toString(), texts(card).containsAll(List.of("Platja del Miracle", "Bandera vermella", "Forta maror", "Molt terbola")));
        assertEquals(colour(R.drawable.ic_flag_red), colourOf(card.findViewById(R.id.beachFlag)));
        assertEquals(colour(R.drawable.ic_mar_forta_maror), colourOf(card.findViewById(R.id.seaState)));
        assertEquals(colour(R.drawable.ic_aigua_molt_terbola), colourOf(card.findViewById(R.id.waterState)));
        card.performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(BeachDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The card's detail intent carries the code of the tapped beach.
        assertEquals("4314801#P", detail.getStringExtra("beachCode"));

        // five more stored beaches (no state: grey flags) next to the two of Barcelona make a group of more than six
        map.realm.beginTransaction();
        // Five beaches spaced 0.002 degrees apart, starting at latitude 41.370, all on longitude
        // 2.17.
        for (int i = 0; i < 5; i++) {
            Platja beach = new Platja();
            beach.setCodi("080199" + i + "#P");
            beach.setNom("Platja " + i);
            beach.setLatitude(41.370 + 0.002 * i);
            beach.setLongitude(2.17);
            map.realm.copyToRealm(beach);
        }
        map.realm.commitTransaction();
        settle();
        shot = snapshot(googleMap);
        // At the current zoom, the new grey flags and the yellow Barcelona flag must be hidden
        // inside a cluster, while the far red flag still shows on its own.
        assertFalse(shows(shot, R.drawable.ic_flag_unknown));
        assertFalse(shows(shot, R.drawable.ic_flag_yellow));
        assertTrue(shows(shot, R.drawable.ic_flag_red));

        // Zooming to 13 over the group must split it, so unknown, yellow and green flags show
        // again.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(41.375, 2.185), 13));
        settle();
        shot = snapshot(googleMap);
        assertTrue(shows(shot, R.drawable.ic_flag_unknown));
        assertTrue(shows(shot, R.drawable.ic_flag_yellow));
        assertTrue(shows(shot, R.drawable.ic_flag_green));
    }

    @Test
    public void theMainPagesBeachesBoxListsTheTownsBeachesAndARowOpensTheDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        settle();
        main.findViewById(R.id.mo_detail_beaches_box).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The device location gives Barcelona's town code, 08019.
        assertEquals("08019", next.getStringExtra(BeachesListActivity.EXTRA_TOWN_CODE));

        BeachesListActivity list = Robolectric.buildActivity(BeachesListActivity.class, next).setup().get();
        settle();
        List<String> texts = texts(list.recyclerView);
        assertTrue(texts.toString(), texts.containsAll(List.of("Platja de la Barceloneta", "Costa de Barcelona", "Bandera verda", "Plana", "Transparent", "15º",
                "Platja de Sant Sebastià", "Bandera groga", "Marejol", "Terbola", "14º")));
        // Platja de la Fragata must not be listed for this town.
        assertFalse(texts.contains("Platja de la Fragata"));
        View row = row(list.recyclerView, "Platja de Sant Sebastià");
        assertEquals(colour(R.drawable.ic_flag_yellow), colourOf(row.findViewById(R.id.beachFlag)));
        assertEquals(colour(R.drawable.ic_mar_marejol), colourOf(row.findViewById(R.id.seaState)));
        assertEquals(colour(R.drawable.ic_aigua_terbola), colourOf(row.findViewById(R.id.waterState)));
        // Each icon in the row is compared by the centre pixel of its image with the colour of the
        // expected drawable.
        assertEquals(colour(R.drawable.ic_temperatura_aigua_0), colourOf(row.findViewById(R.id.waterTemperature)));

        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BeachDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("0801902#P", detail.getStringExtra("beachCode"));
        // The detail also receives a forecastPlace parcelable alongside the beach code.
        assertNotNull(detail.getParcelableExtra("forecastPlace"));
    }

    @Test
    public void theStateTabShowsFlagSeaWaterUvNextHoursAndCardsAndViewOnMapCentresTheMap() throws Exception {
        // Opening Barcelona's list first saves the beaches the detail reads.
        stored("08019");
        BeachDetailActivity detail = detail("0801901#P");
        View state = page(detail, 0, BeachDetailMainFragment.class).getView();
        List<String> texts = texts(state);
        assertTrue(texts.toString(), texts.containsAll(List.of("Bandera verda", "Motiu bandera: Bon estat", "Plana", "Transparent", "15º",
                "Observacions", "Sense incidències")));
        // Mar de fons must not appear for Barceloneta, while Miracle, further down, shows it and
        // lacks Observacions.
        assertFalse(texts.contains("Mar de fons"));
        // The flag here is a background drawable, not an ImageView image, so colourOf reads the
        // background.
        assertEquals(colour(R.drawable.flag_and_bubble_green), colourOf(state.findViewById(R.id.beachFlag).getBackground()));
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("Dades actualitzades ")));
        assertTrue(text(state, R.id.radiationText).startsWith("radiació "));
        assertEquals(View.VISIBLE, state.findViewById(R.id.forecastBox).getVisibility());
        assertFalse(text(state, R.id.hour1).isEmpty());

        state.findViewById(R.id.viewOnMap).performClick();
        Intent onMap = shadowOf(detail).getNextStartedActivity();
        // The started intent is replayed into a new BeachesActivity so its camera position can be
        // read.
        BeachesActivity map = Robolectric.buildActivity(BeachesActivity.class, onMap).setup().get();
        settle();
        GoogleMap googleMap = googleMap(map);
        // View on map must centre the camera on the beach's coordinates at zoom 16 and open its
        // card.
        assertEquals(new LatLng(41.3784, 2.1925), googleMap.getCameraPosition().target);
        assertEquals(16f, googleMap.getCameraPosition().zoom, 0f);
        assertTrue(texts(map.findViewById(R.id.itemCard)).contains("Platja de la Barceloneta"));

        stored("43148");
        List<String> miracle = texts(page(detail("4314801#P"), 0, BeachDetailMainFragment.class).getView());
        assertTrue(miracle.toString(), miracle.contains("Mar de fons") && !miracle.contains("Observacions"));
    }

    @Test
    public void thePhotosGridShowsTheImagesAndOpensAPhotoAndTheCharacteristicsGroupsExpand() throws Exception {
        stored("08019");
        BeachDetailActivity detail = detail("0801901#P");
        // Page 1 is the photos grid; its first image must be loaded with the photo's solid colour.
        RecyclerView photos = page(detail, 1, BeachDetailPhotosFragment.class).getView().findViewById(R.id.recyclerView);
        // Barceloneta has two photos.
        assertEquals(2, photos.getAdapter().getItemCount());
        ImageView first = photos.getChildAt(0).findViewById(R.id.image);
        assertEquals(0xFFE0C070, colourOf(first.getDrawable()));
        first.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // Clicking a thumbnail passes the full-size image URL to ShowPhotoActivity.
        assertEquals("http://beaches-api.example:5555/img/full/barceloneta1.png", next.getStringExtra("url"));
        ShowPhotoActivity photo = Robolectric.buildActivity(ShowPhotoActivity.class, next).setup().get();
        settle();
        // The photo screen takes the beach name as its title.
        assertEquals("Platja de la Barceloneta", photo.getSupportActionBar().getTitle());
        assertEquals(0xFFE0C070, colourOf(photo.findViewById(R.id.image)));

        RecyclerView groups = page(detail, 2, BeachDetailCharacteristicsFragment.class).getView().findViewById(R.id.recyclerview);
        List<String> texts = texts(groups);
        assertTrue(texts.toString(), texts.containsAll(List.of("Platja urbana amb passeig marítim, molt concorreguda.\n",
                "Característiques físiques", "Serveis", "Equipaments")));
        // Groups start collapsed; clicking Característiques físiques must add its items, such as
        // daurada and 1100m, to the list.
        int collapsed = groups.getAdapter().getItemCount();
        row(groups, "Característiques físiques").performClick();
        settle();
        assertTrue(groups.getAdapter().getItemCount() > collapsed);
        assertTrue(texts(groups).toString(), texts(groups).containsAll(List.of("daurada", "1100m")));
    }

    @Test
    public void anUnknownBeachOrAFailedRequestKeepsTheStoredData() throws Exception {
        // The town list stores Barcelona's beaches; then a beach the server does not know is added
        // by hand.
        BeachesListActivity list = stored("08019");
        Platja unknown = new Platja();
        unknown.setCodi("0801999#P");
        unknown.setNom("Platja del Bogatell");
        unknown.setCodiICM("08019");
        unknown.setMunicipi("Barcelona");
        unknown.setLatitude(41.394);
        unknown.setLongitude(2.206);
        unknown.setEstatBandera("groga");
        // It is stored with its own yellow flag and an update date of now.
        unknown.setEstatActualitzat(new Date());
        list.realm.beginTransaction();
        list.realm.copyToRealm(unknown);
        list.realm.commitTransaction();

        // The detail must show the stored yellow flag even though the server has no such beach.
        List<String> texts = texts(page(detail("0801999#P"), 0, BeachDetailMainFragment.class).getView());
        assertTrue(texts.toString(), texts.contains("Bandera groga"));
        // Opening that beach's detail must not overwrite or delete the hand-stored record.
        Platja kept = list.realm.where(Platja.class).equalTo("codi", "0801999#P").findFirst();
        assertEquals("Platja del Bogatell", kept.getNom());
        assertEquals("groga", kept.getEstatBandera());

        int stored = list.realm.where(Platja.class).findAll().size();
        // With the server stopped, opening the map must hide its spinner and keep every stored
        // beach, the hand-added one included.
        server.stop();
        BeachesActivity map = Robolectric.buildActivity(BeachesActivity.class).setup().get();
        settle();
        assertEquals(View.GONE, map.findViewById(R.id.progress_spinner).getVisibility());
        assertEquals(stored, map.realm.where(Platja.class).findAll().size());
        assertEquals("Platja del Bogatell", map.realm.where(Platja.class).equalTo("codi", "0801999#P").findFirst().getNom());
        // the detail's own refresh fails too; the forecast of the town comes from the cache
        assertTrue(texts(page(detail("0801901#P"), 0, BeachDetailMainFragment.class).getView()).contains("Bandera verda"));
    }

    // ---- helpers

    /** Opens the town's beach list, which fetches and saves the town's beaches. */
    private static BeachesListActivity stored(String town) throws InterruptedException {
        Intent intent = new Intent().putExtra(BeachesListActivity.EXTRA_TOWN_CODE, town);
        BeachesListActivity list = Robolectric.buildActivity(BeachesListActivity.class, intent).setup().get();
        // settle runs before returning, so callers read the beaches already saved.
        settle();
        return list;
    }

    private static BeachDetailActivity detail(String beachCode) throws InterruptedException {
        BeachDetailActivity detail = Robolectric.buildActivity(BeachDetailActivity.class, new Intent().putExtra("beachCode", beachCode)).setup().get();
        settle();
        return detail;
    }

    private static <T extends Fragment> T page(BeachDetailActivity activity, int index, Class<T> type) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(index, false);
        settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View mapView(BeachesActivity activity) {
        // The map fragment's view is the surface that taps are sent to.
        return activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    /** The colour of a placeholder drawable (each is one solid colour). */
    private static int colour(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        // The centre pixel stands for the whole drawable.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int colourOf(View view) {
        return colourOf(((ImageView) view).getDrawable());
    }

    private static int colourOf(Drawable drawable) {
        // Bitmap drawables are read directly; any other drawable is drawn at its intrinsic size
        // into an ARGB_8888 bitmap, and its centre pixel is read.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** At least part of a 48 px flag in that drawable's colour is on the map. */
    private static boolean shows(Bitmap shot, int drawable) {
        // 200 pixels is under a tenth of a 48 by 48 flag's 2304, so a flag partly covered by
        // another marker still counts.
        return count(shot, colour(drawable)) > 200;
    }

    /** The middle of the pixels of that colour. */
    private static Point centre(Bitmap bitmap, int colour) {
        // Coordinates are summed as long, so large images cannot overflow the totals.
        long sumX = 0;
        long sumY = 0;
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == colour) {
                    sumX += x;
                    sumY += y;
                    found++;
                }
            }
        }
        // Integer averages: pixels at (10, 20) and (12, 24) give (11, 22).
        return new Point((int) (sumX / found), (int) (sumY / found));
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static String text(View root, int id) {
        // The view with that id must be a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
