/*
 * Shows a full-screen lock screen as an overlay view added through the WindowManager instead of as
 * the activity's own content. The overlay holds a clock, date, name label, camera shortcut,
 * slide-to-unlock control and an OpenGL cube view, all configured in onCreate from default
 * SharedPreferences. The CHK_Image and CHK_Solid pair picks one of four GLSurfaceView subclasses,
 * and other keys set the background, fonts, colours and visibility. A background thread calls
 * doWork once a second to post clock and date updates to the UI thread. Fling gestures and the
 * unlock listener flip the ViewFlipper, and when CHK_ENABLE_PWD is 0 they finish the activity,
 * remove the overlay and start MyService.
 */
package pearl.cube.lockscreen;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/**
 * Implements SlideToUnlock.OnUnlockListener so that onUnlock fires from the slider registered in
 * onCreate.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public class MainActivity extends AppCompatActivity implements SlideToUnlock.OnUnlockListener {

	private SingleGLRenderer renderer1;
	/**
	 * Loaded once in onCreate; SwipeLeft uses the Foreward pair with showNext and SwipeRight uses
	 * the Backward pair with showPrevious.
	 */
	Animation animFlipInForeward, animFlipOutForeward, animFlipInBackward,
			animFlipOutBackward;
	ViewFlipper page;
	TextView txtTime, txtDate, txtName,txtTimeAm;
	/**
	 * At most one of the four GL view fields is assigned, chosen by the CHK_Image and CHK_Solid
	 * combination, and the rest stay null, so each access repeats the same preference test, as
	 * onPause and onResume do.
	 */
	MyGLViewMultipleSolid MultipleViewSolid;
	MyGLViewSingleSolid SingleViewSolid;

	MyGLViewSingleTransparent SingleTransparent;
	MyGLViewMultipleTransparent MultipleTransparent;
	SharedPreferences sharedPrefs;
	Timer timer;
	/**
	 * Runs CountDownRunner; started in onCreate and interrupted in onDestroy.
	 */
	Thread myThread;

	TextView dot1, dot2, dot3, dot4;

	/**
	 * WindowManager from the application context that holds wrapperView; every dismissal path
	 * removes wrapperView through it.
	 */
	private WindowManager winMan;
	/**
	 * Root the layout is inflated into; later findViewById calls go through it, because the layout
	 * is never set as the activity's content view.
	 */
	private RelativeLayout wrapperView;

	ImageView imgOpenCam;

	// pwd
	ImageView imgMainPhoto1;
	LinearLayout linPwdMain;

	private SlideToUnlock slideToUnlock;

	Typeface faceAll, faceAll2, facedate, facetime;

	String srtPwd = "";
	int chkLenth = 0;

	private Window window;

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View decorView = getWindow().getDecorView();

		// Hide the status bar and the navigation bar.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE;

		decorView.setSystemUiVisibility(uiOptions);

		// Full-screen, not focusable, translucent TYPE_SYSTEM_ERROR parameters; the same object is
		// applied to the activity window and passed to winMan.addView at the end of onCreate.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		winMan = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		wrapperView = new RelativeLayout(getBaseContext());

		// Changing default flags using window manager
		getWindow().setAttributes(params);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			wrapperView
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		}

		// On KitKat and above this call replaces the flag set just above, since
		// setSystemUiVisibility overwrites rather than combines.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			wrapperView
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide
																	// nav bar
							| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
							| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}

		View.inflate(this, R.layout.activity_main_1, wrapperView);

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Starts MyService only when CHK_ENABLE is 1; the default of 0 skips it when the key is
		// absent.
		if (sharedPrefs.getInt("CHK_ENABLE", 0) == 1) {
			startService(new Intent(this, MyService.class));
		}
		LinearLayout imgContainer = (LinearLayout) wrapperView
				.findViewById(R.id.linToewImgs);
		// CHK_Image and CHK_Solid both default to 1 and together pick one view; for example
		// CHK_Image=2 with CHK_Solid=1 builds MyGLViewMultipleSolid. Values other than 1 or 2 add
		// no GL view.
		if (sharedPrefs.getInt("CHK_Image", 1) == 1
				&& sharedPrefs.getInt("CHK_Solid", 1) == 1) {

			SingleViewSolid = new MyGLViewSingleSolid(this);

			imgContainer.addView(SingleViewSolid);

		}

		if (sharedPrefs.getInt("CHK_Image", 1) == 2
				&& sharedPrefs.getInt("CHK_Solid", 1) == 1) {

			MultipleViewSolid = new MyGLViewMultipleSolid(this);

			imgContainer.addView(MultipleViewSolid);

		}

		if (sharedPrefs.getInt("CHK_Image", 1) == 1
				&& sharedPrefs.getInt("CHK_Solid", 1) == 2) {

			SingleTransparent = new MyGLViewSingleTransparent(this);

			imgContainer.addView(SingleTransparent);

		}

		if (sharedPrefs.getInt("CHK_Image", 1) == 2
				&& sharedPrefs.getInt("CHK_Solid", 1) == 2) {

			MultipleTransparent = new MyGLViewMultipleTransparent(this);

			imgContainer.addView(MultipleTransparent);

		}

		

		// Registering this activity routes unlock events from the slider to onUnlock.
		slideToUnlock = (SlideToUnlock) wrapperView
				.findViewById(R.id.slidetounlock);
		slideToUnlock.setOnUnlockListener(this);

		RelativeLayout relativeLayout = (RelativeLayout) wrapperView
				.findViewById(R.id.relativeLayout);
		linPwdMain = (LinearLayout) wrapperView.findViewById(R.id.linPwdMain);

		imgOpenCam = (ImageView) wrapperView.findViewById(R.id.imgOpenCam);
		// Opens the still-image camera through the standard MediaStore action without waiting for
		// a result.
		imgOpenCam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent cameraIntent = new Intent(
						MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
				startActivity(cameraIntent);
			}
		});

		animFlipInForeward = AnimationUtils.loadAnimation(this, R.anim.flipin);
		animFlipOutForeward = AnimationUtils.loadAnimation(this, R.anim.flipout);
		animFlipInBackward = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
		animFlipOutBackward = AnimationUtils.loadAnimation(this,R.anim.flipout_reverse);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		txtTime = (TextView) wrapperView.findViewById(R.id.txtScTime);
		txtTimeAm= (TextView) wrapperView.findViewById(R.id.txtScTimeAm);
		txtDate = (TextView) wrapperView.findViewById(R.id.txtScDate);
		txtName = (TextView) wrapperView.findViewById(R.id.txtScName);
		page = (ViewFlipper) wrapperView.findViewById(R.id.flipper);
		// Starts on child index 1, the page that SwipeRight and SwipeLeft move away from with
		// showPrevious and showNext.
		page.setDisplayedChild(1);

		dot1 = (TextView) wrapperView.findViewById(R.id.dot1);
		dot2 = (TextView) wrapperView.findViewById(R.id.dot2);
		dot3 = (TextView) wrapperView.findViewById(R.id.dot3);
		dot4 = (TextView) wrapperView.findViewById(R.id.dot4);

		// When CHK_Back is 1 the background is the drawable resource id stored in CHK_THEME,
		// defaulting to bg_1; any other value uses the Base64 PNG stored in BACK_PHOTO, decoded by
		// decodeBase64.
		if (sharedPrefs.getInt("CHK_Back", 1) == 1) {
			relativeLayout.setBackgroundResource(sharedPrefs.getInt(
					"CHK_THEME", R.drawable.bg_1));

		}

		else {
			Drawable d = new BitmapDrawable(getResources(),
					decodeBase64(sharedPrefs.getString("BACK_PHOTO", null)));
			relativeLayout.setBackgroundDrawable(d);

		}

		if (sharedPrefs.getInt("CHK_ENABLE_TIME", 1) == 1) {
			txtTime.setVisibility(View.VISIBLE);
			txtTimeAm.setVisibility(View.VISIBLE);
		} else {
			txtTime.setVisibility(View.INVISIBLE);
			txtTimeAm.setVisibility(View.INVISIBLE);
		}
		txtTime.setTextColor(sharedPrefs.getInt("SET_TIME_COLOR", Color.WHITE));
		txtTimeAm.setTextColor(sharedPrefs.getInt("SET_TIME_COLOR", Color.WHITE));

		faceAll = Typeface.createFromAsset(getAssets(), "GIL_____.TTF");

		// Each font is an asset file name stored in preferences, falling back to GIL_____.TTF;
		// createFromAsset needs that name to exist in the assets folder.
		faceAll2 = Typeface.createFromAsset(getAssets(),
				sharedPrefs.getString("SET_NAME_FONT", "GIL_____.TTF"));

		facedate = Typeface.createFromAsset(getAssets(),
				sharedPrefs.getString("SET_DATE_FONT", "GIL_____.TTF"));

		facetime = Typeface.createFromAsset(getAssets(),
				sharedPrefs.getString("SET_TIME_FONT", "GIL_____.TTF"));

		txtTime.setTypeface(facetime);
		txtTimeAm.setTypeface(facetime);

		if (sharedPrefs.getInt("CHK_ENABLE_DATE", 1) == 1) {
			txtDate.setVisibility(View.VISIBLE);
		} else {
			txtDate.setVisibility(View.INVISIBLE);
		}

		txtDate.setTextColor(sharedPrefs.getInt("SET_DATE_COLOR", Color.WHITE));

		txtDate.setTypeface(facedate);

		if (sharedPrefs.getInt("CHK_ENABLE_NAME", 1) == 1) {
			txtName.setVisibility(View.VISIBLE);
		} else {
			txtName.setVisibility(View.INVISIBLE);
		}
		txtName.setText(sharedPrefs.getString("SET_NAME", "Name"));
		txtName.setTextColor(sharedPrefs
				.getInt("SET_NAME_COLOR", Color.WHITE));

		// Name text size in sp comes from SET_NAME_SIZE and defaults to 35.
		txtName.setTextSize(sharedPrefs.getFloat("SET_NAME_SIZE", 35f));

		txtName.setTypeface(faceAll2);

		// On large or xlarge screens the time and its suffix get fixed sizes of 120 and 35,
		// overriding the layout's sizes.
		if (isTablet(this)) {

			txtTime.setTextSize(120);
			txtTimeAm.setTextSize(35);

		}

		// CHK_ENABLE_PWD, default 0, shows the password panel; SwipeLeft, SwipeRight and onUnlock
		// read the same key to decide whether a gesture dismisses the screen.
		if (sharedPrefs.getInt("CHK_ENABLE_PWD", 0) == 1) {

			linPwdMain.setVisibility(View.VISIBLE);
			
		} else {
			linPwdMain.setVisibility(View.INVISIBLE);
		}

		myThread = new Thread(new CountDownRunner());
		myThread.start();

		// The background layout and the activity both feed touches to this detector;
		// MyGestureDetector returns true from onDown so that the detector keeps receiving the
		// gesture and can report a fling.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
					return gestureDetector.onTouchEvent(event);
				}
				return false;
			}
		};

		relativeLayout.setOnTouchListener(gestureListener);

		// Added last, so all views and listeners are in place before the overlay appears.
		winMan.addView(wrapperView, params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the CountDownRunner loop, either at its while check or by breaking its sleep.
		myThread.interrupt();
	}

	private float mPreviousX;
	private float mPreviousY;

	@Override
	protected void onPause() {
		super.onPause();
		// Re-reads the preferences to find which GL view was built and pauses its render thread,
		// since GLSurfaceView needs the activity's onPause forwarded to it.
		if (sharedPrefs.getInt("CHK_Image", 1) == 1
				&& sharedPrefs.getInt("CHK_Solid", 1) == 1) {
			SingleViewSolid.onPause();
		}

		if (sharedPrefs.getInt("CHK_Image", 1) == 2
				&& sharedPrefs.getInt("CHK_Solid", 1) == 1) {
			MultipleViewSolid.onPause();
		}

		if (sharedPrefs.getInt("CHK_Image", 1) == 1
				&& sharedPrefs.getInt("CHK_Solid", 1) == 2) {
			SingleTransparent.onPause();
		}

		if (sharedPrefs.getInt("CHK_Image", 1) == 2
				&& sharedPrefs.getInt("CHK_Solid", 1) == 2) {
			MultipleTransparent.onPause();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Mirrors onPause and resumes the render thread of the GL view chosen by the same
		// preference pair.
		if (sharedPrefs.getInt("CHK_Image", 1) == 1
				&& sharedPrefs.getInt("CHK_Solid", 1) == 1) {
			SingleViewSolid.onResume();
		}

		if (sharedPrefs.getInt("CHK_Image", 1) == 2
				&& sharedPrefs.getInt("CHK_Solid", 1) == 1) {
			MultipleViewSolid.onResume();
		}

		if (sharedPrefs.getInt("CHK_Image", 1) == 1
				&& sharedPrefs.getInt("CHK_Solid", 1) == 2) {
			SingleTransparent.onResume();
		}

		if (sharedPrefs.getInt("CHK_Image", 1) == 2
				&& sharedPrefs.getInt("CHK_Solid", 1) == 2) {
			MultipleTransparent.onResume();
		}

	}

	/**
	 * All four GL view types use an RGBA 8888 config with no depth or stencil buffer, a
	 * translucent surface and Z-order on top, and differ only in their renderer.
	 */
	class MyGLViewSingleSolid extends GLSurfaceView {

		private final SingleGLRenderer renderer;

		MyGLViewSingleSolid(Context context) {

			super(context);
			renderer = new SingleGLRenderer(context);
			setEGLConfigChooser(8, 8, 8, 8, 0, 0);
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
			setRenderer(renderer);

			setZOrderOnTop(true);
		}
	}

	class MyGLViewMultipleSolid extends GLSurfaceView {

		private final MyGLRendererMultiple renderer;

		MyGLViewMultipleSolid(Context context) {

			super(context);
			renderer = new MyGLRendererMultiple(context);
			setEGLConfigChooser(8, 8, 8, 8, 0, 0);
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
			setRenderer(renderer);

			setZOrderOnTop(true);
		}
	}

	class MyGLViewSingleTransparent extends GLSurfaceView {

		SingleGLRendererTransparent renderer;

		MyGLViewSingleTransparent(Context context) {

			super(context);
			renderer = new SingleGLRendererTransparent(context);
			setEGLConfigChooser(8, 8, 8, 8, 0, 0);
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
			setRenderer(renderer);

			setZOrderOnTop(true);
		}
	}

	class MyGLViewMultipleTransparent extends GLSurfaceView {

		private final MyGLRendererMultipleTransparent renderer;

		MyGLViewMultipleTransparent(Context context) {

			super(context);
			renderer = new MyGLRendererMultipleTransparent(context);
			setEGLConfigChooser(8, 8, 8, 8, 0, 0);
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
			setRenderer(renderer);
			setZOrderOnTop(true);

		}
	}

	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;

	/**
	 * Decodes the Base64 text with default flags and then lets BitmapFactory decode the bytes,
	 * which returns null when they are not an image.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, 0);
		return BitmapFactory
				.decodeByteArray(decodedByte, 0, decodedByte.length);

	}

	/**
	 * PNG ignores the quality value of 100 because it is lossless; the default Base64 flags add
	 * line breaks, and decodeBase64 reverses the result.
	 */
	public static String encodeBase64(Bitmap image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), 0);
	}

	/**
	 * Always animates back one page, but dismisses only when the password is off: finish, remove
	 * the overlay, then start MyService.
	 */
	private void SwipeRight() {
		page.setInAnimation(animFlipInBackward);
		page.setOutAnimation(animFlipOutBackward);
		page.showPrevious();
		
			
		if(sharedPrefs.getInt("CHK_ENABLE_PWD", 0)==0)
		{
			 finish();

			// Needed because the overlay belongs to the WindowManager, not to the activity, so
			// finish alone leaves it on screen.
			winMan.removeView(wrapperView);
			
			startService(new Intent(getApplicationContext(), MyService.class));
		}

	
		

	}

	/**
	 * Mirror of SwipeRight that moves forward one page and applies the same dismissal rule.
	 */
	private void SwipeLeft() {

		page.setInAnimation(animFlipInForeward);
		page.setOutAnimation(animFlipOutForeward);
		page.showNext();
		
		if(sharedPrefs.getInt("CHK_ENABLE_PWD", 0)==0)
		{
			 finish();

			winMan.removeView(wrapperView);
			
			startService(new Intent(getApplicationContext(), MyService.class));
		}

	}

	/**
	 * Touches that reach the activity go through the same detector as the background layout.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			return gestureDetector.onTouchEvent(event);
		}
		return false;
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,

		float velocityY) {
			try {

				// Vertical travel over 250 px rejects the fling; otherwise horizontal travel over
				// 120 px with horizontal speed over 200 px/s counts as a swipe. For example, x
				// moving from 400 to 250 at velocityX -600 gives 150 > 120 and 600 > 200, so
				// SwipeLeft runs.
				if (Math.abs(e1.getY() - e2.getY()) > 250)
					return false;

				// right to left swipe

				if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {

					SwipeLeft();

				} else if (e2.getX() - e1.getX() > 120
						&& Math.abs(velocityX) > 200) {

					SwipeRight();

				}

			}

			catch (Exception e) {

			}

			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

	}

	/**
	 * Called once a second from the clock thread, and posts its work because TextViews may only be
	 * changed on the UI thread.
	 */
	public void doWork() {
		runOnUiThread(new Runnable() {

			@SuppressLint("SimpleDateFormat")
			public void run() {

				try {
					Date dt = new Date();
					int hours = dt.getHours();
					int minutes = dt.getMinutes();
					int seconds = dt.getSeconds();
					String curTime = hours + ":" + String.format("%02d", minutes);

					// SET_TIME_FORMATE 0, the default, shows 12-hour hh:mm with the AM/PM marker
					// in txtTimeAm; any other value shows hand-built H:mm with seconds in
					// txtTimeAm. For example, 14:05:09 gives "02:05" and " PM" in format 0, and
					// "14:05" and " 9" otherwise.
					if (sharedPrefs.getInt("SET_TIME_FORMATE", 0) == 0) {

						DateFormat dateFormat = new SimpleDateFormat("hh:mm");
						String date = dateFormat.format(Calendar.getInstance()
								.getTime());
						
						DateFormat dateFormat1 = new SimpleDateFormat("a");
						String date1 = dateFormat1.format(Calendar.getInstance()
								.getTime());
						txtTime.setText(date);
						txtTimeAm.setText(" "+date1);

					} else {

					

						txtTime.setText(curTime);
						txtTimeAm.setText(" "+seconds);

					}

					// Pattern gives an abbreviated weekday, an unpadded day, an abbreviated month
					// and a four-digit year.
					DateFormat dateFormat = new SimpleDateFormat(
							"EEE, d MMM, yyyy");
					String date = dateFormat.format(Calendar.getInstance()
							.getTime());
					txtDate.setText(date);

				} catch (Exception e) {
				}

			}
		});
	}

	/**
	 * Loops until interrupted; catching InterruptedException clears the flag, so it is set again
	 * to let the while condition end the loop.
	 */
	class CountDownRunner implements Runnable {
		@Override
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					doWork();

					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Consumes power, volume up, down and mute, and home events by returning true; every other key
	 * returns false without calling super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Intercept the physical power, volume and home keys
		if ((event.getKeyCode() == KeyEvent.KEYCODE_POWER)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_POWER)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_HOME)) {

			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back and home return false here instead of reaching the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_HOME)||(keyCode == KeyEvent.KEYCODE_BACK)) {

	    return false;
	    }


	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Masks screenLayout with SCREENLAYOUT_SIZE_MASK and counts both LARGE and XLARGE as a tablet.
	 */
	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Without a password this dismisses the screen like SwipeRight. With one, it flips back a page
	 * only while chkR is 0, then sets chkL to 0 and chkR to 1, so repeated unlocks do nothing
	 * until the right-to-left fling in simpleOnGestureListener swaps the flags back.
	 */
	@Override
	public void onUnlock() {
	

	
		if (sharedPrefs.getInt("CHK_ENABLE_PWD", 0) == 0) {

			finish();

			winMan.removeView(wrapperView);

			startService(new Intent(getApplicationContext(), MyService.class));

		} else {
			
			
		
			if (chkR == 0) {

				
				SwipeRight();

				
				chkL = 0;
				chkR = 1;

			}

		}

	}

	/**
	 * Direction flags shared by onUnlock and simpleOnGestureListener, starting with chkL at 1 and
	 * chkR at 0.
	 */
	int chkL = 1;
	int chkR = 0;

	private final float TOUCH_SCALE_FACTOR = 180.0f / 320;
	  private final float TRACKBALL_SCALE_FACTOR = 36.0f;
	 
	  
	  /**
	   * Uses a 50 px horizontal threshold with no velocity check; a right-to-left fling calls
	   * SwipeLeft only when chkL is 0 and then restores the flags, and every fling is consumed by
	   * returning true.
	   */
	  GestureDetector.SimpleOnGestureListener simpleOnGestureListener 
	  = new GestureDetector.SimpleOnGestureListener(){
	 
	  @Override
	  public boolean onFling(MotionEvent e1, MotionEvent e2,
	   float velocityX, float velocityY) {
	 
	   float sensitvity = 50;
	   if((e1.getX() - e2.getX()) > sensitvity){
	   // Swipe Right to Left
		   
		   if(chkL==0)
			{
		   SwipeLeft();
		   chkL = 1;
			chkR = 0;
			}
	   }else if((e2.getX() - e1.getX()) > sensitvity){
	   // Swipe Left to Right
		

	   
	   }else{
	   // No action
	   }
	 
	   return true;
	  }
	 
	 };
	 
}
