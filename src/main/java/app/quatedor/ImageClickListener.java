/*
 * Forwards a tap on the loaded webcam image to openSingleImage on the activity, reached through
 * the task that attached this listener.
 */
package app.quatedor;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final WebCamImageLoadTask task;

    ImageClickListener(WebCamImageLoadTask webCamImageLoadTask) {
        this.task = webCamImageLoadTask;
    }

    @Override
    public void onClick(View v) {
        this.task.activity.openSingleImage();
    }
}
