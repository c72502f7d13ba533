package jallatec.input;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JallaTecInputMethodManagerTest.ShadowActiveInputMethod.class)
public class JallaTecInputMethodManagerTest {

	/** Robolectric's input method is never active: this one is as active as the test says. */
	@Implements(InputMethodManager.class)
	public static class ShadowActiveInputMethod extends ShadowInputMethodManager {
		static boolean active;

		@Implementation
		@Override
		protected boolean isActive() {
			return active;
		}
	}

	@Test
	public void showAndHideToggleOnlyAgainstTheActiveState() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowInputMethodManager keyboard = Shadows.shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
		JallaTecInputMethodManager manager = JallaTecInputMethodManager.getInstance(context);

		ShadowActiveInputMethod.active = false;
		manager.switchHideInputMethod();
		assertFalse(keyboard.isSoftInputVisible());
		manager.switchShowInputMethod();
		assertTrue(keyboard.isSoftInputVisible());

		ShadowActiveInputMethod.active = true;
		assertTrue(manager.isActive());
		manager.switchShowInputMethod();
		assertTrue(keyboard.isSoftInputVisible());
		manager.switchHideInputMethod();
		assertFalse(keyboard.isSoftInputVisible());

		manager.showSoftInputFromInputMethod(new Binder(), InputMethodManager.SHOW_IMPLICIT);
		manager.hideSoftInputFromWindow(new Binder(), 0);
		assertFalse(keyboard.isSoftInputVisible());
	}
}
