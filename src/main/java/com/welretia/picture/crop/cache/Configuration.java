/*
 * Stores crop and selection settings (a count limit, an aspect ratio, an output size and five
 * on/off flags) as a mutable bean that can be sent through an Android Parcel. Setters store values
 * exactly as given, with no checks. writeToParcel and the Parcel constructor must keep the same
 * field order: five ints, then five booleans written as single bytes. CREATOR rebuilds an instance
 * by calling that constructor.
 */
package com.welretia.picture.crop.cache;

import android.os.Parcel;
import android.os.Parcelable;

public class Configuration implements Parcelable {
  /**
   * maxCount, aspectX and aspectY start at 1; the output sizes start at 0 and every flag starts
   * false.
   */
  private int maxCount = 1;
  private int aspectX = 1;
  private int aspectY = 1;
  private int cropOutputX;
  private int cropOutputY;
  private boolean crop;
  private boolean cropScale;
  private boolean cropScaleUp;
  private boolean circleCrop;
  private boolean hideCamera;

  /**
   * Zero or negative counts are stored unchanged.
   */
  public void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }

  public Configuration() {
  }

  public int getAspectX() {
    return aspectX;
  }

  public int getAspectY() {
    return aspectY;
  }

  public int getCropOutputX() {
    return cropOutputX;
  }

  public int getCropOutputY() {
    return cropOutputY;
  }

  public int getMaxCount() {
    return maxCount;
  }

  public boolean isCircleCrop() {
    return circleCrop;
  }

  public boolean isCrop() {
    return crop;
  }

  public boolean isCropScale() {
    return cropScale;
  }

  public boolean isCropScaleUp() {
    return cropScaleUp;
  }

  public boolean isHideCamera() {
    return hideCamera;
  }

  public void setAspectX(int aspectX) {
    this.aspectX = aspectX;
  }

  public void setAspectY(int aspectY) {
    this.aspectY = aspectY;
  }

  public void setCircleCrop(boolean circleCrop) {
    this.circleCrop = circleCrop;
  }

  public void setCrop(boolean crop) {
    this.crop = crop;
  }

  public void setCropOutputX(int cropOutputX) {
    this.cropOutputX = cropOutputX;
  }

  public void setCropOutputY(int cropOutputY) {
    this.cropOutputY = cropOutputY;
  }

  public void setCropScale(boolean cropScale) {
    this.cropScale = cropScale;
  }

  public void setCropScaleUp(boolean cropScaleUp) {
    this.cropScaleUp = cropScaleUp;
  }

  public void setHideCamera(boolean hideCamera) {
    this.hideCamera = hideCamera;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.maxCount);
    dest.writeInt(this.aspectX);
    dest.writeInt(this.aspectY);
    dest.writeInt(this.cropOutputX);
    dest.writeInt(this.cropOutputY);
    dest.writeByte((byte) (this.crop ? 1 : 0));
    dest.writeByte((byte) (this.cropScale ? 1 : 0));
    dest.writeByte((byte) (this.cropScaleUp ? 1 : 0));
    dest.writeByte((byte) (this.circleCrop ? 1 : 0));
    dest.writeByte((byte) (this.hideCamera ? 1 : 0));
  }

  /**
   * Reads fields in the same order writeToParcel wrote them, and any nonzero byte becomes true, so
   * reordering either method corrupts every later field.
   */
  public Configuration(Parcel in) {
    this.maxCount = in.readInt();
    this.aspectX = in.readInt();
    this.aspectY = in.readInt();
    this.cropOutputX = in.readInt();
    this.cropOutputY = in.readInt();
    this.crop = in.readByte() != 0;
    this.cropScale = in.readByte() != 0;
    this.cropScaleUp = in.readByte() != 0;
    this.circleCrop = in.readByte() != 0;
    this.hideCamera = in.readByte() != 0;
  }

  /**
   * Parcelable requires this static CREATOR; it delegates to the Parcel constructor.
   */
  public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
    @Override
    public Configuration createFromParcel(Parcel source) {
      return new Configuration(source);
    }

    @Override
    public Configuration[] newArray(int size) {
      return new Configuration[size];
    }
  };
}
