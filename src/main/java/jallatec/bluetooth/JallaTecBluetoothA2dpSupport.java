/*
 * Wraps the A2DP profile proxy in a process-wide singleton that forwards playback events to one
 * registered Callback and exposes connection, remote-control and audio calls. The constructor
 * requests the proxy asynchronously. Only when onServiceConnected delivers it does mService become
 * non-null, the broadcast receiver get registered and AVRCP events start arriving. Until then, and
 * after onServiceDisconnected clears it, each proxy-backed method returns a fallback (false, null,
 * -1 or STATE_DISCONNECTED) or only logs. Events come from broadcast intents and from
 * onAvrcpEvent, and both report through mCallback, so they are dropped while no client is set.
 */
package jallatec.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.List;

public class JallaTecBluetoothA2dpSupport
		implements BluetoothProfile.ServiceListener,BluetoothA2dp.AvrcpEventListener  {
	/**
	 * Implemented by the current client; each method is invoked only while that client is set
	 * through setCurrentClient.
	 */
	public interface Callback {
		public void onSongStateChanged(int change, String parma);
        public void onDurationChanged(long total_time,long cur_position);
        public void onA2dpStateChanged(int state);
        public void onPlayingTrackChanged();

	}

	/**
	 * Ordinal order matters because remoteControl picks a constant by index, so reordering or
	 * inserting entries changes which command an int maps to; for example, 2 selects
	 * RC_COMMAND_PAUSE.
	 */
	public enum A2DPControl {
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
	

	public final static int STATE_DISCONNECTED = 0;

	public final static int STATE_CONNECTING = 1;

	
	public static final int STATE_CONNECTED = 2;

	
	public static final int STATE_DISCONNECTING = 3;


	/**
	 * Type codes passed as the first argument of onSongStateChanged, telling the client which
	 * metadata field the string carries.
	 */
	public static final int BRDSDK_AVRCP_TYPE_TITLEOF_MEDIA = 0x00;
	public static final int BRDSDK_AVRCP_TYPE_NAMEOF_ARTIST = 0x01;
	public static final int BRDSDK_AVRCP_TYPE_NAMEOF_ALBUM = 0x02;
	public static final int STATE_PLAYING = 0x04;

	private static final String TAG = "ECarXBluetoothA2dpSupport";

	/**
	 * Maps each constant to the platform command of the same name; the STOP fallback after the
	 * switch is reached only by a constant without a case.
	 */
	public static BluetoothA2dp.RemoteControlCommand convertRemoteControl(
			A2DPControl a2dpControl) {
		switch (a2dpControl) {
		case RC_COMMAND_PLAY:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_PLAY;
		case RC_COMMAND_STOP:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_STOP;
		case RC_COMMAND_PAUSE:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_PAUSE;
		case RC_COMMAND_FORWARD:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_FORWARD;
		case RC_COMMAND_BACKWARD:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_BACKWARD;
		case RC_COMMAND_POWER:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_POWER;
		case RC_COMMAND_VOLUME_UP:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_VOLUME_UP;
		case RC_COMMAND_VOLUME_DOWN:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_VOLUME_DOWN;
		case RC_COMMAND_MUTE:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_MUTE;
		case RC_COMMAND_RECORD:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_RECORD;
		case RC_COMMAND_START_REWIND:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_START_REWIND;
		case RC_COMMAND_STOP_REWIND:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_STOP_REWIND;
		case RC_COMMAND_START_FAST_FORWARD:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_START_FAST_FORWARD;
		case RC_COMMAND_STOP_FAST_FORWARD:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_STOP_FAST_FORWARD;
		case RC_COMMAND_EJECT:
			return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_EJECT;
		default:
			break;
		}
		return BluetoothA2dp.RemoteControlCommand.RC_COMMAND_STOP;
	}

	/**
	 * Created lazily by getInstance and kept for the process lifetime; nothing resets it.
	 */
	private static JallaTecBluetoothA2dpSupport mInstance = null;

	private Context mContext;
	/**
	 * Null until the profile proxy connects and again after it disconnects; every proxy call is
	 * guarded by a null check on it.
	 */
	protected BluetoothA2dp mService = null;

	private JallaTecBluetoothA2dpSupport(Context context) {
		mContext = context;
		// The filter is built before the proxy is requested, since onServiceConnected registers
		// the receiver with it.
		mFilter = new IntentFilter();
		mFilter.addAction("jallatec.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED");
		mFilter.addAction("jallatec.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
		mFilter.addAction("jallatec.bluetooth.service.a2dp.avrcp_action_pause");
		mFilter.addAction("jallatec.bluetooth.service.a2dp.avrcp_action_play");
        // The proxy arrives later through onServiceConnected on this object, not as a return
        // value.
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(context,this, BluetoothProfile.A2DP);
	}

	public static JallaTecBluetoothA2dpSupport getInstance(Context context) {
		if (mInstance == null) {
			// The application context, so the process-wide instance holds no activity.
			mInstance = new JallaTecBluetoothA2dpSupport(context.getApplicationContext());
		}
		return mInstance;
	}

	private Callback mCallback;

	/**
	 * Replaces any previous client; passing null silences all forwarding.
	 */
	public void setCurrentClient(Callback callback) {
        this.mCallback = callback;
	}
    
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A playing-state broadcast is forwarded only when its state extra is 10; a missing
			// extra defaults to 11 and is dropped. The pause and play actions forward the fixed
			// values 11 and 10, so a client sees the same two values from both sources.
			// Connection-state broadcasts pass the filter but are ignored.
			String action = intent.getAction();
			if (action.equals("jallatec.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED")) {
				final int state=intent.getIntExtra("jallatec.bluetooth.profile.extra.STATE",11);
				if (mCallback!=null&&state==10) {
					mCallback.onA2dpStateChanged(state);
				}

			}else if (action.equals("jallatec.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {

            }else if(action.equals("jallatec.bluetooth.service.a2dp.avrcp_action_pause")){
				Log.d(TAG,"jallatec.bluetooth.service.a2dp.avrcp_action_pause");
				if (mCallback!=null) {
					mCallback.onA2dpStateChanged(11);
				}
			}else if(action.equals("jallatec.bluetooth.service.a2dp.avrcp_action_play")){
				Log.d(TAG,"jallatec.bluetooth.service.a2dp.avrcp_action_play");
				if (mCallback!=null) {
					mCallback.onA2dpStateChanged(10);
				}
			}
		}
	};

	private IntentFilter mFilter = null;

	public void registerReceiver() {
		// Registration follows the proxy: onServiceConnected calls this and onServiceDisconnected
		// calls unRegisterReceiver.
		mContext.registerReceiver(mBroadcastReceiver, mFilter);
	}

	public void unRegisterReceiver() {
		mContext.unregisterReceiver(mBroadcastReceiver);
	}


	/**
	 * Only three event types are handled and the rest fall through the switch; info is read only
	 * for position and metadata events.
	 */
	@Override
	public void onAvrcpEvent(AvrcpEvent event, BluetoothAvrcpMediaInfo info,long position) {
		switch (event) {
			case AVRCP_EVENT_NEDIA_TRACK_CHANGED:
				if(mCallback!=null){
                   mCallback.onPlayingTrackChanged();
				}
				break;
			case AVRCP_EVENT_MEDIA_PLAYBACK_POS_CHANGED:
				// The media info's songLength becomes the total time, and the event's position is
				// reported as the current position.
				long mediaLength = info.songLength;
				if(mCallback!=null){
					mCallback.onDurationChanged(mediaLength,position);
					break;
				}
				break;
			case AVRCP_EVENT_MEDIA_INFO_CHANGED:
				String mediaAlbum = info.albumName;
				String mediaArtist = info.artistName;
				String mediaTitle = info.meidaTitle;
				Log.d(TAG, "titile ---> " + mediaTitle + " artist ---> " + mediaArtist + " album ---> " + mediaAlbum);

				/* 通知Java侧BDI 歌曲信息改动 */
				if (mCallback != null) {
					// Three separate calls in fixed order (title, artist, album), each tagged with
					// its type code, so the client receives them as independent field updates.
					mCallback.onSongStateChanged(BRDSDK_AVRCP_TYPE_TITLEOF_MEDIA, mediaTitle);
					mCallback.onSongStateChanged(BRDSDK_AVRCP_TYPE_NAMEOF_ARTIST, mediaArtist);
					mCallback.onSongStateChanged(BRDSDK_AVRCP_TYPE_NAMEOF_ALBUM, mediaAlbum);
				}
				break;
		}
	}


	public void onServiceConnected(int profile, BluetoothProfile proxy) {
		Log.d(TAG, "onServiceConnected");
		// The proxy is stored before the registrations below, so any handler they trigger already
		// sees a non-null mService.
		mService = (BluetoothA2dp) proxy;
		registerReceiver();
		mService.registerAvrcpEventListener(this);
	}

	public void onServiceDisconnected(int profile) {
		Log.d(TAG, "onServiceDisconnected");
		// Tears down in the reverse order of onServiceConnected, then clears the proxy so later
		// calls take their fallback paths.
		unRegisterReceiver();
		if(null != mService) {
			mService.unregisterAvrcpEventListener(this);
		}
		mService = null;
	}

	/**
	 * Only closes the proxy; it does not clear mService or unregister the receiver.
	 */
	public synchronized void close() {
		if (mService != null)
			mService.close();
	}

	/**
	 * Returns a new BluetoothDevice built from the first connected device's address, or null when
	 * there is no proxy or no connected device; any further connected devices are ignored.
	 */
	public BluetoothDevice getCurrentDevice() {
		if (mService == null)
			return null;

		List<BluetoothDevice> sinks = mService.getConnectedDevices();
		if (!sinks.isEmpty()) {

			BluetoothDevice device = new BluetoothDevice(
					sinks.get(0).getAddress());
			return device;
		} else {
			return null;
		}
	}

	/**
	 * Without a proxy this reports STATE_DISCONNECTED (0); otherwise it returns the proxy's state
	 * value as is.
	 */
	public int getSinkState(BluetoothDevice device) {
		if (mService == null)
			return STATE_DISCONNECTED;

		return mService.getConnectionState(device);
	}

	/**
	 * Needs an attached proxy, an adapter in STATE_ON and a non-null device with a well-formed
	 * address. Only the missing-proxy case is logged; the others return false silently.
	 */
	public boolean connectSource(BluetoothDevice device) {
		if (mService != null && isEnabled() && isValidDevice(device)) {
			return mService.connect(device);
		} else {
			if (mService == null)
				Log.w(TAG, "Proxy not attached to service");
		}
		return false;
	}

	public boolean disconnectSource(BluetoothDevice device) {
		if (mService != null && isEnabled() && isValidDevice(device)) {
			return mService.disconnect(device);
		} else {
			if (mService == null)
				Log.w(TAG, "Proxy not attached to service");
		}
		return false;
	}

	/**
	 * Returns -1 when no proxy is attached, otherwise the proxy's value.
	 */
	public int getSinkPriority(BluetoothDevice device) {
		if (mService == null) {
			Log.w(TAG, "Proxy not attached to service");
			return -1;
		} else {
			return mService.getPriority(device);
		}
	}

	private boolean isEnabled() {
		if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
			return true;
		}

		return false;
	}

	/**
	 * Valid means non-null with an address accepted by BluetoothAdapter.checkBluetoothAddress.
	 */
	private boolean isValidDevice(BluetoothDevice device) {
		if (device == null)
			return false;

		if (BluetoothAdapter.checkBluetoothAddress(device.getAddress()))
			return true;
		else
			return false;
	}

	
	/**
	 * events is an A2DPControl ordinal: 0 sends PLAY and 3 sends FORWARD. A value outside 0 to 14
	 * throws ArrayIndexOutOfBoundsException from values().
	 */
	public boolean remoteControl(int events) {
		if (mService == null) {
			Log.w(TAG, "Proxy not attached to service");
			return false;
		} else {
			return mService.remoteControl(convertRemoteControl(A2DPControl
					.values()[events]));
		}
	}

	public boolean isAVRCPReady() {
		if (mService == null) {
			Log.w(TAG, "Proxy not attached to service");
			return false;
		} else {
			return mService.isAVRCPReady();
		}
	}

	/**
	 * Asks the adapter for the profile-wide A2DP state, so unlike most methods here it does not
	 * need the proxy.
	 */
	public boolean isA2dpConnected() {
        if(BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.A2DP)==BluetoothProfile.STATE_CONNECTED){
        	return true;
        }else{
			return false;
		}
	}


	/**
	 * Logs, then forwards to the proxy; without a proxy it only logs a warning. audioDisable
	 * follows the same pattern.
	 */
	public void audioEnable() {
		Log.w(TAG, "audioEnable");
		if (mService == null) {
			Log.w(TAG, "Proxy not attached to service");
		} else {
			mService.audioEnable();
		}
	}
	public void audioDisable() {
		Log.w(TAG, "audioDisable");
		if (mService == null) {
			Log.w(TAG, "Proxy not attached to service");
		} else {
			mService.audioDisable();
		}
	}

	public boolean isA2dpPlaying(BluetoothDevice device){
		Log.d(TAG, "isA2dpPlaying ---" + device);
		if (mService == null) {
			Log.w(TAG, "Proxy not attached to service");
			return false;
		} else {
			return mService.isA2dpPlaying(device);
		}
	}

    /**
     * Returns the proxy's boolean result, or false without a proxy; song metadata reaches clients
     * only through onAvrcpEvent.
     */
    public boolean reqPlayingMedioInfo(){
		Log.d(TAG, "reqPlayingMedioInfo ---");
		if (mService == null) {
			Log.w(TAG, "Proxy not attached to service");
			return false;
		} else {
			return mService.getCurrentPlayingInfo();
		}
	}
}
