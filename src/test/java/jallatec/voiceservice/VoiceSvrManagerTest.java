/*
 * Exercises the voice service manager against a fake registered with the service manager as
 * jallatec_voice_service. The singleton is built only once that service exists and the voice boot
 * broadcast arrives. Calls then pass through with the app's package name and a per-client binder
 * token. Scene callbacks fired by the service reach attached observers, and a failing service
 * turns reads into false or -1.
 */
package jallatec.voiceservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.ServiceManager;

import java.util.Arrays;
import java.util.List;

import jallatec.host.HeadUnitApplication;
import jallatec.host.ShadowHeadUnitServiceManager;
import jallatec.host.VendorService;
import jallatec.voiceservice.role.SpeakerRole;
import jallatec.voiceservice.scene.QMusicResult;
import jallatec.voiceservice.scene.QRadioResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VoiceSvrManagerTest {
	private final VendorService voice = HeadUnitApplication.service("jallatec_voice_service");
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void managerArrivesWithTheBootBroadcastOnceTheServiceIsUp() {
		// Clears the cached singleton so this test runs the build path from scratch.
		ReflectionHelpers.setStaticField(VoiceSvrManager.class, "sVoiceSvrManager", null);
		ShadowHeadUnitServiceManager.removeService("jallatec_voice_service");
		final VoiceSvrManager[] connected = new VoiceSvrManager[1];
		// With no service registered, build returns null and leaves delivery to the callback.
		assertNull(VoiceSvrManager.buildVoiceSvrMng(app, manager -> connected[0] = manager));
		ServiceManager.addService("jallatec_voice_service", voice.asBinder());
		// Registering the service is not enough by itself; the boot broadcast is what triggers the
		// connection.
		app.sendBroadcast(new Intent("jallatec.intent.action.voice.boot.completed"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(connected[0]);
		// The instance handed to the callback is the same one that get returns.
		assertSame(connected[0], VoiceSvrManager.get(app));
		// Frees the singleton again after the check.
		VoiceSvrManager.freeVoiceSvrMng(app);
	}

	@Test
	public void micRolesAndWakeUpReachTheVoiceService() {
		VoiceSvrManager manager = VoiceSvrManager.get(app);
		// Each stored true is the answer the fake gives for that call.
		voice.store("Connected", true).store("requestMic", true).store("releaseMic", true).store("requestMicRequest", true)
				.store("resetWakeUpSource", true).store("StringFromVoice", true);
		assertTrue(manager.isConnected());
		assertTrue(manager.requestMic(VoiceSvrManager.MIC_REQUEST_TYPE_CALL));
		assertTrue(manager.releaseMic(VoiceSvrManager.MIC_REQUEST_TYPE_CALL));
		assertTrue(manager.requestMicRequest(VoiceSvrManager.MIC_RECORD_CTL_REQUEST, "ignored"));
		Object[] request = voice.args("requestMic");
		assertEquals(VoiceSvrManager.MIC_REQUEST_TYPE_CALL, request[0]);
		// The manager supplies the app's own op package name; the caller does not pass one.
		assertEquals(app.getOpPackageName(), request[1]);
		assertTrue(request[2] instanceof IBinder);
		// Request and release carry the same binder token, so the service can pair them.
		assertSame(request[2], voice.args("releaseMic")[2]);
		// The service sees the package name at position one, not the string passed in.
		assertEquals(app.getOpPackageName(), voice.args("requestMicRequest")[1]);
		manager.dismissVuiView();
		assertTrue(voice.calls().contains("dismissVuiView()"));

		List<SpeakerRole> roles = Arrays.asList(new SpeakerRole(VoiceSvrManager.TTS_ROLE_XIAOFENG, "xiaofeng"));
		voice.store("AllSpeakerRoles", roles);
		assertSame(roles, manager.getAllSpeakerRoles());
		assertTrue(manager.setSpeakerID(VoiceSvrManager.TTS_ROLE_XIAOFENG));
		assertEquals(VoiceSvrManager.TTS_ROLE_XIAOFENG, manager.getSpeakerID());
		assertTrue(manager.resetWakeUpSource());
		assertTrue(manager.getStringFromVoice());

		// With the service failing, isConnected reports false and getSpeakerID returns -1.
		voice.setFailing(true);
		assertFalse(manager.isConnected());
		assertEquals(-1, manager.getSpeakerID());
	}

	@Test
	public void scenesFromTheServiceReachTheAppsObservers() throws Exception {
		VoiceSvrManager manager = VoiceSvrManager.get(app);
		final Object[] heard = new Object[2];
		VoiceObserver observer = new VoiceObserver() {
			@Override
			public boolean processMusicScene(QMusicResult music) {
				heard[0] = music;
				return true;
			}

			@Override
			public boolean processRadioScene(QRadioResult radio) {
				heard[1] = radio;
				return true;
			}
		};
		assertTrue(manager.attachVoiceObserver(observer));
		QMusicResult music = new QMusicResult();
		QRadioResult radio = new QRadioResult();
		voice.fire("processMusicScene", music);
		voice.fire("processRadioScene", radio);
		assertSame(music, heard[0]);
		assertSame(radio, heard[1]);
		assertTrue(manager.detachVoiceObserver(observer));
		// Once the observer is detached, firing a scene returns 0.
		assertEquals(0, voice.fire("processMusicScene", music));

		// Text observers are binders handed straight to the service, unlike the voice observers
		// above.
		ITextObserver text = new ITextObserver.Stub() { };
		assertTrue(manager.attachTextObserver(text));
		// The fake holds this very object, with no wrapper in between.
		assertSame(text, voice.callbacks().get(0));
		assertTrue(manager.detachTextObserver(text));
		assertTrue(voice.callbacks().isEmpty());
	}

	@Test
	public void rolesAndMicTypesAreNamedLocally() {
		assertTrue(VoiceSvrManager.checkTTSRoleValid(VoiceSvrManager.TTS_ROLE_JIAJIA));
		assertTrue(VoiceSvrManager.checkTTSRoleValid(VoiceSvrManager.TTS_ROLE_USER));
		// 5 is outside the known roles.
		assertFalse(VoiceSvrManager.checkTTSRoleValid(5));
		assertEquals("MIC_REQ_TYPE - SYSTEM", VoiceSvrManager.getMicRequestType(VoiceSvrManager.MIC_REQUEST_TYPE_SYSTEM));
		// An unknown type keeps the prefix and has an empty name.
		assertEquals("MIC_REQ_TYPE - ", VoiceSvrManager.getMicRequestType(9));
	}
}
