/*
 * Service-side IDownloadManager. It keeps at most one listener per filename in a map guarded by
 * the map's own monitor. It answers state and cancel requests by querying the platform Downloads
 * provider through mContext's ContentResolver. The listener methods touch only the map, while
 * getDownloadState and cancelDownload need a Context. The no-arg constructor leaves mContext null.
 */
package jallatec.download;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public class JallaTecDownloadService extends IDownloadManager.Stub{private String TAG="JallaTecDownloadService";
private Context mContext;
private HashMap<String,IDownloadListener> mListenerMap=new HashMap<String,IDownloadListener>();
/**	
Cursor column index of the download URI.
*/
     private int mUriColumnId;
    /**
       Cursor column Id for getting  the download status updated from Download Manager.
 */
     private int mStatusColumnId;
/**
	@brief Cursor column Id for getting the downloaded file path returned by Download Manager.
 */
     private int mFilenameColumnId;
	
public JallaTecDownloadService()	
{		
	Log.e(TAG,"JallaTecDownloadService constructor ");
	}	
     public JallaTecDownloadService(Context context)	
     {		
		mContext=context;		
		Log.e(TAG, "JallaTecDownloadService constructor with param ");	
	}

	/**
	 * A null filename returns null without taking the lock.
	 */
	public IDownloadListener getListener(String filename)	
	{ 		
		if(filename != null)
		{	
			// Read under the same lock that registerlistener and unregisterlistener write under.
			synchronized(mListenerMap)
			{
				Log.e(TAG, "JallaTecDownloadService getlistener: "+mListenerMap.keySet());
				return mListenerMap.get(filename);
			}
		}	
		else		
			return null;	
		}	
	public void  registerlistener(IDownloadListener listener,String filename)
	{   	
		// A null listener or filename is ignored without an error.
		if (listener == null || filename == null)
		{ 
			Log.e("DownloadInfo","JallaTecDownloadService registerlistener: listener null");          
			return;       
		}       
		Log.e(TAG, "JallaTecDownloadService registerlistener: "+filename);        
		IDownloadListener aListener = null;       
		synchronized(mListenerMap)
		{        
			aListener = mListenerMap.get(filename);	
			// Registering the same filename again replaces the earlier listener. For example,
			// registering A and then B under "x" leaves only B.
			if (aListener == null)		
				mListenerMap.put(filename,listener);		
			else		
			{		
				Log.e(TAG, "JallaTecDownloadService registerlistener: listener already exist");	
				mListenerMap.remove(filename);		
				mListenerMap.put(filename,listener);		
			}		
			Log.e(TAG, "JallaTecDownloadService registerlistener: "+mListenerMap.keySet());	
		}	
	}	
	public void unregisterlistener(String filename)	
	{ 		
		if (filename == null)		
		{			
			Log.e(TAG, "JallaTecDownloadService unregisterlistener: listener null");			
			return;		
		}		
		// The lookup and the removal take the lock separately, so a concurrent register can run
		// between them.
		IDownloadListener aListener = null;	
		Log.e(TAG, "JallaTecDownloadService unregisterlistener: "+filename);      
 		synchronized(mListenerMap)		
 		{       
			aListener = mListenerMap.get(filename);	
		}	
		if (aListener != null)	
		{		
			synchronized(mListenerMap)		
			{     	
				// Removed only while still mapped to the listener looked up above, so a listener
				// registered in between is kept.
				mListenerMap.remove(filename, aListener);
			}	
		}	
	}
	/**
	 * Returns the status of the first row whose COLUMN_URI equals uri. It returns -1 when no row
	 * matches or the provider returns no cursor. No sort order is given, so when several rows
	 * match, the provider's order picks the row.
	 */
	public int getDownloadState(String uri)
    {
    	int statusvalue;
    	Cursor cursor = mContext.getContentResolver().query(android.provider.Downloads.Impl.CONTENT_URI,
 										new String[] { 	android.provider.Downloads.Impl._ID, 
 														android.provider.Downloads.Impl.COLUMN_URI,
 										                android.provider.Downloads.Impl.COLUMN_TITLE,
 										  				android.provider.Downloads.Impl.COLUMN_STATUS
 										  				}, 
 										  	android.provider.Downloads.Impl.COLUMN_URI + "=?", 
 										  	new String[] { String.valueOf(uri) }, null);
 			
    	if (cursor != null) 
    	{
    		mUriColumnId = cursor.getColumnIndexOrThrow(android.provider.Downloads.Impl.COLUMN_URI);

    		mStatusColumnId = cursor.getColumnIndexOrThrow(android.provider.Downloads.Impl.COLUMN_STATUS);

    		cursor.moveToFirst();
             // On an empty cursor, moveToFirst fails and isAfterLast is true, so this branch is
             // taken only when a row exists.
             if(!cursor.isAfterLast())
             {

				statusvalue = cursor.getInt(mStatusColumnId);
				cursor.close();
				
				return statusvalue;
             }
             else
             {
            	 cursor.close();
            	 Log.e(TAG,"---------getDownloadState corsor empty"+uri);
            	 return -1;
             }
    	}
    	
    	Log.e(TAG,"---------getDownloadState cursor null"+uri);
    	return -1;
    	
    }
	/**
	 * Targets only rows whose COLUMN_URI equals uri and whose status compares below '200' in the
	 * selection. It returns false when the cursor is null or nothing was deleted, and true
	 * otherwise, even if no local file was removed.
	 */
	public boolean cancelDownload(String uri)
    {
    	int resultnum = 0;
    	Cursor cursor = mContext.getContentResolver().query(android.provider.Downloads.Impl.CONTENT_URI,
 										new String[] { 	android.provider.Downloads.Impl._ID, 
 														android.provider.Downloads.Impl.COLUMN_URI,
 										                android.provider.Downloads.Impl.COLUMN_TITLE,
 										  				android.provider.Downloads.Impl.COLUMN_STATUS,
 										  				android.provider.Downloads.Impl._DATA
 										  				}, 
 									android.provider.Downloads.Impl.COLUMN_URI + "=?" +" AND " +android.provider.Downloads.Impl.COLUMN_STATUS + "<'" + "200" + "'", 
 										  	new String[] { String.valueOf(uri) }, null);
 		
    	if (cursor != null) 
    	{
    		mFilenameColumnId = cursor.getColumnIndexOrThrow(android.provider.Downloads.Impl._DATA);
    		mStatusColumnId = cursor.getColumnIndexOrThrow(android.provider.Downloads.Impl.COLUMN_STATUS);

    		cursor.moveToFirst();
			// The delete uses the same selection as the query above, so it removes the rows that
			// the cursor was built from.
			resultnum = mContext.getContentResolver().delete(android.provider.Downloads.Impl.CONTENT_URI, 
 										   android.provider.Downloads.Impl.COLUMN_URI + "=?" +" AND " +android.provider.Downloads.Impl.COLUMN_STATUS + "<'" + "200" + "'" 
 										   , new String[] { String.valueOf(uri) });
			
					if(resultnum==0)
					{
						cursor.close();
						return false;
					}
					
					// The path is read from the cursor's first row after the delete. It comes from
					// the result set obtained before the rows were removed.
					String d_filepath = cursor.getString(mFilenameColumnId);
					cursor.close();
					
					if(d_filepath != null && !d_filepath.equals(""))
					{
						Log.d(TAG, "file path :\t" +d_filepath);
						File file = new File(d_filepath);
						// The local file is deleted only if it exists and is writable. The result
						// of file.delete() does not change the return value.
						if (file.exists() && file.canWrite())
						{
							file.delete();
						}
						else
						{
							Log.d(TAG, "file doesn't exits,file path :\t" +d_filepath);
						}
					}
					else
					{
						Log.d(TAG, "file path null");
					}
    		
    		return true;
    	}
    	
    	Log.e(TAG,"---------cancelDownload cursor null"+uri);

    	return false;
    	
    }





}
