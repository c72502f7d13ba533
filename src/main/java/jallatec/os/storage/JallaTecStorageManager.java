/*
 * Gets the platform storage service once in the constructor and keeps it in one field that both
 * query methods use. getVolumeState passes a mount point straight through, and getVolumeList wraps
 * each platform volume in a JallaTecStorageVolume.
 */
package jallatec.os.storage;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

/**
 * Thin wrapper over the platform StorageManager that hands out JallaTecStorageVolume objects in place
 * of StorageVolume.
 */
public class JallaTecStorageManager {
	public static final String TAG = "JallaTecStorageManager";
	StorageManager mStorageManager;
	
	public JallaTecStorageManager(Context context) {
		Log.i(TAG, "JallaTecStorageManager Enter");
		mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		Log.i(TAG, "JallaTecStorageManager Leave");
	}
	
	public String getVolumeState(String mountPoint) {
		return mStorageManager.getVolumeState(mountPoint);
	}
	
	public JallaTecStorageVolume[] getVolumeList() {
		StorageVolume[] storageVolume =  mStorageManager.getVolumeList();
		// The result has the same length and order as the platform array, and each call builds new
		// wrappers.
		JallaTecStorageVolume[] aJallaTecStorageVolume = new JallaTecStorageVolume[storageVolume.length];
		
		for( int i=0; i<storageVolume.length; i++ ){
			aJallaTecStorageVolume[i] = new JallaTecStorageVolume(storageVolume[i]);
		}
		
		return aJallaTecStorageVolume;
	}
}
