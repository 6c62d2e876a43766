package pearl.cube.lockscreen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picks six pictures from the gallery, one per face of the cube, and saves each as a Base64
 * power-of-two square under CUBE_PHOTO_1 to CUBE_PHOTO_6. A cancelled pick closes the picker and
 * saves nothing more.
 */
public class MultiImageActivity extends AppCompatActivity {

	/**
	 * The only request this picker makes.
	 */
	private static final int PICK_PICTURE = 1;

	// OpenGL ES 1.0 textures must be a power of two on each side.
	private static final int TEXTURE_SIZE = 256;

	private final String[] photoKeys;
	/**
	 * Index of the next key to fill. It is not kept in saved state, so a recreated picker starts
	 * again at the first key.
	 */
	private int face;

	public MultiImageActivity() {
		this(Cube.FACE_PHOTO_KEYS);
	}

	/** A picker that asks for one picture for each of these keys, in turn. */
	MultiImageActivity(String... photoKeys) {
		this.photoKeys = photoKeys;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pickPicture();
	}

	private void pickPicture() {
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, a missing intent or an unreadable picture all end the picker. Faces saved
		// earlier stay saved.
		Bitmap picture = resultCode == RESULT_OK && data != null ? readPicture(data) : null;
		if (picture == null) {
			finish();
			return;
		}
		// The picture is stretched, not cropped, to 256 × 256 whatever its shape. face++ fills the
		// keys strictly in order.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString(photoKeys[face++], MainActivity.encodeBase64(Bitmap
						.createScaledBitmap(picture, TEXTURE_SIZE, TEXTURE_SIZE, true)))
				.commit();
		if (face < photoKeys.length) {
			pickPicture();
		} else {
			finish();
		}
	}

	private Bitmap readPicture(Intent data) {
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			// decodeStream gives null for data that is not an image, which closes the picker like
			// a cancel.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
