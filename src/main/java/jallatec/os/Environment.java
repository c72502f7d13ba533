/*
 * Resolves the platform's storage directories once, at class load, from environment variables with
 * fixed fallback paths. It reports each volume's mount state by asking the mount service over
 * Binder. The directory getters return the cached File objects. Each state getter passes its
 * directory's path to getMediaState, which reports a missing service or any failure as removed.
 * The private-storage state is not queried at all.
 */
package jallatec.os;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.storage.IMountService;

import java.io.File;

public class Environment {
    /**
     * Overwritten on every getMediaState call; the state lookup itself fetches the service again
     * through getMs.
     */
    private static IMountService mMntSvc = null;
    /*
     * config {
     */
    private static final File EXT_PRIVATE_DATA_DIRECTORY
            = getDirectory("JALLATEC_PRIVATE_DATA", "/private/thirdparty/data");
    /**
     * This field and its neighbours call getDirectory once, during class initialization, so a
     * later change to an environment variable does not affect them.
     */
    private static final File EXT_PRIVATE_DIRECTORY
            = getDirectory("JALLATEC_PRIVATE", "/private");
    private static final File EXT_INAND_DIRECTORY
            = getDirectory("INAND_EXTERNAL_STORAGE_STATE", "/inand");
    private static final File INNER_STORAGE_DIRECTORY
            = getDirectory("EXTERNAL_STORAGE", "/storage/sdcard0");
    private static final File EXTERNAL_STORAGE_DIRECTORY
            = getDirectory("EXTERNAL_STORAGE_SD", "/storage/sdcard1");
    private static final File EXTERNAL_UDISK_DIRECTORY
            = getDirectory("EXTERNAL_STORAGE_UDISK", "/storage/udisk");
    private static final File EXTERNAL_UDISK1_DIRECTORY
            = getDirectory("EXTERNAL_STORAGE_UDISK1", "/storage/udisk1");
    private static final File EXTERNAL_UDISK2_DIRECTORY
            = getDirectory("EXTERNAL_STORAGE_UDISK2", "/storage/udisk2");
    /*
     * } : config
     */


        public static File getExtPrivateDataDirectory() {
            return EXT_PRIVATE_DATA_DIRECTORY;
        }
        public static File getExtPrivateDirectory() {
            return EXT_PRIVATE_DIRECTORY;
        }
        public static File getExtInandDirectory() {
            return EXT_INAND_DIRECTORY;
        }
        public static File getInnerStorageDirectory() {
            return INNER_STORAGE_DIRECTORY;
        }
        public static File getExternalStorageDirectory() {
            return EXTERNAL_STORAGE_DIRECTORY;
        }
        public static File getExternalUDiskDirectory() {
            return EXTERNAL_UDISK_DIRECTORY;
        }
        public static File getExternalUDisk1Directory() {
            return EXTERNAL_UDISK1_DIRECTORY;
        }
        public static File getExternalUDisk2Directory() {
            return EXTERNAL_UDISK2_DIRECTORY;
        }

        public static String getExternalPrivateStorageState() {
            // Always reports mounted without consulting the mount service.
            return android.os.Environment.MEDIA_MOUNTED;
        }

        public static String getExternalInandStorageState() {
            return getMediaState(EXT_INAND_DIRECTORY.getPath());
        }

        public static String getInnerStorageState() {
            return getMediaState(INNER_STORAGE_DIRECTORY.getPath());
        }

        public static String getExternalStorageState() {
            return getMediaState(EXTERNAL_STORAGE_DIRECTORY.getPath());
        }

        public static String getExternalUDiskStorageState() {
            return getMediaState(EXTERNAL_UDISK_DIRECTORY.getPath());
        }

        public static String getExternalUDisk1StorageState() {
            return getMediaState(EXTERNAL_UDISK1_DIRECTORY.getPath());
        }

        public static String getExternalUDisk2StorageState() {
            return getMediaState(EXTERNAL_UDISK2_DIRECTORY.getPath());
        }

        static File getDirectory(String variableName, String defaultPath) {
            String path = System.getenv(variableName);
            // An unset variable yields the default: with EXTERNAL_STORAGE unset,
            // INNER_STORAGE_DIRECTORY is /storage/sdcard0; if it is set, its value is used as
            // given.
            return path == null ? new File(defaultPath) : new File(path);
        }

        static IMountService getMs()
        {
            // Returns null when no service is registered under "mount".
            IBinder service = ServiceManager.getService("mount");
            if (service != null) {
                return IMountService.Stub.asInterface(service);
            }
            return null;
        }

        /**
         * Takes a volume path and returns the state string the mount service reports for it.
         */
        static String getMediaState(String path) {
            try {
                mMntSvc = getMs();
                if (mMntSvc == null) {
                    return android.os.Environment.MEDIA_REMOVED;
                }

                // The service is looked up again for this query; if that second lookup returns
                // null, the resulting NullPointerException is caught below and also reported as
                // removed.
                return getMs().getVolumeState(path);
            }
            catch (RemoteException e) {
                // Both a failed remote call and any other Exception return MEDIA_REMOVED, so
                // callers receive a state string instead of an exception.
                return android.os.Environment.MEDIA_REMOVED;
            }
            catch (Exception e) {
                return android.os.Environment.MEDIA_REMOVED;
            }
        }

}
