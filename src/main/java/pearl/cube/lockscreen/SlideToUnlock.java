package pearl.cube.lockscreen;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The lock screen's slider: drag the thumb to the end and let go to unlock; let go anywhere short
 * of the end and the thumb goes back to the start. The thumb is the slider drawable chosen in
 * PearlSelectSliderActivity (CHK_SLIDER).
 */
public class SlideToUnlock extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	public interface OnUnlockListener {
		void onUnlock();
	}

	private OnUnlockListener listener;

	public SlideToUnlock(Context context, AttributeSet attrs) {
		super(context, attrs);
		// CHK_SLIDER holds a drawable resource id. slider_1 is used while nothing is saved.
		setThumb(getResources().getDrawable(PreferenceManager.getDefaultSharedPreferences(context)
				.getInt("CHK_SLIDER", R.drawable.slider_1)));
		setOnSeekBarChangeListener(this);
	}

	public void setOnUnlockListener(OnUnlockListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Only a release at exactly the maximum unlocks. With no listener set, the thumb stays at
		// the end.
		if (getProgress() == getMax()) {
			if (listener != null) {
				listener.onUnlock();
			}
		} else {
			// Any shorter release snaps the thumb back to the start.
			setProgress(0);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}
}
