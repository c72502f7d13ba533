/*
 * Client wrapper that binds to a location service through an implicit intent and forwards queries
 * and change listeners to it over the ILocationInfo binder interface. The constructor posts the
 * bind to a main-looper Handler. When the connection arrives, mLocationInfoService is set,
 * mStarted turns true, remembered listeners are registered again, and the init listener receives
 * SUCCESS once. Every query and setter holds mStartLock and returns a default while mStarted is
 * false. On a RemoteException, NullPointerException or IllegalStateException they clear mStarted
 * and rebind. shutdown releases the binding.
 */
package jallatec.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class LocationInfo
{
    private static final String TAG = "LocationInfo";

    /* 服务接口定义 */
    public static final String ACTION_LOCATION = "android.intent.action.START_LOCATIONINFO_SERVICE";
    /**
     * Together with ACTION_LOCATION this forms the implicit intent in initLocationService, so the
     * bind only resolves to a service whose intent filter matches both.
     */
    public static final String CATEGORY_LOCATION = "android.intent.category.LocationInfo";

    /**
     * SUCCESS and ERROR are what OnInitListener.onInit receives; ERROR is also the result each
     * setter returns when not started or when the service call throws.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = -1;

    /* GPS状态定义 */
    public static final int GPS_STATUS_ENABLED = 0;
    /**
     * GPS_STATUS_DISABLED is the initial mGPSStatus and what getGpsStatus returns when the service
     * is not connected or the call fails.
     */
    public static final int GPS_STATUS_DISABLED = 1;
    public static final int GPS_STATUS_OUT_OF_SERVICE = 2;
    public static final int GPS_STATUS_TEMPORARILY_UNAVAILABLE = 3; 
    public static final int GPS_STATUS_AVAILABLE = 4;

    /* 定位回调接口类型定义 */
    public static final int LISTENER_TYPE_CITY = 0;
    /**
     * These codes tell registerCallback and unregisterCallback which kind of change a callback is
     * for, running from LISTENER_TYPE_CITY = 0 to 3; LISTENER_TYPE_NUM holds the count 4.
     */
    public static final int LISTENER_TYPE_ADMINREGION = 1;
    public static final int LISTENER_TYPE_LOCATION = 2;
    public static final int LISTENER_TYPE_GPS_STATUS = 3;
    public static final int LISTENER_TYPE_NUM = 4;

    /**
     * Binder proxy, null until onServiceConnected; a call through it while null throws a
     * NullPointerException, which the catch blocks turn into a rebind.
     */
    private ILocationInfo mLocationInfoService = null;
	/**
	 * Each setter replaces this with a fresh stub before registering it, so it only refers to the
	 * most recently created callback, whatever its type.
	 */
	private ILocationInfoCallback mLocationInfoCallback = null;
    /**
     * Cleared after SUCCESS is delivered so onInit(SUCCESS) fires at most once; a failed bind
     * calls onInit(ERROR) but leaves it set, so a later successful rebind still reports SUCCESS.
     */
    private OnInitListener mInitListener = null;
    private Context mContext;
    private Handler mHandler;
    private ServiceConnection mServiceConnection;
    /**
     * Sent with every register and unregister call, together with the listener type, to identify
     * this client to the service.
     */
    private String mPackageName = "";
    /**
     * True from onServiceConnected until a failed call or a rebind clears it; every query and
     * setter checks it first under mStartLock.
     */
    private boolean mStarted = false;
    /**
     * Holds the last status parsed from the GPS callback; a value that fails to parse leaves the
     * previous one in place.
     */
    private int mGPSStatus = LocationInfo.GPS_STATUS_DISABLED;
    /**
     * Guards mStarted and mLocationInfoService for the queries, the setters and
     * onServiceConnected.
     */
    private final Object mStartLock = new Object();
    /**
     * The four listener fields are only written by their setters, and only while started;
     * onServiceConnected re-registers every non-null one after a rebind.
     */
    private OnCityChangedListener mCityListener = null;
    private OnAdminRegionChangedListener mRegionListener = null;
    private OnLocationChangedListener mLocationListener = null;
    private OnGPSStatusChangedListener mStatusChangedListener = null;

    /**
     * Location Server 初始化接口
     */
    public interface OnInitListener {
        /**
         * status is SUCCESS once the service is connected, or ERROR when bindService returns
         * false.
         */
        void onInit(int status);
    }
    
    public interface OnCityChangedListener {
        void onCityChanged(String cityName);
    }

    public interface OnAdminRegionChangedListener {
        void onAdminRegionChanged(String adminRegion);
    }

    public interface OnLocationChangedListener {
        /**
         * newValue is the string the service delivers, passed on unchanged.
         */
        void onLocationChanged(String newValue);
    }
    
    public interface OnGPSStatusChangedListener {
        /**
         * status is mGPSStatus after parsing the service's string, compared against the
         * GPS_STATUS_ constants.
         */
        void onStatusChanged(int status);
    }
    
    /**
     * Nothing is bound when the constructor returns. Until onInit(SUCCESS) arrives, queries return
     * their not-started defaults, and setters return ERROR without storing the listener.
     */
    public LocationInfo(Context context, OnInitListener listener) {
        mContext = context;
        mPackageName = mContext.getPackageName();
        mInitListener = listener;
        /* 通过主线程Handler启动Service */
        mHandler = new Handler(context.getMainLooper());
        mHandler.post(new Runnable()
        {
            public void run()
            {
                initLocationService();
            }
        });
    }

    private void initLocationService() {
        // Runs from the constructor's posted task and from every catch block below. Each call
        // releases the previous ServiceConnection, then makes a new one and a new bind, so only
        // one binding is held. The catch blocks hold mStartLock while binding, and
        // onServiceConnected needs the same lock, so it can only proceed after that caller leaves
        // its synchronized block.
        mStarted = false;
        // On the first call no connection exists yet, so nothing is unbound; later calls release
        // the old binding before the new one replaces the field.
        if (mServiceConnection != null)
            shutdown();
        mServiceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (mStartLock) {
                	Log.i(TAG, "LocationInfoService onServiceConnected");
          		// asInterface turns the raw IBinder into the ILocationInfo proxy used by every
          		// query and setter.
          		mLocationInfoService = ILocationInfo.Stub.asInterface(service);
                    mStarted = true;
                }
            	// Each setter is called after the lock is released, while mStarted is true, so its
            	// start check passes. They run in the order city, GPS status, admin region,
            	// location. Because each one replaces mLocationInfoCallback, the field ends with
            	// the last stub registered.
            	if (mCityListener != null)
            	{
            		setOnCityChangedListener(mCityListener);
            	}
            	if (mStatusChangedListener != null)
            	{
            		setOnGPSStatusChangedListener(mStatusChangedListener);
            	}
            	if (mRegionListener != null) 
            	{
            		setOnAdminRegionChangedListener(mRegionListener);
            	}
            	if (mLocationListener != null)
            	{
            		setOnLocationChangedListener(mLocationListener);
            	}
                // Nulling the listener means a reconnect after a rebind registers listeners again
                // but does not repeat onInit.
                if (mInitListener != null) {
                    mInitListener.onInit(LocationInfo.SUCCESS);
                    mInitListener = null;
                }
            }

            // Only logs and leaves mStarted true, so the next call goes to the dead proxy. The
            // call then fails with a RemoteException (DeadObjectException is a subclass), which
            // leads to the rebind.
            public void onServiceDisconnected(ComponentName name) {
                synchronized (mStartLock) {
                	Log.i(TAG, "LocationInfoService onServiceDisconnected");
                }
            }
        };

		/* 激活Service */
		Intent intent =  new Intent(ACTION_LOCATION);
		intent.addCategory(CATEGORY_LOCATION);
        // BIND_AUTO_CREATE creates the service if it is not running. A true result only means the
        // bind was requested; readiness is signalled later by onServiceConnected.
        boolean ok = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        if (!ok) {
            Log.e(TAG, "initLocationService failed to bind to service");
            if (mInitListener != null) {
                mInitListener.onInit(LocationInfo.ERROR);
            }
        } else {
            Log.i(TAG, "initLocationService successfully bound to service");
        }
    }

	/**
	 * 卸载位置信息服务
	 */
    public void shutdown() {
        // mStarted, mLocationInfoService and the listener fields are not cleared here, only the
        // binding is released.
        try {
            // Unbinds the connection currently in mServiceConnection; a rebind has already released
            // the earlier ones. The IllegalArgumentException from a connection that is not bound is
            // ignored, so calling shutdown twice does not throw.
            mContext.unbindService(mServiceConnection);
        } catch (IllegalArgumentException ex) {
        }
    }

	/**
         * 获取GPS状体
	 * @return 当前GPS状态
	 */
    public int getGpsStatus() {
        // Returns the service's status, or GPS_STATUS_DISABLED when not started or when the call
        // throws. For example, if the service answers 2, the result is GPS_STATUS_OUT_OF_SERVICE.
        // The value is read fresh from the service, not from mGPSStatus.
        synchronized (mStartLock) {
            try {
                int state = LocationInfo.GPS_STATUS_DISABLED;
                if (!mStarted) {
                    Log.e(TAG, "LocationInfo Service not started");
                    return state;
                }
                try {
                    // All three catch blocks log the error, clear mStarted and rebind while still
                    // holding mStartLock. The default state is then returned, so the caller gets
                    // an answer immediately rather than waiting for the reconnect.
                    state = mLocationInfoService.getGpsStatus();
                } catch (RemoteException ex) {
                    Log.e(TAG, "getGpsStatus RemoteException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (NullPointerException ex) {                 
                	Log.e(TAG, "getGpsStatus NullPointerException");                    
                	ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (IllegalStateException ex) {
                    Log.e(TAG, "getGpsStatus IllegalStateException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                }
            	return state;
            } finally {
          }
        }
    }
    
    /**
     * 获取当前城市名
     * @return 当前城市名
     */
    public String getCurrentCity() {
        // Returns the service's city name, or an empty string when not started or when the call
        // fails and triggers a rebind.
        synchronized (mStartLock) {
            String cityName = "";
            try {
                if (!mStarted) {
                    Log.e(TAG, "LocationInfo Service not started");
                    return cityName;
                }
                try {
					cityName = mLocationInfoService.getCurrentCity();	      
                } catch (RemoteException ex) {
                	Log.e(TAG, "getCurrentCity RemoteException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (NullPointerException ex) {
                	Log.e(TAG, "getCurrentCity NullPointerException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (IllegalStateException ex) {
                	Log.e(TAG, "getCurrentCity IllegalStateException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                }
            	return cityName;
            } finally {
            }
        }
    }
   
    /**
     * 获取当前省份
     * @return 当前省份
     */
    public String getCurrentProvince() {
        // Same pattern as getCurrentCity: an empty string is the result when not started or after
        // a failed call.
        synchronized (mStartLock) {
            String provinceName = "";
            try {
                if (!mStarted) {
                    Log.e(TAG, "LocationInfo Service not started");
                    return provinceName;
                }       
                try {
                    provinceName = mLocationInfoService.getCurrentProvince();
                } catch (RemoteException ex) {
                	Log.e(TAG, "getCurrentProvince RemoteException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (NullPointerException ex) {
                	Log.e(TAG, "getCurrentProvince NullPointerException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (IllegalStateException ex) {
                	Log.e(TAG, "getCurrentProvince IllegalStateException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                }
            	return provinceName;
            } finally {
            }
        }
    }
	
    /**
     * 获取当前位置
     * @return 当前位置
     */
    public String[] getCurrentLocation() { 
        // Returns null when not started. If the service returns a null array, reading location[0]
        // throws a NullPointerException, which rebinds, and null is returned.
        synchronized (mStartLock) {
            String location[] = null;
            try {
                if (!mStarted) {
                    Log.e(TAG, "LocationInfo Service not started");
                    return location;
                }   
                try {
				    location = mLocationInfoService.getCurrentLocation();
					// When the first element is null, control falls through to the final return,
					// so the same array is returned anyway.
					if (location[0] != null)
					{
						return location;
					}
                } catch (RemoteException ex) {
                	Log.e(TAG, "getCurrentLocation RemoteException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (NullPointerException ex) {
                	Log.e(TAG, "getCurrentLocation NullPointerException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (IllegalStateException ex) {
                	Log.e(TAG, "getCurrentLocation IllegalStateException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                }
            	return location;
            } finally {
            }
        }
    }

    /**
     * 获取当前位置
     * @return 当前经纬度
     */
    public String[] getCurrentLocation(Location location) {
        // Works purely on the given Location, with no service, lock or mStarted check, so it can
        // be called before onInit; a null Location gives null.
        if (location!=null) {
		String[] loaction_result = new String[4];
        double wg_lon=location.getLongitude();
        double wg_lat=location.getLatitude();
        // Arguments go longitude first, then latitude; the converted pair fills slots 0 and 1 and
        // the input pair fills slots 2 and 3.
        ChinaLocation china_lc = LocationUtils.wgtochina(wg_lon,wg_lat);
        double ch_lon = china_lc.china_lng;
        double ch_lat = china_lc.china_lat;
		// Values use Double.toString. For example, a Location with longitude 116.4 and latitude
		// 39.9 yields "116.4" in slot 2 and "39.9" in slot 3.
		loaction_result[0] = Double.toString(ch_lon);
		loaction_result[1] = Double.toString(ch_lat);
		loaction_result[2] = Double.toString(wg_lon);
		loaction_result[3] = Double.toString(wg_lat);
		return loaction_result;
        }
        return null;
    }
    /**
     * 获取当前行政区域
     * @return 当前行政区域
     */
    public String getCurrentAdminRegion() {
        // Returns the service's admin region, or an empty string when not started or when the call
        // fails and triggers a rebind.
        synchronized (mStartLock) {
            String adminRegion = "";
            try {
                if (!mStarted) {
                    Log.e(TAG, "LocationInfo Service not started");
                    return adminRegion;
                }       
                try {
                    adminRegion = mLocationInfoService.getCurrentAdminRegion();
                } catch (RemoteException ex) {
                	Log.e(TAG, "getCurrentCity RemoteException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (NullPointerException ex) {
                	Log.e(TAG, "getCurrentCity NullPointerException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (IllegalStateException ex) {
                	Log.e(TAG, "getCurrentCity IllegalStateException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                }
            	return adminRegion;
            } finally {
            }
        }
    }
    
    /**
     * 设置GPS状态回调接口
     * @param listener GPS状态回调接口
     * @return 成功  0
     * 		   失败 ！0
     */
    public int setOnGPSStatusChangedListener(final OnGPSStatusChangedListener listener) {
        // Must be called after onInit(SUCCESS): before that it returns ERROR and does not store
        // the listener, so onServiceConnected has nothing to re-register. A null listener
        // unregisters the GPS status type.
        synchronized (mStartLock) {
            int result = LocationInfo.ERROR;
            try {
                if (!mStarted) {
                    Log.e(TAG, "LocationInfo Service not started");
                    return result;
                } 
                try {
                    // Stored before the service call, so even if registerCallback throws, the
                    // listener is remembered and registered again once the rebind connects.
                    mStatusChangedListener = listener;
                    if (listener != null) {
                        mLocationInfoCallback = new ILocationInfoCallback.Stub() {
                            public void onChanged(String newValue) throws RemoteException {
                                if (listener != null) {
                                    try{
                                        // For example, a newValue of "2" sets mGPSStatus to 2
                                        // (GPS_STATUS_OUT_OF_SERVICE). A non-numeric value is
                                        // ignored, and the listener then gets the previous status
                                        // again.
                                        mGPSStatus = Integer.parseInt(newValue);
                                    }catch(Exception e){
                                        
                                    }
                                    Log.i(TAG," setOnGPSStatusChangedListener" + mGPSStatus);
                                    listener.onStatusChanged(mGPSStatus);
                                }
                            }
                        };
                        // The return value is whatever registerCallback reports, not a local
                        // check; ERROR is kept only when the call throws.
                        result = mLocationInfoService.registerCallback(mPackageName, 
                            LocationInfo.LISTENER_TYPE_GPS_STATUS, mLocationInfoCallback);
                    } else {
                        result = mLocationInfoService.unregisterCallback(mPackageName, 
                            LocationInfo.LISTENER_TYPE_GPS_STATUS);
                    }
                } catch (RemoteException ex) {
                	Log.e(TAG, "setOnGPSStateChangedListener RemoteException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (NullPointerException ex) {
                	Log.e(TAG, "setOnGPSStateChangedListener NullPointerException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                } catch (IllegalStateException ex) {
                	Log.e(TAG, "setOnGPSStateChangedListener IllegalStateException");
                    ex.printStackTrace();
                    mStarted = false;
                    initLocationService();
                }
                return result;
            } finally {
            }
        }
    }

    /**
     * 设置城市名变更回调接口
     * @param listener 城市名变更回调接口
     * @return 成功  0
     * 		   失败 ！0
     */
    public int setOnCityChangedListener(final OnCityChangedListener listener) {
    	   // Same scheme as the GPS setter, but the stub passes the service's string straight to
    	   // onCityChanged with no parsing. A null listener unregisters LISTENER_TYPE_CITY and
    	   // clears mCityListener.
    	   synchronized (mStartLock) {
               int result = LocationInfo.ERROR;
               try {
                   if (!mStarted) {
                	   Log.e(TAG, "LocationInfo Service not started");
                       return result;
                   }
                   try {
                	   // Assigned before the service call, so a registration that throws is
                	   // retried by onServiceConnected after the rebind.
                	   mCityListener = listener;
                       if (listener != null) {
                           mLocationInfoCallback = new ILocationInfoCallback.Stub() {
                               public void onChanged(String newValue) throws RemoteException {
                                   if (listener != null) {
                                	   listener.onCityChanged(newValue);
                                   }
                               }
                           };
                           result = mLocationInfoService.registerCallback(mPackageName, 
                               LocationInfo.LISTENER_TYPE_CITY, mLocationInfoCallback);
                       } else {
                           result = mLocationInfoService.unregisterCallback(mPackageName, 
                               LocationInfo.LISTENER_TYPE_CITY);
                       }
                   } catch (RemoteException ex) {
                	   	Log.e(TAG, "setOnCityChangedListener RemoteException");
                       ex.printStackTrace();
                       mStarted = false;
                       initLocationService();
                   } catch (NullPointerException ex) {
                	   	Log.e(TAG, "setOnCityChangedListener NullPointerException");
                       ex.printStackTrace();
                	   mStarted = false;
                       initLocationService();
                   } catch (IllegalStateException ex) {
                	   	Log.e(TAG, "setOnCityChangedListener IllegalStateException");
                       ex.printStackTrace();
                       mStarted = false;
                       initLocationService();
                   }
                   return result;
               } finally {
               }
    	   }
    }
       
    /**
     * 设置当前行政区域变更回调接口
     * @param listener 当前行政区域变更回调接口
     * @return 成功  0
     * 		   失败 ！0
     */
    public int setOnAdminRegionChangedListener(final OnAdminRegionChangedListener listener) {
    	   // Same scheme for LISTENER_TYPE_ADMINREGION. It returns ERROR without storing the
    	   // listener while not started, and passes the service's string to onAdminRegionChanged
    	   // unchanged.
    	   synchronized (mStartLock) {
               int result = LocationInfo.ERROR;
               try {
                   if (!mStarted) {
                	   Log.e(TAG, "LocationInfo Service not started");
                       return result;
                   }
                   try {
                	   mRegionListener = listener;
                       if (listener != null) {
                           mLocationInfoCallback = new ILocationInfoCallback.Stub() {
                               public void onChanged(String newValue) throws RemoteException {
                                   if (listener != null) {
                                	   listener.onAdminRegionChanged(newValue);
                                   }
                               }
                           };
                           result = mLocationInfoService.registerCallback(mPackageName, 
                               LocationInfo.LISTENER_TYPE_ADMINREGION, mLocationInfoCallback);
                       } else {
                           result = mLocationInfoService.unregisterCallback(mPackageName, 
                               LocationInfo.LISTENER_TYPE_ADMINREGION);
                       }
                   } catch (RemoteException ex) {
                	   	Log.e(TAG, "setOnAdminRegionChangedListener RemoteException");
                       ex.printStackTrace();
                       mStarted = false;
                       initLocationService();
                   } catch (NullPointerException ex) {
                	   	Log.e(TAG, "setOnAdminRegionChangedListener NullPointerException");
                       ex.printStackTrace();
                	   mStarted = false;
                       initLocationService();
                   } catch (IllegalStateException ex) {
                	   	Log.e(TAG, "setOnAdminRegionChangedListener IllegalStateException");
                       ex.printStackTrace();
                       mStarted = false;
                       initLocationService();
                   }
                   return result;
               } finally {
               }
    	   }
    }

    /**
     * 设置当前位置信息变更回调接口
     * @param listener 当前位置信息变更回调接口
     * @return 成功  0
     * 		   失败 ！0
     */
    public int setOnLocationChangedListener(final OnLocationChangedListener listener) {
    	 // Same scheme for LISTENER_TYPE_LOCATION. The stored listener is the last one
    	 // re-registered in onServiceConnected, so after a reconnect mLocationInfoCallback holds
    	 // this stub when a location listener is set.
    	 synchronized (mStartLock) {
             int result = LocationInfo.ERROR;
             try {
                 if (!mStarted) {
              	   Log.e(TAG, "LocationInfo Service not started");
                     return result;
                 }
                 try {
              	   mLocationListener = listener;
                     if (listener != null) {
                         mLocationInfoCallback = new ILocationInfoCallback.Stub() {
                             public void onChanged(String newValue) throws RemoteException {
                                 if (listener != null) { 
                                  listener.onLocationChanged(newValue);
                                 }
                             }
                         };
                         result = mLocationInfoService.registerCallback(mPackageName, 
                             LocationInfo.LISTENER_TYPE_LOCATION, mLocationInfoCallback);
                     } else {
                         result = mLocationInfoService.unregisterCallback(mPackageName, 
                             LocationInfo.LISTENER_TYPE_LOCATION);
                     }
                 } catch (RemoteException ex) {
                	 Log.e(TAG, "setOnLocationChangedListener RemoteException");
                     ex.printStackTrace();
                     mStarted = false;
                     initLocationService();
                 } catch (NullPointerException ex) {
                	 Log.e(TAG, "setOnLocationChangedListener NullPointerException");
                     ex.printStackTrace();
                  	 mStarted = false;
                     initLocationService();
                 } catch (IllegalStateException ex) {
                	 Log.e(TAG, "setOnLocationChangedListener IllegalStateException");
                     ex.printStackTrace();
                     mStarted = false;
                     initLocationService();
                 }
                 return result;
             } finally {
             }
    	 }
    }
}
