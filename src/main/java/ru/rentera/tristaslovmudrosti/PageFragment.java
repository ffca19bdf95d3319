/*
 * Shows one quote per pager page. newInstance stores the page index in the fragment's arguments
 * and onCreate reads it back. onCreateView loads every quote from QuoteDatabase, puts the one at
 * that index into the text view, and styles it from ReadActivity's static fontSize and the
 * night_mode preference.
 */
package ru.rentera.tristaslovmudrosti;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ui.QuoteDatabase;

public class PageFragment extends Fragment {

	/**
	 * Key that newInstance writes and onCreate reads, so both must use this same constant.
	 */
	static final String ARG_PAGE_NUMBER = "arg_page_number";
	/**
	 * 0-based page index, taken straight from the pager position that PageAdapter.getItem
	 * receives.
	 */
	int pageIndex;

	/**
	 * Keeping the index in the arguments Bundle lets the framework rebuild the fragment with the
	 * same page, because a recreated fragment gets its arguments back.
	 */
	static PageFragment newInstance(int page) {
		PageFragment pageFragment = new PageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE_NUMBER, page);
		pageFragment.setArguments(args);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageIndex = getArguments().getInt(ARG_PAGE_NUMBER);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_read, null);
		
		QuoteDatabase quoteDb = new QuoteDatabase(getActivity());
		String[] quotes = quoteDb.getAllQuotes();

		SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(getActivity());

		TextView tv = view.findViewById(R.id.textView);
		tv.setText(quotes[pageIndex]);
		// ReadActivity sets this static value, so new sizes only appear when the pager builds new
		// fragments, which ReadActivity forces by setting the adapter again.
		tv.setTextSize(ReadActivity.fontSize);
		
		if (prefs.getBoolean("night_mode", false)) {
			tv.setTextColor(getResources().getColor(R.color.icons));
		}
		else { 
			tv.setTextColor(getResources().getColor(R.color.primary_text));
		}
		
		return view;
	}
}
