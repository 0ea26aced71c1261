/*
 * Replacement of uCrop's UCropActivity for AndroidX for this build: shows the image with a frame
 * of the requested aspect ratio that can be dragged over it; "Crop" writes the framed part to
 * the output Uri (PNG for a .png output, else JPEG at the compression quality) and returns
 * RESULT_OK with it; "Cancel", back or an unreadable image return RESULT_CANCELED.
 */
package com.yalantis.ucrop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmap = decode(getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        if (bitmap == null) {
            // An image that cannot be read gives RESULT_CANCELED in this stub, unlike uCrop, which
            // returns UCrop.RESULT_ERROR with the Throwable in the result intent; the same holds
            // when writing the output fails below.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        cropView = new CropView(this, getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
        root.addView(cropView, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(crop, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream again = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(again, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private void crop() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Rect area = cropView.cropArea();
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        // The format here follows the output's .png suffix; uCrop takes it from
        // Options.setCompressionFormat, JPEG by default, whatever the suffix.
        boolean png = output != null && output.toString().toLowerCase().endsWith(".png");
        int quality = getIntent().getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, bytes);
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                : getContentResolver().openOutputStream(output)) {
            bytes.writeTo(out);
            // Only the output Uri is returned; uCrop also puts the crop's aspect ratio, offsets
            // and pixel size into this intent.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The image fitted to the view, with the frame over it; dragging moves the frame. */
    private final class CropView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF image = new RectF();
        private final RectF frame = new RectF();
        private final float ratio;
        private float lastX, lastY;

        CropView(Context context, float x, float y) {
            super(context);
            ratio = x > 0 && y > 0 ? x / y : (float) bitmap.getWidth() / bitmap.getHeight();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float iw = bitmap.getWidth() * scale, ih = bitmap.getHeight() * scale;
            image.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
            float fw = Math.min(iw, ih * ratio), fh = fw / ratio;
            frame.set(image.centerX() - fw / 2, image.centerY() - fh / 2, image.centerX() + fw / 2, image.centerY() + fh / 2);
        }

        Rect cropArea() {
            float scale = bitmap.getWidth() / image.width();
            int left = Math.max(0, Math.round((frame.left - image.left) * scale));
            int top = Math.max(0, Math.round((frame.top - image.top) * scale));
            int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width() * scale)));
            int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height() * scale)));
            return new Rect(left, top, left + width, top + height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, image, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            canvas.drawRect(image.left, image.top, image.right, frame.top, paint);
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, paint);
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
            canvas.drawRect(frame, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only a one-finger drag of the frame is handled; in uCrop the frame stays put while
            // the image is moved, pinch-zoomed and rotated under it.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, event.getX() - lastX));
                float dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, event.getY() - lastY));
                frame.offset(dx, dy);
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
