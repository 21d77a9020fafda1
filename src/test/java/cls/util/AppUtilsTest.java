/*
 * Robolectric tests of AppUtils.calculateInSampleSize, fed sizes through a helper, and of
 * decodeSampledBitmap on a PNG built in memory.
 */
package cls.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image sampling that the widget's image rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * Only the measured size that a bounds-only decode would set is filled in, so no image is
     * needed.
     */
    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return AppUtils.calculateInSampleSize(options, reqWidth, reqHeight);
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoThatKeepsBothSidesAboveTheRequest() {
        // 4000x3000 at sample 4 is 1000x750, both over 500, while sample 8 gives 500x375. 900x700
        // and 4000x600 already drop below 500 on one side at sample 2, so they stay at 1.
        assertEquals(4, sampleSize(4000, 3000, 500, 500));
        assertEquals(1, sampleSize(400, 300, 500, 500));
        assertEquals(1, sampleSize(900, 700, 500, 500));
        assertEquals(1, sampleSize(4000, 600, 500, 500));
    }

    @Test
    public void decodeSampledBitmapShrinksByTheSampleSize() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap bitmap = AppUtils.decodeSampledBitmap(
                new ByteArrayInputStream(png.toByteArray()), 300, 300);
        // 1200x800 at sample 2 is 600x400, both over 300; sample 4 would give 300x200, so the
        // decode halves each side.
        assertEquals(600, bitmap.getWidth());
        assertEquals(400, bitmap.getHeight());
    }
}
