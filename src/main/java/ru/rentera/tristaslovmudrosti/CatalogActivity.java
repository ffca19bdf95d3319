/*
 * Lists catalog titles from QuoteDatabase and opens SubcatalogActivity for the tapped title.
 * onCreate only sets the layout and loads preferences. On each resume, onResume calls updateLayout
 * to bind the toolbar, list and day or night styling. It then rebuilds the adapter from a fresh
 * database query, so the list follows the current data and theme.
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

public class CatalogActivity extends BaseActivity {
	ListView listView;
	QuoteDatabase catalogData;
	String[] titles;
	Menu menu;
	Toolbar toolbar;
	SharedPreferences prefs;
	int layoutId;

	/**
	 * Sets layoutId, the row layout for the adapter, so it must run before onResume builds the
	 * adapter. The toolbar is optional and is skipped when the layout lacks it.
	 */
	public void updateLayout() {
		toolbar = findViewById(R.id.my_toolbar);

		if (toolbar != null) {
			toolbar.setTitleTextColor(getResources().getColor(R.color.icons));
			toolbar.setTitle(R.string.catalog);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
		}

		listView = findViewById(R.id.listView1);
		LinearLayout background;
		background = findViewById(R.id.background);
		if (prefs.getBoolean("night_mode", false)) {
			layoutId = R.layout.night_list;
			background.setBackgroundResource(R.drawable.background_night);
		} else {
			layoutId = R.layout.day_list;
			background.setBackgroundResource(R.drawable.background_day);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalog);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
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
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateLayout();
		catalogData = new QuoteDatabase(this);
		titles = catalogData.getTitles();
		// Each title becomes one row, styled by the night or day row layout chosen in
		// updateLayout.
		ArrayAdapter<String> listViewAdapter = new ArrayAdapter<>(this, layoutId, titles);
		listView.setAdapter(listViewAdapter);
		listView.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
						Intent subcatalogIntent = new Intent(CatalogActivity.this, SubcatalogActivity.class);
						Bundle b = new Bundle();
						// Passes the title text under "title", not an id; position indexes titles
						// as fetched during this resume.
						b.putString("title", titles[position]);
						subcatalogIntent.putExtras(b);
						startActivity(subcatalogIntent);
					}
				}
		);
	}
}
