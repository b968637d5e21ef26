/*
 * Wraps a ByteBuffer that is allocated only when first needed and enlarged on demand, keeping the
 * bytes already written before the current position. Callers reserve room with ensureCapacity,
 * write, call flip to read back, and call reset to clear both the inherited state and the buffer's
 * position and limit for reuse. The bufferType fixed at construction decides whether growth
 * allocates on the heap, allocates directly, or throws.
 */
package status.shayri.hindi.ramajan;

import java.nio.ByteBuffer;

public class GrowableByteBuffer
  extends BaseBuffer
{
  private final int bufferType;
  public ByteBuffer buffer;
  public final BufferState bufferState = new BufferState();
  public long timestamp;

  public GrowableByteBuffer(int bufferType)
  {
    this.bufferType = bufferType;
  }

  // Type 1 allocates on the heap, type 2 direct; any other type cannot grow
  private ByteBuffer allocateBuffer(int size)
  {
    if (this.bufferType == 1)
      return ByteBuffer.allocate(size);
    if (this.bufferType == 2)
      return ByteBuffer.allocateDirect(size);
    int capacity = this.buffer == null ? 0 : this.buffer.capacity();
    throw new IllegalStateException("Buffer too small (" + capacity + " < " + size + ")");
  }

  public void ensureCapacity(int length)
    throws IllegalStateException
  {
    // With no buffer yet, exactly length bytes are allocated and there is nothing to copy.
    if (this.buffer == null)
    {
      this.buffer = allocateBuffer(length);
      return;
    }
    int capacity = this.buffer.capacity();
    int position = this.buffer.position();
    // Room is counted from the current position, so with position 10, capacity 16 and length 8 the
    // buffer is replaced by one of 18 bytes.
    int requiredCapacity = position + length;
    if (capacity < requiredCapacity)
    {
      ByteBuffer newBuffer = allocateBuffer(requiredCapacity);
      // Setting the old limit to position makes put copy exactly the written bytes, which leaves
      // newBuffer's position where the old one was.
      if (position > 0)
      {
        this.buffer.position(0);
        this.buffer.limit(position);
        newBuffer.put(this.buffer);
      }
      this.buffer = newBuffer;
    }
  }

  public final boolean canGrow()
  {
    return hasFlag(1073741824);
  }

  public final void flip()
  {
    this.buffer.flip();
  }

  @Override
  public void reset()
  {
    super.reset();
    if (this.buffer != null)
      this.buffer.clear();
  }
}
