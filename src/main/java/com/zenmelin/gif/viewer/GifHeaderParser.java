/*
 * Parses a GIF byte stream into a GifHeader without decoding pixels. setData resets state and
 * wraps the input in a read-only little-endian buffer. parseHeader then reads the signature, the
 * screen descriptor and the global color table, and walks the blocks until the trailer. Each image
 * descriptor records its geometry, its optional local color table and the buffer offset where its
 * data begins, and the LZW data itself is skipped. Any read past the end sets header.status to 1,
 * and loops check hasError to stop. readBlock and readLoopCount share the block array and
 * blockSize.
 */
package com.zenmelin.gif.viewer;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class GifHeaderParser
{
    private GifHeader header;
    private ByteBuffer buffer;
    /**
     * Holds the latest sub-block read by readBlock; a sub-block length is one unsigned byte, so
     * 256 bytes covers the largest (255).
     */
    private final byte[] block = new byte[256];

    private int blockSize = 0;

    /**
     * Dispatches on each block introducer until the trailer, an error, or frameCount passing
     * totalFrameCount. 33 (0x21) starts an extension, 44 (0x2C) an image descriptor and 59 (0x3B)
     * the trailer.
     */
    private void readFrames(int totalFrameCount)
    {
        boolean done = false;
        while (!done && !hasError() && header.frameCount <= totalFrameCount)
        {
            int code = readByte();
            switch (code)
            {
                case 33:
                    // The extension label picks the handler: 1 plain text, 249 graphic control,
                    // 254 comment and 255 application; every label except 249 and 255 is skipped.
                    switch (readByte())
                    {
                        case 1:
                            skipBlocks();
                            break;
                        case 249:
                            // A graphic control extension starts a new frame, so its delay,
                            // disposal and transparency land on the image descriptor that follows.
                            header.currentFrame = new GifFrame();
                            readGraphicControl();
                            break;
                        case 254:
                            skipBlocks();
                            break;
                        case 255:
                            readBlock();
                            // The first 11 bytes of the application block are the identifier and
                            // auth code. readBlock has already consumed that sub-block, so
                            // skipBlocks only skips the rest.
                            String str = "";
                            for (int i = 0; i < 11; i++)
                            {
                                str = str + (char) block[i];
                            }
                            if (str.equals("NETSCAPE2.0"))
                            {
                                readLoopCount();
                            }
                            else
                            {
                                skipBlocks();
                            }
                            break;
                        default:
                            skipBlocks();
                    }
                    break;
                case 44:
                    // An image with no earlier graphic control extension still gets a frame object
                    // with GifFrame's default fields.
                    if (header.currentFrame == null)
                    {
                        header.currentFrame = new GifFrame();
                    }
                    readImageFrame();
                    break;
                case 59:
                    done = true;
                    break;
                default:
                    // Any other introducer byte marks status 1, which ends the loop.
                    header.status = 1;
            }
        }
    }

    /**
     * Replaces the header instead of clearing it, so a header returned by an earlier parse keeps
     * its values when the parser is reused.
     */
    private void reset()
    {
        this.buffer = null;
        Arrays.fill(this.block, (byte) 0);
        this.header = new GifHeader();
        this.blockSize = 0;
    }

    /**
     * Reads ncolors RGB triplets and packs each into an opaque ARGB int; for example, bytes 0x12
     * 0x34 0x56 give 0xFF123456. The table is always 256 entries, and unused slots stay 0. tab is
     * assigned only after get succeeds, so on underflow status becomes 1 and null is returned.
     */
    private int[] readColorTable(int ncolors)
    {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        try
        {
            this.buffer.get(c);
            tab = new int[256];
            int i = 0;
            int j = 0;
            while (i < ncolors)
            {
                int r = c[(j++)] & 0xFF;
                int g = c[(j++)] & 0xFF;
                int b = c[(j++)] & 0xFF;
                tab[i] = (0xFF000000 | r << 16 | g << 8 | b);
                i++;
            }
            return tab;
        }
        catch (BufferUnderflowException e)
        {
            this.header.status = 1;
        }
        return tab;
    }

    private void readAllFrames()
    {
        // Integer.MAX_VALUE as the limit means frames are read until the trailer or an error.
        readFrames(2147483647);
    }

    private void readGraphicControl()
    {
        // Skips the block size byte; the fixed fields are read one by one instead.
        readByte();
        int packed = readByte();

        // Bits 2 to 4 hold the disposal method, and 0 is stored as 1. For example, packed 0x09
        // gives 0x08 >> 2 = 2, while 0x01 gives 0, which becomes 1.
        this.header.currentFrame.dispose = ((packed & 0x1C) >> 2);
        if (this.header.currentFrame.dispose == 0) {
            this.header.currentFrame.dispose = 1;
        }
        this.header.currentFrame.transparency = ((packed & 0x1) != 0);

        // Delay is stored in milliseconds, and raw values below 2 become 10 hundredths. So 5 gives
        // 50 ms, and 0 or 1 give 100 ms. readShort is signed, so raw values of 32768 or more read
        // as negative and also become 100 ms.
        int delayInHundredthsOfASecond = readShort();
        if (delayInHundredthsOfASecond < 2) {
            delayInHundredthsOfASecond = 10;
        }
        this.header.currentFrame.delay = (delayInHundredthsOfASecond * 10);

        this.header.currentFrame.transIndex = readByte();

        // Consumes the block terminator.
        readByte();
    }

    private void readImageFrame()
    {
        header.currentFrame.x = readShort();
        header.currentFrame.y = readShort();
        header.currentFrame.width = readShort();
        header.currentFrame.height = readShort();

        int packed = readByte();
        boolean localColorTableFlag = (packed & 0x80) != 0;
        // The local table has 2^(n+1) entries from the low three bits, so n = 7 gives 256. The
        // size is computed even when the flag is clear, but then it is unused.
        int localColorTableSize = (int) Math.pow(2.0D, (packed & 0x7) + 1);

        header.currentFrame.interlace = ((packed & 0x40) != 0);
        if (localColorTableFlag)
        {
            header.currentFrame.lct = readColorTable(localColorTableSize);
        }
        else
        {
            header.currentFrame.lct = null;
        }
        // Offset just past any local table, which is where the LZW minimum code size byte sits.
        header.currentFrame.bufferFrameStart = this.buffer.position();

        skipImageHeader();
        // A frame whose data ran past the end of the buffer is neither counted nor added.
        if (!hasError())
        {
            header.frameCount += 1;
            header.frames.add(header.currentFrame);
        }
    }

    /**
     * A sub-block whose first byte is 1 carries a 16-bit little-endian loop count; for example,
     * bytes 1, 0x05, 0x00 give 5. Reading continues until the zero-length terminator or an error.
     */
    private void readLoopCount()
    {
        do
        {
            readBlock();
            if (this.block[0] == 1)
            {
                int b1 = this.block[1] & 0xFF;
                int b2 = this.block[2] & 0xFF;
                header.loopCount = (b1 | b2 << 8);
            }
        } while ((this.blockSize > 0) && (!hasError()));
    }

    /**
     * Reads the 6-byte signature and version. Only the "GIF" prefix is checked, so any version is
     * accepted.
     */
    private void readFileHeader()
    {
        String id = "";
        for (int i = 0; i < 6; ++i)
        {
            id += (char) readByte();
        }
        if (!id.startsWith("GIF"))
        {
            this.header.status = 1;
        }
        else
        {
            readScreenDescriptor();
            if ((this.header.gctFlag) && (!hasError()))
            {
                this.header.gct = readColorTable(this.header.gctSize);
                // bgColor is set only when a global table was read. Because the table always has
                // 256 entries and bgIndex is 0 to 255, the range check passes whenever gct is
                // non-null.
                if ((this.header.gct != null) && (this.header.bgIndex >= 0) && (this.header.bgIndex < this.header.gct.length))
                {
                    this.header.bgColor = this.header.gct[this.header.bgIndex];
                }
            }
        }
    }

    private void readScreenDescriptor()
    {
        this.header.width = readShort();
        this.header.height = readShort();

        int packed = readByte();
        this.header.gctFlag = ((packed & 0x80) != 0);

        // Same 2^(n+1) rule as local tables, written as a shift; for example, n = 2 gives 8
        // entries.
        this.header.gctSize = (2 << (packed & 0x7));

        this.header.bgIndex = readByte();

        this.header.pixelAspect = readByte();
    }

    /**
     * Skips the LZW minimum code size byte, then all data sub-blocks.
     */
    private void skipImageHeader()
    {
        readByte();
        skipBlocks();
    }

    /**
     * Jumps over a chain of length-prefixed sub-blocks, including the zero terminator. Clamping to
     * the limit keeps a truncated block from throwing. At the end readByte sets status 1 and
     * returns 0, which stops the loop.
     */
    private void skipBlocks()
    {
        int blockSize;
        do
        {
            blockSize = readByte();
            int newPosition = Math.min(this.buffer.position() + blockSize, this.buffer.limit());
            ((Buffer) this.buffer).position(newPosition);
        }
        while (blockSize > 0);
    }

    /**
     * Returns the number of bytes read, which is 0 for the terminator. A bulk get either fills the
     * request or throws, so the loop runs once. On underflow n stays 0.
     */
    private int readBlock()
    {
        this.blockSize = readByte();
        int n = 0;
        if (this.blockSize > 0) {
            try
            {
                int count = 0;
                while (n < this.blockSize)
                {
                    count = this.blockSize - n;
                    this.buffer.get(this.block, n, count);

                    n += count;
                }
            }
            catch (Exception e)
            {
                this.header.status = 1;
            }
        }
        return n;
    }

    /**
     * Returns the next byte as 0 to 255. At the end of the buffer it sets status 1 and returns 0,
     * so callers carry on with zeros and check hasError afterwards.
     */
    private int readByte()
    {
        int curByte = 0;
        try
        {
            curByte = this.buffer.get() & 0xFF;
        }
        catch (Exception e)
        {
            this.header.status = 1;
        }
        return curByte;
    }

    private int readShort()
    {
        try
        {
            // Little-endian because setData sets the order. The result is signed.
            return this.buffer.getShort();
        }
        catch (BufferUnderflowException e)
        {
            this.header.status = 1;
        }
        // Underflow yields 0 with status 1.
        return 0;
    }

    /**
     * Any nonzero status counts: 1 from failed reads or bad blocks, and 2 from null data.
     */
    private boolean hasError()
    {
        return this.header.status != 0;
    }

    public GifHeader parseHeader()
    {
        // setData must run first; both forms make the header.
        if (this.header == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        // setData((byte[]) null) leaves status 2, and the header is returned without parsing.
        if (hasError()) {
            return this.header;
        }
        // Frames are read only if the signature and screen descriptor parsed without error.
        readFileHeader();
        if (!hasError())
        {
            readAllFrames();
            if (this.header.frameCount < 0) {
                this.header.status = 1;
            }
        }
        return this.header;
    }

    public GifHeaderParser setData(ByteBuffer buffer)
    {
        reset();
        // The read-only view has its own position and byte order, so the caller's buffer is left
        // as it was. Parsing always starts at index 0.
        this.buffer = buffer.asReadOnlyBuffer();
        ((Buffer) this.buffer).position(0);
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        return this;
    }

    public GifHeaderParser setData(byte[] data)
    {
        if (data != null) {
            // ByteBuffer.wrap shares the array rather than copying it.
            setData(ByteBuffer.wrap(data));
        } else {
            // a fresh header, so a parser that never had data can mark it missing too
            reset();
            header.status = 2;
        }
        return this;
    }
}
