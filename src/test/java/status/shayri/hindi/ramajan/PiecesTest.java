/*
 * Unit checks on small helpers: GrowableByteBuffer's growth, flag bit and reset, ViewRectHelper's
 * mapping of a descendant's bounds into an ancestor, and FragmentSnapshot's round trip through a
 * Parcel back into a fragment.
 */
package status.shayri.hindi.ramajan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PiecesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static void growKeepsTheWrittenBytes(int type, boolean direct) {
		// As the tests use them, type 1 gives a heap buffer, type 2 a direct one, and type 0 a
		// buffer that refuses to grow.
		GrowableByteBuffer growable = new GrowableByteBuffer(type);
		growable.ensureCapacity(4);
		growable.buffer.put(new byte[] { 1, 2, 3 });
		growable.ensureCapacity(8);
		// The requested size counts from the write position: 3 bytes written plus 8 requested
		// gives capacity 11.
		assertEquals(11, growable.buffer.capacity());
		assertEquals(direct, growable.buffer.isDirect());
		assertEquals(3, growable.buffer.position());
		// flip sets the limit to the 3 written bytes and the position to 0, so the three bytes
		// read back are the originals.
		growable.flip();
		byte[] kept = new byte[3];
		growable.buffer.get(kept);
		assertArrayEquals(new byte[] { 1, 2, 3 }, kept);
	}

	@Test
	public void ensureCapacityGrowsHeapAndDirectBuffersAndRefusesOtherTypes() {
		growKeepsTheWrittenBytes(1, false);
		growKeepsTheWrittenBytes(2, true);
		GrowableByteBuffer fixed = new GrowableByteBuffer(0);
		try {
			fixed.ensureCapacity(4);
			fail();
		} catch (IllegalStateException expected) {
			// The message reports the current capacity (0) and the requested size (4).
			assertEquals("Buffer too small (0 < 4)", expected.getMessage());
		}
	}

	@Test
	public void canGrowFollowsBit30AndResetClearsFlagsAndBuffer() {
		GrowableByteBuffer growable = new GrowableByteBuffer(1);
		// Only bit 30 decides canGrow; the low bit set alongside it changes nothing.
		growable.setFlags(1 << 30 | 1);
		assertTrue(growable.canGrow());
		growable.setFlags(1);
		assertFalse(growable.canGrow());
		growable.ensureCapacity(4);
		growable.buffer.put((byte) 9);
		growable.setFlags(1 << 30);
		// reset clears the flags, so canGrow turns false, and rewinds the buffer position from 1
		// to 0.
		growable.reset();
		assertFalse(growable.canGrow());
		assertEquals(0, growable.buffer.position());
	}

	@Test
	public void descendantRectIncludesOffsetsScrollAndTranslation() {
		FrameLayout root = new FrameLayout(context);
		FrameLayout middle = new FrameLayout(context);
		View child = new View(context);
		root.addView(middle);
		middle.addView(child);
		middle.layout(10, 20, 110, 220);
		child.layout(5, 6, 35, 46);
		middle.scrollTo(2, 3);
		child.setTranslationX(100);
		Rect rect = new Rect();
		ViewRectHelper.getDescendantRect(root, child, rect);
		// Left = 10 (middle) + 5 (child) − 2 (scrollX) + 100 (translationX) = 113, and right = 113
		// + 30 width = 143. Top = 20 + 6 − 3 (scrollY) = 23, and bottom = 23 + 40 height = 63. The
		// root is not laid out, so it adds no offset.
		assertEquals(new Rect(113, 23, 143, 63), rect);
	}

	@Test
	public void snapshotSurvivesAParcelAndRecreatesTheFragment() {
		BaseFragment original = new SmsCategoryFragment();
		original.fragmentId = 7;
		original.containerId = 42;
		original.tag = "sms";
		original.hidden = true;
		original.retainInstance = true;
		original.arguments = new Bundle();
		original.arguments.putString("HEADING", "दोस्ती");
		Parcel parcel = Parcel.obtain();
		new FragmentSnapshot(original).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		FragmentSnapshot restored = FragmentSnapshot.CREATOR.createFromParcel(parcel);
		parcel.recycle();

		// instantiate rebuilds a fragment of the saved class and copies the saved fields and
		// arguments into it.
		BaseFragment copy = restored.instantiate(new FragmentHost(context, null), null, null);
		assertEquals(SmsCategoryFragment.class, copy.getClass());
		assertEquals(7, copy.fragmentId);
		assertEquals(42, copy.containerId);
		assertEquals("sms", copy.tag);
		// Besides the copied flags, the rebuilt fragment is marked restored, visible to the user
		// and not detached.
		assertTrue(copy.hidden && copy.retainInstance && copy.restored && copy.userVisibleHint);
		assertFalse(copy.detached);
		assertEquals("दोस्ती", copy.getArguments().getString("HEADING"));
		assertEquals("दोस्ती", copy.arguments.getString("HEADING"));
	}
}
