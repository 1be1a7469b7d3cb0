package com.service.lsdigital.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenshotUtil {
    private static final ScreenshotUtil INSTANCE = new ScreenshotUtil();

    public static ScreenshotUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Draws the view into a new bitmap; null when the view has no size yet.
     */
    public Bitmap takeScreenshotForView(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
