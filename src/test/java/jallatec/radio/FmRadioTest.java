/*
 * Drives the FM/AM radio client through a fake vendor service that records every call and serves
 * stored values. The native tuner is driven through a shadow that has stations put on air. The
 * client binds by intent and works only after the main looper delivers the connection; after exit,
 * calls fail again. The native layer follows the same order: startup before any tuning, and close
 * to stop.
 */
package jallatec.radio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowRadioNative;
import jallatec.host.VendorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FmRadioTest {
	/**
	 * The fake service registered for the radio's action; its call log and stored values stand in
	 * for the tuner.
	 */
	private final VendorService tuner = HeadUnitApplication.service(FmRadio.ACTION_FMRADIO);

	@Test
	public void radioBindsThroughItsIntentAndDrivesTheTuner() {
		final int[] connected = new int[1];
		FmRadio radio = new FmRadio(RuntimeEnvironment.getApplication(), new FmRadio.ServiceListener() {
			public void onServiceConnected() {
				connected[0]++;
			}

			public void onServiceDisconnected() {
			}
		});
		// the binding arrives later, on the main looper: until then calls fail
		assertEquals(FmRadio.FAILED, radio.startup_radio());
		// Idling the main looper delivers the bind result, which fires onServiceConnected exactly
		// once.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, connected[0]);

		assertEquals(FmRadio.SUCCESS, radio.startup_radio());
		radio.setBand(FmRadio.FM_BAND_AM);
		assertEquals(FmRadio.FM_BAND_AM, radio.getBand());
		// Each written frequency comes back as a one-element array until the service stores a
		// value of its own.
		for (int frequency : new int[] {98100, 9870}) {
			assertEquals(FmRadio.SUCCESS, radio.set_frequency(frequency));
			assertArrayEquals(new int[] {frequency}, radio.get_frequency());
		}
		// Once the service holds a value, get_frequency returns that array as it is, with both
		// elements.
		tuner.store("Freq", new int[] {98100, 35}).store("SeekFreq", 101700);
		assertArrayEquals(new int[] {98100, 35}, radio.get_frequency());
		assertEquals(101700, radio.getSeekFreq());
		radio.seek_up();
		radio.seek_down();
		assertEquals(FmRadio.SUCCESS, radio.setSeekStatus(FmRadio.FM_SEEK_DISABLE));
		// An unknown status is refused, and the earlier status stays in place.
		assertEquals(FmRadio.FAILED, radio.setSeekStatus(7));
		assertEquals(FmRadio.FM_SEEK_DISABLE, radio.getSeekStatus());
		radio.setStepMode(FmRadio.FM_FINE_TUNE_ON);
		radio.mute_on();
		radio.mute_off();
		radio.exit();
		// Only membership in the call log is checked, not the order of calls.
		for (String call : new String[] {"open()", "seek(0)", "seek(1)", "setStepMode(1)", "mute()", "unmute()", "close()"}) {
			assertTrue(call, tuner.calls().contains(call));
		}
		// After exit the client holds no service, so startup fails, frequency reads give null and
		// restart fails.
		assertEquals(FmRadio.FAILED, radio.startup_radio());
		assertNull(radio.get_frequency());
		assertEquals(FmRadio.FAILED, radio.reStart());
	}

	@Test
	public void exitBeforeTheConnectionReleasesTheBinding() {
		final int[] connected = new int[1];
		FmRadio radio = new FmRadio(RuntimeEnvironment.getApplication(), new FmRadio.ServiceListener() {
			public void onServiceConnected() {
				connected[0]++;
			}

			public void onServiceDisconnected() {
			}
		});
		// Exiting before the looper runs must drop the pending bind, so the listener never fires
		// and nothing stays bound.
		radio.exit();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, connected[0]);
		assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void nativeTunerWorksBetweenStartupAndCloseAndSeeksTheNextStation() {
		int[] frequency = new int[1];
		// Tuning before startup is refused with -1.
		assertEquals(-1, RadioNative.fm_am_set_frequency(87500));
		assertEquals(0, RadioNative.fm_am_startup_radio());
		ShadowRadioNative.putOnAir(90100, 97500);
		RadioNative.fm_am_set_frequency(95000);
		// From 95000 the next station up is 97500.
		assertEquals(0, RadioNative.fm_am_seek_up());
		RadioNative.fm_am_get_frequency(frequency);
		assertEquals(97500, frequency[0]);
		// With no higher station on air, the seek wraps round to the lowest one, 90100.
		RadioNative.fm_am_seek_up();
		RadioNative.fm_am_get_frequency(frequency);
		assertEquals(90100, frequency[0]);
		RadioNative.fm_am_muteon();
		assertTrue(ShadowRadioNative.isMuted());
		RadioNative.fm_am_close_radio();
		// After close, reads fail with -1.
		assertEquals(-1, RadioNative.fm_am_get_frequency(frequency));
	}
}
