/*
 * Robolectric test for JallaTecWiFiManager, run against the shadowed WifiManager, which keeps
 * saved networks and connection info in memory. The test saves two networks, connects to one, and
 * forgets it by id. It then forgets an id that was never saved. All three listeners append to one
 * list, so the final string check covers both the outcome and the order of every callback.
 */
package jallatec.wifi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JallaTecWiFiManagerTest {

	@Test
	public void connectSaveAndForgetReachWifiAndReportToTheListeners() {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		JallaTecWiFiManager manager = new JallaTecWiFiManager(wifi);
		// Collects callbacks from all three listeners in the order they arrive; the final
		// assertion needs them to arrive during each call.
		final List<String> heard = new ArrayList<>();
		manager.setConnectListener(new JallaTecWiFiManager.ECarXconnectListener() {
			public void onSuccess() {
				heard.add("connected");
			}

			public void onFailure(int reason) {
				heard.add("connect failed " + reason);
			}
		});
		manager.setSaveListener(new JallaTecWiFiManager.ECarXsaveListener() {
			public void onSuccess() {
				heard.add("saved");
			}

			public void onFailure(int reason) {
				heard.add("save failed " + reason);
			}
		});
		manager.setForgetListener(new JallaTecWiFiManager.ECarXforgetListener() {
			public void onSuccess() {
				heard.add("forgotten");
			}

			public void onFailure(int reason) {
				heard.add("forget failed " + reason);
			}
		});
		WifiConfiguration home = new WifiConfiguration();
		// The SSID is in quotes, as WifiConfiguration expects for a text network name, and the
		// assertions compare the quoted form.
		home.SSID = "\"home\"";
		WifiConfiguration office = new WifiConfiguration();
		office.SSID = "\"office\"";
		manager.save(home);
		manager.save(office);
		List<String> saved = new ArrayList<>();
		for (WifiConfiguration network : wifi.getConfiguredNetworks()) {
			saved.add(network.SSID);
		}
		// The configured networks come back in the order they were saved.
		assertEquals(Arrays.asList("\"home\"", "\"office\""), saved);
		manager.connect(home);
		assertEquals("\"home\"", wifi.getConnectionInfo().getSSID());
		// Index 0 is "home", the first saved, so forgetting this id must leave only "office".
		int netId = wifi.getConfiguredNetworks().get(0).networkId;
		manager.forget(netId);
		assertEquals(1, wifi.getConfiguredNetworks().size());
		assertEquals("\"office\"", wifi.getConfiguredNetworks().get(0).SSID);
		// An id 1000 past a saved one does not name a saved network. Forgetting it must reach
		// onFailure with FAILURE_INVALID_ARGS.
		manager.forget(netId + 1000);
		// Five callbacks in call order: two saves, the connect, the forget, then the failed
		// forget.
		assertEquals("[saved, saved, connected, forgotten, forget failed " + WifiManager.ActionListener.FAILURE_INVALID_ARGS + "]", heard.toString());
		// without a WifiManager nothing is called
		new JallaTecWiFiManager().connect(home);
	}
}
