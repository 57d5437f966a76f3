package com.welretia.picture.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked image or video of the album picker: its file name, content uri, file path, the path
 * of its cropped copy (empty until cropped), modification time in seconds, pixel size, byte size,
 * duration (0 for images) and mime type, and whether it is selected (and sent as original).
 * Two photos are the same photo when their paths are equal, ignoring case.
 */
public class Photo implements Parcelable {
    public String name;
    public Uri uri;
    public String path;
    public String cropPath;
    public long time;
    public int width;
    public int height;
    public long size;
    public long duration;
    public String type;
    public boolean selected;
    public boolean selectedOriginal;

    /** An empty entry, as the publish grid's "add" cell. */
    public Photo() {
    }

    public Photo(String name, Uri uri, String path, long time, int width, int height, long size,
                 long duration, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
        this.selected = false;
        this.selectedOriginal = false;
    }

    protected Photo(Parcel in) {
        name = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        cropPath = in.readString();
        time = in.readLong();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        duration = in.readLong();
        type = in.readString();
        selected = in.readByte() != 0;
        selectedOriginal = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public long getTime() {
        return time;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo other = (Photo) o;
        if (path == null || other.path == null) {
            return path == other.path;
        }
        return path.equalsIgnoreCase(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(cropPath);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(type);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (selectedOriginal ? 1 : 0));
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
