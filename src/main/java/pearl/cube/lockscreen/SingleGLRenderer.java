/*
 * Draws a single lit, textured cube that spins at a fixed rate, computed from the time elapsed
 * since the GL surface was created. onSurfaceCreated sets the clock and the fixed GL state
 * (lighting, back-face culling, depth test, blending, client arrays, texturing) and loads the
 * cube's texture. onSurfaceChanged sets a perspective projection matching the view's aspect ratio.
 * onDrawFrame then clears, places the cube and rotates it each frame.
 */
package pearl.cube.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class SingleGLRenderer implements GLSurfaceView.Renderer {
	 /**
	  * One cube instance, textured in onSurfaceCreated and drawn every frame.
	  */
	 private final SingleCube cube = new SingleCube();


	private static final String TAG = "GLRenderer";
	private final Context context;
	private int height;
	private boolean isStop;
	private float mPreviousX;
	private float mPreviousY;
	SharedPreferences sharedPrefs;
	/**
	 * Rotation is measured from this, so each new surface restarts the spin at angle zero.
	 */
	private long startTime;
	private long fpsStartTime;
	private long numFrames;
	public float mAngleX = 0;
	public float mAngleY = 0;
	public float mAngleZ = 0;
	private final float TOUCH_SCALE_FACTOR = .6f;
	private float xspeed;
	private float yspeed;
	private float z;
	private float xrot;
	private float yrot;
	private float oldX, oldY;

	private SharedPreferences pref;
	SingleGLRenderer(Context context) {
		this.context = context;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Moves the cube 3.6 units back, between the near (1) and far (7) planes set in
		// onSurfaceChanged.
		gl.glTranslatef(0f, 0f, -3.6f);
		// rotation
		long elapsed = System.currentTimeMillis() - startTime;
		// Angles grow linearly with time: after 1000 ms the cube has turned 40° about Y and 80°
		// about X.
		gl.glRotatef(elapsed * 0.04f, 0f, 1f, 0f);
		gl.glRotatef(elapsed * 0.08f, 1f, 0f, 0f);
		cube.draw(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		// The factors of 2 cancel, leaving width/height; e.g. 1080×1920 gives 0.5625, so the near
		// plane spans ±0.5625 by ±1.
		float ratio = (float) (width * 2) / (height * 2);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glFrustumf(-ratio, ratio, -1, 1, 1f, 7f);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		startTime = System.currentTimeMillis();
		fpsStartTime = startTime;
		numFrames = 0;

		  /*
		   * Some one-time OpenGL initialization can be made here probably based
		   * on features of this particular context
		   */
		   gl.glEnable (GL10.GL_LIGHTING);
		   gl.glEnable (GL10.GL_LIGHT0);
		  // Culling skips back faces, so only outward faces of the cube are drawn.
		  gl.glEnable(GL10.GL_CULL_FACE);
		   float[] light0Ambient = { 0.2f, 0.2f, 0.2f, 1.0f };
		   float[] light0Diffuse = { 1.0f, 1.0f, 1.0f, 1.0f };
		   // A w of 1 makes LIGHT0 a point light at (1,1,1) rather than a directional one.
		   float[] light0Position = { 1.0f, 1.0f, 1.0f, 1.0f };
		    gl.glLightfv (GL10.GL_LIGHT0, GL10.GL_AMBIENT, light0Ambient, 0);
		    gl.glLightfv (GL10.GL_LIGHT0, GL10.GL_DIFFUSE, light0Diffuse, 0);
		    gl.glLightfv (GL10.GL_LIGHT0, GL10.GL_POSITION, light0Position, 0);
		    float[] materialAmbient = { 1.0f, 1.0f, 1.0f, 1.0f };//material ambient
		    float[] materialDiffuse = { 1.0f, 1.0f, 1.0f, 1.0f };//material diffuse
		    gl.glMaterialfv (GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, materialAmbient, 0);
		    gl.glMaterialfv (GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, materialDiffuse, 0);
		   gl.glEnable(GL10.GL_DEPTH_TEST);
		   gl.glDepthFunc(GL10.GL_LEQUAL);

		   gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		   gl.glEnable(GL10.GL_BLEND);
		   gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);//for loading texture

		   gl.glEnable(GL10.GL_TEXTURE_2D);  //Enable Texture Mapping
		   // Loaded here because the texture needs the live GL context, after texturing has been
		   // enabled.
		   cube.loadGLTexture(gl, this.context);
	}

}
