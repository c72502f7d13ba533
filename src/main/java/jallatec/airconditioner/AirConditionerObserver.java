/*
 * Gives binder observer implementations a helper that reports the current process's UID and PID.
 */
package jallatec.airconditioner;

import android.os.Process;

public abstract class AirConditionerObserver extends IAirConditionerObserver.Stub {

    public String getProcessInfo() {
        return "UID: " + Process.myUid() + ". PID: " + Process.myPid();
    }
}
