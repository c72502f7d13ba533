/*
 * Robolectric tests for RotateAnim. Each test sets an image and a "width:height" layout on
 * RotateAnim, then starts the animation and waits on the real clock. It then draws the rotating
 * child into a capturing Canvas and reads the turn from the matrix handed to drawBitmap. angle()
 * leaves the bitmap and matrix of that draw in the shared fields, so the tests can check them.
 */
package jallatec.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RotateAnimTest {
	/**
	 * Last bitmap passed to drawBitmap, so it stays null while the view draws no image.
	 */
	private Bitmap drawn;
	/**
	 * Matrix of the last draw, copied with set so it no longer depends on the Matrix object the
	 * view passed.
	 */
	private final Matrix matrix = new Matrix();

	/** Draws the view and answers the rotation, in degrees, of the image it drew. */
	private long angle(View view) {
		// Runs the tasks queued on the main looper first, so the draw shows the latest rotation
		// step.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// The Canvas has no backing bitmap and overrides only drawBitmap(Bitmap, Matrix, Paint). A
		// draw through any other overload leaves drawn and matrix as they were.
		view.draw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, Matrix m, Paint paint) {
				drawn = bitmap;
				matrix.set(m);
			}
		});
		float[] v = new float[9];
		matrix.getValues(v);
		// For a pure rotation, MSCALE_X is cos and MSKEW_Y is sin, so atan2 gives the angle.
		// Adding 360 before % 360 folds negatives into 0..359: a turn of -30 gives (-30 + 360) %
		// 360 = 330, and 90 gives atan2(1, 0) = 90.
		return (Math.round(Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]))) + 360) % 360;
	}

	@Test
	public void imageTurnsAboutItsCentreWhileTheAnimationRuns() throws Exception {
		RotateAnim anim = new RotateAnim(RuntimeEnvironment.getApplication());
		anim.setImageViewResource(android.R.drawable.star_on);
		// A three-part value adds no child; the two-part value below creates one child of that
		// size.
		anim.setLayoutParam("1:2:3");
		assertEquals(0, anim.getChildCount());
		anim.setLayoutParam("100:80");
		View rotate = anim.getChildAt(0);
		assertEquals(100, rotate.getLayoutParams().width);
		assertEquals(80, rotate.getLayoutParams().height);

		anim.showAnimation(1);
		// a second start replaces the running rotation
		anim.showAnimation(1);
		Thread.sleep(250);
		long turned = angle(rotate);
		assertNotNull(drawn);
		assertTrue(turned > 0 && turned % 30 == 0);
		// the pivot is the centre of the 100 x 80 view
		float[] centre = {50, 40};
		// A rotation about a pivot leaves the pivot where it is, so (50, 40) maps back to itself.
		matrix.mapPoints(centre);
		assertEquals(50, centre[0], 0.01);
		assertEquals(40, centre[1], 0.01);

		anim.stopAnim(0);
		// the rotation thread posts one last tick when it wakes
		Thread.sleep(400);
		long stopped = angle(rotate);
		Thread.sleep(250);
		// An equal angle after a further wait shows that no rotation step runs once stopped.
		assertEquals(stopped, angle(rotate));
	}

	@Test
	public void rotationFollowsTheWindowAndARepeatedLayout() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RotateAnim anim = new RotateAnim(activity);
		anim.setLayoutParam("100:80");
		View rotate = anim.getChildAt(0);
		// no image yet: nothing is drawn
		rotate.draw(new Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)));
		// Attaching anim to the activity's window is what the removal further down undoes.
		activity.setContentView(anim);
		anim.setImageViewResource(android.R.drawable.star_on);
		anim.showAnimation(1);
		// A second layout resizes the existing child rather than adding one.
		anim.setLayoutParam("60:60");
		assertEquals(1, anim.getChildCount());
		assertEquals(60, rotate.getLayoutParams().width);
		Thread.sleep(250);
		assertTrue(angle(rotate) > 0);

		((ViewGroup) anim.getParent()).removeView(anim);
		// Removing anim from its window must stop the turning just as stopAnim does.
		Thread.sleep(400);
		long stopped = angle(rotate);
		Thread.sleep(250);
		assertEquals(stopped, angle(rotate));
	}
}
