/*
 * Covers two text-to-speech helpers that wrap the platform engine, checked through Robolectric's
 * shadow of the last engine instance. Text played before the engine reports init is held back,
 * then spoken once init succeeds; later text is spoken at once. Utterance callbacks arrive when
 * the main looper runs. Stop, pause, resume and shutdown are checked against the playing flag and
 * the engine state.
 */
package jallatec.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechHelperTest {

	/**
	 * Refers to the most recently built engine, so it is only meaningful after a helper has been
	 * constructed in the test.
	 */
	private static ShadowTextToSpeech engine() {
		return Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	@Test
	public void textWaitsForTheEngineThenSpeaksWithCallbacks() {
		TextToSpeechHelper helper = new TextToSpeechHelper(RuntimeEnvironment.getApplication(), AudioManager.STREAM_MUSIC);
		final List<String> heard = new ArrayList<>();
		helper.setOnTextToSpeechCallback(new TextToSpeechHelper.OnTextToSpeechCallback() {
			public void onStart(String utteranceId) {
				heard.add("start " + utteranceId);
			}

			public void onCompleted(String utteranceId) {
				heard.add("done " + utteranceId);
			}

			public void onError(String utteranceId) {
				heard.add("error " + utteranceId);
			}
		});
		// Before init, play returns -1 and nothing reaches the engine.
		assertEquals(-1, helper.play("first"));
		assertEquals(null, engine().getLastSpokenText());
		// Init success makes the helper speak the text it was holding.
		engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("first", engine().getLastSpokenText());
		// Once the engine is ready, play returns 0 and marks the helper as playing until
		// completion is reported.
		assertEquals(0, helper.play("second"));
		assertTrue(helper.isPlaying());
		assertEquals("second", engine().getLastSpokenText());
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// each utterance is reported by the id play generated for it
		assertEquals(4, heard.size());
		String first = heard.get(0).substring("start ".length());
		String second = heard.get(1).substring("start ".length());
		assertFalse(first.equals(second));
		assertEquals("[start " + first + ", start " + second + ", done " + first + ", done " + second + "]", heard.toString());
		// Both completions have arrived, so the helper is no longer playing.
		assertFalse(helper.isPlaying());
		helper.stop();
		assertFalse(helper.isPlaying());
		assertTrue(engine().isStopped());
		helper.shutdown();
		assertTrue(engine().isShutdown());
	}

	@Test
	public void frameworkHelperPausesAndResumesAroundTheEngine() {
		// This is the framework-package helper class in android.speech.tts, not the one tested
		// above.
		android.speech.tts.TextToSpeechHelper helper = new android.speech.tts.TextToSpeechHelper(RuntimeEnvironment.getApplication(),
				AudioManager.STREAM_MUSIC);
		// Init is reported before the first play here, so play speaks at once.
		engine().getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(0, helper.play("news"));
		assertEquals("news", engine().getLastSpokenText());
		helper.pause();
		assertFalse(helper.isPlaying());
		helper.resume();
		assertTrue(helper.isPlaying());
		helper.stop();
		assertFalse(helper.isPlaying());
		assertEquals(0, helper.play("weather"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// After the looper runs, the second utterance has completed and the playing flag is
		// cleared.
		assertFalse(helper.isPlaying());
	}
}
