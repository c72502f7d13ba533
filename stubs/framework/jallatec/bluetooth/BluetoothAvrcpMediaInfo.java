/*
 * Stand-in for the head unit's Bluetooth stack (a device, not rebuilt here): the media information a phone sends over AVRCP.
 */
package jallatec.bluetooth;

public class BluetoothAvrcpMediaInfo {
	public String meidaTitle;
	public String artistName;
	public String albumName;
	public long songLength;
}
