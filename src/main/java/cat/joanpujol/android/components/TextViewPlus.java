/*
 * Extends the AppCompat text view to load a typeface from the app's assets when inflated from XML.
 * The two constructors that take attributes read the customFont styled attribute and pass its path
 * to applyFontAsset. That method sets the typeface, or logs and returns false if loading fails.
 * The context-only constructor applies no font.
 */
package cat.joanpujol.android.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import cat.joanpujol.eltemps.android.base.R;

public class TextViewPlus extends AppCompatTextView
{
    public TextViewPlus(Context context)
    {
        super(context);
    }

    private void applyFontAttributes(Context context, AttributeSet attrs)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String customFont = typedArray.getString(R.styleable.TextViewPlus_customFont);
        applyFontAsset(context, customFont);
        // Recycled only after the font path has been read, since the TypedArray must not be used
        // once recycled.
        typedArray.recycle();
    }

    public TextViewPlus(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        applyFontAttributes(context, attributeSet);
    }

    public TextViewPlus(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        applyFontAttributes(context, attributeSet);
    }

    public boolean applyFontAsset(Context context, String assetPath)
    {
        Typeface typeface;
        // Any exception, such as a missing asset, is caught, so a bad path leaves the current
        // typeface unchanged.
        try
        {
            typeface = android.graphics.Typeface.createFromAsset(context.getAssets(), assetPath);
        }
        catch (Exception e)
        {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
