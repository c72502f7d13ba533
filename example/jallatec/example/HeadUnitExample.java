package jallatec.example;

import android.content.Context;

import jallatec.app.CarSignalManager;
import jallatec.app.TBoxManager;
import jallatec.canbus.CANBusManager;
import jallatec.canbus.DoorStatus;
import jallatec.host.HeadUnitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app's use of a few managers on the Robolectric head unit: it reads the car signal (speed, key
 * state), the CAN bus (doors) and the TBox (network), and prints what came back.
 * Run: mvn -B -q test -Dtest=HeadUnitExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class HeadUnitExample {

    @Test
    public void run() {
        // The vehicle: what the head unit's services read off it.
        HeadUnitApplication.service("jallatec_car_signal").store("VehicleSpeed", 63.5f)
                .store("CarKeyStatus", CarSignalManager.CAR_KEY_STATUS_RUN);
        HeadUnitApplication.service("jallatec_canbus_service")
                .store("DoorStatus", new DoorStatus(DoorStatus.DOOR_STATUS_OPEN | DoorStatus.DOOR_STATUS_CLOSED << 3));
        HeadUnitApplication.service("jallatec_tbox_service")
                .store("TBoxNetworkType", TBoxManager.NETWORK_TYPE_4G_CONNECTED).store("TBoxSignalCSQ", 25);

        // The app.
        Context context = RuntimeEnvironment.getApplication();
        CarSignalManager carSignal = CarSignalManager.get(context);
        System.out.println("vehicle speed: " + carSignal.getVehicleSpeed());
        System.out.println("key state:     " + CarSignalManager.printKeyState(carSignal.getCarKeyStatus()));

        DoorStatus doors = new CANBusManager(context).getDoorStatus();
        System.out.println("doors:         " + doors);

        TBoxManager tbox = TBoxManager.get(context);
        System.out.println("tbox network:  " + TBoxManager.networkTypeToString(tbox.getTBoxNetworkType())
                + ", signal CSQ " + tbox.getTBoxSignalCSQ());
    }
}
