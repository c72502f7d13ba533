/*
 * Stand-in for the head unit's Wi-Fi service behind WifiManager.save and WifiManager.forget, which
 * go to an inert service on Robolectric: save keeps the network in the configured list (a known
 * network id is updated) and reports success; forget drops a known network id and reports success,
 * and reports failure for an id it does not know. The rest stays Robolectric's ShadowWifiManager.
 */
package jallatec.host;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

@Implements(WifiManager.class)
public class ShadowHeadUnitWifiManager extends ShadowWifiManager {
    @Implementation
    protected void save(WifiConfiguration config, WifiManager.ActionListener listener) {
        if (!isKnown(config.networkId) || updateNetwork(config) == -1) {
            addNetwork(config);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Implementation
    protected void forget(int netId, WifiManager.ActionListener listener) {
        boolean forgotten = isKnown(netId) && removeNetwork(netId);
        if (listener == null) {
            return;
        }
        if (forgotten) {
            listener.onSuccess();
        } else {
            listener.onFailure(WifiManager.ActionListener.FAILURE_INVALID_ARGS);
        }
    }

    private boolean isKnown(int netId) {
        for (WifiConfiguration network : getConfiguredNetworks()) {
            if (network.networkId == netId) {
                return true;
            }
        }
        return false;
    }
}
