/*
 * A call widget that RemoteViews can drive. It stacks a display strip (avatar, name and timer)
 * under two sliding strips that hold the accept and hang-up buttons. Remote callers configure it
 * through the @RemotableViewMethod setters, and setLayoutParam sizes every child through
 * setAllViewLayout, which needs the views built by init. onTouchEvent picks a strip by touch x,
 * drags it within fixed limits and, on release, starts the shared Scroller.
 * MyLinearLayout.computeScroll advances that scroll and, when it stops at an end with the finger
 * up, animates the display strip and sends the accept or hang-up broadcast. A TimeRunnable thread
 * ticks timehandler about once a second to update the call timer.
 */
package jallatec.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.RemotableViewMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Scroller;
import android.widget.TextView;

import java.io.File;
import java.math.BigDecimal;

@RemoteViews.RemoteView
public class PhoneWidgetAnim extends RelativeLayout {

	/**
	 * Kept for creating child views, starting the phone activity and sending the accept and
	 * hang-up broadcasts.
	 */
	private Context mContext;

	/**
	 * Every constructor builds the same child tree through init; sizes are applied later by
	 * setAllViewLayout.
	 */
	public PhoneWidgetAnim(Context context) {
		super(context);
		mContext = context;
		init(mContext);
	}

	public PhoneWidgetAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(mContext);
	}

	public PhoneWidgetAnim(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(mContext);
	}

	private static final String TAG = "PhoneWidgetAnim";

	/**
	 * These sizes are static, so setLayoutParam on one instance changes the values every instance
	 * uses the next time setAllViewLayout runs.
	 */
	private static int BUTTON_WIDTH = 150;
	private static int BUTTON_HEIGHT = 40;

	private static int LAYOUT_WIDTH = 400;
	private static int LAYOUT_HEIGHT = 80;
	/**
	 * Left edge of the right strip's touch region, and the scroll amount resetView undoes on each
	 * strip.
	 */
	private static int OFFSETX = 200;
	
	/**
	 * Copies of the layout size taken at class load and again in setLayoutParam; they must be
	 * resynced whenever LAYOUT_WIDTH or LAYOUT_HEIGHT change.
	 */
	private static int DISPLAY_LAYOUT_WIDTH = LAYOUT_WIDTH;
	private static int DISPLAY_LAYOUT_HEIGHT = LAYOUT_HEIGHT;

	private int CallNameTextColor = Color.parseColor("#ffffff");
	private int CallNameTextSize = 21;
	private int TipInfoTextColor = Color.parseColor("#ffffff");
	private int TipInfoTextSize = 21;
	
	private static int IMAGEVIEW_WIDTH = 150;
	private static int IMAGEVIEW_HEIGHT = 40;

	private LinearLayout leftlayout;
	private LinearLayout rightlayout;
	private LinearLayout displayLayout;
	private ImageView imageView;
	private TextView callNameTextView;
	private TextView timeAndInfoTexView;
	
	private Scroller mScroller;

	private ImageView acceptBtn;
	private ImageView hangupBtn;

	private LinearLayout targetLayout;
	
	boolean isf = true;
	
	/**
	 * Set on ACTION_UP and cleared on ACTION_DOWN and resetView; computeScroll only fires accept
	 * or hang-up while it is true.
	 */
	private boolean isUp;

	/**
	 * Scroll offset of the target strip at ACTION_DOWN; ACTION_UP measures the drag against it to
	 * decide whether the slide completes.
	 */
	private int preScrollX = 0;
	private float mLastMotionX;
	private float mLastdeltaX;
	private TranslateAnimation lbsWidgetTabAnimation;
	/**
	 * True once the display strip sits at leftMargin 0 (call mode, after accept, or after
	 * resetView); the hang-up slide plays its translate animation only when set, otherwise it just
	 * hides the strip.
	 */
	private boolean isDisplayPositionmodifed = false;
	
	/**
	 * The left strip scrolls between 0 and -200 and the right strip between 0 and 200; a release
	 * completes the slide only after more than 40 px of travel from the down position.
	 */
	private static final int LEFT_BUTTON_MOVE_LEFT_DISTANCE = 0;
	private static final int LEFT_BUTTON_MOVE_RIGHT_DISTANCE = 200;
	private static final int LEFT_BUTTON_MOVE_NEED_RIGHT_DISTANCE = 40;
	private static final int RIGHT_BUTTON_MOVE_RIGHT_DISTANCE = 0;
	private static final int RIGHT_BUTTON_MOVE_LEFT_DISTANCE = 200;
	private static final int RIGHT_BUTTON_MOVE_NEED_LEFT_DISTANCE = 40;
	private Bitmap headbitmap;
	private String AcceptBroadcastStr;
	private String hangupBroadcastStr;
	private String phonePackageName;
	private String phoneClassName;
	private RelativeLayout parentlayout;
	private ImageView left_top;
	private ImageView right_top;
	/**
	 * Space reserved left of the display strip while a call is incoming; the strip's width is
	 * reduced by the same amount.
	 */
	private static final int Head_left = 140;
	private LinearLayout textLayout;

	/**
	 * Expects six colon-separated integers: layout, button and avatar width and height, e.g.
	 * "400:80:150:40:150:40". A null value or a wrong field count changes nothing and skips the
	 * relayout; a parse failure relayouts with the current sizes and returns.
	 */
	@RemotableViewMethod
	public void setLayoutParam(String param) {
		if (param != null) {
			String[] p = param.split(":");
			if (p.length == 6) {
				int w1 = 0, h1 = 0, w2 = 0, h2 = 0, w3 = 0, h3 = 0;
				try {
					w1 = Integer.parseInt(p[0]);
					h1 = Integer.parseInt(p[1]);
					w2 = Integer.parseInt(p[2]);
					h2 = Integer.parseInt(p[3]);
					w3 = Integer.parseInt(p[4]);
					h3 = Integer.parseInt(p[5]);
				} catch (Exception e) {
					setAllViewLayout();
					Log.d(TAG, "parse setLayoutParam error !!!");
					return;
				}
				LAYOUT_WIDTH = w1;
				LAYOUT_HEIGHT = h1;
				BUTTON_WIDTH = w2;
				BUTTON_HEIGHT = h2;
				IMAGEVIEW_WIDTH = w3;
				IMAGEVIEW_HEIGHT = h3;
				// change all view width and height
				OFFSETX = 200;
				// OFFSETX on the previous line goes back to 200 whatever the new width, while the
				// display size follows the new layout size.
				DISPLAY_LAYOUT_WIDTH = LAYOUT_WIDTH;
				DISPLAY_LAYOUT_HEIGHT = LAYOUT_HEIGHT;

				setAllViewLayout();
			}
		}
	}

	@RemotableViewMethod
	public void setAcceptImageViewResource(int resId) {
		acceptBtn.setBackgroundResource(resId);
	}

	@RemotableViewMethod
	public void setHangupImageViewResource(int resId) {
		hangupBtn.setBackgroundResource(resId);
	}
	/**
	 * Takes a resource id and sets the background, the same as setAcceptImageViewResource.
	 */
	@RemotableViewMethod
	public void setAcceptImageViewBitmap(int resId){
		acceptBtn.setBackgroundResource(resId);
	}

	@RemotableViewMethod
	public void setAcceptImageViewBitmap(Bitmap bitmap) {
		// Sets the foreground image, drawn over any background set by the resource setters.
		acceptBtn.setImageBitmap(bitmap);
	}

	@RemotableViewMethod
	public void setHangupImageViewBitmap(Bitmap bitmap) {
		hangupBtn.setImageBitmap(bitmap);
	}

	@RemotableViewMethod
	public void setCallNameText(String name) {
		callNameTextView.setText(name);
	}

	@RemotableViewMethod
	public void setTipInfo(String tipInfo) {
		timeAndInfoTexView.setText(tipInfo);
	}
	
	@RemotableViewMethod
	public void setAvatarImageViewResource(int id) {
		imageView.setBackgroundResource(id);
	}
	/**
	 * Stores the bitmap in headbitmap so resetView and the accept animation can redraw it. In call
	 * mode the left corners are rounded with radius 20; a null bitmap comes back from fillet
	 * unchanged.
	 */
	@RemotableViewMethod
	public void setAvatarImageViewBitmap(Bitmap bitmap){
		headbitmap = bitmap;
		if(current_mode==MODE_CALL){
			imageView.setImageBitmap(fillet(LEFT, headbitmap, 20));
		}else{
			imageView.setImageBitmap(bitmap);
		}
	}
	@RemotableViewMethod
	public void setCallNameTextColor(int color) {
		callNameTextView.setTextColor(color);
	}

	@RemotableViewMethod
	public void setCallNameTextSize(int size) {
		callNameTextView.setTextSize(size);
	}

	@RemotableViewMethod
	public void setTipInfoTextColor(int color) {
		timeAndInfoTexView.setTextColor(color);
	}

	@RemotableViewMethod
	public void setTipInfoTextSize(int size) {
		timeAndInfoTexView.setTextSize(size);
	}
	
	@RemotableViewMethod
	public void setLeftTopImageViewResId(int img){
		left_top.setImageResource(img);
	}
	@RemotableViewMethod
	public void setRightTopImageViewResId(int img){
		right_top.setImageResource(img);
	}
	
	@RemotableViewMethod
	public void setLeftTopImageViewResId(Bitmap bitmap){
		left_top.setImageBitmap(bitmap);
	}
	@RemotableViewMethod
	public void setRightTopImageViewResId(Bitmap bitmap){
		right_top.setImageBitmap(bitmap);
	}

	/**
	 * The stored string is used as the Intent action broadcast when a left slide completes; the
	 * hang-up setter below does the same for right slides.
	 */
	@RemotableViewMethod
	public void setAcceptBroadcastIntent(String intentStr) {
		AcceptBroadcastStr = intentStr;
	}

	@RemotableViewMethod
	public void setHangupBroadcastIntent(String intentStr) {
		hangupBroadcastStr = intentStr;
	}

	/**
	 * Expects "package/class". A string without '/' makes com[1] throw, and a null string throws
	 * at split. The local and BT setters write the same fields, so the later call decides which
	 * activity an avatar click opens.
	 */
	@RemotableViewMethod
	public void setLocalPhoneComponent(String componentStr) {
		Log.d(TAG, "setLocalPhoneComponent:" + componentStr);
		String[] com = componentStr.split("/");
		phonePackageName = com[0];
		phoneClassName = com[1];
	}

	@RemotableViewMethod
	public void setBTPhoneComponent(String componentStr) {
		Log.d(TAG, "setBTPhoneComponent:" + componentStr);
		String[] com = componentStr.split("/");
		phonePackageName = com[0];
		phoneClassName = com[1];
	}
	/**
	 * Returns the widget to its starting look; info is not read. Clearing isUp keeps a finished
	 * scroll from firing accept or hang-up again.
	 */
	@RemotableViewMethod
	public void resetView(int info){
		isUp = false;
		timeAndInfoTexView.setText("00:00");
		if(current_mode==MODE_CALL){
			imageView.setImageBitmap(fillet(LEFT, headbitmap, 20));
		}else{
			// Setting the flag here means a later hang-up slide plays the translate animation
			// instead of hiding the display strip.
			isDisplayPositionmodifed = true;
			displayLayout.layout(Head_left, 0, 0, 0);
			imageView.setImageBitmap(headbitmap);
			left_top.setVisibility(VISIBLE);
			acceptBtn.setVisibility(VISIBLE);
		}
		displayLayout.setVisibility(VISIBLE);
		leftlayout.setVisibility(VISIBLE);
		rightlayout.setVisibility(VISIBLE);
		right_top.setVisibility(VISIBLE);
		// Undoes a strip's scroll only when it sits exactly at its end: a left strip at -200 is
		// scrolled by 200 back to 0. Any partial offset is left as is.
		if(leftlayout.getScrollX()==-OFFSETX)
			leftlayout.scrollBy(OFFSETX, 0);
		if(rightlayout.getScrollX()==OFFSETX)
			rightlayout.scrollBy(-OFFSETX, 0);
	}
	/**
	 * Resets the counters and stops any running ticker, so only one thread posts ticks; msg is not
	 * read. msecond is not reset here, but the first tick overwrites it with 1.
	 */
	@RemotableViewMethod
	public void startCountTime(int msg){
		Log.d(TAG, "startCountTime");
		totalSecond = 0;
		mminute = 0;
		mhour = 0;
		timeAndInfoTexView.setText("00:00");
		if(timeRunnable!=null){
			timeRunnable.stopRun();
		}
		timeRunnable = new TimeRunnable();
		new Thread(timeRunnable).start();
	}

	/**
	 * Loads the avatar only if the path names an existing file; any exception is printed and
	 * ignored.
	 */
	@RemotableViewMethod
	public void setAvatarImageViewUri(String path){
		Uri uri = null;
		try{
			boolean checkFile = checkFile(path);
			if(checkFile){
				uri = Uri.parse(path);
				if(uri!=null)
					imageView.setImageURI(uri);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records the mode; only MODE_CALL changes views, hiding the accept button and left_top and
	 * moving the display strip to leftMargin 0.
	 */
	@RemotableViewMethod
	public void setMode(int mode){
		current_mode = mode;
		if(MODE_CALL==mode){
			isDisplayPositionmodifed = true;
			acceptBtn.setVisibility(GONE);
			left_top.setVisibility(GONE);
			RelativeLayout.LayoutParams param_display = (RelativeLayout.LayoutParams) displayLayout
					.getLayoutParams();
			param_display.leftMargin = 0;
			displayLayout.setLayoutParams(param_display);
			displayLayout.layout(0, 0, 0, 0);
		}
	}
	
	/**
	 * Builds the tree. This view holds parentlayout, left_top and right_top. parentlayout holds
	 * displayLayout, leftlayout and rightlayout, with later children drawn on top. displayLayout
	 * holds the avatar and a vertical text column; each strip holds one button.
	 */
	private void init(Context context) {
		Log.d(TAG, "init phonewidget view ======");
		mScroller = new Scroller(mContext);
		parentlayout = new RelativeLayout(mContext);
		addView(parentlayout);
		left_top = new ImageView(mContext);
		RelativeLayout.LayoutParams param_left_top = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(left_top);
		right_top = new ImageView(mContext);
		RelativeLayout.LayoutParams param_right_top = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(right_top);
		leftlayout = new MyLinearLayout(mContext);
		rightlayout = new MyLinearLayout(mContext);
		displayLayout = new LinearLayout(mContext);
		displayLayout.setOrientation(LinearLayout.HORIZONTAL);
		displayLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		imageView = new ImageView(mContext);
		// A click on the avatar opens the configured phone activity, but only once both the
		// package and the class are set.
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if (phoneClassName != null && phonePackageName != null) {
						Intent intent = new Intent(Intent.ACTION_MAIN);
						ComponentName cn = new ComponentName(
								phonePackageName, phoneClassName);
						intent.setComponent(cn);
						// Needed because startActivity from a non-Activity context requires a new
						// task.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
						Log.d(TAG, "imageView Onclick:" + phonePackageName
								+ "/" + phoneClassName);
					} else {
						Log.d(TAG,
								"phoneClassName or phonePackageName is null !!!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		
		// displayLayout is added first so the sliding strips are drawn over it.
		parentlayout.addView(displayLayout, param);
		parentlayout.addView(leftlayout);
		parentlayout.addView(rightlayout);
		displayLayout.addView(imageView);
		textLayout = new LinearLayout(mContext);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams textLayoutparam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		displayLayout.addView(textLayout,textLayoutparam);
		LinearLayout.LayoutParams callNameParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		callNameTextView = new TextView(mContext);
		callNameTextView.setTextColor(CallNameTextColor);
		callNameTextView.setTextSize(CallNameTextSize);
		callNameTextView.setText("aaaaa");
		textLayout.addView(callNameTextView, callNameParam);
		LinearLayout.LayoutParams timeAndInfoParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		timeAndInfoTexView = new TextView(mContext);
		timeAndInfoTexView.setText("00:00");
		timeAndInfoTexView.setTextColor(TipInfoTextColor);
		timeAndInfoTexView.setTextSize(TipInfoTextSize);
		textLayout.addView(timeAndInfoTexView, timeAndInfoParam);
		
		acceptBtn = new ImageView(mContext);
		leftlayout.addView(acceptBtn);
		hangupBtn = new ImageView(mContext);
		rightlayout.addView(hangupBtn);
	}

	/**
	 * Changes the params already attached in init, so it must run after init. With the defaults,
	 * parentlayout is 400x80 and the display strip is 260 wide at leftMargin 140 and topMargin
	 * (80-40)/2 = 20. The name and timer are 400-150-140-10 = 100 wide, the strips are 340 wide at
	 * margin 30, and right_top sits at 360.
	 */
	public void setAllViewLayout() {
		
		RelativeLayout.LayoutParams param0 = (RelativeLayout.LayoutParams) parentlayout
				.getLayoutParams();
		param0.width = LAYOUT_WIDTH;
		param0.height = LAYOUT_HEIGHT;
		parentlayout.setLayoutParams(param0);
		
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) displayLayout
				.getLayoutParams();
		param.width = DISPLAY_LAYOUT_WIDTH-Head_left;
		param.height = DISPLAY_LAYOUT_HEIGHT;
		param.leftMargin = Head_left;
		param.topMargin = (LAYOUT_HEIGHT-IMAGEVIEW_HEIGHT)/2;
		displayLayout.setLayoutParams(param);
		
		LinearLayout.LayoutParams textLayoutparam = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
		textLayoutparam.height = DISPLAY_LAYOUT_HEIGHT;
		textLayoutparam.gravity = Gravity.CENTER_VERTICAL;
		textLayout.setLayoutParams(textLayoutparam);
		
		RelativeLayout.LayoutParams param_right_top = (RelativeLayout.LayoutParams) right_top
				.getLayoutParams();
		param_right_top.leftMargin = LAYOUT_WIDTH-40;
		param_right_top.height = LAYOUT_HEIGHT;
		 right_top.setLayoutParams(param_right_top);
		 
		 RelativeLayout.LayoutParams param_left_top = (RelativeLayout.LayoutParams) left_top
					.getLayoutParams();
		 param_left_top.height = LAYOUT_HEIGHT;
		 left_top.setLayoutParams(param_left_top);
		 
		RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) leftlayout
				.getLayoutParams();
		param1.width = LAYOUT_WIDTH-60;
		param1.height = DISPLAY_LAYOUT_HEIGHT;
		param1.leftMargin = 30;
		leftlayout.setLayoutParams(param1);
		
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) rightlayout
				.getLayoutParams();
		param2.width = LAYOUT_WIDTH-60;
		param2.height = DISPLAY_LAYOUT_HEIGHT;
		param2.leftMargin = 30;
		rightlayout.setLayoutParams(param2);

		LinearLayout.LayoutParams imageviewparam = (LinearLayout.LayoutParams) imageView
				.getLayoutParams();
		imageviewparam.width = IMAGEVIEW_WIDTH;
		imageviewparam.height = IMAGEVIEW_HEIGHT;

		imageView.setLayoutParams(imageviewparam);
		
		LinearLayout.LayoutParams callNameParam = (LinearLayout.LayoutParams) callNameTextView
				.getLayoutParams();
		callNameParam.width = DISPLAY_LAYOUT_WIDTH-IMAGEVIEW_WIDTH-Head_left-10;
		callNameParam.height = LayoutParams.WRAP_CONTENT;
		callNameParam.leftMargin = 10;
		callNameParam.topMargin = 10;
		callNameTextView.setLayoutParams(callNameParam);
		LinearLayout.LayoutParams timeAndInfoParam = (LinearLayout.LayoutParams) timeAndInfoTexView
				.getLayoutParams();
		timeAndInfoParam.width = DISPLAY_LAYOUT_WIDTH-IMAGEVIEW_WIDTH-Head_left-10;
		timeAndInfoParam.height = LayoutParams.WRAP_CONTENT;
		timeAndInfoParam.leftMargin = 10;
		timeAndInfoTexView.setLayoutParams(timeAndInfoParam);

		LinearLayout.LayoutParams b1 = (LinearLayout.LayoutParams) acceptBtn
				.getLayoutParams();
		b1.width = BUTTON_WIDTH;
		b1.height = BUTTON_HEIGHT;
		// The button margins here and for hangupBtn are fixed pixel values that do not scale with
		// the sizes from setLayoutParam.
		b1.leftMargin = -238;

		acceptBtn.setLayoutParams(b1);
		LinearLayout.LayoutParams b2 = (LinearLayout.LayoutParams) hangupBtn
				.getLayoutParams();
		b2.width = BUTTON_WIDTH;
		b2.height = BUTTON_HEIGHT;
		b2.leftMargin = 298;
		hangupBtn.setLayoutParams(b2);
	}

	/**
	 * MODE_COMING is the starting mode; setMode switches to MODE_CALL.
	 */
	public static final int MODE_COMING = 1;
	public static final int MODE_CALL = 2;

	private int current_mode = MODE_COMING;
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	private TimeRunnable timeRunnable;

	/**
	 * Always returns true so this view keeps receiving the rest of the gesture.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			isUp = false;
			Log.d(TAG, "ACTION_DOWNACTION_DOWNACTION_DOWNACTION_DOWNACTION_DOWN");
			if (mScroller != null) {
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
			}
			mLastMotionX = x;
			// With the defaults, x in 0–150 picks the left strip and x in 200–400 the right, while
			// 150–200 picks neither. The left test runs first, so it wins if the ranges overlap.
			// bringChildToFront draws the dragged strip above the others.
			if (x <= BUTTON_WIDTH && x >= 0 && leftlayout != null
					&& leftlayout.getVisibility() == VISIBLE) {
				targetLayout = leftlayout;
				preScrollX = targetLayout.getScrollX();
				parentlayout.bringChildToFront(targetLayout);
			} else if (x >= OFFSETX && x <= LAYOUT_WIDTH
					&& rightlayout != null
					&& rightlayout.getVisibility() == VISIBLE) {
				targetLayout = rightlayout;
				preScrollX = targetLayout.getScrollX();
				parentlayout.bringChildToFront(targetLayout);
			} else {
				targetLayout = null;
			}
			break;
		case MotionEvent.ACTION_UP:
			isUp = true;
			if (targetLayout == null) {
				break;
			}
			int deltaX = 0;
			// Left strip: if it moved more than 40 px right since down, it scrolls on to -200,
			// otherwise back to 0. From preScrollX 0 at -60, 60 > 40 gives startScroll(-60, dx
			// -140), ending at -200; at -30 it gives dx 30, back to 0.
			if (targetLayout == leftlayout) {
				deltaX = (int) (mLastMotionX - x);
				Log.d(TAG, "ACTION_UP============getScrollX()="
						+ targetLayout.getScrollX() + " mLastdeltaX="
						+ mLastdeltaX + " x=" + x + " deltaX=" + deltaX);
				if (targetLayout.getScrollX() < 0) {
					
					if ((preScrollX - targetLayout.getScrollX()) > LEFT_BUTTON_MOVE_NEED_RIGHT_DISTANCE) {
						mScroller.startScroll(targetLayout.getScrollX(), 0,
								-LEFT_BUTTON_MOVE_RIGHT_DISTANCE
										- targetLayout.getScrollX(), 0, 500);
					} else {
						mScroller.startScroll(targetLayout.getScrollX(), 0,
								Math.abs(targetLayout.getScrollX()), 0, 500);
					}
				} else {
					mScroller.startScroll(targetLayout.getScrollX(), 0,
							-Math.abs(targetLayout.getScrollX()), 0, 500);
				}
			} else if (targetLayout == rightlayout) {
				deltaX = (int) (mLastMotionX - x);
				// Right strip mirror: more than 40 px of leftward travel runs the scroll to 200,
				// otherwise it returns to 0 over 500 ms.
				if (targetLayout.getScrollX() > 0) {
					if ((targetLayout.getScrollX() - preScrollX) > RIGHT_BUTTON_MOVE_NEED_LEFT_DISTANCE) {
						mScroller.startScroll(targetLayout.getScrollX(), 0,
								RIGHT_BUTTON_MOVE_LEFT_DISTANCE
										- targetLayout.getScrollX(), 0, 500);
					} else {
						mScroller.startScroll(targetLayout.getScrollX(), 0,
								-targetLayout.getScrollX(), 0, 500);
					}

				} else {
					mScroller.startScroll(targetLayout.getScrollX(), 0,
							-targetLayout.getScrollX(), 0, 500);
				}

			}

			// Redrawing the strip calls its computeScroll, which starts stepping the Scroller.
			targetLayout.invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (targetLayout == null) {
				break;
			}
			// Stops ancestors from taking over the horizontal drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			int dx = 0;
			// deltaX is negative when the finger moves right; scrolling by a negative amount moves
			// the strip's content right.
			deltaX = (int) (mLastMotionX - x);

			mLastMotionX = x;
			mLastdeltaX = deltaX;
			// Moving right clamps the left strip at -200 and the right strip at 0. With the left
			// strip at -180 and a 50 px move, newScrollX is -230, so dx = -200 - (-180) = -20
			// lands exactly on -200.
			if (deltaX < 0) {
				int newScrollX = targetLayout.getScrollX() - Math.abs(deltaX);
				if (targetLayout == leftlayout) {
					if (newScrollX > -LEFT_BUTTON_MOVE_RIGHT_DISTANCE) {
						targetLayout.scrollBy((-Math.abs(deltaX)), 0);
					} else {
						dx = -LEFT_BUTTON_MOVE_RIGHT_DISTANCE
								- targetLayout.getScrollX();
						if (dx < 0
								&& targetLayout.getScrollX() >= -LEFT_BUTTON_MOVE_RIGHT_DISTANCE) {
							targetLayout.scrollBy(dx, 0);
						}
					}
				} else if (targetLayout == rightlayout) {
					if (newScrollX > RIGHT_BUTTON_MOVE_RIGHT_DISTANCE) {
						targetLayout.scrollBy((-Math.abs(deltaX)), 0);
					} else {
						dx = RIGHT_BUTTON_MOVE_RIGHT_DISTANCE
								- targetLayout.getScrollX();
						if (dx < 0
								&& targetLayout.getScrollX() >= RIGHT_BUTTON_MOVE_RIGHT_DISTANCE) {
							targetLayout.scrollBy(dx, 0);
						}
					}
				}
			} else {
				// Moving left (deltaX of 0 also lands here) clamps the left strip at 0 and the
				// right strip at 200; at the limit dx is 0 and nothing scrolls.
				int newScrollX = targetLayout.getScrollX() + Math.abs(deltaX);
				if (targetLayout == leftlayout) {
					if (newScrollX < LEFT_BUTTON_MOVE_LEFT_DISTANCE) {
						targetLayout.scrollBy((Math.abs(deltaX)), 0);
					} else {
						dx = LEFT_BUTTON_MOVE_LEFT_DISTANCE
								- targetLayout.getScrollX();
						if (dx > 0
								&& targetLayout.getScrollX() <= LEFT_BUTTON_MOVE_LEFT_DISTANCE) {
							targetLayout.scrollBy(dx, 0);
						}
					}

				} else if (targetLayout == rightlayout) {
					if (newScrollX < RIGHT_BUTTON_MOVE_LEFT_DISTANCE) {
						targetLayout.scrollBy((Math.abs(deltaX)), 0);
					} else {
						dx = RIGHT_BUTTON_MOVE_LEFT_DISTANCE
								- targetLayout.getScrollX();
						if (dx > 0
								&& targetLayout.getScrollX() <= RIGHT_BUTTON_MOVE_LEFT_DISTANCE) {
							targetLayout.scrollBy(dx, 0);
						}
					}

				}

			}

			break;
		}
		return true;
	}

	/**
	 * computeScroll runs during drawing; only the strip that is the current targetLayout reads the
	 * shared mScroller, so the other strip ignores it.
	 */
	class MyLinearLayout extends LinearLayout {

		public MyLinearLayout(Context ctx) {
			super(ctx);
		}

		@Override
		public void computeScroll() {
			if (targetLayout != this) {
				return;
			}
			// While the scroll runs, the strip jumps to the current x and requests another frame,
			// which calls computeScroll again.
			if (mScroller.computeScrollOffset()) {
				scrollTo(mScroller.getCurrX(), 0);
				targetLayout.getChildAt(0).invalidate();
			} else {

				// a slide that ended at either end accepts (left) or hangs up (right)
				if ((mScroller.getCurrX() == LEFT_BUTTON_MOVE_RIGHT_DISTANCE || mScroller
						.getCurrX() == -LEFT_BUTTON_MOVE_RIGHT_DISTANCE) && isUp) {

					// Accept hides the left strip and left_top, then slides the display strip left
					// by Head_left as a fraction of its own width. div(140, 260, 6) = 0.538462
					// moves it about 140 px. The broadcast goes out at once, without waiting for
					// the animation.
					if (this == leftlayout) {
						leftlayout.setVisibility(GONE);
						left_top.setVisibility(GONE);
						lbsWidgetTabAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
								0.0f, Animation.RELATIVE_TO_SELF, -div(Head_left,DISPLAY_LAYOUT_WIDTH-Head_left,6),
								Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
						lbsWidgetTabAnimation.setAnimationListener(new Animation.AnimationListener() {
							
							@Override
							public void onAnimationStart(Animation animation) {
								if(headbitmap!=null){
									imageView.setImageBitmap(fillet(LEFT, headbitmap, 20));
								}
								
							}
							
							@Override
							public void onAnimationRepeat(Animation animation) {
								
							}
							
							// A TranslateAnimation moves only the drawing, so the margin is set to
							// 0 here to keep the strip at its new place.
							@Override
							public void onAnimationEnd(Animation animation) {
								isDisplayPositionmodifed = true;
								RelativeLayout.LayoutParams param_display = (RelativeLayout.LayoutParams) displayLayout
										.getLayoutParams();
								param_display.leftMargin = 0;
								displayLayout.setLayoutParams(param_display);
							}
						});
						lbsWidgetTabAnimation.setDuration(500);
						displayLayout.startAnimation(lbsWidgetTabAnimation);
						
						mContext.sendBroadcast(new Intent(AcceptBroadcastStr));
					} else if (this == rightlayout) {
						// If the strip was moved, it animates from -140/260 to +150/260 of its
						// width over 300 ms, then restores the margin for the current mode, clears
						// the flag and stops the timer. Otherwise the display is hidden at once.
						// Either way all strips and corner images hide and the hang-up broadcast
						// is sent.
						if(isDisplayPositionmodifed){
							lbsWidgetTabAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
									-div(Head_left,DISPLAY_LAYOUT_WIDTH-Head_left,6), Animation.RELATIVE_TO_SELF,
									div(BUTTON_WIDTH,DISPLAY_LAYOUT_WIDTH-Head_left,6),
									Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
							lbsWidgetTabAnimation.setAnimationListener(new Animation.AnimationListener() {
								
								@Override
								public void onAnimationStart(Animation animation) {
									
								}
								
								@Override
								public void onAnimationRepeat(Animation animation) {
									
								}
								
								@Override
								public void onAnimationEnd(Animation animation) {
									RelativeLayout.LayoutParams param_display = (RelativeLayout.LayoutParams) displayLayout
											.getLayoutParams();
									if(current_mode==MODE_CALL){
										param_display.leftMargin = 0;
									}else{
									param_display.leftMargin = Head_left;
									}
									displayLayout.setLayoutParams(param_display);
									displayLayout.invalidate();
									isDisplayPositionmodifed = false;
									stopCountTime(0);
								}
							});
							lbsWidgetTabAnimation.setDuration(300);
							displayLayout.startAnimation(lbsWidgetTabAnimation);
							
						}else{
							displayLayout.setVisibility(GONE);
						}
						leftlayout.setVisibility(GONE);
						left_top.setVisibility(GONE);
						rightlayout.setVisibility(GONE);
						right_top.setVisibility(GONE);
						mContext.sendBroadcast(new Intent(hangupBroadcastStr));
					}

				}
			}
		}
	}

	private int totalSecond = 0;
	private int msecond = 0;
	private int mminute = 0;
	private int mhour = 0;
	private String strTime = "";
	/**
	 * A Handler built with no Looper runs on the thread that created it, so the timer text is
	 * updated there rather than on the ticking thread. For example, 3725 s gives msecond 5,
	 * mminute 62 → 2 and mhour 1, shown as "01:02:05"; 125 s shows as "02:05".
	 */
	private Handler timehandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			totalSecond++;// 1 second
			if (totalSecond >= 60) {
				// second>60, convert to minute
				msecond = totalSecond % 60;
				mminute = totalSecond / 60;
				if (mminute >= 60) {
					// minute > 60 , convert to hour
					mminute = mminute % 60;
					mhour = totalSecond / 60 / 60;
				}
			} else {
				// second < 60
				msecond = totalSecond;
			}
			if(mhour==0){
				strTime = String.format("%02d:%02d", mminute, msecond);
			}else{
				strTime = String.format("%02d:%02d:%02d", mhour, mminute, msecond);
			}
			timeAndInfoTexView.setText(strTime);
		};
	};
	
	/**
	 * Stops the ticking thread and drops it so startCountTime builds a new one; msg is not read.
	 */
	@RemotableViewMethod
	public void stopCountTime(int msg){
		Log.d(TAG, "stopCountTime");
		if(timeRunnable!=null){
			timeRunnable.stopRun();
			timeRunnable = null;
		}
	}
	
	/**
	 * Posts an empty tick message, then sleeps 980 ms, until stopRun sets stop; an interrupt is
	 * printed and the loop goes on.
	 */
	class TimeRunnable implements Runnable {
		private int countTime = 0;
		private boolean stop = false;

		public TimeRunnable() {
		}

		public void stopRun() {
			stop = true;
			countTime = 0;
		}

		@Override
		public void run() {
			while (!stop) {
				timehandler.sendEmptyMessage(0);
				try {
					Thread.sleep(980l);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Clip modes for fillet; any other value rounds all four corners.
	 */
	private static final int ALL = 347120;
	private static final int TOP = 547120;
	private static final int LEFT = 647120;
	private static final int RIGHT = 747120;
	private static final int BOTTOM = 847120;

	/**
	 * Logs each dispatchDraw, then draws its children as usual.
	 */
	class ContentLinearLayout extends LinearLayout{
		
		public ContentLinearLayout(Context ctx) {
			super(ctx);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			Log.d("ContentLinearLayout", "contentview dispatchDraw");
			super.dispatchDraw(canvas);
		}
	}
	
	/**
	 * Builds each BigDecimal from Float.toString so the decimal text is divided rather than the
	 * binary float, rounding half-up to scale places. div(140, 260, 6) = 0.538462; a negative
	 * scale is rejected and a zero v2 throws ArithmeticException.
	 */
	private float div(float v1, float v2,  int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(Float.toString(v1));
		BigDecimal b2 = new BigDecimal(Float.toString(v2));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * Treats the string as a file-system path and reports whether it exists.
	 */
	private boolean checkFile(String url) {
		File f = new File(url);
		return f.exists();
	}

	/**
	 * Paints an opaque mask of the chosen shape, then draws the source with SRC_IN so only pixels
	 * inside the mask remain. The result is a new ARGB_8888 bitmap the same size as the input. Any
	 * exception, such as from a null bitmap, returns the input unchanged.
	 */
	public static Bitmap fillet(int clipMode, Bitmap bitmap, int roundPx) {
		try {
			final int width = bitmap.getWidth();
			final int height = bitmap.getHeight();
			final Bitmap paintingBoard = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(paintingBoard);
			canvas.drawARGB(0, 0, 0, 0);

			final Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			if (TOP == clipMode) {
				clipTop(canvas, paint, roundPx, width, height);
			} else if (LEFT == clipMode) {
				clipLeft(canvas, paint, roundPx, width, height);
			} else if (RIGHT == clipMode) {
				clipRight(canvas, paint, roundPx, width, height);
			} else if (BOTTOM == clipMode) {
				clipBottom(canvas, paint, roundPx, width, height);
			} else {
				clipAll(canvas, paint, roundPx, width, height);
			}

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			final Rect src = new Rect(0, 0, width, height);
			final Rect dst = src;
			canvas.drawBitmap(bitmap, src, dst, paint);
			return paintingBoard;
		} catch (Exception exp) {
		}
		return bitmap;
	}

	/**
	 * A rectangle from offset to the right edge plus a rounded rectangle over 0..2*offset rounds
	 * only the left corners with radius offset; the overlap leaves no gap. With offset 20 and
	 * width 150, these are 20..150 and 0..40.
	 */
	private static void clipLeft(final Canvas canvas, final Paint paint,
			final int offset, final int width, final int height) {
		final Rect block = new Rect(offset, 0, width, height);
		canvas.drawRect(block, paint);
		final RectF rectF = new RectF(0, 0, offset * 2, height);
		canvas.drawRoundRect(rectF, offset, offset, paint);
	}

	/**
	 * Mirror of clipLeft: the rectangle stops offset short of the right edge and the rounded part
	 * covers the last 2*offset px.
	 */
	private static void clipRight(final Canvas canvas, final Paint paint,
			final int offset, final int width, final int height) {
		final Rect block = new Rect(0, 0, width - offset, height);
		canvas.drawRect(block, paint);
		final RectF rectf = new RectF(width - offset * 2, 0, width, height);
		canvas.drawRoundRect(rectf, offset, offset, paint);
	}

	/**
	 * Same scheme vertically: the rectangle starts at y = offset and the rounded rectangle spans
	 * the top 2*offset px.
	 */
	private static void clipTop(final Canvas canvas, final Paint paint,
			final int offset, final int width, final int height) {
		final Rect block = new Rect(0, offset, width, height);
		canvas.drawRect(block, paint);
		final RectF rectF = new RectF(0, 0, width, offset * 2);
		canvas.drawRoundRect(rectF, offset, offset, paint);
	}

	/**
	 * The rectangle ends offset above the bottom and the rounded rectangle spans the bottom
	 * 2*offset px.
	 */
	private static void clipBottom(final Canvas canvas, final Paint paint,
			final int offset, final int width, final int height) {
		final Rect block = new Rect(0, 0, width, height - offset);
		canvas.drawRect(block, paint);
		final RectF rectF = new RectF(0, height - offset * 2, width, height);
		canvas.drawRoundRect(rectF, offset, offset, paint);

	}

	/**
	 * A single rounded rectangle over the whole bitmap rounds all four corners.
	 */
	private static void clipAll(final Canvas canvas, final Paint paint,
			final int offset, final int width, final int height) {
		final RectF rectF = new RectF(0, 0, width, height);
		canvas.drawRoundRect(rectF, offset, offset, paint);
	}
	
}
