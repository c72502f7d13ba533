/*
 * Declares the button codes and listener types for a dialog abstraction whose dialogs can be
 * dismissed or cancelled. Each listener receives the dialog itself, plus a button code, key event,
 * checked state, or the input field and button that were clicked.
 */
package jallatec.app;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

public interface JallaTecDialogInterface {
	public final static int BUTTON_POSITIVE = -1;

	public final static int BUTTON_NEGATIVE = -2;

	public final static int BUTTON_NEUTRAL = -3;
	
	/**
	 * These aliases are compile-time constants equal to the codes above, so one switch cannot list
	 * both an alias and its target as case labels.
	 */
	@Deprecated
	public final static int BUTTON1 = BUTTON_POSITIVE;
	@Deprecated
	public final static int BUTTON2 = BUTTON_NEGATIVE;
	@Deprecated
	public final static int BUTTON3 = BUTTON_NEUTRAL;
	
	interface OnCancelListener {
		public void onCancel(JallaTecDialogInterface dialog);
	}

	/**
	 * Gets the input field and the clicked button directly, so a listener can read the text
	 * without holding its own reference.
	 */
	interface OnInputClickListener {
		public void onClick(JallaTecDialogInterface dialog, EditText mText, Button btn);
	}
	
    public interface OnDismissListener {
        public void onDismiss(JallaTecDialogInterface dialog);
    }
    
	public interface OnClickListener {
		public void onClick(JallaTecDialogInterface dialog, int which);
	}

	interface OnShowListener {
		public void onShow(JallaTecDialogInterface dialog);
	}
	
	public interface OnMultiChoiceClickListener {
		public void onClick(JallaTecDialogInterface dialog, int which,
				boolean isChecked);
	}

	interface OnKeyListener {
		public boolean onKey(JallaTecDialogInterface dialog, int keyCode, KeyEvent event);
	}
	
	public void dismiss();
	
	public void cancel();
}
