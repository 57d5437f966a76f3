/*
 * Collects written bytes in a growing list of separate arrays, so growth never copies earlier
 * data, and returns them as one array, a string, a copy to another stream or an input stream.
 * Every writer and reader finds the write position as count minus blockStartOffset inside
 * currentBlock. advanceBlock moves that pair forward when a block fills. Blocks are kept after
 * reset and refilled from the first one, so only the first count bytes across the list are valid
 * data.
 */
package app.anim;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BlockByteArrayOutputStream extends OutputStream {
    private final List<byte[]> blocks = new ArrayList<>();
    private int blockIndex;
    /**
     * Total length of all blocks before currentBlock.
     */
    private int blockStartOffset;
    private int count;
    private byte[] currentBlock;
    private static final byte[] EMPTY = {};


    public BlockByteArrayOutputStream() {
        this(1024);
    }


    /**
     * Moves to the next stored block if one remains from before a reset; otherwise it appends a
     * new block at least double the current length. With the default hint of 1024, filling the
     * first block calls this with 1025, giving max(2048, 1025 - 0) = 2048. Filling that one at
     * count 3072 gives max(4096, 3073 - 1024) = 4096.
     */
    private void advanceBlock(int minimumCapacity) {
        if (blockIndex < blocks.size() - 1) {
            blockStartOffset += currentBlock.length;
            ++blockIndex;
            currentBlock = blocks.get(blockIndex);
        } else {
            int newBlockCapacityHint;
            if(currentBlock == null) {
                newBlockCapacityHint = minimumCapacity;
                blockStartOffset = 0;
            } else {
                newBlockCapacityHint = Math.max(currentBlock.length << 1, minimumCapacity - blockStartOffset);
                blockStartOffset += currentBlock.length;
            }
            ++blockIndex;
            currentBlock = new byte[newBlockCapacityHint];
            blocks.add(currentBlock);
        }
    }

    /**
     * Wraps only the filled prefix of each block, so the sequence yields exactly count bytes
     * without copying them.
     */
    private InputStream toInputStream() {
        int remaining = count;

        if(remaining == 0) {
            return new EmptyInputStream();
        }

        List<ByteArrayInputStream> list = new ArrayList<ByteArrayInputStream>(blocks.size());
        for(byte[] buf : blocks) {
            int c = Math.min(buf.length, remaining);
            list.add(new ByteArrayInputStream(buf, 0, c));
            remaining -= c;
            if(remaining == 0) {
                break;
            }
        }

        return new SequenceInputStream(Collections.enumeration(list));
    }

    public static InputStream bufferStream(InputStream in) throws IOException {
        BlockByteArrayOutputStream out = new BlockByteArrayOutputStream();
        out.readFrom(in);
        return out.toInputStream();
    }

    /**
     * Keeps every allocated block; later writes refill them from the first one before anything new
     * is allocated.
     */
    public synchronized void reset() {
        count = 0;
        blockStartOffset = 0;
        blockIndex = 0;
        currentBlock = blocks.get(blockIndex);
    }


    public synchronized int size() {
        return count;
    }

    public synchronized byte[] toByteArray() {
        int remaining = count;

        // Returns the shared empty array when nothing is written, so callers get the same instance
        // each time.
        if(remaining == 0) {
            return EMPTY;
        }

        byte newbuf[] = new byte[remaining];
        int pos = 0;

        for(byte[] buf : blocks) {
            int c = Math.min(buf.length, remaining);
            System.arraycopy(buf, 0, newbuf, pos, c);
            pos += c;
            remaining -= c;
            if(remaining == 0) {
                break;
            }
        }
        return newbuf;
    }
    public String toEncodedString(String enc) throws UnsupportedEncodingException {
        return new String(toByteArray(), enc);
    }

    /**
     * Reads until the source reports end of stream, filling the free part of the current block and
     * moving on when it is full. The result counts only the bytes added by this call.
     */
    public synchronized int readFrom(InputStream in) throws IOException {
        int writeOffset = count - blockStartOffset;
        int numBytesRead = in.read(currentBlock, writeOffset, currentBlock.length - writeOffset);

        int totalBytesRead = 0;
        while(numBytesRead != -1) {
            totalBytesRead += numBytesRead;
            writeOffset += numBytesRead;
            count += numBytesRead;
            if(writeOffset == currentBlock.length) {
                advanceBlock(count + 1);
                writeOffset = 0;
            }

            numBytesRead = in.read(currentBlock, writeOffset, currentBlock.length - writeOffset);
        }
        return totalBytesRead;
    }
    public synchronized void writeTo(OutputStream out) throws IOException {
        int remaining = count;

        for(byte[] buf : blocks) {
            int c = Math.min(buf.length, remaining);
            out.write(buf, 0, c);
            remaining -= c;
            if(remaining == 0) {
                break;
            }
        }
    }


    public String toString() {
        return new String(toByteArray());
    }

    /**
     * Does nothing, so the stream stays writable after close.
     */
    @Override
    public void close() throws IOException {}

    /**
     * A hint of 0 is allowed: the first block has length 0, and the first write then grows it to
     * max(0, 1) = 1 byte.
     */
    public BlockByteArrayOutputStream(int capacityHint) {
        if (capacityHint < 0) {
            throw new IllegalArgumentException("Negative initial size: "
                    + capacityHint);
        }
        synchronized (this) {
            advanceBlock(capacityHint);
        }
    }


    @Override
    public synchronized void write(int b) {
        int writeOffset = count - blockStartOffset;
        if(writeOffset == currentBlock.length) {
            advanceBlock(count + 1);
            writeOffset = 0;
        }
        currentBlock[writeOffset] = (byte) b;
        ++count;
    }


    @Override
    public void write(byte[] b, int off, int len) {
        // The negative-sum test catches off plus len overflowing int.
        if ((off < 0) || (off > b.length) || (len < 0) ||
                ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }

        synchronized(this) {
            int newCount = count + len;
            int remaining = len;
            int inBufferPos = count - blockStartOffset;
            // Each pass copies as much as fits in the current block. A new block is requested only
            // while bytes remain, sized for the pending total count plus len.
            while(remaining > 0) {
                int copyLength = Math.min(remaining, currentBlock.length - inBufferPos);
                System.arraycopy(b, off + len - remaining, currentBlock, inBufferPos, copyLength);
                remaining -= copyLength;
                if(remaining > 0) {
                    advanceBlock(count + len);
                    inBufferPos = 0;
                }
            }

            count = newCount;
        }
    }


}
