package app.quatedor;

/**
 * Posted by ImageRefreshThread so that loadImage runs on the UI thread.
 */
class ImageRefreshRunnable implements Runnable {
    final ImageRefreshThread thread;

    ImageRefreshRunnable(ImageRefreshThread imageRefreshThread) {
        this.thread = imageRefreshThread;
    }

    @Override
    public void run() {
        this.thread.image.loadImage();
    }
}
