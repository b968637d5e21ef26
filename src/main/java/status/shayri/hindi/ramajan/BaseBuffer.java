package status.shayri.hindi.ramajan;

/**
 * A buffer carrying a set of flag bits.
 */
public abstract class BaseBuffer
{
  private int flags;

  public void reset()
  {
    this.flags = 0;
  }

  public final void setFlags(int flags)
  {
    this.flags = flags;
  }

  public final boolean hasFlag(int flag)
  {
    return (this.flags & flag) == flag;
  }
}
