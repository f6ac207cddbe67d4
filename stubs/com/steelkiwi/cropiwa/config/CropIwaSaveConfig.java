package com.steelkiwi.cropiwa.config;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for CropIwa's CropIwaSaveConfig (com.steelkiwi.cropiwa, not served): where and how
 * CropIwaView saves the cropped image (file Uri, format, quality, size in pixels).
 */
public class CropIwaSaveConfig {
  private final Uri dstUri;
  private final Bitmap.CompressFormat compressFormat;
  private final int quality;
  private final int width;
  private final int height;

  CropIwaSaveConfig(Builder b) {
    dstUri = b.dstUri;
    compressFormat = b.compressFormat;
    quality = b.quality;
    width = b.width;
    height = b.height;
  }

  public Uri getDstUri() {
    return dstUri;
  }

  public Bitmap.CompressFormat getCompressFormat() {
    return compressFormat;
  }

  public int getQuality() {
    return quality;
  }

  /** Output width in pixels; 0 keeps the cropped region's own size. */
  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /** Builds a CropIwaSaveConfig; PNG at quality 90 and the region's own size unless set. */
  public static class Builder {
    private final Uri dstUri;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int quality = 90;
    private int width;
    private int height;

    public Builder(Uri dstUri) {
      this.dstUri = dstUri;
    }

    public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
      this.compressFormat = compressFormat;
      return this;
    }

    public Builder setQuality(int quality) {
      this.quality = quality;
      return this;
    }

    public Builder setSize(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    public CropIwaSaveConfig build() {
      return new CropIwaSaveConfig(this);
    }
  }
}
