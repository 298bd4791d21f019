/*
 * Adapts a SeekableInputStream to MediaDataSource random reads, caching the stream offset in
 * position so it seeks only when a read asks for a different offset; a failed read resets position
 * to -1.
 */
package media.io;

import android.media.MediaDataSource;

import java.io.IOException;

/**
 * A MediaDataSource that reads from a seekable input stream.
 */
public final class StreamDataSource extends MediaDataSource {

  public final SeekableInputStream stream;
  public long position;

  public StreamDataSource(SeekableInputStream stream) {
    this.stream = stream;
  }

  @Override
  public int readAt(long pos, byte[] buffer, int offset, int size) {
    if (size == 0) {
      return 0;
    }
    if (pos < 0) {
      return -1;
    }
    try {
      if (position != pos) {
        // Positions past the remaining stream data cannot be read
        if (position >= 0 && pos >= position + stream.input.available()) {
          return -1;
        }
        stream.seek(pos);
        position = pos;
      }
      // Reads are clamped to the bytes still available, so a request may return fewer bytes than
      // size.
      int bytesToRead = (size > stream.input.available()) ? stream.input.available() : size;
      int len = stream.read(buffer, offset, bytesToRead);
      if (len >= 0) {
        position += len;
        return len;
      }
    } catch (IOException e) {
    }
    // With position at -1, the next read skips the range check and always seeks.
    position = -1;
    return -1;
  }

  @Override
  public long getSize() {
    return -1;
  }

  @Override
  public void close() {
  }
}
