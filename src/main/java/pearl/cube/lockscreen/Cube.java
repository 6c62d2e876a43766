package pearl.cube.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.preference.PreferenceManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured cube of side 2 centred on the origin, one picture per face: the pictures that
 * MultiImageActivity saved as CUBE_PHOTO_1 to CUBE_PHOTO_6, or the placeholder cube_face.
 */
class Cube {

	// Six faces, each a triangle strip of four vertices, wound counter-clockwise seen from outside.
	private static final float[] VERTICES = {
			-1, -1, 1, 1, -1, 1, -1, 1, 1, 1, 1, 1, // front
			1, -1, -1, -1, -1, -1, 1, 1, -1, -1, 1, -1, // back
			-1, -1, -1, -1, -1, 1, -1, 1, -1, -1, 1, 1, // left
			1, -1, 1, 1, -1, -1, 1, 1, 1, 1, 1, -1, // right
			-1, 1, 1, 1, 1, 1, -1, 1, -1, 1, 1, -1, // top
			-1, -1, -1, 1, -1, -1, -1, -1, 1, 1, -1, 1 // bottom
	};

	/**
	 * One (s, t) pair per vertex of a face, in the same order as its strip. t is 1 on the face's
	 * lower edge because the bitmap's first row lands at t = 0, so pictures stand upright.
	 */
	private static final float[] FACE_TEXTURE = { 0, 1, 1, 1, 0, 0, 1, 0 };

	/** The keys of the six face pictures, which MultiImageActivity saves and this cube reads. */
	static final String[] FACE_PHOTO_KEYS = { "CUBE_PHOTO_1", "CUBE_PHOTO_2", "CUBE_PHOTO_3",
			"CUBE_PHOTO_4", "CUBE_PHOTO_5", "CUBE_PHOTO_6" };

	private final FloatBuffer vertexBuffer;
	private final FloatBuffer textureBuffer;
	private final String[] photoKeys;
	private final int[] textures;

	Cube() {
		this(FACE_PHOTO_KEYS);
	}

	/** A cube whose faces take the pictures saved under these keys, in turn. */
	Cube(String... photoKeys) {
		this.photoKeys = photoKeys;
		// One texture per key. With a single key, draw binds that one texture on all six faces.
		textures = new int[photoKeys.length];
		// The face's coordinates are repeated for each face: 8 floats × 6 = 48, one pair for each
		// of the 24 vertices.
		float[] texture = new float[FACE_TEXTURE.length * 6];
		for (int face = 0; face < 6; face++) {
			System.arraycopy(FACE_TEXTURE, 0, texture, face * FACE_TEXTURE.length,
					FACE_TEXTURE.length);
		}
		vertexBuffer = floatBuffer(VERTICES);
		textureBuffer = floatBuffer(texture);
	}

	private static FloatBuffer floatBuffer(float[] values) {
		// GL reads from native memory, so this is a direct buffer in native byte order, 4 bytes
		// per float. Rewinding to 0 makes GL read from the first value.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	void draw(GL10 gl) {
		// Where a renderer enables culling, faces whose strip runs clockwise on screen (those seen
		// from inside) are dropped.
		gl.glFrontFace(GL10.GL_CCW);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		for (int face = 0; face < 6; face++) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[face % textures.length]);
			// Face n starts at vertex n × 4; the left face, for example, starts at vertex 8.
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, face * 4, 4);
		}
	}

	void loadGLTexture(GL10 gl, Context context) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Needs the GL thread with a current context. Until this runs, every entry of textures is
		// 0.
		gl.glGenTextures(textures.length, textures, 0);
		for (int i = 0; i < textures.length; i++) {
			// A key with nothing saved falls back to the placeholder picture.
			String photo = sharedPrefs.getString(photoKeys[i], null);
			Bitmap bitmap = photo == null
					? BitmapFactory.decodeResource(context.getResources(), R.drawable.cube_face)
					: MainActivity.decodeBase64(photo);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// texImage2D has copied the pixels into GL, so the bitmap is no longer needed.
			bitmap.recycle();
		}
	}
}
