package cls.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WebCamDatabase extends SQLiteOpenHelper {

    /**
     * Static and shared by every instance. It stays null until openDatabase runs, and every query
     * method dereferences it, so openDatabase must be called first.
     */
    private static SQLiteDatabase mDb = null;
    private static Context appContext;

    /* Database infos */
    final static String DATABASE_NAME = "quatedor.db";
    /**
     * Raising this makes onUpgrade drop both tables and rebuild them from script.sql.
     */
    final static int DATABASE_VERSION = 52;

    //creates a WebCamDatabase instance from context

    public WebCamDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Also static: runScript reads assets through it, so the most recently constructed
        // instance's context is the one used.
        appContext = context;
    }

    //insert data into database executing a Sql Script

    private static void runScript(SQLiteDatabase db) {
        ByteArrayOutputStream byt = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        AssetManager am = appContext.getAssets();
        InputStream inf;
        try {

            // script.sql is read whole, then split on ';'. A semicolon inside a string literal
            // would cut that statement in two. Any failure is thrown on, so that SQLiteOpenHelper
            // rolls the creation or upgrade back and the database is not marked created.
            inf = am.open("script.sql");

            int len;
            while ((len = inf.read(buffer)) != -1) {
                byt.write(buffer, 0, len);
            }

            byt.close();
            inf.close();
            String text = byt.toString();
            for (String statement : (text.split(";"))) {
                statement = statement.trim();
                if (statement.length() > 0) {
                    // split removed the terminator, so it is appended again.
                    db.execSQL(statement + ";");
                }
            }
        } catch (IOException e) {
            throw new SQLException("script.sql could not be read", e);
        }
    }

    //takes lat and lon and finds the cities whose coords start with them (not total match),
    //or all cities with coords if both are 0

    public CityData findCityByLatLon(double lat, double lon) {
        Cursor cursor;
        CityData cityData = new CityData();

        // Both coordinates at zero means "all cities"; rows whose lat or lon is zero are left out.
        if (lat == 0.0 && lon == 0.0) {
            cursor = mDb.rawQuery("SELECT nome,lat,lon,webcam FROM citta " +
                    "WHERE lat!=0 AND lon != 0 ORDER BY id;", null);
        } else {
            // Rounded to 7 decimals, e.g. 45.123456789 becomes 45.1234568. The text is then
            // matched as a LIKE prefix, so 45.12 also matches a stored 45.1234.
            double roundLat = ((double) Math.round(lat * 10000000)) / 10000000;
            double roundLon = ((double) Math.round(lon * 10000000)) / 10000000;
            cursor = mDb.rawQuery(String.format("SELECT nome,lat,lon,webcam FROM citta " +
                    "WHERE lat like '%s%%' AND lon like '%s%%' ORDER BY id;", roundLat, roundLon), null);
        }
        if (cursor != null) {
            if (cursor.moveToFirst())
                do {
                    cityData.addName(cursor.getString(0));
                    cityData.addLat(cursor.getDouble(1));
                    cityData.addLon(cursor.getDouble(2));
                    cityData.addWebcam(cursor.getString(3));
                } while (cursor.moveToNext());
            cursor.close();
        }
        return cityData;
    }

    //open the database

    public void openDatabase() {
        mDb = this.getWritableDatabase();
    }

    //closes the database

    @Override
    public synchronized void close() {
        if (mDb != null)
            mDb.close();
        super.close();
    }

    //executes the SQL script

    @Override
    public void onCreate(SQLiteDatabase database) {
        runScript(database);
    }

    //drops the tables on upgrade and recreates them

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows not present in script.sql are lost when the tables are dropped.
        db.execSQL("DROP TABLE IF EXISTS " + "REGIONI");
        db.execSQL("DROP TABLE IF EXISTS " + "CITTA");
        onCreate(db);
    }

    //takes a city name and return his coords

    public double[] getCityCoordinates(String textQuery) {
        // Stays {0, 0} when no name matches. The match is a prefix and results are ordered by
        // name, so the alphabetically first match wins.
        double[] doubles = {0, 0};
        Cursor cursor;
        cursor = mDb.rawQuery("SELECT lat,lon FROM citta " +
                "WHERE nome like ? ORDER by nome;", new String[]{textQuery + "%"});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                doubles[0] = cursor.getDouble(0);
                doubles[1] = cursor.getDouble(1);
            }
            cursor.close();
        }
        return doubles;
    }

    //returns a string array filled with all the city names

    public String[] getCityNames() {
        Cursor cursor;
        // 800 is only the initial capacity.
        ArrayList<String> cityNames = new ArrayList<>(800);
        cursor = mDb.rawQuery("SELECT distinct nome FROM citta ORDER by nome;", null);
        if (cursor != null) {
            if (cursor.moveToFirst())
                do {
                    cityNames.add(cursor.getString(0));
                } while (cursor.moveToNext());
            cursor.close();
        }
        return cityNames.toArray(new String[cityNames.size()]);
    }
}
