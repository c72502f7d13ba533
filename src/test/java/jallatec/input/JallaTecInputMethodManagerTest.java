/*
 * Checks that JallaTecInputMethodManager's show and hide switches act on the soft keyboard, while
 * isActive follows whether a text field has focus. A button made focusable in touch mode gives the
 * layout a second focus target. Robolectric's shadow InputMethodManager reports whether the
 * keyboard is visible.
 */
package jallatec.input;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Binder;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class JallaTecInputMethodManagerTest {

	@Test
	public void showAndHideToggleOnlyAgainstTheFocusedTextField() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout layout = new LinearLayout(activity);
		Button button = new Button(activity);
		// This lets the button take focus away from the text field below.
		button.setFocusableInTouchMode(true);
		EditText text = new EditText(activity);
		layout.addView(button);
		layout.addView(text);
		activity.setContentView(layout);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		ShadowInputMethodManager keyboard = Shadows.shadowOf(imm);
		JallaTecInputMethodManager manager = JallaTecInputMethodManager.getInstance(activity);

		// a focused text field is served, with the keyboard up
		text.requestFocus();
		// The keyboard is shown for the focused field first, so isActive sees the field served.
		imm.showSoftInput(text, 0);
		assertTrue(manager.isActive());
		// Show keeps the already visible keyboard up, and hide then takes it down.
		manager.switchShowInputMethod();
		assertTrue(keyboard.isSoftInputVisible());
		manager.switchHideInputMethod();
		assertFalse(keyboard.isSoftInputVisible());

		// nothing that takes text has focus: show brings the keyboard up
		button.requestFocus();
		// With the button focused, the manager is no longer active, yet show still raises the
		// keyboard.
		assertFalse(manager.isActive());
		manager.switchHideInputMethod();
		assertFalse(keyboard.isSoftInputVisible());
		manager.switchShowInputMethod();
		assertTrue(keyboard.isSoftInputVisible());

		// The token-based calls run with a fresh Binder. Only the hide is checked, by the keyboard
		// ending up hidden.
		manager.showSoftInputFromInputMethod(new Binder(), InputMethodManager.SHOW_IMPLICIT);
		manager.hideSoftInputFromWindow(new Binder(), 0);
		assertFalse(keyboard.isSoftInputVisible());
	}
}
