/*
 * Stand-in for the head unit framework's android.location.GeocoderParams (Android 15 has none);
 * only named as a parameter type by jallatec.location.JallaTecNetworkLocationProvider.
 */
package android.location;

public class GeocoderParams {
}
