/*
 * Settings screen for the time display, storing each choice in the default SharedPreferences as
 * soon as it is made. Four keys are written: CHK_ENABLE_TIME (int toggle), SET_TIME_FORMATE
 * (spinner position), SET_TIME_COLOR (picked ARGB colour) and SET_TIME_FONT (font asset file
 * name). onCreate sets up optional ads, styles the labels, restores the toggle and spinner from
 * stored values, then attaches listeners that write back with commit. The colour and font choices
 * open dialogs (colorpicker and an inline font list) and are not shown on this screen after
 * saving. When ads are active, NativeAdsManager calls back into onAdsLoaded to fill the native ad
 * strip.
 */
package pearl.cube.lockscreen;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SettingTimePage extends AppCompatActivity implements NativeAdsManager.Listener {
	/**
	 * Default preferences, assigned in onCreate before any listener is attached; every handler
	 * reads and writes through this one reference.
	 */
	SharedPreferences sharedPrefs;

	private LayoutInflater inflater;
	/**
	 * Created only when arrowconst.isActive_adMob is set; onAdsLoaded passes it to the scroll view
	 * that shows the loaded ads.
	 */
	private NativeAdsManager manager;
	/**
	 * Kept so a later onAdsLoaded can remove the previous strip before adding a new one.
	 */
	private NativeAdScrollView scrollView;

	ImageView btnEna;
	RelativeLayout relColor;
	RelativeLayout relFont;
	RelativeLayout relEnable;
	private Spinner spinner1;

	/**
	 * Label ids that get FONT1.TTF in onCreate; each must exist in settings_page_time, because
	 * findViewById returns null for a missing id and viewTypeface would then throw on setTypeface.
	 */
	int idss[] = { R.id.txtSetTimeEnT, R.id.txtSetTimeEnChk,
			R.id.txtSetTimeColor, R.id.txtSetTimeColorChk,
			R.id.txtSetTimeFont, R.id.txtSetTimeFontChk };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_page_time);

		// All ad setup sits in one try block whose catch is empty, so a failure at any step leaves
		// the rest of the screen working without ads.
		if (arrowconst.isActive_adMob) {
			try {
				// Requests up to 5 native ads; this activity is the listener for onAdsLoaded and
				// onAdError.
				manager = new NativeAdsManager(this,
						arrowconst.FB_NATIVE_AD_PUB_ID, 5);
				manager.setListener(this);
				manager.loadAds(NativeAd.MediaCacheFlag.ALL);
				inflater = (LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				manager.loadAds();

				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);

				// The banner is added into the layout's R.id.adView container before its request
				// is sent.
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
				layout.addView(adView);

				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			} catch (Exception e) {
			}

		}

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		for (int i = 0; i < idss.length; i++) {
			viewTypeface(idss[i]);
		}

		btnEna = (ImageView) findViewById(R.id.btnSetTimeEnOnOff);
		relEnable = (RelativeLayout) findViewById(R.id.relSetTimeEn);

		// A missing key reads as 1, so on first run the toggle shows on.
		if (sharedPrefs.getInt("CHK_ENABLE_TIME", 1) == 1) {
			btnEna.setBackgroundResource(R.drawable.troggle_on);
		} else {
			btnEna.setBackgroundResource(R.drawable.troggle_off);
		}

		relEnable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The handler reads the stored value rather than the image, so image and
				// preference stay in step: stored 1 becomes 0 with the off image, anything else
				// becomes 1 with the on image.
				final SharedPreferences.Editor editor = sharedPrefs.edit();
				if (sharedPrefs.getInt("CHK_ENABLE_TIME", 1) == 1) {
					editor.putInt("CHK_ENABLE_TIME", 0);
					btnEna.setBackgroundResource(R.drawable.troggle_off);

				} else {
					editor.putInt("CHK_ENABLE_TIME", 1);
					btnEna.setBackgroundResource(R.drawable.troggle_on);
				}
				// commit writes synchronously on the UI thread before the click handler returns.
				editor.commit();

			}
		});

		relColor = (RelativeLayout) findViewById(R.id.relSetTimeColor);
		// The spinner position is what gets stored, so position 0 means "12 hours" and 1 means "24
		// hours"; reordering this array changes what stored values mean.
		String[] spinnerValues = { "12 hours", "24 hours" };
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner1.setAdapter(new MyAdapter(SettingTimePage.this,
				R.layout.custom_spinner, spinnerValues));
		// Restores the saved position, defaulting to 0 ("12 hours") when the key is absent.
		spinner1.setSelection(sharedPrefs.getInt("SET_TIME_FORMATE", 0));
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				final SharedPreferences.Editor editor = sharedPrefs.edit();
				// arg2 is the selected position, stored unchanged.
				editor.putInt("SET_TIME_FORMATE", arg2);
				editor.commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		relColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				colorpicker();
			}
		});

		relFont = (RelativeLayout) findViewById(R.id.relSetTimeFont);
		relFont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A new dialog is built on every click; the transparent window background leaves
				// only the layout's own drawing visible.
				final Dialog fontDialog = new Dialog(SettingTimePage.this,
						R.style.FullHeightDialog);
				fontDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));

				fontDialog.setContentView(R.layout.pearl_set_font_dialog);

				Typeface ty;

				// each entry previews its font
				TextView t1 = (TextView) fontDialog.findViewById(R.id.font1);
				// Every opening reloads all fifteen typefaces from assets; createFromAsset throws
				// a RuntimeException if a named file is not in assets.
				ty = Typeface.createFromAsset(getAssets(), "Aaron Sans.ttf");
				t1.setTypeface(ty);

				TextView t2 = (TextView) fontDialog.findViewById(R.id.font2);
				ty = Typeface
						.createFromAsset(getAssets(), "Amandes Salees.ttf");
				t2.setTypeface(ty);

				TextView t3 = (TextView) fontDialog.findViewById(R.id.font3);
				ty = Typeface.createFromAsset(getAssets(), "Capture it.ttf");
				t3.setTypeface(ty);

				TextView t4 = (TextView) fontDialog.findViewById(R.id.font4);
				ty = Typeface.createFromAsset(getAssets(),
						"Channel_Slanted2.ttf");
				t4.setTypeface(ty);

				TextView t5 = (TextView) fontDialog.findViewById(R.id.font5);
				ty = Typeface.createFromAsset(getAssets(),
						"RiseInside-Regular.ttf");
				t5.setTypeface(ty);

				TextView t6 = (TextView) fontDialog.findViewById(R.id.font6);
				ty = Typeface.createFromAsset(getAssets(),
						"CherrySwash-Regular.otf");
				t6.setTypeface(ty);

				TextView t7 = (TextView) fontDialog.findViewById(R.id.font7);
				ty = Typeface.createFromAsset(getAssets(), "Rock Elegance.otf");
				t7.setTypeface(ty);

				TextView t8 = (TextView) fontDialog.findViewById(R.id.font8);
				ty = Typeface.createFromAsset(getAssets(), "EtharnigNo12.otf");
				t8.setTypeface(ty);

				TextView t9 = (TextView) fontDialog.findViewById(R.id.font9);
				ty = Typeface
						.createFromAsset(getAssets(), "discotechiabold.ttf");
				t9.setTypeface(ty);

				TextView t10 = (TextView) fontDialog.findViewById(R.id.font10);
				ty = Typeface.createFromAsset(getAssets(), "Nilland.ttf");
				t10.setTypeface(ty);

				TextView t11 = (TextView) fontDialog.findViewById(R.id.font11);
				ty = Typeface.createFromAsset(getAssets(),
						"Caesar Little SS.ttf");
				t11.setTypeface(ty);

				TextView t12 = (TextView) fontDialog.findViewById(R.id.font12);
				ty = Typeface.createFromAsset(getAssets(), "Dear Baby.ttf");
				t12.setTypeface(ty);

				TextView t13 = (TextView) fontDialog.findViewById(R.id.font13);
				ty = Typeface.createFromAsset(getAssets(), "Thunder Lord.ttf");
				t13.setTypeface(ty);

				TextView t14 = (TextView) fontDialog.findViewById(R.id.font14);
				ty = Typeface.createFromAsset(getAssets(),
						"Double_Bubble_shadow.otf");
				t14.setTypeface(ty);

				TextView t15 = (TextView) fontDialog.findViewById(R.id.font15);
				ty = Typeface.createFromAsset(getAssets(),
						"Gravitation Relationships.ttf");
				t15.setTypeface(ty);

				// Each entry stores the same asset name it was previewed with, so the two strings
				// must match when a font is added or renamed; choosing one commits and then closes
				// the dialog.
				t1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT", "Aaron Sans.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT",
								"Amandes Salees.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT", "Capture it.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t4.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT",
								"Channel_Slanted2.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t5.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT",
								"RiseInside-Regular.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t6.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT",
								"CherrySwash-Regular.otf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t7.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT", "Rock Elegance.otf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t8.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT", "EtharnigNo12.otf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t9.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT",
								"discotechiabold.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t10.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT", "Nilland.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t11.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT",
								"Caesar Little SS.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t12.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT", "Dear Baby.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t13.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT", "Thunder Lord.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t14.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT",
								"Double_Bubble_shadow.otf");
						editor.commit();
						fontDialog.cancel();
					}
				});
				t15.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putString("SET_TIME_FONT",
								"Gravitation Relationships.ttf");
						editor.commit();
						fontDialog.cancel();
					}
				});

				// The cancel button closes the dialog without writing any preference.
				ImageView btnCancel = (ImageView) fontDialog
						.findViewById(R.id.setFontBtnCancel);
				btnCancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						fontDialog.cancel();
					}
				});

				fontDialog.show();
			}
		});

	}

	/**
	 * Opens the AmbilWarna picker starting at blue rather than the stored colour; OK stores the
	 * chosen int under SET_TIME_COLOR, and cancel leaves the preference as it was.
	 */
	public void colorpicker() {

		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						final SharedPreferences.Editor editor = sharedPrefs
								.edit();
						editor.putInt("SET_TIME_COLOR", color);
						editor.commit();
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}
				});

		dialog.show();
	}

	/**
	 * Looks up the view by id, casts it to TextView and applies FONT1.TTF, loading the typeface
	 * again on each call.
	 */
	public void viewTypeface(int id) {

		TextView view = (TextView) findViewById(id);
		Typeface face = Typeface.createFromAsset(getAssets(), "FONT1.TTF");
		view.setTypeface(face);

	}

	/**
	 * Draws both the closed spinner and its drop-down rows with the custom_spinner layout and
	 * FONT1.TTF.
	 */
	public class MyAdapter extends ArrayAdapter<String> {

		/**
		 * The same array handed to the superclass; getCustomView indexes it by position.
		 */
		String[] spinnerValues;

		public MyAdapter(Context ctx, int txtViewResourceId, String[] objects) {
			super(ctx, txtViewResourceId, objects);
			spinnerValues = objects;
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		public View getCustomView(int pos, View convertView, ViewGroup parent) {
			// Always inflates a new view of the layout
			View mySpinner = getLayoutInflater().inflate(
					R.layout.custom_spinner, parent, false);
			// Both text views get FONT1.TTF; the top view keeps its layout text while the main
			// view shows the entry, e.g. position 1 shows "24 hours".
			Typeface face = Typeface.createFromAsset(getAssets(), "FONT1.TTF");

			TextView top_text = (TextView) mySpinner
					.findViewById(R.id.spinTxtTop);
			top_text.setTypeface(face);

			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.spinTxtTime);
			main_text.setTypeface(face);
			main_text.setText(spinnerValues[pos]);

			return mySpinner;
		}
	}

	/**
	 * Called by NativeAdsManager when its ads are ready; any earlier strip is removed first so
	 * repeated loads do not stack, then a new strip of height-120 ad views is appended to
	 * hscrollContainer.
	 */
	@Override
	public void onAdsLoaded() {

		// Setup scrollView
		if (scrollView != null) {
			LinearLayout viewGroup = ((LinearLayout) findViewById(R.id.hscrollContainer));
			viewGroup.removeView(scrollView);
		}

		scrollView = new NativeAdScrollView(SettingTimePage.this, manager,
				NativeAdView.Type.HEIGHT_120);

		((LinearLayout) findViewById(R.id.hscrollContainer))
				.addView(scrollView);
	}

	/**
	 * Load errors are ignored, so hscrollContainer stays empty when no ads arrive.
	 */
	@Override
	public void onAdError(AdError error) {

	}
}
