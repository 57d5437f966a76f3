/*
 * Runs each camera frame through a PGPrettifySDK skin-softening and sticker engine before handing
 * it to the Zego video filter client. initEngine creates a single worker thread, builds and
 * configures the engine on it and registers this instance as the external filter; uninitEngine
 * undoes all of that. Frames come in through dequeueInputBuffer, getInputBuffer and
 * queueInputBuffer into a pool of three direct buffers and are put on a concurrent consume queue.
 * The worker then processes each frame, copies the result into a client buffer and returns the
 * slot to the pool. Every engine call runs on that one worker, through syncExecute (which blocks)
 * or asyncExecute.
 */
package com.zego.zegoavkit2.camera360filter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;

import com.zego.zegoavkit2.videofilter.ZegoDefaultVideoFilterFactory;
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import us.pinguo.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.pinguo.prettifyengine.PGPrettifySDK;
import us.pinguo.prettifyengine.entity.CameraInfo;

public class Camera360Filter extends ZegoVideoFilter{
    private static final String TAG="Camera360Filter";
    private ZegoVideoFilter.Client mClient = null;
    private Context mContext;
    private ExecutorService mExecutor;

    /**
     * One pooled frame slot: a direct buffer of mMaxBufferSize bytes, plus the geometry and
     * timestamp of the last frame written into it.
     */
    static class PixelBuffer {
        public ByteBuffer buffer;
        public int width;
        public int height;
        public int stride;
        public long timestamp_100n;
    }

    private ArrayList<PixelBuffer> mProduceQueue = new ArrayList<>();
    /**
     * Slot most recently filled. The next slot handed out is mWriteIndex + 1, so after a pool is
     * built at -1 the first slot given is 0.
     */
    private int mWriteIndex = 0;
    /**
     * Count of free slots. Each dequeue takes one and each slot the worker returns adds one back;
     * at 0, dequeueInputBuffer returns -1.
     */
    private int mWriteRemain = 0;
    private ConcurrentLinkedQueue<PixelBuffer> mConsumeQueue = new ConcurrentLinkedQueue<>();
    /**
     * Byte size of each pooled buffer, stride*height*3/2 of the largest frame seen so far; 0 means
     * no pool has been built yet.
     */
    private int mMaxBufferSize = 0;
    private boolean mIsRunning = false;

    private PGPrettifySDK mPGSkinUtils = null;
    private int mProcessWidth = 0;
    private int mProcessHeight = 0;
    private boolean mEnableSticker = false;
    /**
     * One-shot flag set when stickers are disabled; frameProcess clears it after removing the
     * sticker once.
     */
    private boolean mNeedRemoveSticker = false;

    public interface ConfigUpdateDelegate {
        void doUpdateConfig(PGPrettifySDK engine);
    }

    public Camera360Filter(Context context) {
        this.mContext = context;
    }

    /**
     * Blocks until the engine is built on the worker. If an engine already exists the build is
     * skipped, but the filter factory is still registered again. A non-null model selects the
     * InitialiseEngine overload that takes model bytes.
     */
    public void initEngine(final String camera360Key, final byte[] model){
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
        if (mPGSkinUtils == null) {
            syncExecute(new Runnable() {
                @Override
                public void run() {
                    mPGSkinUtils = new PGPrettifySDK(mContext, false);
                    if (model != null) {
                        mPGSkinUtils.InitialiseEngine(camera360Key, true, model);
                    } else {
                        mPGSkinUtils.InitialiseEngine(camera360Key, true);
                    }
                    mPGSkinUtils.SetOrientForAdjustInput(PGSkinPrettifyEngine.PG_Orientation.PG_OrientationNormal);
                    mPGSkinUtils.SetOutputFormat(PGSkinPrettifyEngine.PG_PixelFormat.PG_Pixel_I420);
                    mPGSkinUtils.SetOutputOrientation(PGSkinPrettifyEngine.PG_Orientation.PG_OrientationNormal);
                    mPGSkinUtils.SetSkinSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm.PG_SoftenAlgorithmContrast);
                    mPGSkinUtils.setNotUseOrientation(true);
                    mPGSkinUtils.SetSkinColor(0.6f, 0.5f, 0.6f);
                    mPGSkinUtils.SetSkinSoftenStrength(70);
                }
            });
        }

        ZegoDefaultVideoFilterFactory.sFactory.setZegoVideoFilter(this);
        ZegoExternalVideoFilter.setVideoFilterFactory(ZegoDefaultVideoFilterFactory.sFactory, 0);
    }

    /**
     * The engine is released on the worker before shutdownNow, because syncExecute refuses tasks
     * once the executor is shut down; after this, syncExecute and asyncExecute return without
     * running anything until initEngine creates a new executor.
     */
    public void uninitEngine() {
        if (mPGSkinUtils != null) {
            syncExecute(new Runnable() {
                @Override
                public void run() {
                    mPGSkinUtils.release();
                    mPGSkinUtils = null;
                }
            });
        }
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
        ZegoExternalVideoFilter.setVideoFilterFactory(null, 0);
        ZegoDefaultVideoFilterFactory.sFactory.setZegoVideoFilter(null);

        mEnableSticker = false;
        mProcessWidth = 0;
        mProcessHeight = 0;
    }

    /**
     * Runs the delegate on the worker with the live engine and waits for it to finish; a null
     * delegate or a missing engine does nothing.
     */
    public void requestUpdateConfig(final ConfigUpdateDelegate delegate) {
        if (delegate != null) {
            syncExecute(new Runnable() {
                @Override
                public void run() {
                    if (mPGSkinUtils == null) {
                        return;
                    }
                    delegate.doUpdateConfig(mPGSkinUtils);
                }
            });
        }
    }

    /**
     * Enabling sets the camera info from the last processed frame size (0x0 before any frame) and
     * loads the template. Disabling only sets flags, so the sticker is actually removed inside the
     * next frameProcess on the worker.
     */
    public void enableSticker(final boolean enableSticker, final String stickerTemplatePath) {
        syncExecute(new Runnable() {
            @Override
            public void run() {
                mEnableSticker = enableSticker;
                if (enableSticker) {
                    mNeedRemoveSticker = false;
                    mPGSkinUtils.setCameraInfo(new CameraInfo(mProcessWidth, mProcessHeight, 0, 0, true));
                    mPGSkinUtils.setSticker(stickerTemplatePath);
                } else {
                    mNeedRemoveSticker = true;
                }
            }
        });
    }

    /**
     * Submits the task and waits for it to finish. Any exception from the task, including an
     * interruption while waiting, is logged and swallowed, and with no live executor the task is
     * skipped.
     */
    private void syncExecute(Runnable task) {
        if (mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated()) {
            return;
        }

        Future<?> future = mExecutor.submit(task);
        try {
            future.get();
        } catch (Exception e) {
            Log.w(TAG, "syncExecute failed", e);
        }
    }

    private void asyncExecute(Runnable task) {
        if (mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated()) {
            return;
        }
        mExecutor.execute(task);
    }

    /**
     * 通知滤镜初始化
     * 您可以在这里申请资源以及获取参数设置
     *
     * @param client ZegoVideoFilter.Client ,进行回传视频数据的接口
     * */
    @Override
    protected void allocateAndStart(ZegoVideoFilter.Client client) {
        mClient = client;
        mIsRunning = true;
        mProduceQueue.clear();
        mConsumeQueue.clear();
        mWriteIndex = 0;
        mWriteRemain = 0;
        // Resetting mMaxBufferSize to 0 makes the next dequeueInputBuffer build a fresh pool.
        mMaxBufferSize = 0;
    }

    /**
     * 通知滤镜去初始化
     * 您可以在这里销毁资源
     */
    @Override
    protected void stopAndDeAllocate() {
        // Clearing mIsRunning first makes pending frame tasks return early. The empty sync task
        // then waits until every task already queued has run, and only after that is the client
        // destroyed.
        mIsRunning = false;
        syncExecute(new Runnable() {
            @Override
            public void run() {
                // Ensure all queued frames have been processed
            }
        });
        mClient.destroy();
        mClient = null;
    }

    /**
     * 获取SurfaceTexture, 如果滤镜传入数据类型是Texture，请设置
     * @return SurfaceTexture
     */
    @Override
    protected SurfaceTexture getSurfaceTexture() {
        return null;
    }

    /**
     * 获取支持的数据格式
     */
    @Override
    protected int supportBufferType() {
        return 64;
    }

    /**
     * 申请pixelBuffer
     *
     * @param width   	 宽
     * @param height	 高
     * @param stride     内存中每行数据实际宽度
     * @return int       pixelbuffer实例索引, 没有空闲的buffer时返回-1
     */
    @Override
    protected synchronized int dequeueInputBuffer(int width, int height, int stride) {
        // Example: 640x480 with stride 640 gives buffer_size 921600, half of which is 460800
        // bytes, the I420 size. A larger frame drops the old pool and builds three new slots,
        // while a smaller frame reuses the existing ones.
        int buffer_size = stride * height * 3;
        if (buffer_size / 2 > mMaxBufferSize) {
            if (mMaxBufferSize != 0) {
                mProduceQueue.clear();
            }
            mMaxBufferSize = buffer_size / 2;
            // Sets mWriteRemain to 3 and mWriteIndex to -1, so the first index returned below is
            // 0.
            createPixelBufferPool(3);
        }

        if (mWriteRemain == 0) {
            return -1;
        }
        mWriteRemain--;

        return (mWriteIndex + 1) % mProduceQueue.size();
    }

    /**
     * 获取pixelbuffer中buffer
     * @param index pixelbuffer实例索引, <p>如果还没有buffer，返回null</p>
     * */
    @Override
    protected synchronized ByteBuffer getInputBuffer(int index) {
        // Empty only before any dequeueInputBuffer call has built a pool.
        if (mProduceQueue.isEmpty()) {
            return null;
        }
        ByteBuffer buffer = mProduceQueue.get(index).buffer;
        buffer.position(0);
        return buffer;
    }

    /**
     * 视频数据填充数据, 获取由其他地方采集到的视频数据，或者其他地方生成的视频数据
     * @param index pixelbuffer实例索引， <p>如果index为-1，直接返回</p>
     * @param width 宽
     * @param height 高
     * @param stride 内存中每行数据的实际宽度
     * */
    @Override
    protected synchronized void queueInputBuffer(int index, final int width, final int height, int stride, long timestamp_100n) {
        if (index == -1) {
            return;
        }
        PixelBuffer pixelBuffer = mProduceQueue.get(index);
        pixelBuffer.width = width;
        pixelBuffer.height = height;
        pixelBuffer.stride = stride;
        pixelBuffer.timestamp_100n = timestamp_100n;
        // The limit marks the valid I420 bytes of this frame, stride*height*3/2, which can be less
        // than the slot's capacity.
        pixelBuffer.buffer.limit(stride * height * 3 / 2);
        mConsumeQueue.add(pixelBuffer);

        // Advances the ring so the next dequeue hands out the following slot.
        mWriteIndex = (mWriteIndex + 1) % mProduceQueue.size();

        asyncExecute(new Runnable() {
            @Override
            public void run() {
                if (!mIsRunning) {
                    Log.e(TAG, "already stopped");
                    return;
                }
                // One task is posted for each queued frame, so every task polls exactly one slot,
                // in FIFO order.
                PixelBuffer consumerPixelBuffer = getConsumerPixelBuffer();
                int index = mClient.dequeueInputBuffer(consumerPixelBuffer.width, consumerPixelBuffer.height, consumerPixelBuffer.stride);
                if (index >= 0) {
                    // When the frame size differs from the last recorded one, the recorded size is
                    // updated and the engine is given the new input size before it processes the
                    // frame.
                    if (mProcessWidth != consumerPixelBuffer.width || mProcessHeight != consumerPixelBuffer.height) {
                        mProcessWidth = width;
                        mProcessHeight = height;
                        mPGSkinUtils.SetSizeForAdjustInput(width, height);
                    }
                    // changeByteBuffer2Bytes copies the slot's full capacity, not just the frame's
                    // limit.
                    frameProcess(changeByteBuffer2Bytes(consumerPixelBuffer.buffer), consumerPixelBuffer.width, consumerPixelBuffer.height);
                    ByteBuffer result = mPGSkinUtils.SkinSoftenGetResult();
                    if (result == null) {
                        // No output for this frame (e.g. the engine is not ready yet), so the frame
                        // goes on as it came in.
                        result = consumerPixelBuffer.buffer;
                    }
                    // Resets position and limit so the whole output is copied into the client
                    // buffer.
                    result.clear();
                    ByteBuffer inputBuffer = mClient.getInputBuffer(index);
                    inputBuffer.position(0);
                    inputBuffer.put(result);
                    mClient.queueInputBuffer(index, consumerPixelBuffer.width, consumerPixelBuffer.height, consumerPixelBuffer.stride, consumerPixelBuffer.timestamp_100n);
                }
                // The slot is returned even when the client had no free buffer (index < 0); in
                // that case this frame is not passed on, but the pool keeps its size.
                returnProducerPixelBuffer(consumerPixelBuffer);
            }
        });
    }
    /**
     * 视频数据滤镜处理回调
     * @param index pixelbuffer实例索引
     * @param width 宽
     * @param height 高
     * @param timestamp_ns 时间戳*/
    @Override
    protected void onProcessCallback(int index, int width, int height, long timestamp_ns) {

    }

    private void createPixelBufferPool(int count) {
        for (int i = 0; i < count; ++ i) {
            PixelBuffer pixelBuffer = new PixelBuffer();
            pixelBuffer.buffer = ByteBuffer.allocateDirect(mMaxBufferSize);
            mProduceQueue.add(pixelBuffer);
        }
        mWriteRemain = count;
        mWriteIndex = -1;
    }

    private PixelBuffer getConsumerPixelBuffer() {
        if (mConsumeQueue.isEmpty()) {
            return null;
        }
        return mConsumeQueue.poll();
    }

    private synchronized void returnProducerPixelBuffer(PixelBuffer pixelBuffer) {
        // Slots from a pool that has since been replaced have a different capacity and are not
        // counted back, so mWriteRemain tracks only the current pool.
        if (pixelBuffer.buffer.capacity() == mMaxBufferSize) {
            mWriteRemain += 1;
        }
    }

    /**
     * The frame is set as input first. A pending removal removes the sticker and renders once,
     * enabled stickers render on every frame, and then RunEngine produces the output that
     * SkinSoftenGetResult reads.
     */
    private void frameProcess(byte[] data, int width, int height) {
        mPGSkinUtils.SetInputFrameByI420(data, width, height);
        if (mNeedRemoveSticker) {
            mNeedRemoveSticker = false;
            mPGSkinUtils.removeSticker();
            mPGSkinUtils.renderSticker(data);
        }
        if (mEnableSticker) {
            mPGSkinUtils.renderSticker(data);
        }
        mPGSkinUtils.RunEngine();
    }

    private byte[] changeByteBuffer2Bytes(ByteBuffer buffer){
        // clear() resets position to 0 and limit to capacity, so the copy spans the whole buffer
        // whatever limit queueInputBuffer set.
        buffer.clear();
        byte[] bytes = new byte[buffer.capacity()];
        buffer.get(bytes, 0, bytes.length);
        return bytes;
    }
}
