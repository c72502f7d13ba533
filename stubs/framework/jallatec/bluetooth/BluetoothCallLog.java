/*
 * Stand-in for the head unit's Bluetooth stack (a device, not rebuilt here): a call log entry read from the phone.
 */
package jallatec.bluetooth;

public class BluetoothCallLog {
	public String number;
	public int type;
	public long time;

	public BluetoothCallLog(String number, int type, long time) {
		this.number = number;
		this.type = type;
		this.time = time;
	}
}
