/*
 * Adds two public fields, an offset and a byte count, to BaseBuffer for subclasses to set.
 */
package status.shayri.hindi.ramajan;

public abstract class AbstractSizedBuffer extends BaseBuffer
{
  public long offsetUs;
  public int sizeBytes;
}
