package app.quatedor;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view once its animation ends. Start and repeat events are ignored.
 */
final class HideAfterAnimationListener implements Animation.AnimationListener {
    final View view;

    HideAfterAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
