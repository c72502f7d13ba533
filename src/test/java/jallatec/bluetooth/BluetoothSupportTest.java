/*
 * Tests the A2DP sink and PBAP client support classes against fake Bluetooth profile proxies. The
 * A2DP test walks a phone through connecting, priority, remote control, audio switching, media
 * info and AVRCP events, disconnecting, adapter off and profile loss. The PBAP test runs limited,
 * full and cancelled contact and call-log syncs plus a database clean, checking the order of
 * callbacks they produce.
 */
package jallatec.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BluetoothSupportTest {
	private static final BluetoothDevice PHONE = new BluetoothDevice("00:11:22:AA:BB:CC");
	private BluetoothA2dp a2dp;
	private BluetoothPbapClient pbap;

	@Before
	public void setUp() {
		// setUp turns the adapter on and, before each test, disconnects any device still on A2DP
		// and clears AVRCP readiness, so each test starts with no connected phone.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		adapter.setState(BluetoothAdapter.STATE_ON);
		adapter.getProfileProxy(RuntimeEnvironment.getApplication(), new BluetoothProfile.ServiceListener() {
			public void onServiceConnected(int profile, BluetoothProfile proxy) {
				if (profile == BluetoothProfile.A2DP) {
					a2dp = (BluetoothA2dp) proxy;
				}
			}

			public void onServiceDisconnected(int profile) {
			}
		}, BluetoothProfile.A2DP);
		// The proxy listener has already run by now, since a2dp is read straight after
		// getProfileProxy returns.
		for (BluetoothDevice device : a2dp.getConnectedDevices()) {
			a2dp.disconnect(device);
		}
		a2dp.setAvrcpReady(false);
		adapter.getProfileProxy(RuntimeEnvironment.getApplication(), new BluetoothProfile.ServiceListener() {
			public void onServiceConnected(int profile, BluetoothProfile proxy) {
				pbap = (BluetoothPbapClient) proxy;
			}

			public void onServiceDisconnected(int profile) {
			}
		}, BluetoothProfile.PBAP_CLIENT);
	}

	@Test
	public void a2dpSinkConnectsControlsAndReportsThePhone() {
		JallaTecBluetoothA2dpSupport support = JallaTecBluetoothA2dpSupport.getInstance(RuntimeEnvironment.getApplication());
		assertNull(support.getCurrentDevice());
		// A device whose address is not a valid Bluetooth address is refused.
		assertFalse(support.connectSource(new BluetoothDevice("not an address")));
		assertTrue(support.connectSource(PHONE));
		assertEquals(PHONE.getAddress(), support.getCurrentDevice().getAddress());
		assertEquals(JallaTecBluetoothA2dpSupport.STATE_CONNECTED, support.getSinkState(PHONE));
		assertTrue(support.isA2dpConnected());
		a2dp.setPriority(PHONE, 100);
		assertEquals(100, support.getSinkPriority(PHONE));

		// While AVRCP is not ready remote commands are refused; once it is ready, the A2DPControl
		// ordinal is sent as the matching BluetoothA2dp command.
		assertFalse(support.remoteControl(JallaTecBluetoothA2dpSupport.A2DPControl.RC_COMMAND_PLAY.ordinal()));
		a2dp.setAvrcpReady(true);
		assertTrue(support.isAVRCPReady());
		assertTrue(support.remoteControl(JallaTecBluetoothA2dpSupport.A2DPControl.RC_COMMAND_FORWARD.ordinal()));
		assertEquals(BluetoothA2dp.RemoteControlCommand.RC_COMMAND_FORWARD, a2dp.getSentCommands().get(0));
		support.audioEnable();
		assertTrue(a2dp.isAudioEnabled());
		support.audioDisable();
		assertFalse(a2dp.isAudioEnabled());
		a2dp.setPlaying(PHONE, true);
		assertTrue(support.isA2dpPlaying(PHONE));

		final List<String> heard = new ArrayList<>();
		support.setCurrentClient(new JallaTecBluetoothA2dpSupport.Callback() {
			public void onSongStateChanged(int change, String parma) {
				heard.add(change + ":" + parma);
			}

			public void onDurationChanged(long total_time, long cur_position) {
				heard.add(total_time + "@" + cur_position);
			}

			public void onA2dpStateChanged(int state) {
			}

			public void onPlayingTrackChanged() {
				heard.add("track");
			}
		});
		// With no media info on the phone the request fails; once info is set it succeeds.
		assertFalse(support.reqPlayingMedioInfo());
		BluetoothAvrcpMediaInfo info = new BluetoothAvrcpMediaInfo();
		info.meidaTitle = "Song";
		info.artistName = "Singer";
		info.albumName = "Album";
		info.songLength = 240000;
		a2dp.setMediaInfo(info);
		assertTrue(support.reqPlayingMedioInfo());
		a2dp.fireAvrcpEvent(AvrcpEvent.AVRCP_EVENT_MEDIA_PLAYBACK_POS_CHANGED, info, 1000);
		a2dp.fireAvrcpEvent(AvrcpEvent.AVRCP_EVENT_NEDIA_TRACK_CHANGED, info, 0);
		// Expected order: title, artist and album as song-state changes 0, 1 and 2, then the song
		// length with position 1000 from the position event, then the track-change notice.
		assertEquals("[0:Song, 1:Singer, 2:Album, 240000@1000, track]", heard.toString());

		assertTrue(support.disconnectSource(PHONE));
		assertEquals(JallaTecBluetoothA2dpSupport.STATE_DISCONNECTED, support.getSinkState(PHONE));
		BluetoothAdapter.getDefaultAdapter().setState(BluetoothAdapter.STATE_OFF);
		// With the adapter off, connecting is refused even for a valid address.
		assertFalse(support.connectSource(PHONE));

		support.onServiceDisconnected(BluetoothProfile.A2DP);
		support.close();
		// After the profile disconnects and the support is closed, it reports no A2DP connection;
		// the proxy is then handed back to it.
		assertFalse(support.isA2dpConnected());
		support.onServiceConnected(BluetoothProfile.A2DP, a2dp);
	}

	@Test
	public void pbapSyncsContactsAndCallLogsWithLimitsCancelAndClean() {
		pbap.addPhoneContact(new BluetoothContact("Ann", "100"));
		pbap.addPhoneContact(new BluetoothContact("Bob", "200"));
		pbap.addPhoneContact(new BluetoothContact("Cid", "300"));
		pbap.addPhoneCallLog(new BluetoothCallLog("100", 1, 5L));
		JallaTecBluetoothPbapSupport support = JallaTecBluetoothPbapSupport.getInstance(RuntimeEnvironment.getApplication());
		final List<String> heard = new ArrayList<>();
		support.setCurrentClient(new JallaTecBluetoothPbapSupport.Callback() {
			public void onSyncStateChanged(SyncState oldState, SyncState newState) {
				heard.add(oldState + ">" + newState);
			}

			public void onContactItemCountDetermined(int cItemCount) {
				heard.add("contacts " + cItemCount);
			}

			public void onContactItemFetched(BluetoothContact nContact) {
				heard.add(nContact.name);
			}

			public void onCallLogItemCountDetermined(int cItemCount) {
				heard.add("calls " + cItemCount);
			}

			public void onCallLogItemFetched(BluetoothCallLog nCallLog) {
				heard.add(nCallLog.number);
			}

			public void onContactCleanDatabase(boolean cSuccess) {
				heard.add("clean " + cSuccess);
			}
		});
		assertTrue(support.startContactSyncWithLimit(2));
		// The limit of 2 caps the fetch below the three contacts held, and a call-log sync is
		// refused while the contact sync is still running.
		assertTrue(support.isPbapDownloading());
		assertEquals(SyncState.CONTACT_SYNCING.ordinal(), support.getSyncState());
		assertFalse(support.startCallLogSync());
		// The sync finishes only when the main looper runs its queued work, after which
		// downloading is false again.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertFalse(support.isPbapDownloading());
		assertTrue(support.startCallLogSync(5));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(support.startContactSync());
		// Cancelling right after starting stops the full sync once its count of 3 is reported, so
		// no names are fetched; a second cancel finds nothing to stop.
		assertTrue(support.cancelSync());
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertFalse(support.cancelSync());
		assertTrue(support.reqPbapCleanDatabase());
		assertEquals("[IDLE>CONTACT_SYNCING, contacts 2, Ann, Bob, CONTACT_SYNCING>IDLE, IDLE>CALLLOG_SYNCING, calls 1, 100, "
				+ "CALLLOG_SYNCING>IDLE, IDLE>CONTACT_SYNCING, contacts 3, CONTACT_SYNCING>IDLE, clean true]", heard.toString());
		// The clean leaves the fake proxy's download list empty.
		assertTrue(pbap.getDownloaded().isEmpty());
	}
}
