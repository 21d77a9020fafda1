/*
 * Downloads a webcam image in the background and shows it in the given view. The constructor
 * starts a 1.5 s fade-in and shows a loading placeholder. loadBitmap stores the URL in the static
 * WebCamActivity.imageUrl, decodes the image and switches the placeholder to the error drawable on
 * failure. showBitmap runs on the UI thread: it stops the animation and shows either the error
 * drawable or the bitmap. It then hides the progress bar and reveals the image and the feedback
 * view.
 */
package app.quatedor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Like ImageLoadTask, but it writes static WebCamActivity fields (imageUrl, imageRefreshPending) that are
 * shared by every instance.
 */
class WebCamImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final WebCamActivity activity;
    boolean failed = false;
    /**
     * The fade-in is loaded during field initialisation, before the constructor body sets its
     * duration to 1500 ms and starts it.
     */
    Animation fadeIn = AnimationUtils.loadAnimation(WebCamActivity.context, android.R.anim.fade_in);
    ImageView imageView;
    Drawable placeholder;

    public WebCamImageLoadTask(WebCamActivity webCamActivity, ImageView imageView) {
        super();
        this.activity = webCamActivity;
        this.imageView = imageView;
        this.fadeIn.setDuration(1500);
        this.imageView.startAnimation(this.fadeIn);
        // The placeholder field has two uses: it holds the loading image now, and loadBitmap
        // replaces it with the error drawable, which showBitmap then displays.
        this.placeholder = ContextCompat.getDrawable(WebCamActivity.context, R.mipmap.loading);
        this.imageView.setImageDrawable(this.placeholder);
    }

    protected Bitmap loadBitmap(String... params) {
        // The URL is written to the shared static field before the try, so it is set even when the
        // download fails.
        WebCamActivity.imageUrl = params[0];
        Bitmap result = null;
        try {
            InputStream inputStream = new URL(WebCamActivity.imageUrl).openStream();
            result = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // decodeStream returns null for undecodable data without throwing, so it is failed here.
            if (result == null)
                throw new IOException("No image at " + WebCamActivity.imageUrl);
            return result;
        } catch (Exception exception) {
            AppUtils.logException(WebCamActivity.application, exception, WebCamActivity.TAG);
            this.failed = true;
            this.placeholder = ContextCompat.getDrawable(WebCamActivity.context, R.drawable.error);
            return result;
        }
    }

    protected void showBitmap(Bitmap result) {
        // Clearing the animation stops the fade-in, so the result appears at once.
        this.imageView.setAnimation(null);
        if (this.failed) {
            this.imageView.setImageDrawable(this.placeholder);
        } else {
            // Only a successful load makes the image clickable and routes taps to openSingleImage.
            this.imageView.setClickable(true);
            this.imageView.setImageBitmap(result);
            this.imageView.setOnClickListener(new ImageClickListener(this));
            // This static flag is set only on success; a failed load leaves it unchanged.
            WebCamActivity.imageRefreshPending = true;
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Both outcomes hide the spinner and show the image and the feedback view.
        this.activity.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.feedback).setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }
}
