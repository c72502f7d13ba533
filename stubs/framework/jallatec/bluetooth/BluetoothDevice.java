/*
 * Stand-in for the head unit's Bluetooth stack (a device, not rebuilt here): the remote device, known by its address.
 */
package jallatec.bluetooth;

public class BluetoothDevice {
	private final String mAddress;

	public BluetoothDevice(String address) {
		mAddress = address;
	}

	public String getAddress() {
		return mAddress;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BluetoothDevice && mAddress.equals(((BluetoothDevice) o).mAddress);
	}

	@Override
	public int hashCode() {
		return mAddress.hashCode();
	}

	@Override
	public String toString() {
		return mAddress;
	}
}
