/*
 * Abstract adapter whose package-private platform listener field forwards each visibility callback
 * to the subclass's abstract method.
 */
package jallatec.view;

import android.view.View;

public abstract class OnSystemUiVisibilityChangeListener{
	
	View.OnSystemUiVisibilityChangeListener listener = new View.OnSystemUiVisibilityChangeListener() {
		
		@Override
		public void onSystemUiVisibilityChange(int visibility) {
			OnSystemUiVisibilityChangeListener.this.onSystemUiVisibilityChange(visibility);
		}
	};
	
	public abstract void onSystemUiVisibilityChange(int visibility);
}
