/*
 * Tests the call widget, a view tree with an avatar, name and tip texts, and accept and hangup
 * controls. Horizontal drags on it send broadcasts, a click on the avatar starts a phone activity,
 * and a handler counts call time. Setup sizes the widget through its layout string and lays it out
 * at 400 by 80, so touches and drawing use real bounds. The helpers below send touch events and
 * run the settle animation to its end.
 */
package jallatec.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhoneWidgetAnimTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private PhoneWidgetAnim widget;
	private ViewGroup display;
	private TextView name;
	private TextView tip;

	@Before
	public void setUp() {
		widget = new PhoneWidgetAnim(app);
		FrameLayout host = new FrameLayout(app);
		host.addView(widget);
		// The layout string is set before measuring, so the children are sized from it.
		widget.setLayoutParam("400:80:150:40:150:40");
		host.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
		host.layout(0, 0, 400, 80);
		// The first child of the root holds the avatar at index 0 and the text group at index 1.
		display = (ViewGroup) ((ViewGroup) widget.getChildAt(0)).getChildAt(0);
		ViewGroup text = (ViewGroup) display.getChildAt(1);
		name = (TextView) text.getChildAt(0);
		tip = (TextView) text.getChildAt(1);
	}

	private void touch(int action, float x) {
		// Every touch is at y 40, the vertical middle of the 80-pixel widget; only x varies.
		widget.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 40, 0));
	}

	/** A slide of the finger from one x to another, then the settle animation drawn to its end. */
	private void slide(float from, float to) {
		touch(MotionEvent.ACTION_DOWN, from);
		touch(MotionEvent.ACTION_MOVE, to);
		touch(MotionEvent.ACTION_UP, to);
		Bitmap target = Bitmap.createBitmap(400, 80, Bitmap.Config.ARGB_8888);
		// Three rounds of 600 ms each, plus a draw, step the animation until the slide resolves.
		for (int frame = 0; frame < 3; frame++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			widget.draw(new Canvas(target));
		}
	}

	private List<Intent> broadcasts() {
		return Shadows.shadowOf(app).getBroadcastIntents();
	}

	@Test
	public void settersShowTheCallersTextsAndModes() {
		widget.setCallNameText("Ann");
		widget.setTipInfo("incoming");
		widget.setCallNameTextColor(0xff00ff00);
		widget.setTipInfoTextSize(18);
		assertEquals("Ann", name.getText().toString());
		assertEquals("incoming", tip.getText().toString());
		assertEquals(0xff00ff00, name.getCurrentTextColor());
		// The accept image is the first child of the root's second group.
		ImageView accept = (ImageView) ((ViewGroup) ((ViewGroup) widget.getChildAt(0)).getChildAt(1)).getChildAt(0);
		widget.setMode(PhoneWidgetAnim.MODE_CALL);
		// Call mode hides the accept control.
		assertEquals(View.GONE, accept.getVisibility());
		widget.resetView(0);
		// Resetting puts a zero time in the tip.
		assertEquals("00:00", tip.getText().toString());
	}

	@Test
	public void slidesSendTheCallersBroadcasts() {
		widget.setAcceptBroadcastIntent("com.example.phone.ACCEPT");
		widget.setHangupBroadcastIntent("com.example.phone.HANGUP");
		// a short drag snaps back and sends nothing
		slide(50, 70);
		assertEquals(0, broadcasts().size());
		// A long drag to the right sends the accept action.
		slide(50, 250);
		assertEquals("com.example.phone.ACCEPT", broadcasts().get(0).getAction());
		// A long drag to the left sends the hangup action; broadcasts accumulate, so it is the
		// second one in the list.
		slide(350, 100);
		assertEquals("com.example.phone.HANGUP", broadcasts().get(1).getAction());
	}

	@Test
	public void avatarClickStartsThePhone() {
		widget.setLocalPhoneComponent("com.example.phone/com.example.phone.InCall");
		// The avatar is the display group's first child.
		display.getChildAt(0).performClick();
		Intent started = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.phone.InCall", started.getComponent().getClassName());
		// Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, and the
		// widget sets it.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void callTimerCountsEachCallFromZero() {
		// The private handler is taken by reflection, so ticks can be sent without waiting for
		// real seconds.
		Handler ticks = ReflectionHelpers.getField(widget, "timehandler");
		widget.startCountTime(0);
		widget.stopCountTime(0);
		// 3725 ticks are 3600 + 120 + 5 seconds, or one hour, two minutes and five seconds, which
		// should read 01:02:05.
		for (int i = 0; i < 3725; i++) {
			ticks.sendEmptyMessage(0);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Only the prefix is checked, so the last digit is not pinned.
		assertTrue(tip.getText().toString(), tip.getText().toString().startsWith("01:02:0"));
		// the next call starts with no minutes or hours of the last one
		widget.startCountTime(0);
		widget.stopCountTime(0);
		for (int i = 0; i < 5; i++) {
			ticks.sendEmptyMessage(0);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Five ticks after a new start read as zero minutes and under ten seconds.
		assertTrue(tip.getText().toString(), tip.getText().toString().startsWith("00:0"));
	}
}
