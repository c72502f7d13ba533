/*
 * Stand-in for the head unit's Bluetooth stack (a device, not rebuilt here): a profile proxy handed out by BluetoothAdapter.getProfileProxy.
 */
package jallatec.bluetooth;

public interface BluetoothProfile {
	int A2DP = 2;
	int PBAP_CLIENT = 6;

	int STATE_DISCONNECTED = 0;
	int STATE_CONNECTED = 2;

	public interface ServiceListener {
		void onServiceConnected(int profile, BluetoothProfile proxy);

		void onServiceDisconnected(int profile);
	}
}
