/*
 * Checks that the view helper's static wrappers pass system UI visibility, its change listener and
 * the layer type straight through to the view, and that they reject a null view. It also checks
 * that the status bar helper sends no broadcast.
 */
package jallatec.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.view.View;

import jallatec.statusbar.StatusBarHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ViewHelperTest {

	@Test
	public void systemUiVisibilityAndLayerTypeReachTheView() {
		View view = new View(RuntimeEnvironment.getApplication());
		final int[] heard = {-1};
		// The lambda records the visibility value the view reports.
		ViewHelper.setOnSystemUiVisibilityChangeListener(view, visibility -> heard[0] = visibility);
		ViewHelper.setSystemUiVisibility(view, ViewHelper.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		assertEquals(ViewHelper.SYSTEM_UI_FLAG_HIDE_NAVIGATION, view.getSystemUiVisibility());
		// Dispatching on the view reaches the listener installed through the helper.
		view.dispatchSystemUiVisibilityChanged(ViewHelper.SYSTEM_UI_FLAG_LOW_PROFILE);
		assertEquals(ViewHelper.SYSTEM_UI_FLAG_LOW_PROFILE, heard[0]);

		ViewHelper.setLayerType(view, ViewHelper.LAYER_TYPE_SOFTWARE, new Paint());
		// The helper's constant maps onto the framework's software layer type.
		assertEquals(View.LAYER_TYPE_SOFTWARE, view.getLayerType());
		try {
			// A null view is refused with IllegalArgumentException rather than failing on a null
			// pointer.
			ViewHelper.setLayerType(null, ViewHelper.LAYER_TYPE_NONE, null);
			throw new AssertionError("null view accepted");
		} catch (IllegalArgumentException expected) {
		}
		// as written: the status bar request is built and never sent
		new StatusBarHelper().setStatusBarBg(StatusBarHelper.DARK_GRAY_BACKGROUND);
		assertEquals(0, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
	}
}
