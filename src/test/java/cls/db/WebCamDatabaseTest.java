/*
 * Robolectric tests of WebCamDatabase. @Before opens it, which runs the script, and takes a
 * writable handle that insert() uses to add citta rows; @After closes it. findCityByLatLon(0, 0)
 * returns every city, eight of them from the script.
 */
package cls.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lookups that the map, the webcam screen and the search rest on, over assets/script.sql. */
@RunWith(RobolectricTestRunner.class)
public class WebCamDatabaseTest {
    WebCamDatabase database;
    SQLiteDatabase db;

    @Before
    public void open() {
        database = new WebCamDatabase(RuntimeEnvironment.getApplication());
        database.openDatabase();
        db = database.getWritableDatabase();
    }

    @After
    public void close() {
        database.close();
    }

    void insert(String name, double lat, double lon) {
        db.execSQL("INSERT INTO citta (nome, lat, lon, webcam) VALUES (?, ?, ?, 'http://x')",
                new Object[]{name, lat, lon});
    }

    @Test
    public void allCitiesLeaveOutZeroCoordinates() {
        // A row with lat 0 is left out even though its lon is not zero, so the count stays at
        // eight.
        insert("Nowhere", 0, 12.5);
        CityData all = database.findCityByLatLon(0, 0);
        assertEquals(8, all.size());
        assertEquals("Roma", all.names.get(0));
    }

    @Test
    public void coordinateLookupMatchesByPrefix() {
        // This is a prefix match: 41.9 and 12.49 are prefixes of Roma's 41.9028 and 12.4964. 41.95
        // is not a prefix of 41.9028, so the second lookup finds nothing.
        CityData city = database.findCityByLatLon(41.9, 12.49);
        assertEquals(1, city.size());
        assertEquals("Roma", city.names.get(0));
        assertEquals(0, database.findCityByLatLon(41.95, 12.49).size());
    }

    @Test
    public void nameLookupTakesTheAlphabeticallyFirstMatch() {
        // 'Ro' matches both Rocca and Roma, and Rocca sorts first; 'Rom' matches only Roma; a name
        // with no match gives {0, 0}.
        insert("Rocca", 42.1, 13.1);
        assertArrayEquals(new double[]{42.1, 13.1}, database.getCityCoordinates("Ro"), 0);
        assertArrayEquals(new double[]{41.9028, 12.4964}, database.getCityCoordinates("Rom"), 0);
        assertArrayEquals(new double[]{0, 0}, database.getCityCoordinates("Atlantide"), 0);
    }

    @Test
    public void upgradeRebuildsFromTheScript() {
        insert("Rocca", 42.1, 13.1);
        // The upgrade drops the inserted Rocca: the count is back to eight and its coordinates
        // match nothing.
        database.onUpgrade(db, 51, 52);
        assertEquals(8, database.findCityByLatLon(0, 0).size());
        assertEquals(0, database.findCityByLatLon(42.1, 13.1).size());
    }

    @Test
    public void failingScriptLeavesTheDatabaseUncreated() {
        database.close();
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.deleteDatabase("quatedor.db");
        SQLiteDatabase leftover = ctx.openOrCreateDatabase("quatedor.db", Context.MODE_PRIVATE, null);
        // A citta table with a single column x already exists, so running the script over this
        // file fails.
        leftover.execSQL("CREATE TABLE citta (x)");
        leftover.close();
        assertThrows(SQLException.class, database::openDatabase);
        leftover = ctx.openOrCreateDatabase("quatedor.db", Context.MODE_PRIVATE, null);
        assertEquals(0, leftover.getVersion());
        leftover.close();
    }

    @Test
    public void sizeIsZeroWhenTheListsDiffer() {
        // size() is 0 while the three lists differ in length (one name, one lat, no lon); adding
        // the lon makes it 1.
        CityData city = new CityData();
        city.addName("Roma");
        city.addLat(41.9);
        assertEquals(0, city.size());
        city.addLon(12.5);
        assertEquals(1, city.size());
    }
}
