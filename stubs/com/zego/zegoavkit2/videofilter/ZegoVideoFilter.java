// Stand-in for the Zego live SDK's external video filter (com.zego.zegoavkit2.videofilter,
// vendor-only, needs the SDK's native library). A filter is handed frames by the SDK through these
// callbacks and returns its output through the Client; without the SDK no frames are delivered.
package com.zego.zegoavkit2.videofilter;

import android.graphics.SurfaceTexture;

import java.nio.ByteBuffer;

public abstract class ZegoVideoFilter {

    /** Where the filter returns its processed frames (the SDK's side). */
    public interface Client {
        void destroy();

        int dequeueInputBuffer(int width, int height, int stride);

        ByteBuffer getInputBuffer(int index);

        void queueInputBuffer(int index, int width, int height, int stride, long timestamp_100n);
    }

    protected abstract void allocateAndStart(Client client);

    protected abstract void stopAndDeAllocate();

    protected abstract SurfaceTexture getSurfaceTexture();

    protected abstract int supportBufferType();

    protected abstract int dequeueInputBuffer(int width, int height, int stride);

    protected abstract ByteBuffer getInputBuffer(int index);

    protected abstract void queueInputBuffer(int index, int width, int height, int stride, long timestamp_100n);

    protected abstract void onProcessCallback(int index, int width, int height, long timestamp_ns);
}
