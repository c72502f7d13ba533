package jallatec.view;

/**
 * KeyGuard disable flags.
 *
 */
public class JallaTecKeyGuardValue {
	/**
	 * Main audio.
	 * 
	 **/
	public static final int KEYGUARD_FLAG_JALLATEC_MAIN_AUDIO = 0x01000000;
	/**
	 * Main key OK.
	 * 
	 **/
	public static final int  KEYGUARD_FLAG_JALLATEC_MAIN_KEY_OK  = 0x02000000;
	/**
	 * All app.
	 * 
	 **/
	public static final int  KEYGUARD_FLAG_JALLATEC_MAIN_ALLAPP  = (KEYGUARD_FLAG_JALLATEC_MAIN_KEY_OK|KEYGUARD_FLAG_JALLATEC_MAIN_AUDIO);
	/**
	 * Dialog.
	 * 
	 **/
	public static final int  KEYGUARD_FLAG_JALLATEC_DIALOG_OK  = 0x04000000;
	/**
	 * Now talking.
	 * 
	 **/
	public static final int  KEYGUARD_FLAG_JALLATEC_TALK_OK  = (KEYGUARD_FLAG_JALLATEC_DIALOG_OK|KEYGUARD_FLAG_JALLATEC_MAIN_AUDIO);
	/**
	 * POI direct.
	 * 
	 **/
	public static final int  KEYGUARD_FLAG_JALLATEC_POI_DIRECT  = 0x06000000;
	/**
	 * Recently dialog.
	 * 
	 **/
	public static final int  KEYGUARD_FLAG_JALLATEC_RECENTLY_DIALOG  = (KEYGUARD_FLAG_JALLATEC_DIALOG_OK|0x07000000);
	
}
