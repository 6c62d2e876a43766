/*
 * Tests the cube's setup screen, its two picture pickers and its four renderers under Robolectric.
 * Pickers are driven by answering their ACTION_PICK request with a PNG written to the cache
 * directory; the Base64 preference they save is then decoded and measured. Renderers run against a
 * GL10 proxy that logs every call, so what a frame draws, which textures it binds and whether it
 * culls are all read from that log rather than from a GL context. The helpers pick, recordingGl,
 * named and renderFrame are shared by the tests, which write and read the application's default
 * SharedPreferences.
 */
package pearl.cube.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/** The cube: its setup screen, its picture pickers and its four renderers. */
@RunWith(RobolectricTestRunner.class)
public class CubeTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * These are the same default preferences the activities write, so the assertions see whatever
	 * they committed.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	@Test
	public void cubeSetupSavesChoicesAndOpensThatModesPicker() {
		SetMyCubeActivity setup = Robolectric.buildActivity(SetMyCubeActivity.class).setup().get();

		setup.findViewById(R.id.imgMultipleSlider).performClick();
		setup.findViewById(R.id.imgTransparentSlider).performClick();

		// The fallback 1 differs from the expected 2, so a key that was never written fails here.
		assertEquals(2, prefs.getInt("CHK_Image", 1));
		assertEquals(2, prefs.getInt("CHK_Solid", 1));
		assertEquals(MultiImageActivity.class.getName(),
				shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
		// The queue is empty after the first picker, which shows that the transparent click starts
		// no activity of its own.
		assertNull(shadowOf(setup).getNextStartedActivity());

		setup.findViewById(R.id.imgSingleSlider).performClick();
		// The fallback is 2 this time, so passing proves the single click wrote 1.
		assertEquals(1, prefs.getInt("CHK_Image", 2));
		assertEquals(SingleImageActivity.class.getName(),
				shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
	}

	/** Hands a picture file, as the gallery would, to the picker's open request. */
	private Intent pick(Activity picker, int width, int height) throws Exception {
		// The picker asked for a picture in onCreate; dequeuing that request lets receiveResult
		// answer it with the matching request code.
		Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, request.getAction());
		File file = new File(app.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The blank picture's sides differ from 256, so the saved square proves the picker
			// scaled it.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// A file URI is enough for readPicture, which opens it through the content resolver.
		shadowOf(picker).receiveResult(request, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		return request;
	}

	private void assertSquarePicture(String key) {
		Bitmap saved = MainActivity.decodeBase64(prefs.getString(key, null));
		// 256 is MultiImageActivity's TEXTURE_SIZE.
		assertEquals(256, saved.getWidth());
		assertEquals(256, saved.getHeight());
	}

	@Test
	public void singlePickerSavesOneSquarePictureAndCloses() throws Exception {
		// SingleImageActivity has the one key CUBE_PHOTO, so after one pick face equals
		// photoKeys.length and the picker finishes.
		Activity picker = Robolectric.buildActivity(SingleImageActivity.class).setup().get();

		// 300 by 200 becomes 256 by 256, because createScaledBitmap is given both sides and does
		// not keep the aspect ratio.
		pick(picker, 300, 200);

		assertSquarePicture("CUBE_PHOTO");
		assertTrue(picker.isFinishing());
	}

	@Test
	public void multiplePickerAsksForSixFaces() throws Exception {
		Activity picker = Robolectric.buildActivity(MultiImageActivity.class).setup().get();

		for (int face = 1; face <= 6; face++) {
			// The picker must stay open until the sixth face is saved.
			assertFalse(picker.isFinishing());
			pick(picker, 120, 90);
			assertSquarePicture("CUBE_PHOTO_" + face);
		}

		assertTrue(picker.isFinishing());
		// After the sixth pick, onActivityResult calls finish instead of pickPicture, so no
		// seventh request is queued.
		assertNull(shadowOf(picker).getNextStartedActivityForResult());
	}

	@Test
	public void cancelledPickSavesNothingAndCloses() {
		Activity picker = Robolectric.buildActivity(MultiImageActivity.class).setup().get();
		Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;

		// With RESULT_CANCELED, readPicture is never called; picture stays null and the picker
		// finishes.
		shadowOf(picker).receiveResult(request, Activity.RESULT_CANCELED, null);

		assertFalse(prefs.contains("CUBE_PHOTO_1"));
		assertTrue(picker.isFinishing());
	}

	/** A GL10 that records each call by name and hands out texture names 1, 2, 3 and so on. */
	private static GL10 recordingGl(List<Object[]> calls) {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, (proxy, method, args) -> {
					// call[0] holds the method name and call[i] holds argument i-1; for example,
					// glDrawArrays(mode, first, count) is stored as {name, mode, first, count}.
					Object[] call = new Object[1 + (args == null ? 0 : args.length)];
					call[0] = method.getName();
					if (args != null) {
						System.arraycopy(args, 0, call, 1, args.length);
					}
					calls.add(call);
					// glGenTextures(n, names, offset) gets names[offset + i] = i + 1, so six
					// textures are named 1 to 6 and renderFrame can count distinct bound names.
					if (method.getName().equals("glGenTextures")) {
						int[] names = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							names[(Integer) args[2] + i] = i + 1;
						}
					}
					return null;
				});
	}

	private static List<Object[]> named(List<Object[]> calls, String name) {
		List<Object[]> found = new ArrayList<>();
		for (Object[] call : calls) {
			if (call[0].equals(name)) {
				found.add(call);
			}
		}
		return found;
	}

	/** Runs a renderer's three callbacks and checks what a frame draws; returns the calls. */
	private static List<Object[]> renderFrame(GLSurfaceView.Renderer renderer, int textures) {
		List<Object[]> calls = new ArrayList<>();
		GL10 gl = recordingGl(calls);
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 480, 800);
		// Counting after onSurfaceCreated and onSurfaceChanged leaves the texture loading out of
		// frame, which covers only onDrawFrame.
		int loaded = calls.size();
		renderer.onDrawFrame(gl);
		List<Object[]> frame = calls.subList(loaded, calls.size());

		List<Object[]> strips = named(frame, "glDrawArrays");
		assertEquals(6, strips.size());
		// Argument 4 of glVertexPointer(size, type, stride, pointer) is the vertex buffer.
		FloatBuffer vertices = (FloatBuffer) named(frame, "glVertexPointer").get(0)[4];
		Set<Object> bound = new HashSet<>();
		for (int face = 0; face < 6; face++) {
			assertEquals(GL10.GL_TRIANGLE_STRIP, strips.get(face)[1]);
			// Face k must draw vertices 4k to 4k+3; face 2, for example, starts at 8.
			assertEquals(face * 4, strips.get(face)[2]);
			assertEquals(4, strips.get(face)[3]);
			assertFrontFaceLooksOut(vertices, face * 4);
			// The k-th bind in the frame pairs with face k, as in Cube.draw, where each bind comes
			// just before that face's strip.
			bound.add(named(frame, "glBindTexture").get(face)[2]);
		}
		// A single cube has one key, so textures[face % 1] is always the same name, giving 1; the
		// multiple cube gives 6.
		assertEquals(textures, bound.size());
		// Counted over all calls because loadGLTexture sets a minifying and a magnifying filter
		// for each texture; 6 textures make 12 calls, and 12 / 2 = 6.
		assertEquals(textures, named(calls, "glTexParameterf").size() / 2);
		return calls;
	}

	/** The strip's first triangle, counter-clockwise from outside, faces away from the centre. */
	private static void assertFrontFaceLooksOut(FloatBuffer vertices, int first) {
		float[][] v = new float[3][3];
		for (int i = 0; i < 3; i++) {
			for (int axis = 0; axis < 3; axis++) {
				v[i][axis] = vertices.get((first + i) * 3 + axis);
				// Every coordinate must be plus or minus 1, so each vertex is a corner of the
				// side-2 cube.
				assertEquals(1f, Math.abs(v[i][axis]), 0f);
			}
		}
		float[] a = { v[1][0] - v[0][0], v[1][1] - v[0][1], v[1][2] - v[0][2] };
		float[] b = { v[2][0] - v[0][0], v[2][1] - v[0][1], v[2][2] - v[0][2] };
		// For the front face, v0 = (-1,-1,1), v1 = (1,-1,1) and v2 = (-1,1,1) give a = (2,0,0) and
		// b = (0,2,0), so the normal is (0,0,4); its dot product with v0 is 4, which is greater
		// than 0 and so points outward.
		float[] normal = { a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2],
				a[0] * b[1] - a[1] * b[0] };
		assertTrue(normal[0] * v[0][0] + normal[1] * v[0][1] + normal[2] * v[0][2] > 0);
	}

	private static boolean called(List<Object[]> calls, String name, int capability) {
		for (Object[] call : named(calls, name)) {
			if (call[1].equals(capability)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void solidRenderersCullBackFacesAndTransparentOnesDrawThemAll() {
		// One face has a saved picture; the others, and the single cube, load the placeholder.
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		// It is encoded with the same helper that Cube uses to decode saved faces.
		prefs.edit().putString("CUBE_PHOTO_2", MainActivity.encodeBase64(red)).commit();

		List<Object[]> single = renderFrame(new SingleGLRenderer(app), 1);
		List<Object[]> multiple = renderFrame(new MyGLRendererMultiple(app), 6);
		assertTrue(called(single, "glEnable", GL10.GL_CULL_FACE));
		assertTrue(called(multiple, "glEnable", GL10.GL_CULL_FACE));

		for (List<Object[]> transparent : List.of(
				renderFrame(new SingleGLRendererTransparent(app), 1),
				renderFrame(new MyGLRendererMultipleTransparent(app), 6))) {
			// Transparent renderers must both disable culling and never enable it, so faces are
			// seen through the cube.
			assertTrue(called(transparent, "glDisable", GL10.GL_CULL_FACE));
			assertFalse(called(transparent, "glEnable", GL10.GL_CULL_FACE));
		}
	}
}
