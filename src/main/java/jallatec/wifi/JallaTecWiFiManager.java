/*
 * Wraps a WifiManager's connect, save and forget operations and passes each asynchronous result on
 * to a listener set by the caller. Each operation hands the system its own internal
 * ActionListener: coListener, saListener or foListener. That listener forwards onSuccess or
 * onFailure(reason) to connectListener, saveListener or forgetListener in turn. The matching
 * listener must be set before the operation's result arrives, because the relay calls it directly.
 * With the no-argument constructor, mWifiManager stays null and every operation only logs an
 * error.
 */
package jallatec.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

/**
 *wifi管理类
 */

public class JallaTecWiFiManager {


    /**
     * 连接Wifi接口
     */
    public interface ECarXconnectListener{
        /**
         * 连接成功的回调函数
         */
        abstract public void onSuccess();
        /**
         * 连接失败的回调函数
         * @param reason 失败原因
         */
        abstract public void onFailure(int reason);
    }
    /**
     * 保存Wifi接口
     */
    public interface ECarXsaveListener{
        /**
         * 保存成功的回调函数
         */
        abstract public void onSuccess();
        /**
         * 保存失败的回调函数
         * @param reason 失败原因
         */
        abstract public void onFailure(int reason);
    }
    /**
     * 忘记Wifi接口
     */
    public interface ECarXforgetListener{
        /**
         * 忘记Wifi成功的回调函数
         */
        abstract public void onSuccess();
        /**
         * 忘记Wifi失败的回调函数
         * @param reason 失败原因
         */
        abstract public void onFailure(int reason);
    }
    /**
     * There is one listener per kind of operation. Setting a new one replaces the old, so results
     * of overlapping calls go to whichever listener is set when each result arrives.
     */
    public ECarXconnectListener connectListener;
    public ECarXsaveListener saveListener;
    public ECarXforgetListener forgetListener;

    public void setConnectListener(ECarXconnectListener cl){
        connectListener=cl;
    }
    public void setSaveListener(ECarXsaveListener sl){
        saveListener=sl;
    }
    public void setForgetListener(ECarXforgetListener fl){
        forgetListener=fl;
    }
    /**
     * False, and nothing shown sets it, so the relay debug logs stay off.
     */
    private boolean DEBUG = false;
    private static final String TAG = "JallaTecWiFiManager";
    private WifiManager mWifiManager = null;

    /**
     * A null wm behaves like the no-argument constructor: every operation only logs.
     */
    public JallaTecWiFiManager(WifiManager wm){
        mWifiManager=wm;
    }

    public JallaTecWiFiManager(){

    }

    /**
     * 连接或CONNECTID Wifi网络
     * @param conf wifi配置信息
     */
    public void connect(WifiConfiguration conf){
        if(null!=mWifiManager){
            // Returns at once. The outcome arrives later through coListener, and its reason codes
            // come from WifiManager.
            mWifiManager.connect(conf,coListener);
        }
        else{
            Log.e(TAG,"WifiManager is null");
        }
    }

    /**
     * 保存或UPDATE Wifi网络配置
     * @param conf wifi配置信息
     */
    public void save(WifiConfiguration conf){
        if(null!=mWifiManager){
            // The outcome arrives later through saListener.
            mWifiManager.save(conf,saListener);
        }
        else{
            Log.e(TAG,"WifiManager is null");
        }
    }

    /**
     * 忘记Wifi网络ID
     * @param netId wifi ID
     */
    public void forget(int netId){
        if(null!=mWifiManager){
            // netId identifies a network the system already knows. The outcome arrives later
            // through foListener.
            mWifiManager.forget(netId,foListener);
        }
        else{
            Log.e(TAG,"WifiManager is null");
        }
    }



    /**
     * Field initializers run before the constructor body, so all three relays exist before any
     * operation can be called.
     */
    WifiManager.ActionListener coListener=new WifiManager.ActionListener() {
        @Override
        public void onSuccess() {
            if(DEBUG){
                android.util.Log.d(TAG,"coListener onSuccess");
            }
            // A null connectListener at this point throws inside the callback.
            connectListener.onSuccess();
        }

        @Override
        public void onFailure(int reason) {
            if(DEBUG){
                android.util.Log.d(TAG,"coListener onFailure");
            }
            // The system's reason code is passed on unchanged.
            connectListener.onFailure(reason);
        }
    };
    WifiManager.ActionListener saListener=new WifiManager.ActionListener() {
        @Override
        public void onSuccess() {
            if(DEBUG){
                android.util.Log.d(TAG,"saListener onSuccess");
            }
            // Needs saveListener to be set before save's result arrives.
            saveListener.onSuccess();
        }

        @Override
        public void onFailure(int reason) {
            if(DEBUG){
                android.util.Log.d(TAG,"saListener onFailure");
            }
            saveListener.onFailure(reason);
        }
    };
    WifiManager.ActionListener foListener=new WifiManager.ActionListener() {
        @Override
        public void onSuccess() {
            if(DEBUG){
                android.util.Log.d(TAG,"foListener onSuccess");
            }
            // Needs forgetListener to be set before forget's result arrives.
            forgetListener.onSuccess();
        }

        @Override
        public void onFailure(int reason) {
            if(DEBUG){
                android.util.Log.d(TAG,"foListener onFailure");
            }
            forgetListener.onFailure(reason);
        }
    };
}
