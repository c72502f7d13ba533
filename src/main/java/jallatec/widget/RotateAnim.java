/*
 * Lays out a bitmap that spins about its centre and is driven through remote view calls that set
 * the image, size the inner view and start or stop the spin. init creates the inner RotateView,
 * but only setLayoutParam adds it to the layout, so nothing shows until that call succeeds.
 * Starting launches a RotateThread that posts a tick every 100 ms. A Handler then adds 30 degrees
 * and invalidates, and onDraw rotates the bitmap by that angle around the centre that
 * showAnimation computed. Detaching stops the thread, and reattaching restarts it if it was
 * running.
 */
package jallatec.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.RemotableViewMethod;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import java.io.IOException;
import java.io.InputStream;

@RemoteViews.RemoteView
public class RotateAnim extends RelativeLayout {
	private static final String TAG = "RotateAnim";
	private Context mContext;
	private ImageView view1;

	public RotateAnim(Context context) {
		super(context);
		init(context);
	}

	public RotateAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RotateAnim(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Size of the inner view in pixels, 112 by 112 until setLayoutParam parses new values.
	 * showAnimation halves these to get the pivot.
	 */
	private int ImageView_Width = 112;
	private int ImageView_Height = 112;
	private Bitmap drawbitmap;
	private void init(Context context) {
		this.mContext = context;

		rotateView = new RotateView(mContext);
	}

	/**
	 * A single default Options instance shared by every RotateAnim for all decodes.
	 */
	private static BitmapFactory.Options sBitmapOptions = new BitmapFactory.Options();
	
	@RemotableViewMethod
	public void setImageViewResource(int resId) {
		// Decodes right away and replaces any earlier bitmap. Nothing is invalidated here, so the
		// new image appears on the next draw, such as the next rotation tick.
		drawbitmap=loadBitmap(resId);
	}
	
	protected Bitmap loadBitmap(int resourceId) {
		Bitmap bitmap = null;

		// Without a context the result is null and onDraw draws nothing.
		if (mContext != null) {
			final InputStream is = mContext.getResources().openRawResource(resourceId);
			try {
				bitmap = BitmapFactory.decodeStream(is, null, sBitmapOptions);
			} finally {
				try {
					// Closing in finally releases the stream even when decoding throws. A failure
					// to close is ignored.
					is.close();
				} catch (IOException e) {
				}
			}
		}

		return bitmap;
	}

	@RemotableViewMethod
	public void stopAnim(int id) {
		rotateView.stopRotateView();
	}

	/**
	 * Expects "width:height"; on a parse error the view is added with the current size.
	 */
	@RemotableViewMethod
	public void setLayoutParam(String params) {
		if (params != null) {
			String[] p = params.split(":");
			// "120:80" gives 120 by 80. "120" or "1:2:3" splits to some other length, so nothing
			// happens and the view stays unadded if it never was added.
			if (p.length == 2) {
				// Applied again (e.g. re-applied remote views), the view is moved, not added twice.
				removeView(rotateView);
				int w1 = 0, h1 = 0;
				try {
					w1 = Integer.parseInt(p[0]);
					h1 = Integer.parseInt(p[1]);
				} catch (Exception e) {
					RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ImageView_Width, ImageView_Height);
					addView(rotateView, l);
					Log.d(TAG, "parse setLayoutParam error !!!");
					return;
				}
				// These are assigned only after both numbers parse, so "a:80" leaves the previous
				// size in place.
				ImageView_Width = w1;
				ImageView_Height = h1;
				RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ImageView_Width, ImageView_Height);
				addView(rotateView, l);
			}
		}
	}

	private int duration = 10000;

	@RemotableViewMethod
	public void setAnimationDuration(int mduration) {
		duration = mduration;
	}

	@RemotableViewMethod
	public void showAnimation(int show) {
		// With the default 112 the pivot is (56.0, 56.0). Resizing after this leaves the old pivot
		// in place until showAnimation runs again.
		centerX = ImageView_Width / 2.0f;
		centerY = ImageView_Height / 2.0f;
		rotateView.startRotateView();
	}

	/**
	 * Reused on every draw. setRotate resets it, so rotations do not pile up.
	 */
	private Matrix myMatrix = new Matrix();

	
	RotateAnimation rotateAnimation;
	private float centerX;
	private float centerY;
	private RotateView rotateView;

	class RotateView extends View {

		public RotateView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public RotateView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public RotateView(Context context) {
			super(context);
		}

		/**
		 * Clears no flags and adds anti-aliasing and bitmap filtering, which smooths the edges of
		 * the rotated bitmap.
		 */
		private PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		private int angle;
		private RotateThread rotateThread;

		public void startRotateView() {
			// Each start restarts the rotation from 0 degrees, stopping a rotation already running.
			stopRotateView();
			angle = 0;
			rotateThread = new RotateThread();
			rotateThread.start();
		}

		public void stopRotateView() {
			if (rotateThread != null) {
				rotateThread.stopRun();
				rotateThread = null;
			}
		}

		/** Set when a detach stopped a running rotation, which starts again on the next attach. */
		private boolean resumeOnAttach;

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			if (resumeOnAttach) {
				resumeOnAttach = false;
				startRotateView();
			}
		}

		@Override
		protected void onDetachedFromWindow() {
			// Read before stopRotateView, because that call sets rotateThread to null.
			resumeOnAttach = rotateThread != null;
			stopRotateView();
			super.onDetachedFromWindow();
		}

		/** Posts a redraw tick every 100 ms until stopped. */
		class RotateThread extends Thread {
			private boolean isStop = false;

			public void stopRun() {
				isStop = true;
			}

			/**
			 * The message is sent before the stop check, so one last tick still arrives after
			 * stopRun. At 30 degrees every 100 ms, a full turn takes 12 ticks, about 1.2 s.
			 */
			public void run() {
				while (true) {
					h.sendEmptyMessage(0);
					if (isStop) {
						break;
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		/**
		 * Created without a Looper, it binds to the thread that builds the view, so angle changes
		 * and invalidate run on that thread and not on RotateThread.
		 */
		private Handler h = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				angle += 30;
				invalidate();
			}
		};

		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.setDrawFilter(pfd);
			myMatrix.setRotate(angle, centerX, centerY);
			// Nothing to draw until an image is set and decoded.
			if (drawbitmap != null)
				canvas.drawBitmap(drawbitmap, myMatrix, null);
		}
	}
}
