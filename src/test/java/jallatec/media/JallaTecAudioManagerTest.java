/*
 * Drives JallaTecAudioManager and JallaTecAudioSystem against the fake vendor services of the host
 * application. Values stored on the "jallatec_audio" service are what the manager's getters must
 * return. Each manager call that returns nothing is recorded as a text string in the service's
 * call list, and the tests search that list. The failing switch makes service calls fail so that
 * the fallback answers can be checked. The JallaTecAudioSystem shadow holds the DSP step counts,
 * the written values and any raised errors.
 */
package jallatec.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;

import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowJallaTecAudioSystem;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JallaTecAudioManagerTest {
	private final VendorService audio = HeadUnitApplication.service("jallatec_audio");

	@Test
	public void soundSettingsReachTheAudioServiceAndReadBack() {
		JallaTecAudioManager manager = new JallaTecAudioManager(RuntimeEnvironment.getApplication());
		manager.setEQGain(2, 6);
		assertEquals(6, manager.getEQGain(2));
		manager.setEQMode(3);
		assertEquals(3, manager.getEQMode());
		// Values for getters that have no setter are put straight into the service; each store
		// returns the same service, so the calls chain. OutputMaxVolume and MuteAll are read
		// further down.
		audio.store("EQNum", 5).store("FadeNum", 15).store("BalanceNum", 15).store("Fade", 7).store("Balance", 8)
				.store("OutputMaxVolume", 40).store("MuteAll", true);
		assertEquals(5, manager.getEQNum());
		assertEquals(15, manager.getFadeNum());
		assertEquals(15, manager.getBalanceNum());
		assertEquals(7, manager.getFade());
		assertEquals(8, manager.getBalance());
		manager.setDefaultEQ(1);
		manager.restoreEQ();
		manager.setVolumeBalance(7, 8);
		manager.setDefaultVolumeBalance();
		manager.restoreVolumeBalance();
		manager.enableLoudness(true);
		int[] levels = {30, 60};
		int[] coefs = {2, 4};
		manager.setIncVspeedVolumeParam(levels, coefs);
		manager.setDecVspeedVolumeParam(levels, coefs);
		manager.setOutputVolume(12);
		assertEquals(12, manager.getOutputVolume());
		assertEquals(40, manager.getOutputMaxVolume());
		manager.saveOutputVolume(JallaTecAudioManager.ADJUST_RAISE);
		assertTrue(manager.isMuteAll());
		manager.muteAll();
		manager.setMute(true);
		manager.setChimeVolume(4);
		// These calls are checked only by their recorded text. Arrays appear in parentheses and
		// ADJUST_RAISE is recorded as 1, so any change to the recording format breaks these
		// strings.
		for (String call : new String[] {"setDefaultEQ(1)", "restoreEQ()", "setVolumeBalance(7, 8)", "setDefaultVolumeBalance()",
				"restoreVolumeBalance()", "enableLoudness(true)", "setIncVspeedVolumeParam((30, 60), (2, 4))",
				"setDecVspeedVolumeParam((30, 60), (2, 4))", "saveOutputVolume(1)", "muteAll()", "setMute(true)",
				"setChimeVolume(4)"}) {
			// Passing the call text as the message names the missing call when the assertion
			// fails.
			assertTrue(call, audio.calls().contains(call));
		}
	}

	@Test
	public void limitedVolumeIsClampedBetweenAQuarterAndAHalfOfTheMaximum() {
		JallaTecAudioManager manager = new JallaTecAudioManager(RuntimeEnvironment.getApplication());
		// With a maximum of 40 the limits are 10 and 20. So 25 is cut to 20 and written back, 5 is
		// raised to 10, and 15 lies inside the limits and is returned as is.
		audio.store("OutputMaxVolume", 40).store("OutputVolume", 25);
		assertEquals(20, manager.setLimitedVolume());
		assertEquals(20, manager.getOutputVolume());
		audio.store("OutputVolume", 5);
		assertEquals(10, manager.setLimitedVolume());
		audio.store("OutputVolume", 15);
		assertEquals(15, manager.setLimitedVolume());
	}

	@Test
	public void streamMuteIsAndroidsAndTBoxScoNeedsTheHeadUnitsFramework() {
		JallaTecAudioManager manager = new JallaTecAudioManager(RuntimeEnvironment.getApplication());
		assertFalse(manager.isStreamMute(AudioManager.STREAM_MUSIC));
		// setTBoxScoOn/isTBoxScoOn exist only in the head unit's AudioManager: here nothing happens
		manager.setTBoxScoOn(true);
		assertFalse(manager.isTBoxScoOn());
	}

	@Test
	public void failedServiceCallsAnswerZero() {
		JallaTecAudioManager manager = new JallaTecAudioManager(RuntimeEnvironment.getApplication());
		// Once the service fails, the stored 9 is not returned: the integer getter gives 0 and the
		// boolean getter gives false.
		audio.store("OutputVolume", 9).setFailing(true);
		assertEquals(0, manager.getOutputVolume());
		assertFalse(manager.isMuteAll());
	}

	@Test
	public void audioSystemKeepsValuesWithinTheDspAndReportsDriverErrors() {
		// Five EQ bands and fifteen fade and balance steps. Valid EQ indices therefore run from 0
		// to 4 and balance values from 0 to 14, which is why index 5 and balance 15 are rejected
		// below.
		ShadowJallaTecAudioSystem.setSteps(5, 15, 15);
		assertTrue(JallaTecAudioSystem.test());
		assertEquals(5, JallaTecAudioSystem.getEQNum());
		assertEquals(JallaTecAudioSystem.AUDIO_STATUS_OK, JallaTecAudioSystem.setEQGain(4, -3));
		assertEquals(JallaTecAudioSystem.AUDIO_STATUS_ERROR, JallaTecAudioSystem.setEQGain(5, 1));
		assertEquals(-3, ShadowJallaTecAudioSystem.read("EQGain#4"));
		assertEquals(JallaTecAudioSystem.AUDIO_STATUS_ERROR, JallaTecAudioSystem.setVolumeBalance(15, 0));
		assertEquals(JallaTecAudioSystem.AUDIO_STATUS_OK, JallaTecAudioSystem.setVolumeBalance(3, 14));
		assertEquals(14, ShadowJallaTecAudioSystem.read("Balance"));
		JallaTecAudioSystem.setOutputVolume(18);
		assertEquals(18, JallaTecAudioSystem.getOutputVolume());
		JallaTecAudioSystem.muteAll(true);
		assertEquals(true, ShadowJallaTecAudioSystem.read("MuteAll"));

		// A one-element array lets the lambda record the code, because a captured local must be
		// effectively final.
		final int[] error = {-1};
		JallaTecAudioSystem.setErrorCallback(e -> error[0] = e);
		ShadowJallaTecAudioSystem.raiseError(JallaTecAudioSystem.AUDIO_STATUS_SERVER_DIED);
		assertEquals(JallaTecAudioSystem.AUDIO_STATUS_SERVER_DIED, error[0]);
		// Once the callback is cleared, a raised error reaches no one, so the earlier code stays
		// in place.
		JallaTecAudioSystem.setErrorCallback(null);
		ShadowJallaTecAudioSystem.raiseError(JallaTecAudioSystem.AUDIO_STATUS_ERROR);
		assertEquals(JallaTecAudioSystem.AUDIO_STATUS_SERVER_DIED, error[0]);
	}
}
