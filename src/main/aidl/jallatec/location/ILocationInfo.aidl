package jallatec.location;

import jallatec.location.ILocationInfoCallback;

interface ILocationInfo {
    int getGpsStatus();
    String getCurrentCity();
    String getCurrentProvince();
    String[] getCurrentLocation();
    String getCurrentAdminRegion();
    int registerCallback(String packageName, int listenerType, ILocationInfoCallback cb);
    int unregisterCallback(String packageName, int listenerType);
}
