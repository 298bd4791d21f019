/*
 * Writes 16- and 32-bit integers to the wrapped stream one byte at a time, ordering the bytes by
 * the byteOrder field as it stands at each call. The unsigned writers check only the upper bound,
 * then narrow the value and reuse the signed writers, which write the same bit pattern.
 */
package media.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

/**
 * An {@link OutputStream} wrapper which can write byte, short and int values in a specified
 * endianness.
 */
public final class ByteOrderedOutputStream extends FilterOutputStream {
  public final OutputStream out;
  /**
   * Public and mutable, so the order can change between writes on the same stream.
   */
  public ByteOrder byteOrder;

  public ByteOrderedOutputStream(OutputStream out, ByteOrder byteOrder) {
    super(out);
    this.out = out;
    this.byteOrder = byteOrder;
  }

  @Override
  public void write(byte[] bytes) throws IOException {
    out.write(bytes);
  }

  /**
   * Passes the whole range to the wrapped stream in one call instead of FilterOutputStream's
   * byte-by-byte loop.
   */
  @Override
  public void write(byte[] bytes, int offset, int length) throws IOException {
    out.write(bytes, offset, length);
  }

  public void writeByte(int val) throws IOException {
    out.write(val);
  }

  public void writeShort(short val) throws IOException {
    if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
      // For 0x1234, little endian writes 0x34 then 0x12, and big endian writes 0x12 then 0x34.
      out.write((val >>> 0) & 0xFF);
      out.write((val >>> 8) & 0xFF);
    } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
      out.write((val >>> 8) & 0xFF);
      out.write((val >>> 0) & 0xFF);
    }
  }

  public void writeInt(int val) throws IOException {
    if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
      out.write((val >>> 0) & 0xFF);
      out.write((val >>> 8) & 0xFF);
      out.write((val >>> 16) & 0xFF);
      out.write((val >>> 24) & 0xFF);
    } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
      out.write((val >>> 24) & 0xFF);
      out.write((val >>> 16) & 0xFF);
      out.write((val >>> 8) & 0xFF);
      out.write((val >>> 0) & 0xFF);
    }
  }

  public void writeUnsignedShort(int val) throws IOException {
    if (val > 65535) {
      throw new IllegalArgumentException("val is larger than the maximum value of a 16-bit"
          + " unsigned integer");
    }
    // 65535 narrows to short -1, whose two bytes are still 0xFF 0xFF.
    writeShort((short) val);
  }

  public void writeUnsignedInt(long val) throws IOException {
    if (val > 4294967295L) {
      throw new IllegalArgumentException("val is larger than the maximum value of a 32-bit"
          + " unsigned integer");
    }
    writeInt((int) val);
  }
}
