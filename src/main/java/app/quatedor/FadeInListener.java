package app.quatedor;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the view when its fade-in starts. End and repeat events are ignored.
 */
final class FadeInListener implements Animation.AnimationListener {
    final View view;

    FadeInListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
