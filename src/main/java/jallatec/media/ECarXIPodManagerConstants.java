/*
 * Holds the numeric and string constants for the iPod manager in this package; the class is
 * package-private and has no methods. In the code shown, the manager refers only to
 * IPOD_CONTROL_RESULT_SUCCESS, which it returns from wrappers whose remote call has no value. The
 * remaining groups name intent action strings, request and reply tags, and int codes for
 * categories, play state, shuffle, repeat, hierarchy, preference keys and values, and navigation
 * actions.
 */
package jallatec.media;

/**
 * The int groups are separate number spaces that reuse the same small values. For example, 0x01 is
 * CATEGORY_PLAYLIST, PLAY_STATE_FFW_STARTED, SHUFFLE_TRACKS, REPEAT_ONE_TRACK, HIERARCHY_AUDIO,
 * PREFKEY_SCREEN and IPOD_OUT_LEFT, so an int alone does not tell which group it came from. Within
 * the preference values each code is unique, running 0x00 through 0x13 with the unknown marker at
 * 0xFF, so one value also identifies its key. Preference keys skip 0x04 to 0x07 and 0x0B, and the
 * hierarchy values start at 0x01 rather than 0x00.
 */
class ECarXIPodManagerConstants {
	/**
	 * The manager's -1 for an unbound or failing service coincides with DEVICE_IS_NOT_READY. Calls
	 * without a return value report SUCCESS.
	 */
	public static final int
		IPOD_CONTROL_RESULT_BUSY = 0,
		IPOD_CONTROL_RESULT_SUCCESS = 1,
		IPOD_CONTROL_RESULT_CANCELED = 2,
		IPOD_CONTROL_RESULT_DEVICE_IS_NOT_READY = -1;

	/**
	 * The REQUEST_ and CB_REPLY_ tags share string values. For example, REQUEST_REPLY_PLAY and
	 * CB_REPLY_IPOD_CONTROL_PLAY are both "requestPlay", so comparing a received tag with equals
	 * matches either name. Only CB_REPLY_IPOD_CONTROL_ARTWORK and CB_REPLY_IPOD_ERROR_DEFAULT have
	 * no request twin. These are compile-time constants, so other classes inline the values when
	 * compiled, and changing one means rebuilding those classes too.
	 */
	public static final String
		IPOD_REPLY_CALLBACK = "android.intent.action.IPOD_REPLY_CALLBACK",
		IPOD_EVENT_CALLBACK = "android.intent.action.IPOD_EVENT_CALLBACK",
		IPOD_PLAY_STATE_CHANGED = "android.intent.action.IPOD_PLAY_STATE_CHANGED",
		IPOD_TRACK_CHANGED = "android.intent.action.IPOD_TRACK_CHANGED",
		IPOD_TRACK_POSITION_CHANGED = "android.intent.action.IPOD_TRACK_POSITION_CHANGED",
		IPOD_SET_PLAYING_INFO = "android.intent.action.IPOD_SET_PLAYING_INFO",
		IPOD_SET_ARTWORK = "android.intent.action.IPOD_SET_ARTWORK",
		IPOD_REPLY_LIST_DATAS = "android.intent.action.IPOD_REPLY_LIST_DATAS",
		REQUEST_REPLY_DEFAULT = "requestDefault",
		REQUEST_REPLY_PLAY = "requestPlay",
		REQUEST_REPLY_PAUSE = "requestPause",
		REQUEST_REPLY_STOP = "requestStop",
		REQUEST_REPLY_PREV = "requestPrev",
		REQUEST_REPLY_NEXT = "requestNext",
		REQUEST_REPLY_TRACK_INFO = "requestTrackInfo",
		REQUEST_REPLY_TRACK_INFO_INTERNAL = "requestTrackInfoInternal",
		REQUEST_REPLY_SET_REPEAT = "requestSetRepeat",
		REQUEST_REPLY_SET_SHUFFLE = "requestSetShuffle",
		REQUEST_REPLY_GET_REPEAT = "requestGetRepeat",
		REQUEST_REPLY_GET_PLAY_STATE = "requestGetPlayState",
		REQUEST_REPLY_GET_SHUFFLE = "requestGetShuffle",
		REQUEST_REPLY_SET_CATEGORY = "requestSetCategory",
		REQUEST_REPLY_SET_HIERARCHY = "requestSetHierarchy",
		REQUEST_REPLY_SELECT_DB = "requestSelectDB",
		REQUEST_REPLY_GET_RECORDS = "requestGetRecords",
		REQUEST_START_FFW = "requestStartFFW",
		REQUEST_START_REW = "requestStartRew",
		REQUEST_STOP_FFWREW = "requestStopFFWREW",
		REQUEST_SET_POSITION = "requestSetPosition",
		REQUEST_SET_VIDEOOUTMODE = "requestVideoOutMode",
		REQUEST_SET_EXITVIDEOOUTMODE = "requestExitVideoOutMode",
		REQUEST_SET_STATECHANGE = "requestSetStateChange",
		REQUEST_REPLY_SET_OPTIONS = "requestSetOptions",
		REQUEST_REPLY_GET_OPTIONS = "requestGetOptions",
		REQUEST_SET_ACTION = "requestSetAction",	
		REQUEST_RE_AUTHENTICATION = "requestReAuthentication",
		CB_REPLY_IPOD_CONTROL_DEFAULT = "requestDefault",
		CB_REPLY_IPOD_CONTROL_PLAY = "requestPlay",
		CB_REPLY_IPOD_CONTROL_PAUSE = "requestPause",
		CB_REPLY_IPOD_CONTROL_STOP = "requestStop",
		CB_REPLY_IPOD_CONTROL_PREV = "requestPrev",
		CB_REPLY_IPOD_CONTROL_NEXT = "requestNext",
		CB_REPLY_IPOD_CONTROL_TRACK_INFO = "requestTrackInfo",
		CB_REPLY_IPOD_CONTROL_ARTWORK = "requestartwork",
		CB_REPLY_IPOD_CONTROL_GET_REPEAT = "requestGetRepeat",
		CB_REPLY_IPOD_CONTROL_GET_SHUFFLE = "requestGetShuffle",
		CB_REPLY_IPOD_CONTROL_GET_OPTIONS = "requestGetOptions",
		CB_REPLY_IPOD_VIDEOOUTMODE = "requestVideoOutMode",
		CB_REPLY_IPOD_EXITVIDEOOUTMODE = "requestExitVideoOutMode",
		CB_REPLY_IPOD_ACTION = "requestSetAction",
		CB_REPLY_IPOD_ERROR_DEFAULT = "errorDefault";


	/* iPod Category.(Audio) */
	public static final int 
		WRSIPOD_CATEGORY_TOP = 0x00,
		WRSIPOD_CATEGORY_PLAYLIST = 0x01,
		WRSIPOD_CATEGORY_ARTIST = 0x02,
		WRSIPOD_CATEGORY_ALBUM = 0x03,
		WRSIPOD_CATEGORY_GENRE = 0x04,
		WRSIPOD_CATEGORY_TRACK = 0x05,
		WRSIPOD_CATEGORY_COMPOSER = 0x06,
		WRSIPOD_CATEGORY_AUDIOBOOK = 0x07,
		WRSIPOD_CATEGORY_PODCAST = 0x08,
		WRSIPOD_CATEGORY_NESTED_PLAYLIST = 0x09,
		WRSIPOD_CATEGORY_GENIUS_MIXES = 0x0A,
		WRSIPOD_CATEGORY_ITUNES_U = 0x0B;

	/* Ipod Play State. */
	public static final int
		WRSIPOD_PLAY_STATE_STOPPED = 0x00,          	/* Stopped */
		WRSIPOD_PLAY_STATE_FFW_STARTED = 0x01,  	/* Fast forward started */
		WRSIPOD_PLAY_STATE_REW_STARTED = 0x02,    	/* Rewind started */
		WRSIPOD_PLAY_STATE_FFWREW_STOPPED = 0x03,   	/* Fast forward / rewind stopped */
		WRSIPOD_PLAY_STATE_PLAYING = 0x04,         	/* Playing */
		WRSIPOD_PLAY_STATE_PAUSED = 0x05;          	/* Pause */

	/* Ipod Shuffle. */
	public static final int
		WRSIPOD_SHUFFLE_OFF = 0x00,        		/* Shuffle off */
		WRSIPOD_SHUFFLE_TRACKS = 0x01,     	/* Shuffle tracks */
		WRSIPOD_SHUFFLE_ALBUMS = 0x02;  		/* Shuffle albums */

	/* Ipod Repeat. */
	public static final int
		WRSIPOD_REPEAT_OFF = 0x00,          	/* Repeat track off */
		WRSIPOD_REPEAT_ONE_TRACK = 0x01,    	/* Repeat the current track */
		WRSIPOD_REPEAT_ALL_TRACKS = 0x02;  	/* Repeat all tracks */

	/* iPod Hierarchy */
	public static final int
		WRSIPOD_HIERARCHY_AUDIO = 0x01,
		WRSIPOD_HIERARCHY_VIDEO = 0x02;

	/* iPod Preference Key */
	public static final int
		WRSIPOD_PREFKEY_VIDEOOUT	= 0x00,
		WRSIPOD_PREFKEY_SCREEN		= 0x01,
		WRSIPOD_PREFKEY_VIDEOFORMAT = 0x02,
		WRSIPOD_PREFKEY_LINEOUT     = 0x03,
 
		WRSIPOD_PREFKEY_VIDEOCONNECTION = 0x08,
		WRSIPOD_PREFKEY_CLOSEDCAPTION = 0x09,
		WRSIPOD_PREFKEY_VIDEORATIO    = 0x0A,
		WRSIPOD_PREFKEY_SUBTITLE      = 0x0C,
		WRSIPOD_PREFKEY_ALTERNATEAUDIO = 0x0D;

	
	/* iPod Preference Value */
	public static final int
		WRSIPOD_PREFVAL_VIDEOOUT_OFF = 0x00,
		WRSIPOD_PREFVAL_VIDEOOUT_ON  = 0x01,

		WRSIPOD_PREFVAL_SCREEN_FILL_ENTIRE = 0x02,
		WRSIPOD_PREFVAL_SCREEN_FIT_TO_EDGE = 0x03,

		WRSIPOD_PREFVAL_VIDEOFORMAT_NTSC = 0x04,
		WRSIPOD_PREFVAL_VIDEOFORMAT_PAL  = 0x05,

		WRSIPOD_PREFVAL_LINEOUT_NOT_USED = 0x06,
		WRSIPOD_PREFVAL_LINEOUT_USED     = 0x07,
	
		WRSIPOD_PREFVAL_VIDEOCONNECTION_NONE      = 0x08,
		WRSIPOD_PREFVAL_VIDEOCONNECTION_COMPOSITE = 0x09,
		WRSIPOD_PREFVAL_VIDEOCONNECTION_SVIDEO    = 0x0A,
		WRSIPOD_PREFVAL_VIDEOCONNECTION_COMPONENT = 0x0B,
		WRSIPOD_PREFVAL_CLOSEDCAPTION_OFF         = 0x0C,
		WRSIPOD_PREFVAL_CLOSEDCAPTION_ON          = 0x0D,
		WRSIPOD_PREFVAL_VIDEORATIO_4_3            = 0x0E,
		WRSIPOD_PREFVAL_VIDEORATIO_16_9           = 0x0F,
		WRSIPOD_PREFVAL_SUBTITLE_OFF              = 0x10,
		WRSIPOD_PREFVAL_SUBTITLE_ON               = 0x11,
		WRSIPOD_PREFVAL_ALTERNATEAUDIO_OFF        = 0x12,
		WRSIPOD_PREFVAL_ALTERNATEAUDIO_ON         = 0x13,

		WRSIPOD_PREFVAL_UNKNOWN = 0xFF;

	/* iPod action */
	public static final int
		IPOD_OUT_SELECT = 0x00,
		IPOD_OUT_LEFT = 0x01,
		IPOD_OUT_RIGHT = 0x02,
		IPOD_OUT_UP = 0x03,
		IPOD_OUT_DOWN = 0x04,
		IPOD_OUT_MENU = 0x05,
		IPOD_OUT_PLAYPAUSE = 0x06,
		IPOD_OUT_NEXTTRACK = 0x07,
		IPOD_OUT_PREVIOUSTRACK = 0x08,
		IPOD_OUT_PLAYRESUME = 0x09,
		IPOD_OUT_PAUSE = 0x0A,
		IPOD_OUT_BEGINFASTFORWARD = 0x0B,
		IPOD_OUT_BEGINREVERSE = 0x0C;
}
