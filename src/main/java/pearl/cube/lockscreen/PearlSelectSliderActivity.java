/*
 * Lets the user pick one of seven slider images and marks the current choice with a check image.
 * onCreate reads the saved index, shows it as checked, and attaches one click listener to each
 * option. A tap moves the check mark, stores both the chosen drawable id and its 1–7 index in the
 * default shared preferences, then closes the screen. A banner ad is added on top of this when the
 * arrowconst flag is set. isOnline and isIntentAvailable are standalone helpers.
 */
package pearl.cube.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class PearlSelectSliderActivity extends AppCompatActivity {

    /**
     * The seven options act as one radio group: every branch and listener below gives chek to
     * exactly one of them and unchek to the other six.
     */
    ImageView slider1, slider2, slider3, slider4, slider5, slider6, slider7;
    /**
     * Read in onCreate to restore the check mark, and written by every click listener.
     */
    SharedPreferences sharedPrefs;
    private com.google.android.gms.ads.InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pearl_select_slider);
        // Any exception while building or loading the banner is caught and ignored, so the picker
        // still opens without an ad.
        if (arrowconst.isActive_adMob) {
            try {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);
                // The banner is added as a child of the RelativeLayout with id adView from
                // pearl_select_slider.
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } catch (Exception ex) {
            }


        }
        // This must be set before the saved index is read below and before any listener can call
        // edit().
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // This has to come after setContentView, because viewTypeface looks up the TextView in the
        // inflated layout.
        viewTypeface(R.id.txtNavText);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int heightPixels = dm.heightPixels;
        slider1 = (ImageView) findViewById(R.id.slider1);
        slider2 = (ImageView) findViewById(R.id.slider2);
        slider3 = (ImageView) findViewById(R.id.slider3);
        slider4 = (ImageView) findViewById(R.id.slider4);
        slider5 = (ImageView) findViewById(R.id.slider5);
        slider6 = (ImageView) findViewById(R.id.slider6);
        slider7 = (ImageView) findViewById(R.id.slider7);

        // A default of 0 means nothing has been saved yet. 0, or any value outside 1–7, falls
        // through to the final else, where all seven show unchek. For example, a stored 3 checks
        // only slider3.
        int slide1 = sharedPrefs.getInt("CHK_Slide", 0);
        if (slide1 == 1) {
            slider1.setImageResource(R.drawable.chek);
            slider2.setImageResource(R.drawable.unchek);
            slider3.setImageResource(R.drawable.unchek);
            slider4.setImageResource(R.drawable.unchek);
            slider5.setImageResource(R.drawable.unchek);
            slider6.setImageResource(R.drawable.unchek);
            slider7.setImageResource(R.drawable.unchek);
        } else if (slide1 == 2) {
            slider1.setImageResource(R.drawable.unchek);
            slider2.setImageResource(R.drawable.chek);
            slider3.setImageResource(R.drawable.unchek);
            slider4.setImageResource(R.drawable.unchek);
            slider5.setImageResource(R.drawable.unchek);
            slider6.setImageResource(R.drawable.unchek);
            slider7.setImageResource(R.drawable.unchek);
        } else if (slide1 == 3) {
            slider1.setImageResource(R.drawable.unchek);
            slider2.setImageResource(R.drawable.unchek);
            slider3.setImageResource(R.drawable.chek);
            slider4.setImageResource(R.drawable.unchek);
            slider5.setImageResource(R.drawable.unchek);
            slider6.setImageResource(R.drawable.unchek);
            slider7.setImageResource(R.drawable.unchek);
        } else if (slide1 == 4) {
            slider1.setImageResource(R.drawable.unchek);
            slider2.setImageResource(R.drawable.unchek);
            slider3.setImageResource(R.drawable.unchek);
            slider4.setImageResource(R.drawable.chek);
            slider5.setImageResource(R.drawable.unchek);
            slider6.setImageResource(R.drawable.unchek);
            slider7.setImageResource(R.drawable.unchek);
        } else if (slide1 == 5) {
            slider1.setImageResource(R.drawable.unchek);
            slider2.setImageResource(R.drawable.unchek);
            slider3.setImageResource(R.drawable.unchek);
            slider4.setImageResource(R.drawable.unchek);
            slider5.setImageResource(R.drawable.chek);
            slider6.setImageResource(R.drawable.unchek);
            slider7.setImageResource(R.drawable.unchek);
        } else if (slide1 == 6) {
            slider1.setImageResource(R.drawable.unchek);
            slider2.setImageResource(R.drawable.unchek);
            slider3.setImageResource(R.drawable.unchek);
            slider4.setImageResource(R.drawable.unchek);
            slider5.setImageResource(R.drawable.unchek);
            slider6.setImageResource(R.drawable.chek);
            slider7.setImageResource(R.drawable.unchek);
        } else if (slide1 == 7) {
            slider1.setImageResource(R.drawable.unchek);
            slider2.setImageResource(R.drawable.unchek);
            slider3.setImageResource(R.drawable.unchek);
            slider4.setImageResource(R.drawable.unchek);
            slider5.setImageResource(R.drawable.unchek);
            slider6.setImageResource(R.drawable.unchek);
            slider7.setImageResource(R.drawable.chek);
        } else {
            slider1.setImageResource(R.drawable.unchek);
            slider2.setImageResource(R.drawable.unchek);
            slider3.setImageResource(R.drawable.unchek);
            slider4.setImageResource(R.drawable.unchek);
            slider5.setImageResource(R.drawable.unchek);
            slider6.setImageResource(R.drawable.unchek);
            slider7.setImageResource(R.drawable.unchek);
        }
        // Each listener follows the same steps: update the seven images, write both keys in a
        // single editor, commit, then finish.
        slider1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider1.setImageResource(R.drawable.chek);
                slider2.setImageResource(R.drawable.unchek);
                slider3.setImageResource(R.drawable.unchek);
                slider4.setImageResource(R.drawable.unchek);
                slider5.setImageResource(R.drawable.unchek);
                slider6.setImageResource(R.drawable.unchek);
                slider7.setImageResource(R.drawable.unchek);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                // CHK_SLIDER holds the drawable resource id itself, so a reader can display it
                // directly. CHK_Slide holds the 1–7 position that onCreate uses to restore the
                // check mark.
                prefs.putInt("CHK_SLIDER", R.drawable.slider_1);
                prefs.putInt("CHK_Slide", 1);
                // commit() writes synchronously, so both values are stored before finish() closes
                // the screen.
                prefs.commit();
                // The screen closes straight after a choice, so the new check mark is visible only
                // for a moment.
                finish();
            }
        });

        // Same steps as slider1, with position 2 and drawable slider_2.
        slider2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider1.setImageResource(R.drawable.unchek);
                slider2.setImageResource(R.drawable.chek);
                slider3.setImageResource(R.drawable.unchek);
                slider4.setImageResource(R.drawable.unchek);
                slider5.setImageResource(R.drawable.unchek);
                slider6.setImageResource(R.drawable.unchek);
                slider7.setImageResource(R.drawable.unchek);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                prefs.putInt("CHK_SLIDER", R.drawable.slider_2);
                // This number must match the branch "slide1 == 2" in onCreate, or the check mark
                // will not be restored on the next visit.
                prefs.putInt("CHK_Slide", 2);
                prefs.commit();
                finish();
            }
        });
        // Position 3, paired with drawable slider_3.
        slider3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider1.setImageResource(R.drawable.unchek);
                slider2.setImageResource(R.drawable.unchek);
                slider3.setImageResource(R.drawable.chek);
                slider4.setImageResource(R.drawable.unchek);
                slider5.setImageResource(R.drawable.unchek);
                slider6.setImageResource(R.drawable.unchek);
                slider7.setImageResource(R.drawable.unchek);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                prefs.putInt("CHK_SLIDER", R.drawable.slider_3);
                prefs.putInt("CHK_Slide", 3);
                prefs.commit();
                finish();
            }
        });

        // Position 4, paired with drawable slider_4.
        slider4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider1.setImageResource(R.drawable.unchek);
                slider2.setImageResource(R.drawable.unchek);
                slider3.setImageResource(R.drawable.unchek);
                slider4.setImageResource(R.drawable.chek);
                slider5.setImageResource(R.drawable.unchek);
                slider6.setImageResource(R.drawable.unchek);
                slider7.setImageResource(R.drawable.unchek);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                prefs.putInt("CHK_SLIDER", R.drawable.slider_4);
                prefs.putInt("CHK_Slide", 4);
                prefs.commit();
                finish();
            }
        });


        // Position 5, paired with drawable slider_5.
        slider5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider1.setImageResource(R.drawable.unchek);
                slider2.setImageResource(R.drawable.unchek);
                slider3.setImageResource(R.drawable.unchek);
                slider4.setImageResource(R.drawable.unchek);
                slider5.setImageResource(R.drawable.chek);
                slider6.setImageResource(R.drawable.unchek);
                slider7.setImageResource(R.drawable.unchek);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                prefs.putInt("CHK_SLIDER", R.drawable.slider_5);
                prefs.putInt("CHK_Slide", 5);
                prefs.commit();
                finish();
            }
        });

        // Position 6, paired with drawable slider_6.
        slider6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider1.setImageResource(R.drawable.unchek);
                slider2.setImageResource(R.drawable.unchek);
                slider3.setImageResource(R.drawable.unchek);
                slider4.setImageResource(R.drawable.unchek);
                slider5.setImageResource(R.drawable.unchek);
                slider6.setImageResource(R.drawable.chek);
                slider7.setImageResource(R.drawable.unchek);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                prefs.putInt("CHK_SLIDER", R.drawable.slider_6);
                prefs.putInt("CHK_Slide", 6);
                prefs.commit();
                finish();
            }
        });
        // Position 7, the highest index that onCreate recognises, paired with drawable slider_7.
        slider7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider1.setImageResource(R.drawable.unchek);
                slider2.setImageResource(R.drawable.unchek);
                slider3.setImageResource(R.drawable.unchek);
                slider4.setImageResource(R.drawable.unchek);
                slider5.setImageResource(R.drawable.unchek);
                slider6.setImageResource(R.drawable.unchek);
                slider7.setImageResource(R.drawable.chek);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                prefs.putInt("CHK_SLIDER", R.drawable.slider_7);
                prefs.putInt("CHK_Slide", 7);
                prefs.commit();
                finish();
            }
        });


    }

    /**
     * Returns true only if there is an active network that is connected or connecting;
     * getActiveNetworkInfo returns null when there is none, hence the null check.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Builds an intent carrying only the action and asks the PackageManager for matching
     * activities. MATCH_DEFAULT_ONLY limits the results to activities that accept
     * CATEGORY_DEFAULT, which is what startActivity requires. Returns true if at least one
     * matches.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Loads FONT1.TTF from assets on every call and applies it to the TextView with the given id.
     * If the id is not in the current layout, findViewById returns null and setTypeface throws.
     */
    public void viewTypeface(int id) {
        TextView navTxt = (TextView) findViewById(id);
        Typeface myTypeface1 = Typeface.createFromAsset(getAssets(),
                "FONT1.TTF");
        navTxt.setTypeface(myTypeface1);
    }
}
