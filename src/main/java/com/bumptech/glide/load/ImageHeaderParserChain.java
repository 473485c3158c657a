/*
 * Asks a list of ImageHeaderParser instances, in order, for an image's orientation or type and
 * returns the first definite answer. After each attempt the input is rewound, by a stream reset or
 * a buffer rewind, so the next parser starts from the first byte. A null input, an empty parser
 * list, or no parser able to answer gives -1 or ImageType.UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserChain {
    
    public static int getOrientation(ArrayPool pool, InputStream inputStream, List<ImageHeaderParser> parsers) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // reset needs mark support, so a stream without it is wrapped in a
        // RecyclableBufferedInputStream that takes its buffers from the pool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // Each parser may read up to 5 MiB before the stream is reset
        inputStream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, pool);
                // -1 means this parser cannot tell. Any other value, including 0, ends the search.
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs on return and on exception alike, so the stream is back at the mark for the
                // next parser; an exception from a parser still propagates and ends the chain.
                inputStream.reset();
            }
        }
        return -1;
    }

    
    public static ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            try {
                ImageType type = imageHeaderParser.getType(byteBuffer);
                // UNKNOWN passes the buffer to the next parser, and any other type is returned at
                // once.
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinds the buffer so the next parser reads it from the beginning, even when
                // this parser threw.
                ByteBufferUtil.rewind(byteBuffer);
            }
        }
        return ImageType.UNKNOWN;
    }

    
    /**
     * Stream version of the type lookup. It follows the same wrap, mark and reset rules as
     * getOrientation.
     */
    public static ImageType getType(ArrayPool pool, InputStream inputStream, List<ImageHeaderParser> parsers) throws IOException {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        inputStream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            try {
                // This parser reads from the marked position, and the reset below undoes whatever
                // it consumed.
                ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageType.UNKNOWN;
    }

    private ImageHeaderParserChain() {
    }
}
