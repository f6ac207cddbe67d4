package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for CropIwa's CropIwaView (com.steelkiwi.cropiwa, not served): shows an image fitted
 * in the view under a square crop frame that a drag moves; crop() cuts the framed region out of
 * the image, scales it to the configured size and writes it to the configured Uri, then tells the
 * save listener (or the error listener on failure).
 */
public class CropIwaView extends View {
  private static final int MAX_DECODE_SIZE = 2048;
  private static final float FRAME_RATIO = 0.8f;

  /** Told the Uri of the saved crop. */
  public interface CropSaveCompleteListener {
    void onCroppedRegionSaved(Uri bitmapUri);
  }

  /** Told why loading or saving failed. */
  public interface ErrorListener {
    void onError(Throwable e);
  }

  private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private final Paint shadePaint = new Paint();
  private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF imageRect = new RectF();
  private final RectF frame = new RectF();
  private Bitmap bitmap;
  private CropSaveCompleteListener saveListener;
  private ErrorListener errorListener;
  private float lastX;
  private float lastY;
  private boolean dragging;

  public CropIwaView(Context context) {
    this(context, null);
  }

  public CropIwaView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CropIwaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    shadePaint.setColor(Color.argb(150, 0, 0, 0));
    framePaint.setColor(Color.WHITE);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
  }

  public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
    saveListener = listener;
  }

  public void setErrorListener(ErrorListener listener) {
    errorListener = listener;
  }

  /** Loads the image (scaled down to at most 2048 px a side) and frames its middle. */
  public void setImageUri(Uri uri) {
    try {
      if (uri == null) {
        throw new IllegalArgumentException("No image Uri given");
      }
      BitmapFactory.Options bounds = new BitmapFactory.Options();
      bounds.inJustDecodeBounds = true;
      try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
        BitmapFactory.decodeStream(in, null, bounds);
      }
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inSampleSize = 1;
      while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > MAX_DECODE_SIZE) {
        opts.inSampleSize *= 2;
      }
      Bitmap decoded;
      try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
        decoded = BitmapFactory.decodeStream(in, null, opts);
      }
      if (decoded == null) {
        throw new IllegalArgumentException("Not an image: " + uri);
      }
      bitmap = decoded;
      fitImage();
      invalidate();
    } catch (Exception e) {
      fail(e);
    }
  }

  /** Saves the framed region as config says; the outcome goes to the listeners. */
  public void crop(CropIwaSaveConfig config) {
    try {
      if (bitmap == null || imageRect.isEmpty()) {
        throw new IllegalStateException("No image to crop");
      }
      float scale = bitmap.getWidth() / imageRect.width();
      int x = clamp(Math.round((frame.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
      int y = clamp(Math.round((frame.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
      int w = clamp(Math.round(frame.width() * scale), 1, bitmap.getWidth() - x);
      int h = clamp(Math.round(frame.height() * scale), 1, bitmap.getHeight() - y);
      Bitmap region = Bitmap.createBitmap(bitmap, x, y, w, h);
      if (config.getWidth() > 0 && config.getHeight() > 0) {
        region = Bitmap.createScaledBitmap(region, config.getWidth(), config.getHeight(), true);
      }
      try (OutputStream out = getContext().getContentResolver().openOutputStream(config.getDstUri())) {
        if (out == null || !region.compress(config.getCompressFormat(), config.getQuality(), out)) {
          throw new IllegalStateException("Couldn't write " + config.getDstUri());
        }
      }
      Uri saved = config.getDstUri();
      post(() -> {
        if (saveListener != null) {
          saveListener.onCroppedRegionSaved(saved);
        }
      });
    } catch (Exception e) {
      fail(e);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    fitImage();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap == null || imageRect.isEmpty()) {
      return;
    }
    canvas.drawBitmap(bitmap, null, imageRect, imagePaint);
    Path shade = new Path();
    shade.setFillType(Path.FillType.EVEN_ODD);
    shade.addRect(imageRect, Path.Direction.CW);
    shade.addRect(frame, Path.Direction.CW);
    canvas.drawPath(shade, shadePaint);
    canvas.drawRect(frame, framePaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Only a drag that starts inside the frame is handled, and it moves the frame; the library
        // also zooms the image with a pinch and lets the frame be resized, which this stub does
        // not.
        dragging = frame.contains(event.getX(), event.getY());
        lastX = event.getX();
        lastY = event.getY();
        return dragging;
      case MotionEvent.ACTION_MOVE:
        if (dragging) {
          moveFrame(event.getX() - lastX, event.getY() - lastY);
          lastX = event.getX();
          lastY = event.getY();
        }
        return dragging;
      default:
        dragging = false;
        return super.onTouchEvent(event);
    }
  }

  private void moveFrame(float dx, float dy) {
    dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
    dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
    frame.offset(dx, dy);
    invalidate();
  }

  private void fitImage() {
    int w = getWidth() - getPaddingLeft() - getPaddingRight();
    int h = getHeight() - getPaddingTop() - getPaddingBottom();
    if (bitmap == null || w <= 0 || h <= 0) {
      imageRect.setEmpty();
      return;
    }
    float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
    float iw = bitmap.getWidth() * scale;
    float ih = bitmap.getHeight() * scale;
    float left = getPaddingLeft() + (w - iw) / 2;
    float top = getPaddingTop() + (h - ih) / 2;
    imageRect.set(left, top, left + iw, top + ih);
    // The frame here is always a square at 80% of the shorter side of the fitted image; in the
    // library its shape and aspect ratio come from configuration.
    float side = Math.min(iw, ih) * FRAME_RATIO;
    frame.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
        imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
  }

  private void fail(Exception e) {
    if (errorListener != null) {
      errorListener.onError(e);
    }
  }

  private static int clamp(int v, int min, int max) {
    return Math.max(min, Math.min(max, v));
  }
}
