/*
 * Plain holder for a longitude and latitude pair, both zero until set.
 */
package jallatec.location;

public class ChinaLocation
{
  public double  china_lng = 0.0;
  public double  china_lat = 0.0;
}
