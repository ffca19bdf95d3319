/*
 * Lists favorite quotes from QuoteDatabase and opens ReadActivity for the tapped one. onCreate
 * binds the list view and the optional toolbar once. onResume re-queries the favorites, applies
 * the night_mode background and rebuilds the adapter, so changes made on other screens appear when
 * the user returns.
 */
package ru.rentera.tristaslovmudrosti;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import ui.BaseActivity;
import ui.QuoteDatabase;

public class FavoritesActivity extends BaseActivity {
	ListView listView;
	String[] favoriteTitles;
	Menu menu;
	QuoteDatabase favoritesData;
	Toolbar toolbar;
	SharedPreferences prefs;
	int layoutId;

	/**
	 * Uses the same night_mode preference that onResume checks, returning night_list when it is
	 * set and day_list otherwise.
	 */
	private int getListLayout() {
		if (prefs.getBoolean("night_mode", false)) {
			return R.layout.night_list;
		}
		return R.layout.day_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalog);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		listView = findViewById(R.id.listView1);

		toolbar = findViewById(R.id.my_toolbar);
		if (toolbar != null) {
			toolbar.setTitleTextColor(getResources().getColor(R.color.icons));
			toolbar.setTitle(R.string.favorites);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.menu = menu;
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		favoritesData = new QuoteDatabase(this);
		// Queried on every resume so the list matches the current favorites.
		favoriteTitles = favoritesData.getFavoriteQuotes();

		LinearLayout background;
		background = findViewById(R.id.background);
		if (prefs.getBoolean("night_mode", false)) {
			layoutId = R.layout.night_list;
			background.setBackgroundResource(R.drawable.background_night);
		} else {
			layoutId = R.layout.day_list;
			background.setBackgroundResource(R.drawable.background_day);
		}
		ArrayAdapter<String> listViewAdapter = new ArrayAdapter<>(this, getListLayout(), favoriteTitles);
		listView.setAdapter(listViewAdapter);
		listView.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
						// Rows hold quote text, so the id is found by looking up that text. The
						// "position" extra carries the id, and "quote_day" is set to true for
						// ReadActivity.
						int quote = favoritesData.findIdByQuote(favoriteTitles[position]);
						Intent readIntent = new Intent(FavoritesActivity.this, ReadActivity.class);
						Bundle b = new Bundle();
						b.putInt("position", quote);
						b.putBoolean("quote_day", true);
						readIntent.putExtras(b);
						startActivity(readIntent);
					}
				}
		);
	}
}
