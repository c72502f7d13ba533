package jallatec.usbhost;

import android.os.Bundle;

interface IUsbHostInfo {
    void getUsbHostDevices(out Bundle devices);
}
