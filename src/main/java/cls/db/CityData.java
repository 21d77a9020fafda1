package cls.db;

import java.util.ArrayList;

/**
 * Class for storing city data
 */
public class CityData {

    /**
     * Parallel lists: index i in each describes the same city. They are raw types, so elements
     * come back as Object.
     */
    public ArrayList names = new ArrayList(), lats = new ArrayList(), lons = new ArrayList(),
            webcams = new ArrayList();

    /**
     * Create a new Instance
     */
    public CityData() {
    }

    /**
     * Get the current size of the stored data, it checks if names, latitudes and longitudes are of equal size
     *
     * @return the current size of stored data
     */
    public int size() {
        // Returns 0 when names, lats and lons differ in length. webcams is not part of this check.
        if (names.size() != lats.size() || names.size() != lons.size()) return 0;
        return names.size();
    }

    /**
     * Add a latitude to the array
     *
     * @param lat add a new latitude to the array
     */
    public void addLat(Double lat) {
        lats.add(lat);
    }

    /**
     * Add a URL to the array
     *
     * @param url add a new URL to the array
     */

    public void addWebcam(String url) {
        webcams.add(url);
    }

    /**
     * Add a longitude to the array
     *
     * @param lon add a new longitude to the array
     */
    public void addLon(Double lon) {
        lons.add(lon);
    }

    /**
     * Add a name to the array
     *
     * @param name add a new name to the array
     */
    public void addName(String name) {
        names.add(name);
    }
}
