package pearl.cube.lockscreen;

/**
 * The ad switch and the ad unit ids that the settings screens use. The ids are placeholders: no
 * real ad unit is named here.
 */
public class arrowconst {

	/**
	 * Mutable static fields: any change applies to every screen that reads them afterwards.
	 */
	public static boolean isActive_adMob = true;

	public static String BANNER_AD_PUB_ID = "PLACEHOLDER_BANNER_AD_UNIT_ID";

	public static String FB_NATIVE_AD_PUB_ID = "PLACEHOLDER_NATIVE_AD_PLACEMENT_ID";
}
