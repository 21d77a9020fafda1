package app.quatedor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import cls.util.AppUtils;
import cls.webcamitaliafree.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image URL in the background and shows it, or an error drawable, in imageView.
 */
class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    String url;
    Drawable errorDrawable;
    final SingleImage image;
    boolean failed = false;
    ImageView imageView;

    public ImageLoadTask(SingleImage singleImage, ImageView imageView) {
        super();
        this.image = singleImage;
        this.imageView = imageView;
    }

    protected Bitmap loadBitmap(String... params) {
        this.url = params[0];
        Bitmap result = null;
        try {
            InputStream inputStream = new URL(this.url).openStream();
            result = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // decodeStream returns null for undecodable data without throwing, so it is failed here.
            if (result == null)
                throw new IOException("No image at " + this.url);
            return result;
        } catch (Exception e) {
            AppUtils.logException(this.image.getApplication(), e, this.image.TAG);
            this.failed = true;
            // Any exception, or data that is no image, is logged, marks failed and loads the error
            // drawable for showBitmap.
            this.errorDrawable = ContextCompat.getDrawable(this.image.context, R.drawable.error);
            return result;
        }
    }

    protected void showBitmap(Bitmap bitmap) {
        if (this.failed) {
            this.imageView.setImageDrawable(this.errorDrawable);
        } else {
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            this.imageView.setImageBitmap(bitmap);
            // imageLoadPending is set only on success.
            this.image.imageLoadPending = true;
        }
        // The spinner hides and the image shows in both outcomes.
        this.image.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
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
