/*
 * Holds the shared names that separate apps and services on the device use to talk to each other:
 * broadcast actions, intent extra keys, categories, system property keys with their allowed
 * values, and package/activity class pairs for launching apps. Senders and receivers only connect
 * when they use exactly the same string, so both sides should use these constants rather than
 * retyping the text. The class keeps no state. Every String or int here with a literal or
 * platform-constant initializer is a compile-time constant that Java copies into each class that
 * uses it, so changing a value takes effect only after those classes are recompiled. The single
 * method passes straight through to the Intent it is given.
 */
package jallatec.content;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Every member is static, so callers use the constants through the class name and never need an
 * instance.
 */
public class IntentHelper {
    /**
     * These three actions pair with the categories of matching suffix further down. An intent that
     * carries a category only matches filters that declare that category as well as the action.
     */
    public static final String ACTION_AUTONAVI = "android.intent.action.AUTONAVI";
    public static final String ACTION_VOICE_RECOGNIZE = "android.intent.action.VOICE_RECOGNIZE";
    public static final String ACTION_POI_SEARCH = "android.intent.action.POI_SEARCH";

    /**
     * The string value, not the constant's spelling, is what receivers match. Use the name as it
     * stands.
     */
    public static final String ACTION_GOTINGTO_SLEEP = "android.intent.action.GOING_TO_SLEEP";
    /**
     * This action and the FINISHED one below are distinct strings. A receiver registered for one
     * never gets the other, so each needs its own filter entry.
     */
    public static final String ACTION_CLOSE_RUNNING_APPS = "android.intent.action.CLOSE_RUNNING_APPS";
    public static final String ACTION_CLOSE_RUNNING_APPS_FINISHED = "android.intent.action.CLOSE_RUNNING_APPS_FINISHED";
    public static final String ACTION_FORCE_KILL = "android.intent.action.FORCE_KILL";
    /**
     * The platform's flag of that name, a single bit (0x04000000) meant to be OR'd into an
     * Intent's flags. Setting it with setFlags instead of addFlags would clear any other flags
     * already on the intent.
     */
    public static final int FLAG_RECEIVER_REGISTERED_ONLY_BEFORE_BOOT = Intent.FLAG_RECEIVER_REGISTERED_ONLY_BEFORE_BOOT;

    /**
     * Read this extra with the same key and the same value type it was put with. A typed getter on
     * a mismatched type returns its default.
     */
    public static final String ACTION_USER_SWITCHED = "android.intent.action.USER_SWITCHED";
    public static final String EXTRA_USER_HANDLE = "android.intent.extra.user_handle";

    /**
     * Pause and resume are separate actions. A receiver that handles both must list both in its
     * filter.
     */
    public static final String JALLATEC_ACTION_MUSIC_PAUSE = "jallatec.intent.music.app.pause";
    public static final String JALLATEC_ACTION_MUSIC_RESUME = "jallatec.intent.music.app.resume";

    /**
     * Action matching is exact string equality. So the stream.mute action further down, though it
     * is a prefix of this value, never matches a filter for this one, nor the reverse.
     */
    public static final String JALLATEC_ACTION_STREAM_MUTE_CHANGE = "jallatec.intent.action.stream.mute.change";
    public static final String JALLATEC_ACTION_STREAM_STATE_CHANGE = "jallatec.intent.action.stream.state.change";

    public static final String JALLATEC_ACTION_WALKIETALKIE_PAUSE = "jallatec.intent.WalkieTalkie.app.togglepause";
    public static final String JALLATEC_ACTION_RECENTDIALOG = "jallatec.intent.recentDialog.next";

    /**
     * Two separate action strings. Each receiver must register for the exact one it handles.
     */
    public static final String JALLATEC_ACTION_SOS = "jallatec.intent.action.sos";
    public static final String JALLATEC_ACTION_ONEKEYRESCUE = "jallatec.intent.action.onekeyrescue";

    /**
     * Open and close travel as two separate actions rather than one action with a flag extra. A
     * listener that tracks the state must register for both.
     */
    public static final String JALLATEC_ACTION_WIFIAP_CLOSE = "jallatec.intent.action.wifiap.close";
    public static final String JALLATEC_ACTION_WIFIAP_OPEN = "jallatec.intent.action.wifiap.open";

    /**
     * Same open/close split as the Wi-Fi AP pair above, here for mute.
     */
    public static final String JALLATEC_ACTION_MUTE_CLOSE = "jallatec.intent.action.mute.close";
    public static final String JALLATEC_ACTION_MUTE_OPEN = "jallatec.intent.action.mute.open";

    /**
     * Differs from the two stream.mute.* actions above only by suffix. See the exact-match rule
     * noted there.
     */
    public static final String JALLATEC_ACTION_STREAM_MUTE = "jallatec.intent.action.stream.mute";

    public static final String JALLATEC_ACTION_DOWNLOAD_FINISH = "jallatec.intent.action.download.finish";
    public static final String JALLATEC_ACTION_DOWNLOADING = "jallatec.intent.action.downloading";

    public static final String JALLATEC_ACTION_VOICE_PAUSE = "jallatec.intent.voice.pause";

    /**
     * The value keeps its mixed-case segments. Action matching is case-sensitive, so filters must
     * copy it exactly.
     */
    public static final String JALLATEC_ACTION_START_STATEMANGERSERVICE = "jallatec.intent.action.Start.StateManagerService";
    public static final String JALLATEC_ACTION_START_CAMERA_CALI = "jallatec.intent.action.Start.Camera.Calibration";

    /**
     * Extra key that goes with the camera calibration start action above. It is a bare name, so it
     * shares one key space with any other extras on the same intent.
     */
    public static final String JALLATEC_CAMERA_MODE = "camera_mode";

    /**
     * The key begins with "persist.", which on Android keeps the property value across reboots.
     * The values written under it are the three ints that follow.
     */
    public static final String JALLATEC_RESTORE_PROPERTY = "persist.service.SM.restorable";
    public static final int JALLATEC_RESTORE_PROPERTY_NULL = 0;
    public static final int JALLATEC_RESTORE_PROPERTY_IN_STANDBY = 1;
    public static final int JALLATEC_RESTORE_PROPERTY_NEED_RESTORE = 2;

    /**
     * A second persisted property, separate from the one above, taking the two ints below.
     */
    public static final String JALLATEC_RESTORE_MEDIA = "persist.service.restore.media";
    public static final int JALLATEC_RESTORE_VALUE_NO_MEDIA = 0;
    public static final int JALLATEC_RESTORE_VALUE_MEDIA = 1;

    /**
     * The value is spelled "mutlimedia". Filters must use this constant, because the correctly
     * spelled text would not match.
     */
    public static final String JALLATEC_ACTION_RESTORE_MULTIMEDIA_BACKGROUND = "jallatec.intent.action.restore.mutlimedia.bg";
    public static final String JALLATEC_ACTION_MEDIA_UPDATED = "jallatec.intent.action.media.UPDATED";

    // JALLATEC_ACTION_SERVICE : start up
    public static final String JALLATEC_ACTION_CANBUS_BOOT_COMPLETED = "jallatec.intent.action.canbus.boot.completed";
    /**
     * The start-up signals from here down are independent action strings. Each one reaches only
     * receivers that list that exact action.
     */
    public static final String JALLATEC_ACTION_CANBUS_SERVICE_STARTED = "jallatec.intent.action.CANBUS_SERVICE_STARTED";
    public static final String JALLATEC_ACTION_AIRCONDITIONER_SERVICE_STARTED = "jallatec.intent.action.AIRCONDITIONER_SERVICE_STARTED";
    public static final String JALLATEC_ACTION_AIRCONDITIONER_REQUEST_OBSERVER = "jallatec.intent.action.AIRCONDITIONER_REQUEST_OBSERVER";

    public static final String JALLATEC_ACTION_TBOX_SERVICE_COMPLETED = "jallatec.intent.action.tbox.boot.completed";

    public static final String JALLATEC_ACTION_BT_SERVICE_STARTED = "jallatec.intent.action.BT_SERVICE_STARTED";
    /**
     * Goes with the BT started action on the line above. An intent sent with both reaches only
     * filters that declare both.
     */
    public static final String JALLATEC_CATEGORY_BT_SERVICE_STARTED = "jallatec.intent.category.BT";
    public static final String JALLATEC_ACTION_BT_BOOT_COMPLETED = "jallatec.intent.action.bt.boot.completed";

    public static final String JALLATEC_ACTION_VOICE_SERVICE_STARTED = "jallatec.intent.action.VOICE_SERVICE_STARTED";
    /**
     * Category partner of the voice started action on the line above, with the same
     * both-must-match rule.
     */
    public static final String JALLATEC_CATEGORY_VOICE_SERVICE_STARTED = "jallatec.intent.category.VOICE";
    public static final String JALLATEC_ACTION_VOICE_SERVICE_COMPLETED = "jallatec.intent.action.voice.boot.completed";

    public static final String JALLATEC_ACTION_NAVI_SERVICE_STARTED = "jallatec.intent.action.NAVI_SERVICE_STARTED";
    /**
     * Category partner of the navi started action on the line above.
     */
    public static final String JALLATEC_CATEGORY_NAVI_SERVICE_STARTED = "jallatec.intent.category.NAVI";
    public static final String JALLATEC_ACTION_PHONE_NUM_VOICE_SERVICE = "jallatec.intent.action.PhoneNumberService";

    public static final String JALLATEC_ACTION_DVR_SERVICE_STARTED = "jallatec.intent.action.DVR_SERVICE_STARTED";

    /**
     * Action and extra key are used together. The key "enabled" is a bare word with no package
     * prefix.
     */
    public static final String GPS_FIX_CHANGE_ACTION = "android.location.GPS_FIX_CHANGE";
    public static final String EXTRA_GPS_ENABLED = "enabled";

    // KEYEVENT: ACTION_STATE_SERVICE
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RESTRICTION_STATE = "jallatec.intent.action.JALLATEC_KEY_RESTRICTION_STATE";
    /**
     * Carried by JALLATEC_ACTION_JALLATEC_KEY_RESTRICTION_STATE together with the unrestricted-keys
     * extra below.
     */
    public static final String JALLATEC_EXTRA_JALLATEC_KEY_RESTRICTION_STATE = "jallatec.extra.RESTRICTION_STATE";
    /**
     * Second extra on the key restriction broadcast. A receiver reading the state should read this
     * key from the same intent.
     */
    public static final String JALLATEC_EXTRA_JALLATEC_KEY_UNRESTRICTED_KEYS = "jallatec.extra.UNRESTRICTED_KEYS";

    /**
     * Only some of these key-event values include the "KEY_EVENT_" segment (BACK does, CALL does
     * not). The constant names do not show which, so always use the constant and never build the
     * string from a pattern.
     */
    public static final String JALLATEC_ACTION_JALLATEC_KEY_BACK_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_BACK_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_CALL_EVENT = "jallatec.intent.action.JALLATEC_KEY_CALL_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RCALL_EVENT = "jallatec.intent.action.JALLATEC_KEY_RCALL_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_SRC_EVENT = "jallatec.intent.action.JALLATEC_KEY_SRC_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RSRC_EVENT = "jallatec.intent.action.JALLATEC_KEY_RSRC_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RVOICE_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_RVOICE_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_NAVI_EVENT = "jallatec.intent.action.JALLATEC_KEY_NAVI_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RINKANET_EVENT = "jallatec.intent.action.JALLATEC_KEY_RINKANET_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RCARPLAY_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_RCARPLAY_EVENT";

    /**
     * The same mixed naming applies from here down. MEDIA and POWER lack the "KEY_EVENT_" segment,
     * while RADIO through AUDIO include it.
     */
    public static final String JALLATEC_ACTION_JALLATEC_KEY_MEDIA_EVENT = "jallatec.intent.action.JALLATEC_KEY_MEDIA_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_RADIO_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_RADIO_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_TUNE_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_TUNE_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_CD_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_CD_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_MIRRLINK_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_MIRRLINK_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_BAND_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_BAND_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_EJECT_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_EJECT_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_SCAN_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_SCAN_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_AST_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_AST_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_SET_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_SET_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_AUDIO_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_AUDIO_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_POWER_EVENT = "jallatec.intent.action.JALLATEC_KEY_POWER_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_ENGINMODE_EVENT = "jallatec.intent.action.JALLATEC_KEY_ENGINMODE_EVENT";

    public static final String JALLATEC_ACTION_JALLATEC_KEY_SIRI_PREWARM_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_SIRI_PREWARM_EVENT";
    public static final String JALLATEC_ACTION_JALLATEC_KEY_SIRI_EVENT = "jallatec.intent.action.JALLATEC_KEY_EVENT_SIRI_EVENT";

    /**
     * One extra key shared by all the key-event actions above. The receiver tells event kinds
     * apart by the value under this key.
     */
    public static final String JALLATEC_EXTRA_JALLATEC_KEY_EVENT_TYPE = "jallatec.extra.JALLATEC_KEY_EVENT_TYPE";

    public static final String JALLATEC_ACTION_START_FACTORY_VERIFICATION_MODE = "jallatec.intent.action.START_FACTORY_VERIFICATION_MODE";

    /**
     * Action and extra key for the TBOX connection state. They are separate strings, so a receiver
     * needs the action in its filter and the key when reading.
     */
    public static final String JALLATEC_ACTION_TBOX_CONNECTION_STATE = "jallatec.intent.action.TBOX_CONNECTION_STATE";
    public static final String JALLATEC_EXTRA_TBOX_CONNECTION_STATE = "jallatec.extra.TBOX_CONNECTION_STATE";

    /**
     * One action carries two extras: the type and the state of the call. The type key is the same
     * string as EXTRA_XCALL_TYPE further down.
     */
    public static final String JALLATEC_ACTION_TBOX_EVENT_XCALL_STATE = "jallatec.intent.action.TBOX_EVENT_XCALL_STATE";
    public static final String JALLATEC_EXTRA_TBOX_XCALL_TYPE = "jallatec.extra.TBOX_XCALL_TYPE";
    public static final String JALLATEC_EXTRA_TBOX_XCALL_STATE = "jallatec.extra.TBOX_XCALL_STATE";

    //TBOX
    public static final String JALLATEC_ACTION_TBOX_SIGNAL_CHANGED = "jallatec.intent.action.TBOX_SIGNAL_CHANGED";
    /**
     * Two extras for one signal broadcast. Their names say one holds a CSQ reading and the other a
     * dBm value, and each key is read on its own.
     */
    public static final String JALLATEC_EXTRA_TBOX_SIGNAL_CSQ = "jallatec.extra.SIGNAL.CSQ";
    public static final String JALLATEC_EXTRA_TBOX_SIGNAL_DBM = "jallatec.extra.SIGNAL.dBm";

    /**
     * The rx and tx keys below both go with this action. The sim and net keys go with the SIM
     * changed action.
     */
    public static final String JALLATEC_ACTION_TBOX_RX_TX_CHANGED = "jallatec.intent.action.TBOX_RXTX_CHANGED";
    public static final String JALLATEC_EXTRA_RX_VALUE = "jallatec.extra.rx.value";
    public static final String JALLATEC_EXTRA_TX_VALUE = "jallatec.extra.tx.value";
    public static final String JALLATEC_ACTION_TBOX_SIM_CHANGED = "jallatec.intent.action.TBOX_SIM_CHANGED";
    public static final String JALLATEC_EXTRA_SIM_VALUE = "jallatec.extra.sim.value";
    public static final String JALLATEC_EXTRA_NET_VALUE = "jallatec.extra.net.value";

    /**
     * One network-status broadcast can carry the four extras below. Each key is read on its own.
     */
    public static final String JALLATEC_ACTION_TBOX_NETWORK_CHANGED = "jallatec.intent.action.TBOX_NETWORK_STATUS";
    public static final String JALLATEC_EXTRA_TBOX_NETWORK_TYPE = "jallatec.extra.TBOX.NETWORK_TYPE";
    public static final String JALLATEC_EXTRA_TBOX_NETWORK_CONN_AREA = "jallatec.extra.TBOX.NETWORK_CONN_AREA";
    public static final String JALLATEC_EXTRA_TBOX_NETWORK_OPER = "jallatec.extra.TBOX.NETWORK_OPER";
    public static final String JALLATEC_EXTRA_TBOX_NETWORK_IP = "jallatec.extra.TBOX.NETWORK_IP";

    /**
     * This value does not follow the "jallatec.intent.action." prefix the other actions use. Copy
     * it exactly.
     */
    public static final String JALLATEC_ACTION_START_VR = "jallatec.voicerecognition.apprequest";
    //random order
    public static final String JALLATEC_ACTION_MUSIC_RANDOM = "jallatec.intent.music.random_mode";
    //current song loop
    public static final String JALLATEC_ACTION_MUSIC_SINGLE = "jallatec.intent.music.single_mode";
    //list loop
    public static final String JALLATEC_ACTION_MUSIC_LOOP = "jallatec.intent.music.loop_mode";

    /**
     * Custom categories under the android.intent.category prefix. They pair with the actions of
     * matching suffix at the top.
     */
    public static final String CATEGORY_SMART_LAUNCHER = "android.intent.category.SMART_LAUNCHER";
    //voice recognition
    public static final String CATEGORY_VOICE_RECOGNIZE = "android.intent.category.VOICE_RECOGNIZE";
    //search the POI
    public static final String CATEGORY_POI_SEARCH = "android.intent.category.POI_SEARCH";
    public static final String CATEGORY_AUTONAVI = "android.intent.category.AUTONAVI";

    /**
     * Media scanner action. The three keys below name which media kinds the scan covers.
     */
    public static final String JALLATEC_JALLATEC_MEDIA_SCANNER = "jallatec.android.intent.action.MEDIA_SCANNER";
    public static final String JALLATEC_SCAN_ISAUDIO = "isAudio";
    public static final String JALLATEC_SCAN_ISVIDEO = "isVideo";
    public static final String JALLATEC_SCAN_ISIMAGE = "isImage";

    //switch for media scan
    public static final String JALLATEC_SMART_SCAN_SWITCH = "persist.service.smartscan";
    /**
     * Int values for the smart-scan switch property above: 1 means open, 0 means closed.
     */
    public static final int JALLATEC_SWITCH_OPEN = 1;
    public static final int JALLATEC_SWITCH_CLOSE = 0;
    /*last scan mode*/
    public static final String JALLATEC_SMART_SCAN_LAST_MODE = "persist.service.smartscan.mode";
    public static final String JALLATEC_LAST_PERSIST_MODE_AUDIO = "audio";
    public static final String JALLATEC_LAST_PERSIST_MODE_VIDEO = "video";
    public static final String JALLATEC_LAST_PERSIST_MODE_IMAGE = "image";
    /**
     * This is the four-letter text "null", not a Java null. A reader comparing the property value
     * to it must compare strings, and a missing or empty property does not equal it.
     */
    public static final String JALLATEC_LAST_PERSIST_MODE_NULL = "null";
    /**
     * Extra key with the bare name "first_scan", kept apart from the persisted mode property
     * above.
     */
    public static final String JALLATEC_EXTRA_SCAN_ORDER_FIRST = "first_scan";

    /**
     * Action and category used together to reach the carplay service. The intent must carry both
     * to match a filter that declares both.
     */
    public static final String JALLATEC_ACTION_CARPLAY_SERVICE_NAME = "jallatec.intent.action.START_CARPLAY_SERVICE";
    public static final String JALLATEC_CATEGORY_CARPLAY_SERVICE = "jallatec.intent.category.CARPLAY";

    public static final String JALLATEC_ACTION_CARSIGNAL_SERVICE_STARTED = "jallatec.intent.action.CARSIGNAL_SERVICE_STARTED";

    public static final String JALLATEC_ACTION_FIRST_ACC_RUN = "jallatec.intent.action.FIRST_ACC_RUN";

    /**
     * Action and category pair for the iAP2 service, with the same both-must-match rule as the
     * carplay pair above.
     */
    public static final String JALLATEC_ACTION_IAP2_SERVICE_NAME = "jallatec.intent.action.START_IAP2_SERVICE";
    public static final String JALLATEC_CATEGORY_IAP2_SERVICE = "jallatec.intent.category.iAP2";

    /*** News App type:news */
    public static final String APP_TYPE_NEWS = "news";
    /**
     * Package and class name are given in pairs like this one, the form ComponentName(package,
     * class) takes. The class string is a full class name, not one relative to the package.
     */
    public static final String ACTION_APP_NEWS_PACKAGE_NAME = "jallatec.news";
    public static final String ACTION_APP_NEWS_MAIN_CLASS_NAME = "jallatec.news.MainPageNewsActivity";

    /**
     * Radio App
     */
    public static final String ACTION_APP_RADIO_PACKAGE_NAME = "jallatec.radio";
    /**
     * The activity is not under the package prefix, so ComponentName needs this full class name. A
     * short ".RadioMainActivity" form would resolve against "jallatec.radio" and miss it.
     */
    public static final String ACTION_APP_RADIO_MAIN_CLASS_NAME = "jallatec.view.RadioMainActivity";

    /**
     * Media App
     */
    public static final String ACTION_APP_MULTIMEDIA_PACKAGE_NAME = "com.jallatec.multimedia";
    /**
     * Holds the same value as ACTION_APP_MULTIMEDIA_PACKAGE_NAME on the line above. Either name
     * reaches the same package.
     */
    public static final String ACTION_APP_MULTIMEDIAC_PACKAGE_NAME = "com.jallatec.multimedia";
    public static final String ACTION_APP_MULTIMEDIA_MAIN_CLASS_NAME = "com.jallatec.multimedia.main.MainActivity";

    /**
     * Music App
     */
    public static final String ACTION_APP_MUSIC_PACKAGE_NAME = "jallatec.music";
    /**
     * The class string is the full class name within the music package above.
     */
    public static final String ACTION_APP_MUSIC_MAIN_CLASS_NAME = "jallatec.music.activity.MyloveMusicPlayer";

    /*** Video App type:video */
    public static final String APP_TYPE_VIDEO = "video";
    /**
     * Package names match exactly. The video player package below begins with this one's text but
     * is a different package.
     */
    public static final String ACTION_APP_VIDEO_PACKAGE_NAME = "jallatec.video";
    public static final String ACTION_APP_VIDEO_MAIN_CLASS_NAME = "jallatec.video.AppMain";

    /*** Video player App type:videoPlayer */
    public static final String APP_TYPE_VIDEOPLAYER = "videoPlayer";
    /**
     * Distinct package from the video app above, despite the shared prefix.
     */
    public static final String ACTION_APP_VIDEOPLAYER_PACKAGE_NAME = "jallatec.video.content";
    public static final String ACTION_APP_VIDEOPLAYER_MAIN_CLASS_NAME = "jallatec.video.content.activity.VideoPlayer";

    /*** CarPlay App type:CarPlay */
    public static final String APP_TYPE_CARPLAY = "CarPlay";
    public static final String ACTION_APP_CARPLAY_PACKAGE_NAME = "com.jallatec.CarPlay.App";
    public static final String ACTION_APP_CARPLAY_MAIN_CLASS_NAME = "com.jallatec.CarPlay.App.CarPlayUIActivity";

    /*** CarLife App type:CarLife */
    public static final String APP_TYPE_CARLIFE = "CarLife";
    public static final String ACTION_APP_CARLIFE_PACKAGE_NAME = "com.jallatec.carlife.ui";
    public static final String ACTION_APP_CARLIFE_MAIN_CLASS_NAME = "com.jallatec.carlife.ui.ActSplash";

    /*** DVR App type:dvr */
    public static final String APP_TYPE_DVR = "dvr";
    public static final String ACTION_APP_DVR_PACKAGE_NAME = "jallatec.camera.dvr";
    public static final String ACTION_APP_DVR_MAIN_CLASS_NAME = "jallatec.camera.dvr.MainActivity";

    /*** Vehicle App type:vehicle */
    public static final String APP_TYPE_VEHICLE_SETTINGS = "vehicle";
    /**
     * The type string is "vehicle" even though the constant name says VEHICLE_SETTINGS.
     */
    public static final String ACTION_APP_VEHICLE_PACKAGE_NAME = "jallatec.vehiclecontrol";
    public static final String ACTION_APP_VEHICLE_MAIN_CLASS_NAME = "jallatec.vehiclecontrol.view.activity.VehicleActivity";

    /*** AUX App type:aux */
    public static final String APP_TYPE_AUX = "aux";
    public static final String ACTION_APP_AUX_PACKAGE_NAME = "jallatec.aux";
    public static final String ACTION_APP_AUX_MAIN_CLASS_NAME = "jallatec.aux.MainActivity";

    /*** CONTACT PACKAGE TYPE */
    public static final String APP_TYPE_CONTACT = "Contacts";
    /**
     * The contact type's package and class. The category extra and its three values below choose
     * which view inside it to open.
     */
    public static final String ACTION_APP_CONTACT_PACKAGE_NAME = "com.jallatec.btphone";
    public static final String ACTION_APP_CONTACT_MAIN_CLASS_NAME = "com.jallatec.btphone.ui.MainActivity";

    /*** Extra key for the contact category. */
    public static final String EXTRA_CONTACT_CATEGORY = "category";

    /*** Contact category:contact */
    public static final String CONTACT_CATEGORY_CONTACT = "contact";

    /*** Contact category:calllog */
    public static final String CONTACT_CATEGORY_CALLLOG = "calllog";

    /*** Contact category:dial */
    public static final String CONTACT_CATEGORY_DIAL = "dial";

    /*** Bluetooth music package */
    public static final String ACTION_APP_BT_MUSIC_PACKAGE_NAME = "jallatec.bt.music";

    /*** Navi App type:navi */
    public static final String APP_TYPE_NAVI = "navi";
    /**
     * One package with two activity classes, MAIN_CLASS and MAP_CLASS. Pick the one that matches
     * the screen to open.
     */
    public static final String ACTION_APP_NAVI_PACKAGE_NAME = "com.autonavi.amapauto";
    public static final String ACTION_APP_NAVI_MAIN_CLASS_NAME = "com.autonavi.auto.remote.fill.UsbFillActivity";
    public static final String ACTION_APP_NAVI_MAP_CLASS_NAME = "com.autonavi.auto.MainMapActivity";

    // add for exit navi
    public static final String ACTION_EXIT_AMAPAUTO = "AUTONAVI_STANDARD_BROADCAST_RECV";
    /**
     * The exit broadcast carries this key with the int below. A receiver reading with getIntExtra
     * only sees it if it was put as an int.
     */
    public static final String EXTRA_AMAPAUTO_ACTION = "KEY_TYPE";
    public static final int EXTRA_AMAPAUTO_VALUE = 10021;

    /*** Settings App type:Setting */
    public static final String APP_TYPE_SETTINGS = "Setting";
    public static final String ACTION_APP_SETTINGS_PACKAGE_NAME = "jallatec.settings";
    public static final String ACTION_APP_SETTINGS_MAIN_CLASS_NAME = "jallatec.settings.view.activity.SettingActivity";
    /**
     * ACTION_APP_SETTINGS and ACTION_APP_SETTINGS_ACTIONG below hold the same string, so either
     * matches the same filter.
     */
    public static final String ACTION_APP_SETTINGS = "jallatec.settings.SETTINGS";

    /*** Settings App ACTION:jallatec.settings.SETTINGS */
    public static final String ACTION_APP_SETTINGS_ACTIONG = "jallatec.settings.SETTINGS";

    /*** Photo App type:photo */
    public static final String APP_TYPE_PHOTO = "photo";
    public static final String ACTION_APP_PHOTO_PACKAGE_NAME = "jallatec.photo";
    public static final String ACTION_APP_PHOTO_MAIN_CLASS_NAME = "jallatec.photo.activity.MainActivity";

    /*** xCall App type:xCall */
    public static final String APP_TYPE_XCALL = "xCall";
    /**
     * The activity class lies outside the package's own name prefix, so ComponentName needs the
     * full class string here, as with the radio app.
     */
    public static final String ACTION_APP_XCALL_PACKAGE_NAME = "jallatec.xcalltbox";
    public static final String ACTION_APP_XCALL_MAIN_CLASS_NAME = "jallatec.xcall.ui.XcallAccess";
    /**
     * Same key as JALLATEC_EXTRA_TBOX_XCALL_TYPE, so an extra put under either name is read back
     * under the other. Its values are the lowercase strings below, and they are compared
     * case-sensitively.
     */
    public static final String EXTRA_XCALL_TYPE = "jallatec.extra.TBOX_XCALL_TYPE";
    /**
     * The three call types compare case-sensitively against the type extra, so "ECALL" would not
     * match XCALL_TYPE_ECALL.
     */
    public static final String XCALL_TYPE_ICALL = "icall";
    public static final String XCALL_TYPE_BCALL = "bcall";
    public static final String XCALL_TYPE_ECALL = "ecall";

    /*** weather App type:weather */
    public static final String APP_TYPE_WEATHER = "weather";
    public static final String ACTION_APP_WEATHER_PACKAGE_NAME = "jallatec.weather";
    public static final String ACTION_APP_WEATHER_MAIN_CLASS_NAME = "jallatec.weather.WeatherActivity";

    /*** AirConditioner App type:air */
    public static final String APP_TYPE_AIR_UI = "air";
    /**
     * Package and class pair for the air conditioner UI, separate from the air conditioner service
     * broadcasts further up.
     */
    public static final String ACTION_APP_AIR_PACKAGE_NAME = "jallatec.airconditioner";
    public static final String ACTION_APP_AIR_MAIN_CLASS_NAME = "jallatec.airconditioner.AirConditionerActivity";

    /*** Inbox App type:inbox */
    public static final String APP_TYPE_INBOX = "inbox";
    public static final String ACTION_APP_INBOX_PACKAGE_NAME = "jallatec.inbox";
    public static final String ACTION_APP_INBOX_MAIN_CLASS_NAME = "jallatec.inbox.InboxActivity";

    /*** file_explorer App type: file explorer */
    public static final String APP_TYPE_FILE_EXPLORER = "file_explorer";
    /**
     * The class name does not end in "Activity", so check the exact string when building a
     * ComponentName.
     */
    public static final String ACTION_APP_FILE_EXPLORER_PACKAGE_NAME = "com.jallatec.explorer";
    public static final String ACTION_APP_FILE_EXPLORER_MAIN_CLASS_NAME = "com.jallatec.explorer.MainExplorerMgr";

    /*** Camera360 App type: camera360 */
    public static final String APP_TYPE_CAMERA360 = "camera360";
    public static final String ACTION_APP_CAMERA360_PACKAGE_NAME = "jallatec.camera.calibration";
    public static final String ACTION_APP_CAMERA360_MAIN_CLASS_NAME = "jallatec.camera.calibration.MainActivity";
    /**
     * Two bare extra keys for the calibration app. The CALL_FROM key takes one of the six source
     * strings below.
     */
    public static final String EXTRA_CALL_FROM = "CALL_FROM";
    public static final String EXTRA_CAMERA_STATE = "CAMERA_STATE";

    /**
     * Values for the CALL_FROM extra. They are upper-case strings, compared exactly.
     */
    public static final String EXTRA_CALL_FROM_USER_CLICK = "USER_CLICK";
    public static final String EXTRA_CALL_FROM_VOICE = "VOICE_CTL";
    public static final String EXTRA_CALL_FROM_CALIBRATION = "CALIBRATION";
    public static final String EXTRA_CALL_FROM_AVM_SETTINGS = "AVM_SETTINGS";
    public static final String EXTRA_CALL_FROM_AVM_FACTORY = "AVM_FACTORY";
    public static final String EXTRA_CALL_FROM_CAN_CALLBACK = "CAN_CALLBACK";

    /*** Violation App type:Violation */
    public static final String APP_TYPE_VIOLATION = "Violation";
    /**
     * Like radio and xCall, the activity class lies outside this package's prefix, so use the full
     * class string.
     */
    public static final String ACTION_APP_VIOLATION_PACKAGE_NAME = "jallatec.violationinquiry";
    public static final String ACTION_APP_VIOLATION_MAIN_CLASS_NAME = "jallatec.vehicle.view.activity.BreakRuleActivity";

    /*** Insurance App type:Insurance */
    public static final String APP_TYPE_INSURANCE = "Insurance";
    /**
     * Package and class pairs for apps outside the jallatec namespace. They are given in the same
     * full-name form.
     */
    public static final String ACTION_APP_INSURANCE_PACKAGE_NAME = "cn.easybao.small.insurance";
    public static final String ACTION_APP_INSURANCE_MAIN_CLASS_NAME = "cn.easybao.small.insurance.MainActivity";

    /*** GStore App type:GStore */
    public static final String APP_TYPE_GSTORE = "GStore";
    public static final String ACTION_APP_GSTORE_PACKAGE_NAME = "com.ericsson.geely.appstore";
    public static final String ACTION_APP_GSTORE_MAIN_CLASS_NAME = "com.ericsson.geely.appstore.ui.start.SplashActivity";

    /*** Voice-control Help App type: Voice-control help */
    public static final String APP_TYPE_VOICE_HELP = "iflytek_Help";
    /**
     * The activity class's package differs from the app's package name, so the full class string
     * is needed for a ComponentName.
     */
    public static final String ACTION_APP_VOICE_HELP_PACKAGE_NAME = "com.iflytek.cutefly.speechclient";
    public static final String ACTION_APP_VOICE_HELP_CLASS_NAME = "com.iflytek.autofly.activity.HelpActivity";
    /*** Debug App type: Debug tools */
    public static final String APP_TYPE_DEBUG_TOOLS = "debug_tools";
    /**
     * Package and class pair for the debug tools app.
     */
    public static final String ACTION_APP_DEBUG_TOOL_PACKAGE_NAME = "jallatec.debugtools";
    public static final String ACTION_APP_DEBUG_TOOL_CLASS_NAME = "jallatec.debugtools.MainActivity";

    /*** TBOX-debugging tools */
    public static final String APP_TYPE_TBOX_DEBUG = "tbox_test";
    /**
     * This type is paired with an action string rather than a package/class pair, so launching it
     * goes through action resolution instead of an explicit component.
     */
    public static final String ACTION_APP_TBOX_DEBUG = "android.intent.action.tbox.test";

    /*** factory mode*/
    public static final String APP_TYPE_FACTORYMODE = "factory_mode";
    /**
     * The factory mode class sits in a testcontrol subpackage of the app's package.
     */
    public static final String ACTION_APP_FACTORY_MODE_PACKAGE_NAME = "jallatec.factorymode";
    public static final String ACTION_APP_FACTORY_MODE_CLASS_NAME = "jallatec.factorymode.testcontrol.ActSplash";

    /**
     * Adds nothing of its own. It calls the Intent's resolveSystemService with the same package
     * manager and flags and returns whatever component that yields. Any null result or exception
     * from that call reaches the caller unchanged, and a null intent throws NullPointerException
     * here.
     */
    public static ComponentName resolveSystemService(Intent intent, PackageManager pm, int flags) {
        return intent.resolveSystemService(pm,flags);
    }
}
