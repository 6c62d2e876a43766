package pearl.cube.lockscreen;

/**
 * The cube with one picture on all six faces: the one SingleImageActivity saved as CUBE_PHOTO, or
 * the placeholder cube_face.
 */
class SingleCube extends Cube {

	SingleCube() {
		// A single key, so every face binds the same texture.
		super("CUBE_PHOTO");
	}
}
