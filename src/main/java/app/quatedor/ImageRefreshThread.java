package app.quatedor;

import cls.util.AppUtils;

/**
 * Calls loadImage on the UI thread every 5 seconds while loading is true. The flag is read
 * only after each sleep, so stopping can lag by up to 5 s.
 */
class ImageRefreshThread extends Thread {
    final SingleImage image;

    ImageRefreshThread(SingleImage singleImage) {
        super();
        this.image = singleImage;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            while (this.image.loading) {
                this.image.runOnUiThread(new ImageRefreshRunnable(this));
                Thread.sleep(5000);
            }
        } catch (Exception e) {
            // An interrupt during sleep ends the loop here and is logged.
            AppUtils.logException(this.image.getApplication(), e, this.image.TAG);
        }
    }
}
