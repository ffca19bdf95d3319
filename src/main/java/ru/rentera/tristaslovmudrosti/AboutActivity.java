/*
 * Shows an HTML about text taken from the "about" intent extra, or a bundled authors text when
 * that extra is "file". onCreate resolves the language and picks the text. onCreateOptionsMenu
 * hides most items and offers help only for Russian. onResume applies the stored font size and the
 * day or night colors, then renders the HTML. The font size lives in the private "mysettings"
 * preferences: it is loaded in onResume, changed from the menu and saved in onPause.
 */
package ru.rentera.tristaslovmudrosti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

import ui.BaseActivity;

public class AboutActivity extends BaseActivity {
	Menu menu;
	SharedPreferences defaultPrefs;
	SharedPreferences settingsPrefs;
	Toolbar toolbar;
	LinearLayout background;
	TextView aboutText;
	String aboutHtml;
	int fontSize;
	String helpLink;

	String language;

	/**
	 * Reads the "settings_languages" preference and replaces "default" with the device locale's
	 * language code. The result is also stored in the language field that the menu code reads.
	 */
	public String resolveLanguage(Context context) {
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		language = defaultPrefs.getString("settings_languages", "default");
		if (language.equals("default"))
			language = Locale.getDefault().getLanguage();
		return language;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		settingsPrefs =  getSharedPreferences("mysettings", MODE_PRIVATE);

		// Must run before the menu is built, because onCreateOptionsMenu compares language with
		// "ru".
		language = resolveLanguage(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		Bundle extras = getIntent().getExtras();
		// The extra is stored here but is only rendered in onResume.
		aboutHtml = extras.getString("about");
		helpLink = getResources().getString(R.string.link_help);


		toolbar = findViewById(R.id.my_toolbar);
		toolbar.setTitleTextColor(getResources().getColor(R.color.icons));
		toolbar.setTitle(R.string.about);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);



		aboutText = findViewById(R.id.tvAboutBook);

		// "file" is a sentinel that selects the bundled authors text instead of HTML from the
		// caller.
		if (aboutHtml.equals("file")){
		aboutHtml = getResources().getString(R.string.about_authors_text);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu, menu);
		MenuItem item;
		item = menu.findItem(R.id.menuAboutBook);
		item.setVisible(false);

		item = menu.findItem(R.id.menuAboutAuthors);
		item.setVisible(false);

		// Help is shown only when the resolved language is "ru"; its target comes from a string
		// resource loaded in onCreate.
		item = menu.findItem(R.id.menuAppHelp);
		if (language.equals("ru")){
			item.setVisible(true);
		} else {
			item.setVisible(false);
		}

		item = menu.findItem(R.id.favorite);
		item.setVisible(false);

		item = menu.findItem(R.id.unfavorite);
		item.setVisible(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;

		switch (item.getItemId()) {
			case R.id.menuSettings:
				intent = new Intent(this, PreferencesActivity.class);
				startActivity(intent);
				return true;
			case R.id.menuShare:
				intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + ". https://play.google.com/store/apps/details?id=ru.rentera.tristaslovmudrosti");
				intent.setType("text/plain");
				startActivity(intent);
				return true;
			case R.id.menuAppHelp:
				Intent helpIntent = new Intent(Intent.ACTION_VIEW);
				helpIntent.setData(Uri.parse(helpLink));
				startActivity(helpIntent);
				return true;
			// Steps by 2 and clamps at 25, so from the default 18 presses give 20, 22, 24, then
			// 25.
			case R.id.menuIncreaseFontSize:
				fontSize += 2;
				if (fontSize > 25) fontSize = 25;
				aboutText.setTextSize(fontSize);
				return true;
			// Clamps at 15: from 18 one press gives 16, and the next gives 14, which is raised to
			// 15.
			case R.id.menuDecreaseFontSize:
				fontSize -= 2;
				if (fontSize < 15) fontSize = 15;
				aboutText.setTextSize(fontSize);
				return true;
			case android.R.id.home:
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// Store the font size
	@Override
	protected void onPause() {
		super.onPause();
		// save the font size to the applications preferences
		SharedPreferences.Editor editor = settingsPrefs.edit();
		editor.putInt("font_size", fontSize);
		editor.apply();
	}


	@Override
	protected void onResume() {
		super.onResume();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		background = findViewById(R.id.background);
		// Reloaded on every resume, with a default of 18.
		fontSize = settingsPrefs.getInt("font_size", 18);
		aboutText.setTextColor(getResources().getColor(R.color.primary_text));
		aboutText.setTextSize(fontSize);

		// The night_mode flag picks both the background drawable and the text color, overriding
		// the color set just above.
		if (prefs.getBoolean("night_mode", false)) {
			background.setBackgroundResource(R.drawable.background_night);
			aboutText.setTextColor(getResources().getColor(R.color.icons));
		} else {
			background.setBackgroundResource(R.drawable.background_day);
			aboutText.setTextColor(getResources().getColor(R.color.primary_text));
		}
		// Rendered on every resume from aboutHtml, which includes the "file" substitution made in
		// onCreate.
		aboutText.setText(Html.fromHtml(aboutHtml));
	}
}
