package jallatec.media.policy;

import android.app.ActivityManager;
import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioSystem;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.List;

/**
 * JallaTecAudioPolicyManager provides APIs for GUI/APP to control audio
 */

public class JallaTecAudioPolicyManager {

  private static final String TAG = "JallaTecAudioPolicyManager";

  public interface JallaTecAudioPolicyListener {
      void handleMessage(int msg, String packageName, String className, int sessionId, int streamType);
  };

  /*
   * stream types  - hardware volume controls target audio streams
   */
  public final static int STREAM_VOICE_CALL = 0;
  public final static int STREAM_SYSTEM = 1;
  public final static int STREAM_RING = 2;
  public final static int STREAM_MUSIC = 3;
  public final static int STREAM_ALARM = 4;
  public final static int STREAM_NOTIFICATION = 5;
  public final static int STREAM_BLUETOOTH_SCO = 6;
  /**
   * Stream ids are not listed in numeric order: TBOX_SCO is 19, which comes after AM at 18.
   */
  public final static int STREAM_TBOX_SCO = 19;
  public final static int STREAM_SYSTEM_ENFORCED = 7;
  public final static int STREAM_DTMF = 8;
  public final static int STREAM_TTS = 9;
  public final static int STREAM_FM = 10;
  public final static int STREAM_AUX = 11;
  public final static int STREAM_NAV = 12;
  public final static int STREAM_NAV_NOVICE = 13;
  public final static int STREAM_RECORD = 14;
  public final static int STREAM_VOICE = 15;
  public final static int STREAM_WALKIETALKIE = 16;
  public final static int STREAM_BLUETOOTH_MUSIC = 17;
  public final static int STREAM_AM = 18;
  /**
   * This is filled from AudioSystem in the static initializer. register and play check stream
   * types against the same count.
   */
  public final static int NUM_STREAM_TYPES;

  /**
   * This equals BAD_VALUE (-1). So play, stop, setProp and entrustByName return -1 both when the
   * client is unregistered and when the call fails.
   */
  public final static int NO_SESSIONID = -1;
  public final static int NO_STREAMTYPE = -1;

  /*
   * Session states
   */
  public static final int STATE_IDLE = 0;
  public static final int STATE_PAUSE = 3;
  public static final int STATE_PLAY = 7;

  /**
   *  control message
   */
  public final static int MSG_REGISTER = 0x00; // register the application
  public final static int MSG_UNREGISTER = 0x01; // unregister the application
  public final static int MSG_PLAY = 0x02; // play request
  public final static int MSG_STOP = 0x03; // stop request
  public final static int MSG_SETPROP = 0x04; // set property of application
  public final static int MSG_SETCOMMANDCOMPLETELISTENER = 0x05; // set command complete listener
  public final static int MSG_ADDACTIONPOLICY = 0x06; // add action control
  public final static int MSG_DELACTIONPOLICY = 0x07; // del action control
  public final static int MSG_GETALLSTREAMS = 0x08; // get streams of all applications
  public final static int MSG_GETSESSIONIDBYNAME = 0x09; // get sessionid by package name
  public final static int MSG_GETSTREAMVOLUME = 0x0a; // get volume of session specific stream
  public final static int MSG_GETSTREAMTYPEVOLUME = 0x0b; // get volume of stream type
  public final static int MSG_GETSTREAMMAXVOLUME = 0x0c; // get max volume of session specific stream
  public final static int MSG_GETSTREAMTYPEMAXVOLUME = 0x0d; // get max volume of stream type
  public final static int MSG_SETSTREAMVOLUME = 0x0e; // set volume of session specific stream
  public final static int MSG_SETSTREAMTYPEVOLUME = 0x0f; // set volume of stream type
  public final static int MSG_ENTRUSTBYNAME = 0x10; // entrust mic exclusive to streams with specific package name
  public final static int MSG_KILL = 0x11; // session killed
  public final static int MSG_CMDCOMPLETE = 0x12; // message for native command complete
  public final static int MSG_SETVOLUME = 0x13; // set volume to audio system

  public final static int PROP_MUTEX = 0x01;
  public final static int PROP_AUTORESUME = 0x02;
  public final static int PROP_NOTIFIMSG = 0x03;
  /**
   * Value codes depend on the property id. PROPV_ENABLE and PROPV_ALLMSG are both 0x01, and only
   * propId tells them apart.
   */
  public final static int PROPV_ENABLE = 0x01;
  public final static int PROPV_DISABLE = 0x02;
  public final static int PROPV_ALLMSG = 0x01;
  public final static int PROPV_RELATEDMSG = 0x02;

  /**
   * error codes
   */
  public final static int NO_ERROR = 0;
  public final static int BAD_VALUE = -1;
  public final static int INVALID_ARGS = -2;
  public final static int HAS_PLAYING = -3;
  public final static int WRONG_STATE = -4;
  /**
   * These flag sets overlap too, since FLAG_GETPLAYINGSTREAMS and FLAG_SYNC are both 0x01.
   * getAllStreams and clearStreamByName each take their own set.
   */
  public final static int FLAG_GETPLAYINGSTREAMS = 0x01;
  public final static int FLAG_GETNOPLAYINGSTREAMS = 0x02;
  public final static int FLAG_SYNC = 0x01;
  public final static int FLAG_ASYNC = 0x02;

  private Context mContext;
  private IECarXAudioPolicy mService;
  /**
   * This is passed with every register call, so the service receives it as this manager's binder
   * token.
   */
  private IBinder mICallback = new Binder(); // hold client process
  /**
   * This is sent back into register, so a second register call reuses the current id. getService
   * and MSG_KILL reset it.
   */
  private int mSessionId = NO_SESSIONID; // unique key of session
  private String mPackageName = null; // default package name
  private int mPid = -1;
  private int mTid = -1;
  private MediaPlayer mMediaPlayer = null;
  private JallaTecAudioPolicyListener mListener = null;

  /* Load JallaTecAudioPolicy manager Jni wrapper used by native_getCallingInfo */
  static {
      // The JNI library is not loaded on the emulator, so native_getCallingInfo must never run
      // there. getCallingInfo returns false before reaching it.
      if (!isEmulator()) {
          System.loadLibrary("audiopolicy_jni");
      }
      NUM_STREAM_TYPES = AudioSystem.getNumStreamTypes();
  }

  /**
   * This throws if the service binder is missing. On the emulator no service is looked up and
   * mService stays null, which is why every public method tests isEmulator before using it.
   */
  public JallaTecAudioPolicyManager(Context context) {
      mContext = context;
      if (isEmulator()) {
          return;
      }
      if (getService() == false)
          throw new RuntimeException("Audio Policy service not available!");
  }

  /**
   * This clears mSessionId on every call, including reconnects after a RemoteException, so the
   * client must register again after any failed remote call. If the binder is missing, it only
   * asks for the service to start and returns false, and mService keeps its previous value.
   */
  private boolean getService() {
      mSessionId = NO_SESSIONID;
      IBinder b = ServiceManager.getService("jallatec_audio_policy");

      if (b == null) {
          /* In case of error maybe service not exist, use intent to start */
          Log.e(TAG, "Can't connect to JallaTecAudioPolicyService, start and retry again !!! ");

          if (mContext == null) {
              return false;
          } else {
              Intent intent = new Intent();
              intent.setAction("android.intent.action.START_ECARXAUDIOPOLICY_SERVICE");
              intent.addCategory("android.intent.category.ECARXAUDIOPOLICY");
              mContext.startService(intent);
              return false;
          }
      } else {
          mService = IECarXAudioPolicy.Stub.asInterface(b);
          Log.i(TAG, "Success connect to JallaTecAudioPolicyService !!! ");
          return true;
      }
  }

  /**
   * These are the Build.PRODUCT values of the SDK emulator images.
   */
  private static boolean isEmulator() {
      return "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT);
  }

  /*
   * control callback
   */
  IECarXAudioPolicyNotifier mNotifier = new IECarXAudioPolicyNotifier.Stub() {
      @Override
      public void handleMessage(int msg, String app, String target, int arg1, int arg2) {
          switch (msg) {
              /* Clear local session id if session is killed */
              case MSG_KILL:
                  // The id is cleared before the listener runs, so a listener reacting to MSG_KILL
                  // already sees the session as gone and can call register again.
                  mSessionId = NO_SESSIONID;
                  break;
              default:
                  break;
          }
          if (mListener != null) {
              // Listener failures are logged here so they do not propagate back into the binder
              // call.
              try {
                  mListener.handleMessage(msg, app, target, arg1, arg2);
              } catch (Exception e) {
                  Log.e(TAG, "Remote APP " + app + " EXCEPTION " + e);
              }
          }
          /* Not implement MediaPlayer callback now */
          if (mMediaPlayer != null) {
              throw new UnsupportedOperationException("Unsupport MediaPlayer audio policy");
          }
      }
  };

  /**
   * register/re-register the application packagename
   * 
   * packageName and listener are required and streamType must be a valid stream type,
   * else INVALID_ARGS is returned.
   * 
   * @param String packageName
   * @param int streamType
   * @param listener for the control callback
   *
   * @return int Stream type from application (maybe corrected for navigation)
   * @retval streamType [Input] value
   * @retval INVALID_ARGS invalid arguments
   * @retval BAD_VALUE failed (JallaTecAudioPolicy not avaliable for example)  
   */
  public int register(String packageName, int streamType, JallaTecAudioPolicyListener listener) {
      // On the emulator this fakes a registration with session id 0 and makes no service call.
      if (isEmulator()) {
          mPackageName = packageName;
          if (mPackageName == null)
              mPackageName = "Unknow_App";
          mListener = listener;
          mSessionId = 0;
          return streamType;
      }

      // Past this check, packageName and listener are non-null and streamType is in [0,
      // getNumStreamTypes()).
      if (packageName == null || streamType < 0 || streamType >= AudioSystem.getNumStreamTypes() || listener == null ) {
          return INVALID_ARGS;
      }

      /* packageName and listener is required */
      if (packageName == null) {
          if (!getCallingInfo()) {
              Log.e(TAG, "!!!!!! No process info for this calling !!!!!! ");
              return INVALID_ARGS;
          }
      } else
          mPackageName = packageName;

      /* Correct Navigation AMapAuto stream type */
      if (mPackageName.equals("com.autonavi.amapauto")) {
          Log.w(TAG, "Correct navti streamType to " + STREAM_NAV + " (Original " + streamType + ") !!!!!! ");
          // From here register returns STREAM_NAV (12) instead of the caller's streamType, so
          // callers must use the returned value.
          streamType = STREAM_NAV;
      }

      mListener = listener;
      try {
          // The old mSessionId is passed so that a re-register keeps the same session.
          mSessionId = mService.register(mSessionId, packageName, streamType, mNotifier, mICallback);
          return streamType;
      } catch (RemoteException e) {
        // getService clears mSessionId, so after this failure the client counts as unregistered.
        Log.e(TAG, "JallaTecAudioService died, re-connect");
        getService();
        return BAD_VALUE;
      }
  }

  /**
   * In this overload mListener is cleared, so no listener receives callbacks. While mMediaPlayer
   * is set, every callback through mNotifier ends in UnsupportedOperationException.
   */
  public int register(String packageName, int streamType, int flag, MediaPlayer listener) {
      if (isEmulator()) {
          mPackageName = packageName;
          if (mPackageName == null)
              mPackageName = "Unknow_App";
          mListener = null;
          mSessionId = 0;
          return streamType;
      }

      if (packageName == null || streamType < 0 || streamType >= AudioSystem.getNumStreamTypes() || listener == null) {
          return INVALID_ARGS;
      }

      /* packageName and listener is required */
      if (packageName == null) {
          if (!getCallingInfo()) {
              Log.e(TAG, "!!!!!! No process info for this calling !!!!!! ");
              return INVALID_ARGS;
          }
      } else
          mPackageName = packageName;

      /* Correct Navigation AMapAuto stream type */
      if (mPackageName.equals("com.autonavi.amapauto")) {
          Log.w(TAG, "Correct navti streamType to " + STREAM_NAV + " (Original " + streamType + ") !!!!!! ");
          streamType = STREAM_NAV;
      }

      mMediaPlayer = listener;
      mListener = null;
      try {
          mSessionId = mService.register(mSessionId, packageName, streamType, mNotifier, mICallback);
          return streamType;
      } catch (RemoteException e) {
        Log.e(TAG, "JallaTecAudioService died, re-connect");
        getService();
        return BAD_VALUE;
      }
  }

  /**
   * unregister application packageName
   * 
   * @return int
   * @retval NO_ERROR
   * @retval BAD_VALUE failed
   */
  public int unregister() {
      if (isEmulator()) {
          return NO_ERROR;
      }
      int rt = BAD_VALUE;
      // When not registered this returns NO_SESSIONID (-1), which equals BAD_VALUE.
      if (mSessionId == NO_SESSIONID) {
          return mSessionId;
      }
      try {
          rt = mService.unregister(mSessionId);
          // The id is cleared only after the service answered. A RemoteException clears it through
          // getService instead.
          mSessionId = NO_SESSIONID;
          return rt;
      } catch (RemoteException e) {
        Log.e(TAG, "JallaTecAudioService died, re-connect");
        getService();
        return BAD_VALUE;
      }

  }

/* 
 * Application may become activity if receive MSG_PLAY, e.g. for radio.
 */

  public int play(int streamType) {
      // On the emulator this delivers MSG_PLAY to this manager's own notifier on the caller's
      // thread, so the listener hears it before play returns.
      if (isEmulator()) {
          try {
              mNotifier.handleMessage(MSG_PLAY, mPackageName, null, 0, 0);
          } catch (RemoteException e) {
              Log.e(TAG, "Exception : " + e);
          }
          return NO_ERROR;
      }
      int rt = BAD_VALUE;

      // The stream range is checked before the session, so a bad streamType returns INVALID_ARGS
      // (-2) even when unregistered.
      if (streamType < 0 || streamType >= AudioSystem.getNumStreamTypes() ) {
          return INVALID_ARGS;
      }

      if (mSessionId == NO_SESSIONID) {
          return NO_SESSIONID;
      }

      /* Correct Navigation AMapAuto stream type */
      if (mPackageName.equals("com.autonavi.amapauto")) {
          Log.w(TAG, "Correct navti streamType to " + STREAM_NAV + " (Original " + streamType + ") !!!!!! ");
          streamType = STREAM_NAV;
      }

      try {
          rt = mService.play(mSessionId, streamType);
          return rt;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return BAD_VALUE;
      }
  }

  /*
   * Application may become idle or lower activity if receive MSG_STOP
   */
  public int stop() {
      // On the emulator this mirrors play with a MSG_STOP delivered synchronously.
      if (isEmulator()) {
          try {
              mNotifier.handleMessage(MSG_STOP, mPackageName, null, 0, 0);
          } catch (RemoteException e) {
              Log.e(TAG, "Exception : " + e);
          }
          return NO_ERROR;
      }
      int rt = BAD_VALUE;

      if (mSessionId == NO_SESSIONID) {
          return NO_SESSIONID;
      }
  
      try {
          rt = mService.stop(mSessionId);
          return rt;
      } catch (RemoteException e) {
        Log.e(TAG, "JallaTecAudioService died, re-connect");
        getService();
        return BAD_VALUE;
      }

  }

  /*
   * Application could set property of itself
   */
  public int setProp(int propId, int value) {
      if (isEmulator()) {
          return NO_ERROR;
      }
      int rt = BAD_VALUE;

      /* Property id and value check will be done in service side */
      if (mSessionId == NO_SESSIONID) {
          return NO_SESSIONID;
      }

      try {
          rt = mService.setProp(mSessionId, propId, value);
          return rt;
      } catch (RemoteException e) {
        Log.e(TAG, "JallaTecAudioService died, re-connect");
        getService();
        return BAD_VALUE;
      }

  }

  /** Get all play application packageName.
   *
   * @return List<JallaTecAudioInfo> The playing streams info
   *         null Get info failed
   */
  public List<JallaTecAudioInfo> getAllStreams(int flag) {
      // null stands for both the emulator and a failed call, so callers must handle null.
      if (isEmulator()) {
          return null;
      }
      try {
          List<JallaTecAudioInfo> allStreams = mService.getAllStreams(flag);
          return allStreams;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return null;
      }
  }

  /** Get sessionId by package name.
  *
  * @param String packageName
  *
  * @return int
  *         sessionId found by packageName
  *         BAD_VALUE get sessionId failed
  */
  public int getSessionIdByName(String packageName) {
      if (isEmulator()) {
          // The emulator answers 0, which is the session id its register assigns.
          return NO_ERROR;
      }
      try {
          int sessionId = mService.getSessionIdByName(packageName);
          return sessionId;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return BAD_VALUE;
      }
  }

  /** Get application stream volume.
  *
  * @param int sessionId
  *
  * @return int
  *         volume (valid >= 0)
  *         BAD_VALUE get volume failed
  */
  public int getStreamVolume(int sessionId) {
      // The emulator answers 0 for volume queries, and 0 is also a valid level.
      if (isEmulator()) {
          return NO_ERROR;
      }
      try {
          int volume = mService.getStreamVolume(sessionId);
          return volume;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return BAD_VALUE;
      }
  }

  /** Get application stream type volume.
  * sessionId is not considered
  *
  * @param int streamType
  *
  * @return int
  *         volume (valid >= 0)
  *         BAD_VALUE get volume failed
  */
  public int getStreamTypeVolume(int streamType) {
      if (isEmulator()) {
          return NO_ERROR;
      }
      try {
          int volume = mService.getStreamTypeVolume(streamType);
          return volume;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return BAD_VALUE;
      }
  }

  /** Get application max stream volume.
   *
   * @param int sessionId
   *
   * @return int
   *         volume (valid >= 0)
   *         BAD_VALUE get volume failed
   */
  public int getStreamMaxVolume(int sessionId) {
      if (isEmulator()) {
          return NO_ERROR;
      }
      try {
          int volume = mService.getStreamMaxVolume(sessionId);
          return volume;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return BAD_VALUE;
      }
  }

  /** Get max volume of stream type.
   * sessionId is not considered
   *
   * @param int streamType
   *
   * @return int
   *         volume (valid >= 0)
   *         BAD_VALUE get volume failed
   */
  public int getStreamTypeMaxVolume(int streamType) {
      if (isEmulator()) {
          return NO_ERROR;
      }
      try {
          int volume = mService.getStreamTypeMaxVolume(streamType);
          return volume;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return BAD_VALUE;
      }
  }

  /** Set application stream volume.
  *
  * @param int sessionId
  * @param int volume
  *
  * @return int
  *         result of the service
  *         BAD_VALUE set volume failed
  */
  public int setStreamVolume(int sessionId, int volume) {
      if (isEmulator()) {
          return NO_ERROR;
      }
      try {
          int rt = mService.setStreamVolume(sessionId, volume);
          return rt;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return BAD_VALUE;
      }
  }

  /** Set application stream type volume.
  * sessionId is not considered.
  *
  * @param int streamType
  * @param int volume
  *
  * @return int
  *         result of the service
  *         BAD_VALUE set volume failed
  */
  public int setStreamTypeVolume(int streamType, int volume) {
      if (isEmulator()) {
          return NO_ERROR;
      }
      try {
          int rt = mService.setStreamTypeVolume(streamType, volume);
          return rt;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return BAD_VALUE;
      }
  }

  /*
  * FUNCTION: entrustByName
  * entrust mic exclusive to streams with specific package name
  */
  public int entrustByName(String packageName) {
      if (isEmulator()) {
          return NO_ERROR;
      }
      int rt = BAD_VALUE;
      if (mSessionId == NO_SESSIONID) {
          return NO_SESSIONID;
      }
      try {
          rt = mService.entrustByName(mSessionId, packageName);
          return rt;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return BAD_VALUE;
      }
  }

  /*
  * FUNCION: clearStreamByName
  * Provide default FLAG_SYNC
  */
  public int clearStreamByName(String reason, String packageName) {
      // This is checked here and again in the three-argument overload.
      if (isEmulator()) {
          return NO_ERROR;
      }
      return clearStreamByName(reason, packageName, FLAG_SYNC);
  }

  /*
  * FUNCTION: clearStreamByName
  * Clear the streams with specific packageName
  * @reason caller of the request
  * @packageName target package name
  * Return NO_ERROR or BAD_VALUE or INVALID_ARGS
  */
  public int clearStreamByName(String reason, String packageName, int flag) {
      if (isEmulator()) {
          return NO_ERROR;
      }
      // Both strings are required before the service is called.
      if (reason == null || packageName == null) {
          return INVALID_ARGS;
      }
      try {
          int rt = mService.clearStreamByName(reason, packageName, flag);
          return rt;
      } catch (RemoteException e) {
          Log.e(TAG, "JallaTecAudioService died, re-connect");
          getService();
          return BAD_VALUE;
      }
  }

  /*
   * Jni function to get pid and tid
   */
  private native void native_getCallingInfo();

  /*
   * private utils to get package name of pid
   */
  private String getPackageNameByPid(int pid) {
    // Processes are matched by pid and the process name is returned. That name equals the package
    // name only for a package's default process; a process named with a ':' suffix keeps the
    // suffix.
    IActivityManager am = ActivityManagerNative.getDefault();
    List<ActivityManager.RunningAppProcessInfo> lrp;
    try {
      lrp = am.getRunningAppProcesses();
    } catch (RemoteException e) {
      Log.e(TAG, "getPackageName() : exception -- " + e);
      return null;
    }
    for (ActivityManager.RunningAppProcessInfo appInfo : lrp) {
      if (appInfo.pid == pid) {//return process name
        return new String(appInfo.processName);
      }
    }
    // This is null when no running process has this pid, for example when mPid is still at its
    // initial -1.
    return null;
  }

  /*
  * private utils to get calling process info: PackageName/Pid/Tid
  */
  private boolean getCallingInfo() {
    if (isEmulator()) {
        return false;
    }
    /* Get pid/tid through jni */
    native_getCallingInfo();

    // mPid starts at -1 and is read only here, after the native call.
    mPackageName = getPackageNameByPid(mPid);

    Log.v(TAG, "getCallingInfo() : mPid("+ mPid +"), packageName (" + mPackageName + ")");

    // The placeholder keeps mPackageName non-null, while the false return tells the caller the
    // lookup failed.
    if (mPackageName == null) {
      mPackageName = "<Unknown Package>";
      return false;
    }
    return true;
  }

}
