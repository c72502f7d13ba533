/*
 * Defines the integer key codes used for this platform's hardware keys. The groups cover the
 * R-prefixed keys, the main and knob keys, the W-prefixed keys, dedicated function keys, channel
 * keys and the IDRI direction keys. The class shares its simple name with android.view.KeyEvent,
 * so code that uses both must fully qualify one of them.
 */
package jallatec.view;

public class KeyEvent {
	/**
	 * These R-prefixed codes reuse the W-prefixed values below: 223, 224, 225, 226 and 229 appear
	 * in both groups. Because two names with the same value cannot both be case labels in one
	 * switch, a handler cannot tell them apart by code alone.
	 */
	public static final int KEYCODE_JALLATEC_RVOLUME_UP = 223;
	public static final int KEYCODE_JALLATEC_RVOLUME_DOWN = 224;
	/**
	 * PREVIOUS is 226 and NEXT is 225, the reverse of the order the two constants are declared in.
	 */
	public static final int KEYCODE_JALLATEC_RMEDIA_PREVIOUS = 226;
	public static final int KEYCODE_JALLATEC_RMEDIA_NEXT = 225;
	public static final int KEYCODE_JALLATEC_RVOLUME_MUTE = 249;
	public static final int KEYCODE_JALLATEC_RSRC = 250;
	/**
	 * 261 is also KEYCODE_JALLATEC_WPHONE.
	 */
	public static final int KEYCODE_JALLATEC_RCALL = 261;
	public static final int KEYCODE_JALLATEC_RVOICE = 229;
	
	/**
	 * 244, 245 and 246 are the same values as the NOB_POWER and NOB_VOLUME constants further down.
	 */
	public static final int KEYCODE_JALLATEC_POWER = 244;
	public static final int KEYCODE_JALLATEC_VOLUME_UP = 245;
	public static final int KEYCODE_JALLATEC_VOLUME_DOWN = 246;
	
	public static final int KEYCODE_JALLATEC_WVOLUME_UP = 223;
	public static final int KEYCODE_JALLATEC_WVOLUME_DOWN = 224;
	public static final int KEYCODE_JALLATEC_WMEDIA_NEXT_HANGUP = 225;
	public static final int KEYCODE_JALLATEC_WMEDIA_PREVIOUS_HOLD = 226;
	public static final int KEYCODE_JALLATEC_WMENU = 227;
	public static final int KEYCODE_JALLATEC_WMODE = 228;
	public static final int KEYCODE_JALLATEC_WMUTE_VOICE = 229;
	
	public static final int KEYCODE_JALLATEC_RADIO = 230;
	public static final int KEYCODE_JALLATEC_NAVI = 231;
	public static final int KEYCODE_JALLATEC_LINK = 232;
	public static final int KEYCODE_JALLATEC_BACK = 233;
	
	public static final int KEYCODE_JALLATEC_MEDIA = 240;
	public static final int KEYCODE_JALLATEC_MULTISCREEN = 241;
	public static final int KEYCODE_JALLATEC_MENU = 242;
	public static final int KEYCODE_JALLATEC_CALL = 243;
	
	public static final int KEYCODE_JALLATEC_NOB_POWER = 244;
	public static final int KEYCODE_JALLATEC_NOB_VOLUME_UP = 245;
	public static final int KEYCODE_JALLATEC_NOB_VOLUME_DOWN = 246;
	public static final int KEYCODE_JALLATEC_CLEANUP = 247;
	public static final int KEYCODE_JALLATEC_MODE_ENGINEER = 248;
	public static final int KEYCODE_JALLATEC_HOME = 251;
	public static final int KEYCODE_JALLATEC_VOLUME_MUTE = 252;
	public static final int KEYCODE_JALLATEC_MEDIA_PREVIOUS = 253;
	public static final int KEYCODE_JALLATEC_MEDIA_NEXT = 254;
	public static final int KEYCODE_JALLATEC_SRC = 255;
	
	public static final int KEYCODE_JALLATEC_RINKANET = 256;
	public static final int KEYCODE_JALLATEC_CHANNEL_UP = 257;
	public static final int KEYCODE_JALLATEC_CHANNEL_DOWN = 258;
	
	public static final int KEYCODE_JALLATEC_CHANNEL_UP_SWC = 259;
	public static final int KEYCODE_JALLATEC_CHANNEL_DOWN_SWC = 260;
	public static final int KEYCODE_JALLATEC_WPHONE = 261;
	
	public static final int KEYCODE_JALLATEC_TUNE = 262;
	
	/**
	 * Unlike the other constants, which lie in the 223–262 block, these five direction codes are
	 * the small values 19–23.
	 */
	public static final int KEYCODE_JALLATEC_IDRI_UP = 19;
	public static final int KEYCODE_JALLATEC_IDRI_DOWN = 20;
	public static final int KEYCODE_JALLATEC_IDRI_LEFT = 21;
	public static final int KEYCODE_JALLATEC_IDRI_RIGHT = 22;
	public static final int KEYCODE_JALLATEC_IDRI_SELECT = 23;
	
	/**
	 * The remaining IDRI codes, 234–239, fill the gap between KEYCODE_JALLATEC_BACK (233) and
	 * KEYCODE_JALLATEC_MEDIA (240).
	 */
	public static final int KEYCODE_JALLATEC_IDRI_INC = 234;
	public static final int KEYCODE_JALLATEC_IDRI_DEC = 235;
	public static final int KEYCODE_JALLATEC_IDRI_UPLEFT = 236;
	public static final int KEYCODE_JALLATEC_IDRI_UPRIGHT = 237;
	public static final int KEYCODE_JALLATEC_IDRI_DOWNLEFT = 238;
	public static final int KEYCODE_JALLATEC_IDRI_DOWNRIGHT = 239;
}
