/*
 * Binds a FragmentStatePagerAdapter with one page per entry of TITLES. getItem maps positions 0 to
 * 3 to their fragments, and any other position, 4 here, to the jokes fragment. The options menu
 * stores which favourites list to show in SharedPrefsHelper, then opens Favorite_list.
 */
package status.shayri.hindi.ramajan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The five sections as pages, and the favourites menu.
 */
public class MainActivity extends BaseActivity {
	/**
	 * The length sets the page count and the order must match the getItem cases, e.g. position 4
	 * is "Jokes".
	 */
	private static final String[] TITLES = { "Ramzan Status", "Shayari", "Hindi Status", "SMS", "Jokes" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The state adapter may destroy off-screen fragments and keep only their saved state, so
		// getItem creates a fresh instance each time.
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
					case 0: return new StatusListFragment();
					case 1: return new ShayariCategoryFragment();
					case 2: return new HindiStatusCategoryFragment();
					case 3: return new SmsCategoryFragment();
					default: return new JokesCategoryFragment();
				}
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLES[position];
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Favorite_list reads whichfav: 1 for SMS, 3 for jokes.
		int whichFav = item.getItemId() == R.id.favsms ? 1 : item.getItemId() == R.id.favjokes ? 3 : 0;
		// Any other item, such as the system ones, goes to the default handling.
		if (whichFav == 0) {
			return super.onOptionsItemSelected(item);
		}
		// Written before the start, so the value is in place when Favorite_list is created.
		SharedPrefsHelper.setWhichFav(this, whichFav);
		startActivity(new Intent(this, Favorite_list.class));
		return true;
	}
}
