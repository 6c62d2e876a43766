/*
 * Draws a textured, lit Cube with OpenGL ES 1.0 that spins continuously based on the wall-clock
 * time since the surface was created. onSurfaceCreated sets up the light, culling, additive
 * blending and texturing and loads the cube texture. onSurfaceChanged sets the viewport and a
 * perspective frustum matching the aspect ratio. onDrawFrame clears the buffers, places the cube
 * 3.6 units in front of the eye and rotates it. GLSurfaceView calls the creation and change
 * callbacks on its render thread before drawing, so startTime is set before the first frame.
 */
package pearl.cube.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MyGLRendererMultiple implements GLSurfaceView.Renderer {

	private final Context context;
	SharedPreferences sharedPrefs;
	private static final String TAG = "GLRenderer";
	/**
	 * Reset in every onSurfaceCreated, so the rotation starts over whenever the GL context is
	 * recreated.
	 */
	private long startTime;
	private long fpsStartTime;
	private long numFrames;
	private float mPreviousX;
	private float mPreviousY;

	private final Cube cube = new Cube();

	public float mAngleX = 0.0f;
	public float mAngleY = 0.0f;
	public float mAngleZ = 0.0f;

	private final float TOUCH_SCALE_FACTOR = 0.6f;

	MyGLRendererMultiple(Context context) {
		this.context = context;

	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glTranslatef(0.0f, 0.0f, -3.6f);
		// Angles grow linearly at 0.04 degrees per ms about Y and 0.08 about X; after 1000 ms the
		// cube has turned 40 degrees about Y and 80 degrees about X.
		long elapsedMilliSec = System.currentTimeMillis() - startTime;
		gl.glRotatef(0.04f * elapsedMilliSec, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(0.08f * elapsedMilliSec, 1.0f, 0.0f, 0.0f);
		
		cube.draw(gl);

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

		gl.glViewport(0, 0, width, height);
		// The factors of 2 cancel, leaving width/height; 1080x1920 gives 0.5625, so the frustum
		// spans ±0.5625 horizontally, ±1 vertically and depth 1 to 7, which contains the cube at z
		// = -3.6.
		float ratio = (float) (2 * width) / (2 * height);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glFrustumf(-ratio, ratio, -1, 1, 1, 7);

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		startTime = System.currentTimeMillis();
		fpsStartTime = startTime;
		numFrames = 0;

		// Light 0 gets a dim grey ambient and white diffuse colour, materials are white on both
		// sides, and back faces are culled.
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);

		gl.glEnable(GL10.GL_CULL_FACE);

		float ambdcolor[] = { 0.2f, 0.2f, 0.2f, 1 };
		float difcolor[] = { 1, 1, 1, 1 };

		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambdcolor, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, difcolor, 0);
		// Reuses the white array as the position; its w of 1 makes this a positional light at (1,
		// 1, 1).
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, difcolor, 0);

		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, difcolor, 0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, difcolor, 0);

		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// Additive blending without depth testing
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// Enables texture coordinate arrays and 2D texturing for the texture that loadGLTexture
		// uploads; the upload happens here because this callback has a current GL context on the
		// render thread.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D); // Enable Texture Mapping

		cube.loadGLTexture(gl, context);
	}



}
