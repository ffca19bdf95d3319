/*
 * Lists the subtitles that belong to one title and opens the reader at the chosen one. onCreate
 * takes the title from the "title" extra and loads the default preferences. onResume runs
 * setupView, which sets the toolbar title, background and row layout from night_mode, and then
 * binds the subtitles from QuoteDatabase to the list. A tap looks up the row id for that title and
 * subtitle and sends it to ReadActivity as "position".
 */
package ru.rentera.tristaslovmudrosti;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import ui.BaseActivity;
import ui.QuoteDatabase;

public class SubcatalogActivity extends BaseActivity {

	String catalogTitle;
	SharedPreferences prefs;
	Menu menu;
	/**
	 * Row layout chosen by setupView; it stays 0 until setupView runs, so the adapter must be
	 * built after it.
	 */
	int listLayout;
	ListView listView;
	QuoteDatabase quoteDb;
	/**
	 * Same array the adapter shows, so a list position indexes it directly in the click handler.
	 */
	String[] titles;
	Toolbar toolbar;

	public void setupView() {
		listView = findViewById(R.id.listView1);

		toolbar = findViewById(R.id.my_toolbar);
		if (toolbar != null) {
			toolbar.setTitleTextColor(getResources().getColor(R.color.icons));
			toolbar.setTitle(catalogTitle);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
		}
		
		LinearLayout backG = findViewById(R.id.background);
		
		if (prefs.getBoolean("night_mode", false)) {
			listLayout = R.layout.night_list;
			backG.setBackgroundResource(R.drawable.background_night);
		}
		else {
			listLayout = R.layout.day_list;
			backG.setBackgroundResource(R.drawable.background_day);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalog);
		prefs = PreferenceManager.getDefaultSharedPreferences(
				this);
		
		Bundle extras = getIntent().getExtras();
		catalogTitle = extras.getString("title");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.menu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
				
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Must run before the adapter is built because it finds listView and picks listLayout.
		setupView();
	
		quoteDb = new QuoteDatabase(this);		
		titles = quoteDb.getSubtitlesForTitle(catalogTitle);				
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String> (
				this, listLayout, titles);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// pos is the 1-based row id that ReadActivity reads as "position" and turns into
				// page pos - 1.
				int pos = quoteDb.findIdByTitleAndSubtitle(catalogTitle, titles[position]);
				Intent intent = new Intent(SubcatalogActivity.this, ReadActivity.class);

				Bundle b = new Bundle();
				b.putInt("position", pos);
				intent.putExtras(b);
				// No quote_day extra is sent, so ReadActivity saves this page on pause; CLEAR_TOP
				// reuses an existing ReadActivity in the task by clearing what sits above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				}
			});
	
	}
}
