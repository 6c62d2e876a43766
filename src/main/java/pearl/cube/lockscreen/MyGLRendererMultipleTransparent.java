/*
 * Renders a single textured cube that spins continuously, drawn with additive blending and with
 * depth testing turned off, so every face shows through. onSurfaceCreated records the start time,
 * sets up lighting, blending and texturing state, and loads the cube's texture. onSurfaceChanged
 * sets the viewport and a perspective frustum matched to the screen's aspect ratio. onDrawFrame
 * derives both rotation angles from the milliseconds elapsed since the surface was created, so the
 * speed of the spin does not depend on the frame rate.
 */
package pearl.cube.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MyGLRendererMultipleTransparent implements GLSurfaceView.Renderer {

	@SuppressWarnings("unused")
	private static final String TAG = "GLRenderer";

	private long numFrames;

	/**
	 * Time origin for the rotation angles; it is reset whenever the surface is recreated, so the
	 * spin restarts from zero.
	 */
	private long startTime;

	private long fpsStartTime;
	private final Cube cube;
	private final Context context;
	SharedPreferences sharedPrefs;

	MyGLRendererMultipleTransparent(Context context) {
		cube = new Cube();
		this.context = context;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Moving the cube 3.6 units away keeps it between the near plane (1) and the far plane (7)
		// of the frustum.
		gl.glTranslatef(0.0f, 0.0f, -3.6f);
		long currTime = System.currentTimeMillis() - startTime;
		// The cube turns 0.04°/ms about Y and 0.08°/ms about X; after 1000 ms that is 40° and 80°.
		gl.glRotatef(0.04f * currTime, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(0.08f * currTime, 1.0f, 0.0f, 0.0f);
		cube.draw(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		// The factors of 2 cancel out, so this is width/height; for example, 1080x1920 gives
		// 0.5625.
		float ratio = (float) (width * 2) / (height * 2);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glFrustumf(-ratio, ratio, -1, 1, 1, 7);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		startTime = System.currentTimeMillis();
		fpsStartTime = startTime;
		numFrames = 0;
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, new float[] { 0.2f,
				0.2f, 0.2f, 1.0f }, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, new float[] { 1.0f,
				1.0f, 1.0f, 1.0f }, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, new float[] { 1.0f,
				1.0f, 1.0f, 1.0f }, 0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, new float[] {
				1.0f, 1.0f, 1.0f, 1.0f }, 0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, new float[] {
				1.0f, 1.0f, 1.0f, 1.0f }, 0);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Depth testing is switched off again here; with the GL_ONE destination factor the colours
		// add up, so the draw order of faces does not change the result.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		// (Cheap) blending values:
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Enable texture mapping:
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// The texture upload is placed here because this callback runs on the GL thread with the
		// context current.
		cube.loadGLTexture(gl, context);

	}
	public float mAngleX = 0;
	public float mAngleY = 0;
	public float mAngleZ = 0;
	private float mPreviousX;
	private float mPreviousY;
	private final float TOUCH_SCALE_FACTOR = .6f;
}
