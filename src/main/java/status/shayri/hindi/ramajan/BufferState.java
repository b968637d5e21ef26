package status.shayri.hindi.ramajan;

/**
 * Holder for the state that travels with a GrowableByteBuffer.
 */
public final class BufferState
{
}
