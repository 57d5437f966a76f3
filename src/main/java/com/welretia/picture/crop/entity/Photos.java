/*
 * Holds one image record, filled either from a database Cursor row read by fixed column positions
 * or from a Parcel, and exposes it through IImage. The Cursor constructor reads columns 0 to 13 by
 * index, so the query that produced the cursor must list its columns in exactly that order.
 * writeToParcel and the Parcel constructor share one field order, which differs from the column
 * order for the tail fields. Fields are public and also have setters, so values can be changed
 * either way. The date taken is kept in milliseconds, while the added and modified dates are kept
 * in seconds.
 */
package com.welretia.picture.crop.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.welretia.picture.crop.callback.IImage;

public class Photos implements IImage {
  /**
   * Column positions in the cursor, not column names. A query whose projection is ordered
   * differently fills fields with the wrong values, and a projection shorter than 14 columns fails
   * on the missing index.
   */
  private static final int COLUMN_ID = 0;
  private static final int COLUMN_CAPTION = 1;
  private static final int COLUMN_MIME_TYPE = 2;
  private static final int COLUMN_LATITUDE = 3;
  private static final int COLUMN_LONGITUDE = 4;
  private static final int COLUMN_DATE_TAKEN = 5;
  private static final int COLUMN_DATE_ADDED = 6;
  private static final int COLUMN_DATE_MODIFIED = 7;
  private static final int COLUMN_FILE_PATH = 8;
  private static final int COLUMN_ROTATION = 9;
  private static final int COLUMN_BUCKET_ID = 10;
  private static final int COLUMN_FILE_SIZE = 11;
  private static final int COLUMN_WIDTH = 12;
  private static final int COLUMN_HEIGHT = 13;
  public int id;
  /**
   * The setters' parameters name the units: milliseconds for the date taken, seconds for the added
   * and modified dates.
   */
  public long dateTakenInMs;
  public long dateAddedInSec;
  public long dateModifiedInSec;
  public String mimeType;
  public double latitude;
  public double longitude;
  public long fileSize;
  public String filePath;
  public int rotation;
  public int width;
  public int height;
  public String caption;
  public int bucketId;

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getBucketId() {
    return bucketId;
  }

  public String getCaption() {
    return caption;
  }

  public long getDateAdded() {
    return dateAddedInSec;
  }

  public long getDateModifiedSec() {
    return dateModifiedInSec;
  }

  /**
   * Returns the stored seconds value unchanged, with no conversion to milliseconds.
   */
  @Override
  public long getDateModified() {
    return getDateModifiedSec();
  }

  @Override
  public int getHeight() {
    return height;
  }

  /**
   * Delegates to getFilePath, so it returns whatever the cursor, the parcel or setFilePath stored,
   * including null.
   */
  @Override
  public String getPath() {
    return getFilePath();
  }

  @Override
  public int getRotation() {
    return rotation;
  }

  @Override
  public int getWidth() {
    return width;
  }

  public long getDateTaken() {
    return dateTakenInMs;
  }

  public String getFilePath() {
    return filePath;
  }

  public long getFileSize() {
    return fileSize;
  }

  public int getId() {
    return id;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getMimeType() {
    return mimeType;
  }

  public void setBucketId(int bucketId) {
    this.bucketId = bucketId;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public void setDateAdded(long seconds) {
    this.dateAddedInSec = seconds;
  }

  public void setDateModifiedSec(long seconds) {
    this.dateModifiedInSec = seconds;
  }

  public void setDateTaken(long millis) {
    this.dateTakenInMs = millis;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setFileSize(long size) {
    this.fileSize = size;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setId(int id) {
    this.id = id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(id);
    parcel.writeString(caption);
    parcel.writeString(mimeType);
    parcel.writeDouble(latitude);
    parcel.writeDouble(longitude);
    parcel.writeLong(dateTakenInMs);
    parcel.writeLong(dateAddedInSec);
    parcel.writeLong(dateModifiedInSec);
    parcel.writeString(filePath);
    parcel.writeInt(rotation);
    parcel.writeInt(bucketId);
    parcel.writeLong(fileSize);
    parcel.writeInt(width);
    parcel.writeInt(height);
  }

  /**
   * Parcelable requires this CREATOR; createFromParcel delegates to the Parcel constructor.
   */
  public static final Parcelable.Creator<Photos> CREATOR = new Creator<Photos>() {

    @Override
    public Photos createFromParcel(Parcel in) {
      return new Photos(in);
    }

    @Override
    public Photos[] newArray(int size) {
      return new Photos[size];
    }
  };

  public Photos() {
  }

  /**
   * The cursor must already be on a row, for example after moveToNext returns true. No position is
   * moved or checked here.
   */
  public Photos(Cursor cursor) {
    id = cursor.getInt(COLUMN_ID);
    caption = cursor.getString(COLUMN_CAPTION);
    mimeType = cursor.getString(COLUMN_MIME_TYPE);
    latitude = cursor.getDouble(COLUMN_LATITUDE);
    longitude = cursor.getDouble(COLUMN_LONGITUDE);
    dateTakenInMs = cursor.getLong(COLUMN_DATE_TAKEN);
    dateAddedInSec = cursor.getLong(COLUMN_DATE_ADDED);
    dateModifiedInSec = cursor.getLong(COLUMN_DATE_MODIFIED);
    filePath = cursor.getString(COLUMN_FILE_PATH);
    rotation = cursor.getInt(COLUMN_ROTATION);
    bucketId = cursor.getInt(COLUMN_BUCKET_ID);
    fileSize = cursor.getLong(COLUMN_FILE_SIZE);
    width = cursor.getInt(COLUMN_WIDTH);
    height = cursor.getInt(COLUMN_HEIGHT);
  }

  /**
   * Reads fields in the same order writeToParcel writes them. Changing either method alone shifts
   * every later field.
   */
  public Photos(Parcel in) {
    id = in.readInt();
    caption = in.readString();
    mimeType = in.readString();
    latitude = in.readDouble();
    longitude = in.readDouble();
    dateTakenInMs = in.readLong();
    dateAddedInSec = in.readLong();
    dateModifiedInSec = in.readLong();
    filePath = in.readString();
    rotation = in.readInt();
    bucketId = in.readInt();
    fileSize = in.readLong();
    width = in.readInt();
    height = in.readInt();
  }
}
