/*
 * Shows quotes in a swipeable pager of PageFragments, with two buttons above it holding the
 * current quote's title and subtitle. onResume opens QuoteDatabase, applies the saved font size
 * and background, fills the buttons through showPage and attaches the adapter. Each page change
 * updates currentPage, refreshes the buttons and rebuilds the menu so the favorite item matches.
 * currentPage is 0-based, while the row _id, the "position" extra, the saved "number" and the
 * favorite ids are 1-based. onPause saves the font size and, outside quote-of-the-day mode, the
 * page.
 */
package ru.rentera.tristaslovmudrosti;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ui.BaseActivity;
import ui.QuoteDatabase;

public class ReadActivity extends BaseActivity {
	SharedPreferences settings;  
    private SQLiteDatabase database;
	ViewPager pager;
	PagerAdapter pagerAdapter;
	/**
	 * Static so PageFragment can read it without a reference to the activity; applySettings loads
	 * it, the font menu items change it and onPause saves it.
	 */
	public static int fontSize;
	SharedPreferences prefs;
	Menu menu;
	/**
	 * 0-based pager index; the matching database row is _id currentPage + 1.
	 */
	int currentPage;
	/**
	 * Quote of the current page, filled by showPage; sharing sends it and onPrepareOptionsMenu
	 * looks up favorite status with it.
	 */
	String currentText;
	String helpUrl;
	QuoteDatabase quoteDb;
	Button catalogButton;
	Button subCatalogButton;
	/**
	 * True when opened as quote of the day, as Widget does; onPause then leaves the saved "number"
	 * alone.
	 */
	boolean quoteDay;
	int position;
	Toolbar toolbar;

	/**
	 * getCount asks quoteDb, so the adapter may only be attached after onResume has created
	 * quoteDb.
	 */
	private class PageAdapter extends FragmentStatePagerAdapter {

		public PageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return PageFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			return quoteDb.getPageCount();
		}
	}

	/**
	 * Font size comes from the private "mysettings" store with 18 as default, while night_mode
	 * comes from the default preferences, a separate store. Needs the buttons found in onCreate.
	 */
	private void applySettings() {
		fontSize = settings.getInt("font_size", 18);

		catalogButton.setTextSize(fontSize);
		subCatalogButton.setTextSize(fontSize);

		helpUrl = getResources().getString(R.string.link_help);
		
		findViewById(R.id.background).setBackgroundResource(
				prefs.getBoolean("night_mode", false) ? R.drawable.background_night : R.drawable.background_day);
	}

	public void showPage(int num) {
		// If the 1-based id num + 1 is above the value from getPageCount, the fixed index 54
		// is shown instead.
		if (num + 1 > quoteDb.getPageCount()) {
			num = 54;
		}

		// Maps the 0-based page to the 1-based row id, e.g. num 9 queries _id = 10.
		Cursor c = database.rawQuery("SELECT * FROM " + quoteDb.tableName + " WHERE _id = " + Integer.toString(num + 1), null);

		// Moves to the first result row; the column reads below expect that row to exist.
		c.moveToNext();

		catalogButton.setText(c.getString(c.getColumnIndex(quoteDb.titleColumn)));
		subCatalogButton.setText(c.getString(c.getColumnIndex(quoteDb.subtitleColumn)));
		currentText = c.getString(c.getColumnIndex(quoteDb.quoteColumn));

		c.close();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view);

		prefs = PreferenceManager.getDefaultSharedPreferences(
				this);

		final Bundle extras = getIntent().getExtras();
		position = extras.getInt("position");
		quoteDay = extras.getBoolean("quote_day");

		// Turns the 1-based position extra into a pager index, e.g. position 5 gives page 4.
		currentPage = position - 1;

		toolbar = findViewById(R.id.my_toolbar);
		if (toolbar != null) {
			toolbar.setTitleTextColor(getResources().getColor(R.color.icons));
			toolbar.setTitle(R.string.app_name);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
		}

		catalogButton = findViewById(R.id.butCatalog);
		subCatalogButton = findViewById(R.id.butSubCatalog);

		settings = getSharedPreferences("mysettings", MODE_PRIVATE);

		pager = findViewById(R.id.pager);
		// Only created here; onResume attaches it once quoteDb exists.
		pagerAdapter = new PageAdapter(getSupportFragmentManager());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.menu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);		
		return true;
	}

	public void onHomeClick(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {       

		Intent intent = new Intent(ReadActivity.this, AboutActivity.class);
		Bundle b = new Bundle();

		switch (item.getItemId()) {
		case R.id.menuIncreaseFontSize:
			// Steps by 2 and stops at 29, e.g. 28 becomes 30 and is clamped to 29. Setting the
			// adapter again rebuilds the pages with the new size, and setCurrentItem returns to
			// the page being read.
			fontSize += 2;
			if (fontSize > 29)
				fontSize = 29;
			catalogButton.setTextSize(fontSize);
			subCatalogButton.setTextSize(fontSize);
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(currentPage);
			return true;
		case R.id.menuDecreaseFontSize:
			fontSize -= 2;
			// Lower bound 13, e.g. 14 becomes 12 and is clamped to 13.
			if (fontSize < 13)
				fontSize = 13;
			catalogButton.setTextSize(fontSize);
			subCatalogButton.setTextSize(fontSize);
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(currentPage);
			return true;
		case R.id.menuSettings:
			Intent prefsIntent = new Intent(this, PreferencesActivity.class);
			startActivity(prefsIntent);
			return true;
		case R.id.menuAboutBook:
			b.putString("about", getResources().getString(R.string.about_text));
			intent.putExtras(b);
			startActivity(intent);
			return true;
		case R.id.menuAboutAuthors:
			// Same "about" key as the book entry, but carrying the fixed value "file" instead of
			// the text.
			b.putString("about", "file");
			intent.putExtras(b);
			startActivity(intent);
			return true;
		case R.id.menuAppHelp:
			Intent helpIntent = new Intent(Intent.ACTION_VIEW);
			helpIntent.setData(Uri.parse(helpUrl));
			startActivity(helpIntent);
			return true;
		case R.id.menuShare:
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(
					Intent.EXTRA_TEXT,
					currentText + " " + getResources().getString(R.string.app_name) + ". " +
							"https://play.google.com/store/apps/details?id=ru.rentera.tristaslovmudrosti");
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
			return true;
		case R.id.favorite:
			// Favorites are keyed by the 1-based id; invalidateOptionsMenu makes
			// onPrepareOptionsMenu swap the visible favorite item.
			quoteDb.addFavorite(currentPage + 1);
			invalidateOptionsMenu();
			return true;
		case R.id.unfavorite:
			quoteDb.removeFavorite(currentPage + 1);
			invalidateOptionsMenu();
			return true;
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

		SharedPreferences.Editor ed = settings.edit();
		// A quote-of-the-day visit keeps the last page the user read; apply writes in the
		// background.
		if (!quoteDay)
			ed.putInt("number", currentPage + 1);
		ed.putInt("font_size", fontSize);
		ed.apply();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem fav = menu.findItem(R.id.favorite);
		MenuItem unfav = menu.findItem(R.id.unfavorite);
		// Exactly one of the two items is visible: the one that changes the favorite status of the
		// row that matches the current text.
		if (quoteDb.isFavorite(quoteDb.findIdByQuote(currentText))) {
			fav.setVisible(false);
			unfav.setVisible(true);
		} else {
			fav.setVisible(true);
			unfav.setVisible(false);
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh QuoteDatabase on every resume; applySettings, showPage and the adapter's
		// getCount all need it, so it comes first.
		quoteDb = new QuoteDatabase(this);
		database = quoteDb.getDatabase();
		applySettings();
		showPage(currentPage);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentPage);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				// Takes the index from the pager and stores it before showPage and the menu
				// rebuild, which both depend on currentPage.
				currentPage = pager.getCurrentItem();	
				showPage(currentPage);
				invalidateOptionsMenu();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	public void onSubtitleClick(View v) {
		Intent subCatalog = new Intent(ReadActivity.this, SubcatalogActivity.class);
		Bundle b = new Bundle();

		b.putString("title", catalogButton.getText().toString());
		subCatalog.putExtras(b);
		startActivity(subCatalog);
	}	

	public void onTitleClick(View v) {
		Intent catalog = new Intent(ReadActivity.this, CatalogActivity.class);
		startActivity(catalog);
	}		
}
