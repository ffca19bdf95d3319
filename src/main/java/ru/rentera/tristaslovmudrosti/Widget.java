/*
 * Home-screen widget that shows the quote of the day. onUpdate calls updateWidget for each widget
 * id. updateWidget picks the 1-based position for today from MainActivity.quoteDayPositions, shows
 * that quote and makes a tap open ReadActivity at it in quote-of-the-day mode.
 */
package ru.rentera.tristaslovmudrosti;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import ui.QuoteDatabase;

import java.util.Calendar;

public class Widget extends AppWidgetProvider {
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		for (int id : appWidgetIds) {
			updateWidget(context, appWidgetManager, id);
		}
	}
	
	static void updateWidget(Context ctx, AppWidgetManager appWidgetManager, int id) {
		QuoteDatabase quoteDb = new QuoteDatabase(ctx.getApplicationContext());
		String[] quotes = quoteDb.getAllQuotes();
		// Closed once read; the quotes array stays usable afterwards.
		quoteDb.close();
		
		Calendar now = Calendar.getInstance();
		// DAY_OF_YEAR starts at 1; minus one, it indexes quoteDayPositions as MainActivity.butDayClick
		// and NotificationBroadcast do.
		int day = now.get(Calendar.DAY_OF_YEAR) - 1;
		int p = MainActivity.quoteDayPositions[day];
		
		RemoteViews wv = new RemoteViews(ctx.getPackageName(), R.layout.widget);
		// The position is 1-based and the array 0-based, e.g. p = 1 shows quotes[0].
		wv.setTextViewText(R.id.tv, quotes[p-1]);
		
		Intent i = new Intent(ctx, ReadActivity.class);
		Bundle b = new Bundle();
		i.putExtra("position", p);
		// quote_day true stops ReadActivity's onPause from overwriting the saved page number.
		b.putBoolean("quote_day", true);
		i.putExtras(b);
		
		wv.setOnClickPendingIntent(R.id.tv, 
		        PendingIntent.getActivity(ctx, 0, i, PendingIntent.FLAG_UPDATE_CURRENT));
		
		appWidgetManager.updateAppWidget(id, wv);
	}
}
