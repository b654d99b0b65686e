/*
 * Shows the "wardrobe" extra as centred white text on a full-screen untitled window for "needed"
 * milliseconds, then returns RESULT_OK with one extra keyed by the "macau" preference and
 * finishes. On creation it writes the "obtaining" value under "buddies", which feminine's onResume
 * treats as a reason to stay open. With no extras or a delay of 0 or less, no timer starts, no
 * result is set and the screen stays until the user leaves.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class kenya extends Activity
{
	Bundle extras;
	long delay;
	String resultKey,message;
	SharedPreferences dynamite;
	CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
		if(extras == null)
		{
			delay = 0;
			message = "";
		}
		else
		{
			// A missing "needed" extra yields 0, which skips the timer.
			delay = extras.getLong("needed");
			message = extras.getString("wardrobe");
		}

		dynamite = getSharedPreferences("cabaret", 0);
		resultKey=dynamite.getString("macau", "");

		SharedPreferences.Editor fd = dynamite.edit();
		fd.putString("buddies", dynamite.getString("obtaining", ""));
		fd.apply();
		// Must be called before setContentView or the window feature cannot be applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout layout = new RelativeLayout(this);
		TextView tv = new TextView(this);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT));
		tv.setText(message);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(tv, params);
		setContentView(layout);

		if(delay > 0)
		{
			// Both the total time and the tick interval equal delay, so onFinish runs once after
			// delay ms and onTick has nothing to do.
			timer = new CountDownTimer(delay, delay) 
			{ 
				@Override
				public void onTick(long millisUntilFinished) 
				{
				}
				@Override
				public void onFinish() 
				{  
					Intent data = new Intent();
					// The value is an empty string, so the key is all this extra carries.
					data.putExtra(resultKey, "");
					setResult(Activity.RESULT_OK, data);
					finish();
				}
			}.start();
		}
	}


	@Override
	protected void onDestroy() 
	{
		// A screen that goes away before the delay neither sets a result nor finishes later.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}


	@Override
	protected void onResume() 
	{
		super.onResume();
	}
}
