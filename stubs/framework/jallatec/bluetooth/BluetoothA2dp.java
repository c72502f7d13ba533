/*
 * Stand-in for the head unit's Bluetooth stack (a device, not rebuilt here): the A2DP sink profile
 * with AVRCP remote control. It keeps plain state: connected devices, priorities, playing
 * devices, AVRCP readiness, audio routing, the phone's current media info and the commands sent.
 * The device-side methods let a test play the phone.
 */
package jallatec.bluetooth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BluetoothA2dp implements BluetoothProfile {
	public static final int PRIORITY_UNDEFINED = -1;

	public enum RemoteControlCommand {
		RC_COMMAND_PLAY,
		RC_COMMAND_STOP,
		RC_COMMAND_PAUSE,
		RC_COMMAND_FORWARD,
		RC_COMMAND_BACKWARD,
		RC_COMMAND_POWER,
		RC_COMMAND_VOLUME_UP,
		RC_COMMAND_VOLUME_DOWN,
		RC_COMMAND_MUTE,
		RC_COMMAND_RECORD,
		RC_COMMAND_START_REWIND,
		RC_COMMAND_STOP_REWIND,
		RC_COMMAND_START_FAST_FORWARD,
		RC_COMMAND_STOP_FAST_FORWARD,
		RC_COMMAND_EJECT,
	}

	public interface AvrcpEventListener {
		void onAvrcpEvent(AvrcpEvent event, BluetoothAvrcpMediaInfo info, long position);
	}

	private final List<AvrcpEventListener> mListeners = new ArrayList<AvrcpEventListener>();
	private final List<BluetoothDevice> mConnected = new ArrayList<BluetoothDevice>();
	private final Map<BluetoothDevice, Integer> mPriorities = new HashMap<BluetoothDevice, Integer>();
	private final Set<BluetoothDevice> mPlaying = new HashSet<BluetoothDevice>();
	private final List<RemoteControlCommand> mCommands = new ArrayList<RemoteControlCommand>();
	private BluetoothAvrcpMediaInfo mMediaInfo;
	private boolean mAvrcpReady;
	private boolean mAudioEnabled;

	public synchronized void registerAvrcpEventListener(AvrcpEventListener listener) {
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public synchronized void unregisterAvrcpEventListener(AvrcpEventListener listener) {
		mListeners.remove(listener);
	}

	public void close() {
	}

	public synchronized List<BluetoothDevice> getConnectedDevices() {
		return new ArrayList<BluetoothDevice>(mConnected);
	}

	public synchronized int getConnectionState(BluetoothDevice device) {
		return mConnected.contains(device) ? STATE_CONNECTED : STATE_DISCONNECTED;
	}

	public synchronized boolean connect(BluetoothDevice device) {
		if (!mConnected.contains(device)) {
			mConnected.add(device);
		}
		return true;
	}

	public synchronized boolean disconnect(BluetoothDevice device) {
		mPlaying.remove(device);
		return mConnected.remove(device);
	}

	public synchronized int getPriority(BluetoothDevice device) {
		Integer priority = mPriorities.get(device);
		return priority == null ? PRIORITY_UNDEFINED : priority;
	}

	/** AVRCP commands go out only while a phone's AVRCP channel is up. */
	public synchronized boolean remoteControl(RemoteControlCommand command) {
		if (!mAvrcpReady) {
			return false;
		}
		mCommands.add(command);
		return true;
	}

	public synchronized boolean isAVRCPReady() {
		return mAvrcpReady;
	}

	public synchronized void audioEnable() {
		mAudioEnabled = true;
	}

	public synchronized void audioDisable() {
		mAudioEnabled = false;
	}

	public synchronized boolean isA2dpPlaying(BluetoothDevice device) {
		return mPlaying.contains(device);
	}

	/** Asks the phone for its media info; the answer comes as an AVRCP_EVENT_MEDIA_INFO_CHANGED. */
	public boolean getCurrentPlayingInfo() {
		BluetoothAvrcpMediaInfo info;
		synchronized (this) {
			if (!mAvrcpReady || mMediaInfo == null) {
				return false;
			}
			info = mMediaInfo;
		}
		fireAvrcpEvent(AvrcpEvent.AVRCP_EVENT_MEDIA_INFO_CHANGED, info, 0);
		return true;
	}

	// Device side: what the phone and the stack report.

	public synchronized void setPriority(BluetoothDevice device, int priority) {
		mPriorities.put(device, priority);
	}

	public synchronized void setPlaying(BluetoothDevice device, boolean playing) {
		if (playing) {
			mPlaying.add(device);
		} else {
			mPlaying.remove(device);
		}
	}

	public synchronized void setAvrcpReady(boolean ready) {
		mAvrcpReady = ready;
	}

	public synchronized void setMediaInfo(BluetoothAvrcpMediaInfo info) {
		mMediaInfo = info;
	}

	public synchronized boolean isAudioEnabled() {
		return mAudioEnabled;
	}

	public synchronized List<RemoteControlCommand> getSentCommands() {
		return new ArrayList<RemoteControlCommand>(mCommands);
	}

	public void fireAvrcpEvent(AvrcpEvent event, BluetoothAvrcpMediaInfo info, long position) {
		List<AvrcpEventListener> listeners;
		synchronized (this) {
			listeners = new ArrayList<AvrcpEventListener>(mListeners);
		}
		for (AvrcpEventListener listener : listeners) {
			listener.onAvrcpEvent(event, info, position);
		}
	}
}
