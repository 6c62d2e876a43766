/*
 * Drives MainActivity through Robolectric and inspects the lock screen as the overlay view it adds
 * to the WindowManager, which is picked out by its clock view. An unlock is proved by three signs
 * together: the activity finishing, the overlay being removed and MyService being started.
 * Preferences are committed before startLockScreen in each test that needs them. The static
 * helpers startLockScreen, lockScreen and tickedClock are also used by SettingTimePageTest.
 */
package pearl.cube.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The lock screen: MainActivity as Android starts it, its overlay and its unlocks. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/** The overlay windows that the app has added. */
	static List<View> overlays() {
		WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.WINDOW_SERVICE);
		// The cast reaches the shadow's list of views added with addView.
		return ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews();
	}

	/** Starts the lock screen. */
	static MainActivity startLockScreen() {
		// setup() runs create, start and resume, so the overlay exists once this returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The newest lock screen overlay. */
	static View lockScreen() {
		View lockScreen = null;
		for (View view : overlays()) {
			if (view.findViewById(R.id.txtScTime) != null) {
				// Later matches replace earlier ones, so when one test starts the lock screen
				// twice, as SettingTimePageTest does, the newest overlay wins.
				lockScreen = view;
			}
		}
		return lockScreen;
	}

	/** Runs the main looper until the clock thread has set the time. */
	static TextView tickedClock(View lockScreen) throws InterruptedException {
		TextView time = lockScreen.findViewById(R.id.txtScTime);
		// The clock text is set from another thread, so the loop polls up to 100 times at 20 ms
		// each (about 2 s) and idles the main looper so posted updates run; an empty result makes
		// the caller's regex fail.
		for (int i = 0; i < 100 && time.getText().length() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return time;
	}

	@Test
	public void lockScreenShowsClockNameAndChosenCube() throws Exception {
		// SET_TIME_FORMATE 1 is the 24-hour choice, and CHK_Image 2 with CHK_Solid 2 asks for the
		// multiple transparent cube.
		prefs.edit().putInt("SET_TIME_FORMATE", 1).putString("SET_NAME", "Ada")
				.putInt("SET_NAME_COLOR", Color.RED).putInt("CHK_Image", 2)
				.putInt("CHK_Solid", 2).commit();

		startLockScreen();
		View lock = lockScreen();

		assertTrue(tickedClock(lock).getText().toString().matches("\\d{1,2}:\\d{1,2}"));
		// In 24-hour mode the AM/PM field holds a space and one or two digits instead of AM or PM.
		assertTrue(((TextView) lock.findViewById(R.id.txtScTimeAm)).getText().toString()
				.matches(" \\d{1,2}"));
		assertTrue(((TextView) lock.findViewById(R.id.txtScDate)).getText().length() > 0);
		TextView name = lock.findViewById(R.id.txtScName);
		assertEquals("Ada", name.getText().toString());
		assertEquals(Color.RED, name.getCurrentTextColor());
		// The chosen cube view is expected as the first child of linToewImgs.
		View cube = ((ViewGroup) lock.findViewById(R.id.linToewImgs)).getChildAt(0);
		assertTrue(cube instanceof MainActivity.MyGLViewMultipleTransparent);
	}

	@Test
	public void twelveHourClockShowsAmOrPm() throws Exception {
		// No preferences are set, so this checks the defaults: a 12-hour clock with two-digit
		// fields, an AM/PM marker and the single solid cube.
		startLockScreen();
		View lock = lockScreen();

		assertTrue(tickedClock(lock).getText().toString().matches("\\d\\d:\\d\\d"));
		assertTrue(((TextView) lock.findViewById(R.id.txtScTimeAm)).getText().toString()
				.matches(" (AM|PM)"));
		assertTrue(((ViewGroup) lock.findViewById(R.id.linToewImgs))
				.getChildAt(0) instanceof MainActivity.MyGLViewSingleSolid);
	}

	private static void drag(View view, float fromX, float toX) {
		long start = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		// The gesture is down, a move to the midpoint, then up at toX, all at mid height, spaced
		// 50 ms apart.
		view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE,
				(fromX + toX) / 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, toX, y, 0));
	}

	private static void assertUnlocked(MainActivity activity, View lock) {
		assertTrue(activity.isFinishing());
		assertFalse(overlays().contains(lock));
		assertEquals(MyService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void sliderUnlocksOnlyWhenDraggedToTheEnd() {
		MainActivity activity = startLockScreen();
		View lock = lockScreen();
		SlideToUnlock slider = lock.findViewById(R.id.slidetounlock);
		// Laying the slider out 600 px wide lets touch x positions map onto progress.
		slider.layout(0, 0, 600, 80);

		drag(slider, 10, 300);
		// A drag to 300 of 600 stops short of max, so onStopTrackingTouch resets progress to 0 and
		// no unlock happens.
		assertEquals(0, slider.getProgress());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedService());

		// Releasing at the right edge gives progress == max, which calls the unlock listener.
		drag(slider, 10, 600);
		assertUnlocked(activity, lock);
	}

	@Test
	public void swipeUnlocks() {
		MainActivity activity = startLockScreen();
		View lock = lockScreen();

		// This is a right-to-left swipe, from 500 to 100, across the lock screen's layout.
		drag(lock.findViewById(R.id.relativeLayout), 500, 100);

		assertUnlocked(activity, lock);
	}

	@Test
	public void swipeKeepsLockScreenWhenPasswordIsOn() {
		// With CHK_ENABLE_PWD set to 1, the same swipe must leave the lock screen in place.
		prefs.edit().putInt("CHK_ENABLE_PWD", 1).commit();
		MainActivity activity = startLockScreen();
		View lock = lockScreen();

		drag(lock.findViewById(R.id.relativeLayout), 500, 100);

		assertFalse(activity.isFinishing());
		assertTrue(overlays().contains(lock));
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void clockThreadStopsWhenLockScreenIsDestroyed() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		// The test reads the clock thread field directly, since it is in the same package.
		Thread clock = controller.get().myThread;

		controller.destroy();
		// The timeout makes the test fail rather than hang if the thread never stops.
		clock.join(2000);

		assertFalse(clock.isAlive());
	}

	@Test
	public void cameraButtonOpensCameraAndKeysAreSwallowed() {
		MainActivity activity = startLockScreen();

		lockScreen().findViewById(R.id.imgOpenCam).performClick();

		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA,
				shadowOf(activity).getNextStartedActivity().getAction());
		// Volume-up is consumed, returning true, while an ordinary key such as A is passed on.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_A)));
	}

	@Test
	public void serviceShowsLockScreenWhenScreenGoesOff() {
		// create() alone runs MyService.onCreate, which registers the screen-off receiver.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Broadcasts are delivered on the main looper, so idling runs the receiver.
		shadowOf(Looper.getMainLooper()).idle();

		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), shown.getComponent().getClassName());
		// NEW_TASK is needed because the receiver starts an activity from a non-activity context.
		assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		service.destroy();
		// After destroy, onDestroy has unregistered the receiver, so this second broadcast starts
		// nothing.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void chosenSliderIsTickedSavedAndDrawnOnTheLockScreen() {
		// CHK_Slide 2 preselects the second slider, which must show the chek tick.
		prefs.edit().putInt("CHK_Slide", 2).commit();
		PearlSelectSliderActivity choice = Robolectric.buildActivity(PearlSelectSliderActivity.class)
				.setup().get();
		assertEquals(R.drawable.chek, shadowOf(((ImageView) choice.findViewById(R.id.slider2))
				.getDrawable()).getCreatedFromResId());

		choice.findViewById(R.id.slider3).performClick();

		assertEquals(3, prefs.getInt("CHK_Slide", 0));
		// SlideToUnlock reads CHK_SLIDER to pick its thumb drawable.
		assertEquals(R.drawable.slider_3, prefs.getInt("CHK_SLIDER", 0));
		assertTrue(choice.isFinishing());
		startLockScreen();
		SlideToUnlock slider = lockScreen().findViewById(R.id.slidetounlock);
		assertEquals(R.drawable.slider_3, shadowOf(slider.getThumb()).getCreatedFromResId());
	}
}
