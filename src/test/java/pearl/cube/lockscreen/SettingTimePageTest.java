/*
 * Exercises each row of SettingTimePage as a user would, with clicks, the spinner and dialogs, and
 * checks the preference it writes. It then starts a fresh lock screen through MainActivityTest's
 * helpers to confirm the clock follows that preference.
 */
package pearl.cube.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.NativeAdScrollView;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

/** The clock settings: each row as a person uses it, and the lock screen after. */
@RunWith(RobolectricTestRunner.class)
public class SettingTimePageTest {

	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	/**
	 * JUnit makes a new instance for each test, so every test gets its own freshly set-up page.
	 */
	private final SettingTimePage page = Robolectric.buildActivity(SettingTimePage.class).setup().get();

	/**
	 * Each call starts a new lock screen, so the clock reflects the preferences as they stand at
	 * that moment.
	 */
	private static TextView lockScreenClock() {
		MainActivityTest.startLockScreen();
		return MainActivityTest.lockScreen().findViewById(R.id.txtScTime);
	}

	@Test
	public void toggleFlipsTheClockOnAndOff() {
		View row = page.findViewById(R.id.relSetTimeEn);
		ImageView toggle = (ImageView) page.findViewById(R.id.btnSetTimeEnOnOff);

		row.performClick();
		// The fallback 1 differs from the expected 0, so only a real write passes.
		assertEquals(0, prefs.getInt("CHK_ENABLE_TIME", 1));
		assertEquals(R.drawable.troggle_off, shadowOf(toggle.getBackground()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, lockScreenClock().getVisibility());

		// A second click must restore the on state, the on drawable and a visible clock.
		row.performClick();
		assertEquals(1, prefs.getInt("CHK_ENABLE_TIME", 0));
		assertEquals(R.drawable.troggle_on, shadowOf(toggle.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, lockScreenClock().getVisibility());
	}

	@Test
	public void twentyFourHoursIsSavedAndFollowed() throws Exception {
		Spinner spinner = (Spinner) page.findViewById(R.id.spinner1);
		// The default selection must read 12 hours.
		assertEquals("12 hours", ((TextView) spinner.getSelectedView()
				.findViewById(R.id.spinTxtTime)).getText().toString());

		spinner.setSelection(1);
		// The selection listener is posted, so the looper must idle before SET_TIME_FORMATE is
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, prefs.getInt("SET_TIME_FORMATE", 0));
		MainActivityTest.startLockScreen();
		View lock = MainActivityTest.lockScreen();
		// The test waits for the clock thread before reading the AM/PM field, which shows digits
		// in 24-hour mode.
		MainActivityTest.tickedClock(lock);
		assertTrue(((TextView) lock.findViewById(R.id.txtScTimeAm)).getText().toString()
				.matches(" \\d{1,2}"));
	}

	private void answerColourPicker(int button) {
		page.findViewById(R.id.relSetTimeColor).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Idling runs the button's posted click handling before the preferences are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void colourIsSavedOnOkOnly() {
		answerColourPicker(DialogInterface.BUTTON_NEGATIVE);
		// Cancel must leave the key absent rather than write any colour.
		assertFalse(prefs.contains("SET_TIME_COLOR"));

		answerColourPicker(DialogInterface.BUTTON_POSITIVE);
		// OK saves the colour the dialog holds, which the test expects to be blue.
		assertEquals(Color.BLUE, prefs.getInt("SET_TIME_COLOR", 0));
		assertEquals(Color.BLUE, lockScreenClock().getCurrentTextColor());
	}

	private Dialog openFontDialog() {
		page.findViewById(R.id.relSetTimeFont).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void fontIsSavedOnTapAndKeptOnCancel() {
		Dialog fonts = openFontDialog();
		for (int i = 1; i <= 15; i++) {
			// The font rows font1 to font15 are looked up by name, and each must have its own
			// typeface set.
			int id = page.getResources().getIdentifier("font" + i, "id", page.getPackageName());
			assertNotNull(((TextView) fonts.findViewById(id)).getTypeface());
		}
		fonts.findViewById(R.id.font5).performClick();
		assertEquals("RiseInside-Regular.ttf", prefs.getString("SET_TIME_FONT", null));
		// Tapping a font both saves its asset file name and closes the dialog.
		assertFalse(fonts.isShowing());

		Dialog again = openFontDialog();
		again.findViewById(R.id.setFontBtnCancel).performClick();
		assertFalse(again.isShowing());
		// Cancel closes the dialog and keeps the font saved before it.
		assertEquals("RiseInside-Regular.ttf", prefs.getString("SET_TIME_FONT", null));

		ShadowTypeface face = Shadow.extract(lockScreenClock().getTypeface());
		// The family name matches the asset file name, which shows that the lock screen loaded the
		// saved font.
		assertEquals("RiseInside-Regular.ttf", face.getFontDescription().getFamilyName());
	}

	@Test
	public void adSlotsHoldOneStripAndOneBanner() {
		ViewGroup strip = (ViewGroup) page.findViewById(R.id.hscrollContainer);
		// Each ad container must hold exactly one child of the expected ad view type.
		assertEquals(1, strip.getChildCount());
		assertTrue(strip.getChildAt(0) instanceof NativeAdScrollView);
		ViewGroup banner = (ViewGroup) page.findViewById(R.id.adView);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}
}
