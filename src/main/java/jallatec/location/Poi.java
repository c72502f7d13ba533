package jallatec.location;

/**
 * A point of interest near a reverse-geocoded place: its name, address, direction and distance
 * as the geocoding service gives them.
 */
public class Poi {
    private String mName;
    private String mAddress;
    private String mDirection;
    private String mDistance;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getDirection() {
        return mDirection;
    }

    public void setDirection(String direction) {
        mDirection = direction;
    }

    public String getDistance() {
        return mDistance;
    }

    public void setDistance(String distance) {
        mDistance = distance;
    }
}
