/*
 * Computes a child view's bounds in an ancestor ViewGroup's coordinates, picking a strategy by
 * platform version once, when the class loads. From Honeycomb on it delegates to ViewGroupUtils;
 * on older versions it uses offsetDescendantRectToMyCoords and then adds the view's own scroll
 * offsets.
 */
package status.shayri.hindi.ramajan;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ViewRectHelper
{
  private static RectStrategy strategy;

  static
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    {
      strategy = new HoneycombImpl();
    }
    else
    {
      strategy = new LegacyImpl();
    }
  }

  static void offsetRect(ViewGroup group, View view, Rect rect)
  {
    strategy.offsetRect(group, view, rect);
  }

  public static void getDescendantRect(ViewGroup group, View view, Rect rect)
  {
    // The rect starts as the view's own size at the origin, for example 0,0,100,40, and is then
    // shifted into group's coordinates.
    rect.set(0, 0, view.getWidth(), view.getHeight());
    offsetRect(group, view, rect);
  }

  static class HoneycombImpl
    implements ViewRectHelper.RectStrategy
  {
    public void offsetRect(ViewGroup group, View view, Rect rect)
    {
      ViewGroupUtils.offsetDescendantRect(group, view, rect);
    }
  }

  static class LegacyImpl
    implements ViewRectHelper.RectStrategy
  {
    public void offsetRect(ViewGroup group, View view, Rect rect)
    {
      group.offsetDescendantRectToMyCoords(view, rect);
      rect.offset(view.getScrollX(), view.getScrollY());
    }
  }

  interface RectStrategy
  {
    void offsetRect(ViewGroup group, View view, Rect rect);
  }
}
