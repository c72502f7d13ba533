/*
 * Stand-in for the head unit's Bluetooth stack (a device, not rebuilt here): the local adapter, its power state and its profile proxies. getProfileProxy hands the
 * A2DP (2) or PBAP client (6) proxy to the listener at once.
 */
package jallatec.bluetooth;

import android.content.Context;

public class BluetoothAdapter {
	public static final int STATE_OFF = 10;
	public static final int STATE_ON = 12;

	private static BluetoothAdapter sAdapter;

	private int mState = STATE_ON;
	private final BluetoothA2dp mA2dp = new BluetoothA2dp();
	private final BluetoothPbapClient mPbapClient = new BluetoothPbapClient();

	public static synchronized BluetoothAdapter getDefaultAdapter() {
		if (sAdapter == null) {
			sAdapter = new BluetoothAdapter();
		}
		return sAdapter;
	}

	public boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
		BluetoothProfile proxy = profile == BluetoothProfile.A2DP ? mA2dp
				: profile == BluetoothProfile.PBAP_CLIENT ? mPbapClient : null;
		if (proxy == null || listener == null) {
			return false;
		}
		listener.onServiceConnected(profile, proxy);
		return true;
	}

	public int getState() {
		return mState;
	}

	/** Device side: the adapter is powered on (STATE_ON) or off (STATE_OFF). */
	public void setState(int state) {
		mState = state;
	}

	public int getProfileConnectionState(int profile) {
		if (profile == BluetoothProfile.A2DP && !mA2dp.getConnectedDevices().isEmpty()) {
			return BluetoothProfile.STATE_CONNECTED;
		}
		return BluetoothProfile.STATE_DISCONNECTED;
	}

	public static boolean checkBluetoothAddress(String address) {
		return address != null && address.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}");
	}
}
