/*
 * Feeds a ViewPager one page per string: instantiateItem inflates a card, gives its inner
 * LinearLayout a random translucent tint, sets the string as its text and adds the page to the
 * pager, and destroyItem removes it. The inflated view is also the key object the pager keeps, so
 * isViewFromObject compares by identity.
 */
package status.shayri.hindi.ramajan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class CardPagerAdapter extends PagerAdapter {

	LayoutInflater inflater;
	Context context;

	/**
	 * One string per page, so getCount is its size and position indexes it directly.
	 */
	private final ArrayList<String> texts;

	public CardPagerAdapter(Context context, ArrayList<String> texts) {
		this.context = context;
		this.texts = texts;
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The layout's root must be a RelativeLayout, because both this cast and the one in
		// destroyItem rely on it.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.adpater_status_show,
				container, false);
		LinearLayout btnColorTransparent = (LinearLayout) itemView
				.findViewById(R.id.lnln);

		Random autoGenerator = new Random();
		int randomColor = Color.argb(255, autoGenerator.nextInt(256),
				autoGenerator.nextInt(256), autoGenerator.nextInt(256));

		// keep the random RGB and apply a fixed alpha
		int translucentColor = randomColor & 0x00FFFFFF | 0x52000000;

		// mutate() gives this card its own drawable state, so the tint does not spread to other
		// views that share the background. Only the alpha is forced: 0xFF336699 becomes
		// 0x52336699.
		GradientDrawable drawable = (GradientDrawable) btnColorTransparent
				.getBackground().mutate();
		drawable.setColor(translucentColor);
		drawable.setStroke(3, translucentColor); // set stroke width and stroke color

		TextView hindi_status = (TextView) itemView.findViewById(R.id.engstatus);

		hindi_status.setText(texts.get(position));

		((ViewPager) container).addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		((ViewPager) container).removeView((RelativeLayout) object);

	}

}
