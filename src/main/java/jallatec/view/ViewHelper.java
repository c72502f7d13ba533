/*
 * Static helpers that throw IllegalArgumentException for a null view and otherwise pass their
 * arguments unchanged to the matching View method. They also declare int constants for the flag
 * and layer-type values these helpers accept.
 */
package jallatec.view;

import android.graphics.Paint;
import android.view.View;

public class ViewHelper {
	public static final int SYSTEM_UI_FLAG_VISIBLE = 0;
	public static final int SYSTEM_UI_FLAG_LOW_PROFILE = 1;
	public static final int SYSTEM_UI_FLAG_HIDE_NAVIGATION = 2;
	
	/**
	 * This is the sign bit, so as an int it is negative and equals Integer.MIN_VALUE.
	 */
	public static final int FLAG_DIALOG = 0x80000000;
	
	public interface OnSystemUiVisibilityChangeListener{
		void onSystemUiVisibilityChange(int visibility);
	}
	
	public static void setOnSystemUiVisibilityChangeListener(View view,final OnSystemUiVisibilityChangeListener l){
		if (view == null) {
            throw new IllegalArgumentException("view must not null");
        }
		// Each call wraps l in a new platform listener and installs it on the view, replacing
		// whatever listener the view held before.
		View.OnSystemUiVisibilityChangeListener listener = new View.OnSystemUiVisibilityChangeListener() {
			
			@Override
			public void onSystemUiVisibilityChange(int vis) {
				l.onSystemUiVisibilityChange(vis);
			}
		}; 
		view.setOnSystemUiVisibilityChangeListener(listener);
	}
	
	public static void setSystemUiVisibility(View view,int visibility){
		if (view == null) {
            throw new IllegalArgumentException("view must not null");
        }
		view.setSystemUiVisibility(visibility);
	}
	
	public static final int LAYER_TYPE_NONE = 0;
	public static final int LAYER_TYPE_SOFTWARE = 1;
    public static final int LAYER_TYPE_HARDWARE = 2;
	
	public static void setLayerType(View view,int layerType,Paint paint){
		if (view == null) {
            throw new IllegalArgumentException("view must not null");
        }
		view.setLayerType(layerType, paint);
	}
}
