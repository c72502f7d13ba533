/*
 * Client-side facade over the IDownloadManager binder registered as "download". getInstance lazily
 * creates one object. Each method fetches the binder through getService, logs the call and
 * forwards it. On RemoteException it prints the stack trace and returns a fallback: nothing, null,
 * -1 or false.
 */
package jallatec.download;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class DownloadManager {		
	public static final int DESTINATION_EXTERNAL_UPDATE=4;
	/**
	 * Cached once found and never cleared afterwards, so a dead binder stays cached.
	 */
	private static  IDownloadManager mDownloadService=null;	
	private static DownloadManager mInstance=null;



	/**
	 * Throws RuntimeException when "download" is not registered. Every public method passes that
	 * on instead of returning its fallback.
	 */
	private static   IDownloadManager getService(){		
		
		if (mDownloadService != null) {
        		return mDownloadService;		
		}		
		IBinder b = ServiceManager.getService("download");		
		if (b == null) {         
		throw new RuntimeException("Download service not available!"); 
        		
		}     
		mDownloadService=  IDownloadManager.Stub.asInterface(b); 
		return mDownloadService;}
	


	private DownloadManager(){
	}
	public static  DownloadManager getInstance(){
		if(mInstance==null)
			mInstance=new DownloadManager();
		return mInstance;
	}
	public void registerlistener(IDownloadListener listener,String filename) {		
		Log.e("DownloadInfo","DownloadManager registerlistener: "+filename);
		IDownloadManager service=getService();  
		try{		 
			service.registerlistener(listener,filename); 
			}	catch (RemoteException e)	{		
				e.printStackTrace();	}	
		} 

	public void unregisterlistener(String filename) { 
		Log.e("DownloadInfo","DownloadManager unregisterlistener: "+filename);	
		IDownloadManager service=getService();	
		try	{	
				service.unregisterlistener(filename); 
		}	catch (RemoteException e)	{	
			e.printStackTrace(); 
			}
		}	

	public IDownloadListener getListener(String filename){  
		Log.e("DownloadInfo","DownloadManager getListener: "+filename);
		IDownloadManager service=getService();
		try{	
			return	service.getListener(filename);	
			} 
    		catch (RemoteException e)
    		{         
				e.printStackTrace(); 
        	}     
		return null;
		}
	/**
	 * -1 here only means the remote call threw. The service side may return -1 for its own
	 * reasons, so callers cannot tell the two apart.
	 */
	public	int getDownloadState(String uri){		
		Log.e("DownloadInfo","DownloadManager getDownloadState: "+uri);	
		IDownloadManager service=getService();
		try	{	
			return	service.getDownloadState(uri);
			} 	
		catch (RemoteException e)	
		{         
			e.printStackTrace(); 
			}    
		return -1;
		}
	public boolean	 cancelDownload(String uri){ 
		Log.e("DownloadInfo","DownloadManager cancelDownload: "+uri);
		IDownloadManager service=getService(); 
		try	{	
			return	service.cancelDownload(uri);
			} 	
		catch (RemoteException e)
		{         
			e.printStackTrace(); 
			}     
		return false;
		}
	}
