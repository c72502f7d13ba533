/*
 * Holds one reverse-geocoding result as plain fields: a locale fixed at construction, and a
 * country, admin area, locality, locality telnum and a list of Poi values that are filled through
 * setters. Every field except the locale stays null until its setter runs.
 */
package jallatec.location;

import java.util.List;
import java.util.Locale;

/**
 * A reverse-geocoding result of JallaTecNetworkLocationProvider: district, province, city, the
 * city's phone area code and the points of interest near the place.
 */
public class Address {
    /**
     * Set only by the constructor; there is no setter for it.
     */
    private final Locale mLocale;
    private String mCountryCode;
    private String mCountryName;
    private String mAdminArea;
    private String mLocality;
    private String mLocalityTelnum;
    private List<Poi> mPoiList;

    public Address(Locale locale) {
        mLocale = locale;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
    }

    public String getAdminArea() {
        return mAdminArea;
    }

    public void setAdminArea(String adminArea) {
        mAdminArea = adminArea;
    }

    public String getLocality() {
        return mLocality;
    }

    public void setLocality(String locality) {
        mLocality = locality;
    }

    public String getLocalityTelnum() {
        return mLocalityTelnum;
    }

    public void setLocalityTelnum(String localityTelnum) {
        mLocalityTelnum = localityTelnum;
    }

    /**
     * Returns the list reference passed to setPoiList, not a copy, so changes made to that list
     * show through here; null until set.
     */
    public List<Poi> getPoiList() {
        return mPoiList;
    }

    public void setPoiList(List<Poi> poiList) {
        mPoiList = poiList;
    }
}
