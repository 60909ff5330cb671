// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: the image of a marker
// or ground overlay, held as a bitmap or as a drawable resource that is drawn when first needed.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {

    private volatile Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /**
     * Stand-in internal, used by the stand-in map to draw the image; a resource is drawn at its
     * intrinsic size (48 dp when it has none).
     */
    public Bitmap getBitmap(Context context) {
        Bitmap result = bitmap;
        if (result == null) {
            Drawable drawable = context.getResources().getDrawable(resourceId, context.getTheme());
            float density = context.getResources().getDisplayMetrics().density;
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(48 * density);
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(48 * density);
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(result));
            bitmap = result;
        }
        return result;
    }
}
