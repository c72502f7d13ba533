package jallatec.statusbar;

import android.content.Context;
import android.os.ServiceManager;

import com.android.internal.statusbar.IStatusBarService;

public class StatusBarHelper {

    /**
     * Values 1 to 7 are accepted as arguments. Only the first four have a documented meaning
     * below.
     */
    public static final int GRADIENT_GRAY_BACKGROUND = 1;
    public static final int DARK_GRAY_BACKGROUND = 2;
    public static final int LIGHT_GRAY_BACKGROUND = 3;
    public static final int TRANSPARENT_BACKGROUND = 4;
    public static final int LAUNCHER_BACKGROUND = 5;
    public static final int VOICE_BACKGROUND = 6;
    public static final int DARK_BLACK_BACKGROUND = 7;

    /**
     * Looks up the status bar service; the requested background is not
     * applied.
     *
     * <p>
     *     <b>GRADIENT_GRAY_BACKGROUND:</b> Gradient gray background.
     * </p>
     *
     * <p>
     *     <b>DARK_GRAY_BACKGROUND:</b> Darker gray background.
     * </p>
     *
     * <p>
     *     <b>LIGHT_GRAY_BACKGROUND:</b> Lighter gray background.
     * </p>
     *
     * <p>
     *     <b>TRANSPARENT_BACKGROUND:</b> Transparent background.
     * </p>
     *
     * @param iconId requested background constant
     */
    public void setStatusBarBg(int iconId) {

        // The service reference is local and iconId is never read, so the call ends without any
        // status bar request.
        IStatusBarService service = IStatusBarService.Stub.asInterface(ServiceManager
                .getService(Context.STATUS_BAR_SERVICE));

    }

}
