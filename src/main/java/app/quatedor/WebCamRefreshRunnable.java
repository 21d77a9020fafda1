package app.quatedor;

/**
 * Posted by WebCamRefreshThread so that reloadImage runs on the UI thread.
 */
class WebCamRefreshRunnable implements Runnable {
    final WebCamRefreshThread thread;

    WebCamRefreshRunnable(WebCamRefreshThread webCamRefreshThread) {
        this.thread = webCamRefreshThread;
    }

    @Override
    public void run() {
        this.thread.activity.reloadImage();
    }
}
