/*
 * Declares touch and key dispatch, a reverse-state query and a home long-press callback.
 */
package jallatec.carsignal;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface ICarsignalPolicy {
    public boolean dispatchTouchEvent(MotionEvent ev);
    public boolean NotifyForDispatchKeyEvent(KeyEvent ev);
    public boolean InReverseState();
    public void OnHomeKeyLongClick();
}
