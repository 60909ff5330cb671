/*
 * Extends the AppCompat image view only to report its baseline at its measured height, so it lines
 * up with text in a baseline-aligned parent; the constructors just forward to the superclass.
 */
package cat.joanpujol.android.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewPlus extends AppCompatImageView
{
    public ImageViewPlus(Context context)
    {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public ImageViewPlus(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
    }

    // Baseline at the bottom of the image, for baseline alignment with text
    @Override
    public int getBaseline()
    {
        // Before the first measure pass the measured height is zero, so the baseline reads 0 until
        // then.
        return getMeasuredHeight();
    }
}
