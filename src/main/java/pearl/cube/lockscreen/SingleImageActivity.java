package pearl.cube.lockscreen;

/**
 * Picks one picture from the gallery for every face of the cube and saves it as CUBE_PHOTO.
 */
public class SingleImageActivity extends MultiImageActivity {

	public SingleImageActivity() {
		// A single key, so the picker closes after the first picture.
		super("CUBE_PHOTO");
	}
}
