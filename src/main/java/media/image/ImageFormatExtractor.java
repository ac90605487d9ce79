/*
 * Extractor that forwards seek, read, sniff and init to one ImageExtractor chosen by type at
 * construction. Type 0 builds a BMP extractor and any other value builds a PNG one. In each
 * forwarding method both switch branches make the same call, so type changes behaviour only in the
 * constructor.
 */
package media.image;

import extractor.ImageExtractor;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;

import java.io.IOException;

public final class ImageFormatExtractor implements Extractor {
    public final int type;
    
    /**
     * Assigned once in the constructor, and every forwarding call goes to it.
     */
    public final ImageExtractor delegate;
    
    @Override
    public final void seek(final long position, final long timeUs) {
        // Both branches forward the same position and time, so the result does not depend on type.
        switch (this.type) {
            default: {
                this.delegate.seek(position, timeUs);
                return;
            }
            case 0: {
                this.delegate.seek(position, timeUs);
            }
        }
    }
    
    @Override
    public final int read(final ExtractorInput extractorInput, final PositionHolder positionHolder) throws IOException {
        switch (this.type) {
            default: {
                return delegate.read(extractorInput, positionHolder);
            }
            case 0: {
                return delegate.read(extractorInput, positionHolder);
            }
        }
    }
    
    @Override
    public final void release() {
        int type = this.type;
    }
    
    @Override
    public final boolean sniff(final ExtractorInput extractorInput) throws IOException {
        switch (this.type) {
            default: {
                return delegate.sniff(extractorInput);
            }
            case 0: {
                return delegate.sniff(extractorInput);
            }
        }
    }
    
    @Override
    public final void init(final ExtractorOutput extractorOutput) {
        switch (this.type) {
            default: {
                delegate.init(extractorOutput);
                return;
            }
            case 0: {
                delegate.init(extractorOutput);
            }
        }
    }
    
    
    /**
     * Example: type 0 gives a delegate for image/bmp, while type 1, or any other nonzero value
     * such as -3, gives one for image/png.
     */
    public ImageFormatExtractor(final int type) {
        this.type = type;
        // 35152 (0x8950) starts PNG files, 16973 (0x424D, "BM") starts BMP files
        switch (type) {
            default: {
                this.delegate = new ImageExtractor(35152, 2, "image/png");
                return;
            }
            case 0: {
                this.delegate = new ImageExtractor(16973, 2, "image/bmp");
            }
        }
    }
    
    private final void releaseBmp() {
    }
    
    private final void releasePng() {
    }
}
