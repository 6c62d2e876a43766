/*
 * Settings screen with two independent pairs of options: image mode (single or multiple, stored as
 * CHK_Image) and cube style (solid or transparent, stored as CHK_Solid). Both keys default to 1
 * when nothing is saved, and onCreate sets each pair's check images from the stored values.
 * Choosing an image mode saves it and opens SingleImageActivity or MultiImageActivity, leaving
 * this screen on the back stack. Choosing solid or transparent only saves the choice and updates
 * the two images. A banner ad is added when the arrowconst flag is set.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class SetMyCubeActivity extends AppCompatActivity {

    /**
     * slider1 and slider2 form the image-mode pair; slider3 and slider4 form the solid/transparent
     * pair. A click changes only its own pair.
     */
    ImageView slider1, slider2, slider3, slider4;
    Button btncube;
    SharedPreferences sharedPrefs;
    private com.google.android.gms.ads.InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setmycube);
        // Errors while creating the banner are swallowed, so the screen still works without the
        // ad.
        if (arrowconst.isActive_adMob) {
            try {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } catch (Exception ex) {
            }
        }
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        viewTypeface(R.id.txtNavText);
        // Each call loads the font from assets again; all three TextViews must exist in
        // activity_setmycube.
        viewTypeface(R.id.txt_no_image);
        viewTypeface(R.id.txt_cube_type);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int heightPixels = dm.heightPixels;
        slider1 = (ImageView) findViewById(R.id.imgSingleSlider);
        slider2 = (ImageView) findViewById(R.id.imgMultipleSlider);
        slider3 = (ImageView) findViewById(R.id.imgSolidSlider);
        slider4 = (ImageView) findViewById(R.id.imgTransparentSlider);
        // Because the default is 1, a first launch shows "single image" as checked. A stored value
        // other than 1 or 2 leaves both options unchecked.
        int slide1 = sharedPrefs.getInt("CHK_Image", 1);
        if (slide1 == 1) {
            slider1.setImageResource(R.drawable.single_image_check);
            slider2.setImageResource(R.drawable.multiple_image_uncheck);
        } else if (slide1 == 2) {
            slider1.setImageResource(R.drawable.single_image_uncheck);
            slider2.setImageResource(R.drawable.multiple_image_check);
        } else {
            slider1.setImageResource(R.drawable.single_image_uncheck);
            slider2.setImageResource(R.drawable.multiple_image_uncheck);
        }
        // Same scheme as above: 1 means solid, 2 means transparent, and a missing key counts as
        // solid.
        int slide3 = sharedPrefs.getInt("CHK_Solid", 1);
        if (slide3 == 1) {
            slider3.setImageResource(R.drawable.solid_check);
            slider4.setImageResource(R.drawable.transparent_uncheck);
        } else if (slide3 == 2) {
            slider3.setImageResource(R.drawable.solid_uncheck);
            slider4.setImageResource(R.drawable.transparent_check);
        } else {
            slider3.setImageResource(R.drawable.solid_uncheck);
            slider4.setImageResource(R.drawable.transparent_uncheck);
        }
        slider1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider1.setImageResource(R.drawable.single_image_check);
                slider2.setImageResource(R.drawable.multiple_image_uncheck);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                prefs.putInt("CHK_Image", 1);
                // commit() is synchronous, so CHK_Image is stored before the next activity is
                // started.
                prefs.commit();
                Intent intent = new Intent(SetMyCubeActivity.this, SingleImageActivity.class);
                // Unlike the slider picker, this screen does not finish, so pressing back returns
                // here.
                startActivity(intent);
            }
        });

        slider2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider1.setImageResource(R.drawable.single_image_uncheck);
                slider2.setImageResource(R.drawable.multiple_image_check);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                prefs.putInt("CHK_Image", 2);
                prefs.commit();

                Intent intent = new Intent(SetMyCubeActivity.this, MultiImageActivity.class);
                startActivity(intent);
            }
        });

        slider3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                slider3.setImageResource(R.drawable.solid_check);
                slider4.setImageResource(R.drawable.transparent_uncheck);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                prefs.putInt("CHK_Solid", 1);
                // Only the preference changes here; no other screen is opened.
                prefs.commit();

            }
        });
        slider4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slider3.setImageResource(R.drawable.solid_uncheck);
                slider4.setImageResource(R.drawable.transparent_check);
                SharedPreferences.Editor prefs = sharedPrefs.edit();
                prefs.putInt("CHK_Solid", 2);
                // Value 2 is what the "slide3 == 2" branch in onCreate reads back to show
                // "transparent" as checked.
                prefs.commit();
            }

        });

    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo returns null) or when
     * the network is neither connected nor connecting.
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
     * True if at least one activity accepts a default-category intent with only this action set.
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
     * Must be called after setContentView; an id that is not in the layout makes setTypeface
     * throw.
     */
    public void viewTypeface(int id) {
        TextView navTxt = (TextView) findViewById(id);
        Typeface myTypeface1 = Typeface.createFromAsset(getAssets(),
                "FONT1.TTF");
        navTxt.setTypeface(myTypeface1);
    }
}
