/*
 * Controls a dual-system (A/B) boot setup. Static native calls set recovery commands, boot flags,
 * the active boot system, OTA progress and per-system versions. Instance methods ask the mount
 * service over Binder to install an OTA package or sync the systems. Version and build-code
 * lookups read per-system properties and fall back to generic ones. The native library is loaded
 * once at class load, and a load failure is only logged.
 */
package jallatec.minirecovery;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.os.storage.IMountService;
import android.util.Slog;

public class MiniRecNative {
    private static final String TAG = "MiniRecNative";

    public static final int BOOT_MODE_SYSTEM_A = 1;
    public static final int BOOT_MODE_SYSTEM_B = 2;
    
    public static native int setRecoveryCmd(String cmd, int dualMode);
    public static native int setBootComplete(int bootComplete);
    public static native int setBootSystem(int system);
    public static native int getBootSystem();
    public static native int setOtaInstallPercent(int percent);
    public static native int getOtaInstallPercent();
    public static native int setSystemVersion(int system, String version);

    static {
        try {
            Slog.e(TAG,String.format("Trying to load libminirecovery_jni.so"));
            System.loadLibrary("minirecovery_jni");
        } catch (UnsatisfiedLinkError ule) {
            Slog.e(TAG,String.format("load libminirecovery_jni.so error"));
        }
    }

	/**
	 * Returns null when no service is registered under "mount", which callers treat as failure.
	 */
	static IMountService getMountService()
	{
	IBinder service = ServiceManager.getService("mount");
	if (service != null) {
		  return IMountService.Stub.asInterface(service);
	   }
	   return null;
	}

    public int installOtaPackage(String path) {
        // Stays -1 if the service is missing or the remote call throws; otherwise the service's
        // own result is returned.
        int ret = -1;
		IMountService mountService = getMountService();
		if (mountService == null) {
			Slog.w(TAG, "----------MountService null");
		}
		else {
			try {
				ret = mountService.minirecoveryinstall(path);
		    }
		    catch (RemoteException e) {
			    Slog.e(TAG, "Failed to find minirecovery install path:", e);
		    }
		}
        return ret;
    }

    public int syncSystem() {
        int ret = -1;
		IMountService mountService = getMountService();
		if (mountService == null) {
			Slog.w(TAG, "----------MountService null");
		}
		else {
			try {
				ret = mountService.minirecoverysync();
		    }
		    catch (RemoteException e) {
			    Slog.e(TAG, "Failed to sync system", e);
		    }
		}
        return ret;
    }

    public void switchBootSystem() {
        int sysType = getBootSystem();
        Slog.d(TAG, "---------switchBootsystem current system:" + sysType);
        // Anything other than system A selects A, including an error value from getBootSystem: 1
        // gives 2, 2 gives 1, and 0 gives 1.
        if(sysType == MiniRecNative.BOOT_MODE_SYSTEM_A){
            MiniRecNative.setBootSystem(MiniRecNative.BOOT_MODE_SYSTEM_B);
        }
        else{
            MiniRecNative.setBootSystem(MiniRecNative.BOOT_MODE_SYSTEM_A);
        }
    }

    public static String getSystemVersion(int sys) {
        String path;
        if (BOOT_MODE_SYSTEM_A == sys) {
            path = "ro.build.systema.version";
        } else {
            path = "ro.build.systemb.version";
        }
        // For system A, a missing "ro.build.systema.version" falls back to
        // "ro.build.system.version"; any other sys value reads the B property.
        return SystemProperties.get(path, SystemProperties.get("ro.build.system.version"));
    }

    public static int getSystemCode(int sys) {
        String path;
        if (BOOT_MODE_SYSTEM_A == sys) {
            path = "ro.build.version.a.incremental";
        } else {
            path = "ro.build.version.b.incremental";
        }
        // If neither the per-system nor the generic incremental property supplies a number, 0 is
        // returned.
        return SystemProperties.getInt(path, SystemProperties.getInt("ro.build.version.incremental", 0));
    }

}
