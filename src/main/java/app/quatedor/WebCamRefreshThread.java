package app.quatedor;

import cls.util.AppUtils;

/**
 * Same 5-second loop as ImageRefreshThread, but it reads the static WebCamActivity.refreshRunning
 * flag, so clearing it stops the thread for every instance.
 */
class WebCamRefreshThread extends Thread {
    final WebCamActivity activity;

    WebCamRefreshThread(WebCamActivity webCamActivity) {
        super();
        this.activity = webCamActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            while (WebCamActivity.refreshRunning) {
                this.activity.runOnUiThread(new WebCamRefreshRunnable(this));
                Thread.sleep(5000);
            }
        } catch (Exception e) {
            AppUtils.logException(WebCamActivity.application, e, WebCamActivity.TAG);
        }
    }
}
