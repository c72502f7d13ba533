/*
 * Stand-in for the head unit's Bluetooth stack (a device, not rebuilt here): a phone book entry read from the phone.
 */
package jallatec.bluetooth;

public class BluetoothContact {
	public String name;
	public String number;

	public BluetoothContact(String name, String number) {
		this.name = name;
		this.number = number;
	}
}
