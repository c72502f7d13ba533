package jallatec.input;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

/**
 * 仿照系统的InputMethodManager写的接口
 */
public class JallaTecInputMethodManager {
    private final static String TAG = "JallaTecInputMethodManager";
    private static JallaTecInputMethodManager mInstance = null;
    private static InputMethodManager  inputMethodManager = null;

    private JallaTecInputMethodManager(){
    }

    /**
     * Each call replaces the shared InputMethodManager with the one from this context. The
     * instance itself is created only on the first call.
     */
    public static JallaTecInputMethodManager getInstance(Context context) {
        inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInstance == null) {
            mInstance = new JallaTecInputMethodManager();
        }

        return mInstance;
    }

    public void switchHideInputMethod(){
        boolean isActive = isActive();
        Log.d(TAG, "switchShowInputMethod isActive=" + isActive);
        if(isActive) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Asks the InputMethodManager whether an input method is active. switchHideInputMethod toggles
     * only while it is, and switchShowInputMethod only while it is not.
     */
    public boolean isActive(){
        return inputMethodManager.isActive();
    }


    public void switchShowInputMethod(){
        boolean isActive = isActive();
        Log.d(TAG, "switchShowInputMethod isActive=" + isActive);
        if(!isActive) {
            // toggleSoftInput flips the current state, so if the keyboard is already visible this
            // hides it.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideSoftInputFromWindow(IBinder windowToken, int flags) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, flags);
    }

    public void showSoftInputFromInputMethod(IBinder token, int flags) {
        inputMethodManager.showSoftInputFromInputMethod(token, flags);
    }

    /**
     * Flag to indicate that this is an implicit request to show the
     * input window, not as the result of a direct request by the user.
     * The window may not be shown in this case.
     */
    public static final int SHOW_IMPLICIT = 0x0001;

    /**
     * Flag to indicate that the user has forced the input method open
     * so it should not be closed until they explicitly do so.
     */
    public static final int SHOW_FORCED = 0x0002;

    /**
     * Same values as the like-named platform InputMethodManager flags, so they can be passed
     * through to hideSoftInputFromWindow.
     */
    public static final int HIDE_IMPLICIT_ONLY = 0x0001;
    public static final int HIDE_NOT_ALWAYS = 0x0002;
}
