package jallatec.wifi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JallaTecWiFiManagerTest.ShadowSavingWifiManager.class)
public class JallaTecWiFiManagerTest {

	/** Robolectric's WifiManager connects but neither saves nor forgets: this one keeps its network list. */
	@Implements(WifiManager.class)
	public static class ShadowSavingWifiManager extends ShadowWifiManager {
		@Implementation
		protected void save(WifiConfiguration config, WifiManager.ActionListener listener) {
			addNetwork(config);
			listener.onSuccess();
		}

		@Implementation
		protected void forget(int netId, WifiManager.ActionListener listener) {
			boolean known = false;
			for (WifiConfiguration network : getConfiguredNetworks()) {
				known |= network.networkId == netId;
			}
			if (known && removeNetwork(netId)) {
				listener.onSuccess();
			} else {
				listener.onFailure(WifiManager.ActionListener.FAILURE_INVALID_ARGS);
			}
		}
	}

	@Test
	public void connectSaveAndForgetReachWifiAndReportToTheListeners() {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		JallaTecWiFiManager manager = new JallaTecWiFiManager(wifi);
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
		home.SSID = "\"home\"";
		manager.save(home);
		assertEquals(1, wifi.getConfiguredNetworks().size());
		manager.connect(home);
		assertEquals("\"home\"", wifi.getConnectionInfo().getSSID());
		int netId = wifi.getConfiguredNetworks().get(0).networkId;
		manager.forget(netId);
		assertEquals(0, wifi.getConfiguredNetworks().size());
		manager.forget(netId + 1000);
		assertEquals("[saved, connected, forgotten, forget failed " + WifiManager.ActionListener.FAILURE_INVALID_ARGS + "]", heard.toString());
		// without a WifiManager nothing is called
		new JallaTecWiFiManager().connect(home);
	}
}
