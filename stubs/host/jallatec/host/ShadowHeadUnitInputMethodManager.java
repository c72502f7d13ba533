/*
 * Stand-in for the head unit's input method service behind InputMethodManager.isActive(), which
 * Robolectric's input method never is: as on the device, it is active while it serves a view, that
 * is while the focused view of the app's focused window (Robolectric grants window focus only on
 * request, so else the topmost shown window) takes text input. The rest stays Robolectric's.
 */
package jallatec.host;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@Implements(InputMethodManager.class)
public class ShadowHeadUnitInputMethodManager extends ShadowInputMethodManager {
    @Implementation
    @Override
    protected boolean isActive() {
        View served = null;
        boolean focusedWindow = false;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && (root.hasWindowFocus() || !focusedWindow)) {
                served = root.findFocus();
                focusedWindow = root.hasWindowFocus();
            }
        }
        return served != null && served.onCheckIsTextEditor();
    }
}
