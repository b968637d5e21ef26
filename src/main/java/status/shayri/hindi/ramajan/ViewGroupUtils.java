package status.shayri.hindi.ramajan;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Maps a rect from a descendant's coordinates into an ancestor's, through each view's position,
 * its parents' scroll and its transform matrix.
 */
class ViewGroupUtils
{
  static void offsetDescendantRect(ViewGroup group, View view, Rect rect)
  {
    Matrix matrix = new Matrix();
    View current = view;
    while (current != group)
    {
      // Applied innermost first: the view's own transform, then its place in the parent.
      if (!current.getMatrix().isIdentity())
      {
        matrix.postConcat(current.getMatrix());
      }
      matrix.postTranslate(current.getLeft(), current.getTop());
      ViewParent parent = current.getParent();
      current = (View) parent;
      if (current != group)
      {
        matrix.postTranslate(-current.getScrollX(), -current.getScrollY());
      }
    }
    RectF mapped = new RectF(rect);
    matrix.mapRect(mapped);
    rect.set((int) (mapped.left + 0.5f), (int) (mapped.top + 0.5f),
        (int) (mapped.right + 0.5f), (int) (mapped.bottom + 0.5f));
  }
}
