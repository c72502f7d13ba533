/*
 * Wraps one platform StorageVolume, kept by reference, and forwards the path and removable queries
 * to it.
 */
package jallatec.os.storage;

import android.os.storage.StorageVolume;

public class JallaTecStorageVolume {
	StorageVolume mStorageVolume;
	
	public JallaTecStorageVolume(StorageVolume storageVolume){
		mStorageVolume = storageVolume;
	}
	
	public String getPath () {
		return mStorageVolume.getPath();
	}
	
	public boolean isRemovable () {
		return mStorageVolume.isRemovable();
	}
}
