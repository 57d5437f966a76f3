/*
 * Declares the image data an implementer must expose: size, rotation, modification time and path.
 */
package com.welretia.picture.crop.callback;

import android.os.Parcelable;

public interface IImage extends Parcelable {
  int getWidth();

  int getHeight();

  int getRotation();

  long getDateModified();

  String getPath();
}
