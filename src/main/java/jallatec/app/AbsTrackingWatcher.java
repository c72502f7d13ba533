package jallatec.app;

/**
 * Subclasses must implement activityResume and activityPause. Every other hook defaults to false
 * (or 0 for appNotResponding), so a subclass overrides only the events it needs.
 */
public abstract class AbsTrackingWatcher {

	/**
	 * Get Resume Activity  informations
	 * 
	 * @param pkg
	 * 				package name
	 * @param activityname
	 * 				activity name
	 * 
	 * 
	 */
	public abstract boolean activityResume(String pkg, String activityname);
		
	/**
	 * Get Pause Activity  informations
	 * 
	 * @param pkg
	 * 				package name
	 * @param activityname
	 * 				activity name
	 * 
	 * 
	 */
	public abstract boolean activityPause(String pkg, String activityname);
	
	/**
	 * Get Finish Activity  informations
	 * 
	 * @param pkg
	 * 				package name
	 * @param activityname
	 * 				activity name
	 * @param app_name
	 * 				application name
	 * 
	 */
	public boolean activityFinish(String pkg, String activityname, String app_name) throws android.os.RemoteException{
		// These defaults declare RemoteException so that overrides may throw it; the base versions
		// never throw.
		return false;
	}
	
	/**
	 * Get Resuming Activity   informations
	 * 
	 * @param pkg
	 * 				package name
	 * 
	 * 
	 */
	public boolean activityResuming(String pkg) throws android.os.RemoteException{
		return false;
	}
	
	/**
	 * Get starting  Activity informations
	 * 
	 * @param intent
	 * @param pkg
	 * 				package name
	 * @param activityname
	 * 				activity name
	 * @param app_name
	 * 				application name
	 * 
	 */
	public boolean activityStarting(android.content.Intent intent, String pkg, String activityname, String app_name) throws android.os.RemoteException{
		return false;
	}
	
	/**
	 * Get  app Crashed informations
	 * 
	 * @param processName
	 * 					process name
	 * @param pid
	 * 					pid 
	 * 
	 */
	public boolean appCrashed(String processName, int pid, String shortMsg, String longMsg, byte[] crashData) throws android.os.RemoteException{
		return false;
	}
	
	/**
	 * Get App Not Responding informations
	 * 
	 * @param processName
	 * 					process name
	 * @param pid
	 * 					pid
	 * 
	 */
	public int appNotResponding(String processName, int pid, String processStats) throws android.os.RemoteException{
		// The only hook with an int result; the default is 0.
		return 0;
	}	
	
	/**
	 * Get Activity Crash informations
	 * 
	 * @param app_name
	 * 					application name	
	 * @param app_packageName
	 * 					package name
	 * @param app_className
	 * 					class name
	 * 
	 */
	public boolean activityCrashed(String app_name, String app_packageName, String app_className) {
		// This hook and the ones after it declare no checked exception, so overrides cannot throw
		// RemoteException.
		return false;
	}

	/**
	 * Get Activity Force Kill informations
	 * 
	 * @param app_name
	 * 					application name
	 *  @param app_packageName
	 * 					package name
	 * @param app_className
	 * 					class name
	 * 
	 */
	public boolean activityForceKill(String app_name, String app_packageName, String app_className) {
		return false;
	}

	/**
	 * Get App Service Start informations
	 * 
	 * @param app_packageName
	 * 					package name
	 * @param app_serviceName
	 * 					service name
	 * 
	 */
	public boolean serviceStart(String app_packageName, String app_serviceName) {
		return false;
	}
	
	/**
	 * Get App Service Stop informations
	 * 
	 * @param app_packageName
	 * 					package name
	 * @param app_serviceName
	 * 					service name	
	 * 
	 */
	public boolean serviceStop(String app_packageName, String app_serviceName) {
		return false;
	}

	/**
	 * Get key_name
	 * 
	 * @param key_name
	 * 					Get key name informations
	 * 
	 */
	public boolean hardKeyListener(String key_name) {
		return false;
	}
	
	/**
	 * Get App start informations
	 * 
	 * @param app_packageName
	 * 					pacage name
	 * @param app_className
	 * 					class name
	 * 
	 */
	public boolean activityStart(String app_packageName, String app_className){
		return false;
	}
	
	/**
	 * Get App stop informations
	 * 
	 * @param app_packageName
	 * 					pacage name	
	 * @param app_className
	 * 					class name	
	 * 
	 */
	public boolean activityStop(String app_packageName, String app_className){
		return false;
	}
}
