/*
 * Exercises JallaTecAudioPolicyManager against the fake "jallatec_audio_policy" service. Register
 * obtains a session id from the service, and the later play, stop, setProp, entrustByName and
 * unregister calls send that id, as their recorded call strings show. Messages fired from the
 * service come back to the listener given at registration, and a kill message makes the manager
 * drop its session. Volume and stream queries return what the service holds, and a failing service
 * yields BAD_VALUE.
 */
package jallatec.media.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import jallatec.host.HeadUnitApplication;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JallaTecAudioPolicyManagerTest {
	private final VendorService policy = HeadUnitApplication.service("jallatec_audio_policy");
	/**
	 * A listener that ignores every message, for tests that only need a non-null one.
	 */
	private final JallaTecAudioPolicyManager.JallaTecAudioPolicyListener quiet = (msg, app, target, id, type) -> { };

	@Test
	public void registeredSessionPlaysStopsAndHearsTheService() throws Exception {
		JallaTecAudioPolicyManager manager = new JallaTecAudioPolicyManager(RuntimeEnvironment.getApplication());
		final Object[] heard = new Object[3];
		// The service answers register with session 7 and play with NO_ERROR; 7 then appears as
		// the first argument of each recorded call.
		policy.store("register", 7).store("play", JallaTecAudioPolicyManager.NO_ERROR);
		int type = manager.register("com.example.music", JallaTecAudioPolicyManager.STREAM_MUSIC,
				(msg, app, target, sessionId, streamType) -> {
					heard[0] = msg;
					heard[1] = app;
					heard[2] = streamType;
				});
		assertEquals(JallaTecAudioPolicyManager.STREAM_MUSIC, type);
		assertEquals(-1, policy.args("register")[0]);
		assertEquals("com.example.music", policy.args("register")[1]);
		assertEquals(JallaTecAudioPolicyManager.NO_ERROR, manager.play(JallaTecAudioPolicyManager.STREAM_MUSIC));
		manager.stop();
		manager.setProp(JallaTecAudioPolicyManager.PROP_MUTEX, JallaTecAudioPolicyManager.PROPV_ENABLE);
		manager.entrustByName("com.example.voice");
		// The recorded strings show that STREAM_MUSIC is sent as 3, and that PROP_MUTEX and
		// PROPV_ENABLE are each sent as 1.
		assertTrue(policy.calls().contains("play(7, 3)"));
		assertTrue(policy.calls().contains("stop(7)"));
		assertTrue(policy.calls().contains("setProp(7, 1, 1)"));
		assertTrue(policy.calls().contains("entrustByName(7, com.example.voice)"));

		// The message is delivered as if the service sent it, with session 7 and stream type 3.
		// The listener copies the message, the package and the stream type into heard.
		assertEquals(1, policy.fire("handleMessage", JallaTecAudioPolicyManager.MSG_PLAY, "com.example.music", null, 7, 3));
		assertEquals(JallaTecAudioPolicyManager.MSG_PLAY, heard[0]);
		assertEquals("com.example.music", heard[1]);
		assertEquals(3, heard[2]);
		// a killed session is forgotten: play then needs a new register
		policy.fire("handleMessage", JallaTecAudioPolicyManager.MSG_KILL, "com.example.music", null, 7, 3);
		assertEquals(JallaTecAudioPolicyManager.NO_SESSIONID, manager.play(JallaTecAudioPolicyManager.STREAM_MUSIC));
	}

	@Test
	public void registerChecksArgumentsAndRewritesTheNavigationStream() {
		JallaTecAudioPolicyManager manager = new JallaTecAudioPolicyManager(RuntimeEnvironment.getApplication());
		assertEquals(JallaTecAudioPolicyManager.INVALID_ARGS, manager.register(null, JallaTecAudioPolicyManager.STREAM_MUSIC, quiet));
		assertEquals(JallaTecAudioPolicyManager.INVALID_ARGS, manager.register("a.b", -1, quiet));
		assertEquals(JallaTecAudioPolicyManager.INVALID_ARGS,
				manager.register("a.b", JallaTecAudioPolicyManager.STREAM_MUSIC, (JallaTecAudioPolicyManager.JallaTecAudioPolicyListener) null));
		// Before any successful register there is no session to release.
		assertEquals(JallaTecAudioPolicyManager.NO_SESSIONID, manager.unregister());
		// This package name is registered as STREAM_NAV even though STREAM_MUSIC was asked for.
		// Both register and the later play pass STREAM_NAV to the service.
		assertEquals(JallaTecAudioPolicyManager.STREAM_NAV,
				manager.register("com.autonavi.amapauto", JallaTecAudioPolicyManager.STREAM_MUSIC, quiet));
		assertEquals(JallaTecAudioPolicyManager.STREAM_NAV, policy.args("register")[2]);
		assertEquals(JallaTecAudioPolicyManager.INVALID_ARGS, manager.play(-1));
		manager.play(JallaTecAudioPolicyManager.STREAM_MUSIC);
		assertEquals(JallaTecAudioPolicyManager.STREAM_NAV, policy.args("play")[1]);
		assertEquals(JallaTecAudioPolicyManager.NO_ERROR, manager.unregister());
		// No register reply was stored in this test, and the recorded call shows the session id
		// sent as 0.
		assertTrue(policy.calls().contains("unregister(0)"));
	}

	@Test
	public void headUnitStreamTypesRegisterAndPlayUpToTheTBoxSco() {
		JallaTecAudioPolicyManager manager = new JallaTecAudioPolicyManager(RuntimeEnvironment.getApplication());
		for (int type : new int[] {JallaTecAudioPolicyManager.STREAM_NAV, JallaTecAudioPolicyManager.STREAM_TBOX_SCO}) {
			assertEquals(type, manager.register("com.example.nav", type, quiet));
			assertEquals(type, policy.args("register")[2]);
			assertEquals(JallaTecAudioPolicyManager.NO_ERROR, manager.play(type));
			assertEquals(type, policy.args("play")[1]);
		}
		// STREAM_TBOX_SCO is the highest accepted type: one past it fails in both register and
		// play.
		int past = JallaTecAudioPolicyManager.STREAM_TBOX_SCO + 1;
		assertEquals(JallaTecAudioPolicyManager.INVALID_ARGS, manager.register("com.example.nav", past, quiet));
		assertEquals(JallaTecAudioPolicyManager.INVALID_ARGS, manager.play(past));
	}

	@Test
	public void streamsAndVolumesComeFromTheService() {
		JallaTecAudioPolicyManager manager = new JallaTecAudioPolicyManager(RuntimeEnvironment.getApplication());
		// An empty list is enough, because assertSame checks that the manager hands back the
		// service's own list object.
		List<JallaTecAudioInfo> streams = Arrays.asList(new JallaTecAudioInfo[0]);
		policy.store("AllStreams", streams).store("SessionIdByName", 4).store("StreamVolume", 9).store("StreamTypeVolume", 11)
				.store("StreamMaxVolume", 30).store("StreamTypeMaxVolume", 31);
		assertSame(streams, manager.getAllStreams(JallaTecAudioPolicyManager.FLAG_GETPLAYINGSTREAMS));
		assertEquals(4, manager.getSessionIdByName("com.example.music"));
		assertEquals(9, manager.getStreamVolume(4));
		assertEquals(11, manager.getStreamTypeVolume(JallaTecAudioPolicyManager.STREAM_FM));
		assertEquals(30, manager.getStreamMaxVolume(4));
		assertEquals(31, manager.getStreamTypeMaxVolume(JallaTecAudioPolicyManager.STREAM_FM));
		manager.setStreamVolume(4, 12);
		manager.setStreamTypeVolume(JallaTecAudioPolicyManager.STREAM_FM, 13);
		manager.clearStreamByName("call", "com.example.music");
		assertTrue(policy.calls().contains("setStreamVolume(4, 12)"));
		// STREAM_FM is recorded as 10, and clearStreamByName adds a third argument of 1 to the two
		// it was given.
		assertTrue(policy.calls().contains("setStreamTypeVolume(10, 13)"));
		assertTrue(policy.calls().contains("clearStreamByName(call, com.example.music, 1)"));
		// After the failing switch, the stored volume 9 is no longer returned.
		policy.setFailing(true);
		assertEquals(JallaTecAudioPolicyManager.BAD_VALUE, manager.getStreamVolume(4));
	}
}
