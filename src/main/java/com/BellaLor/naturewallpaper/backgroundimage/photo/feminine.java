/*
 * Exit screen with a rate button (clipboard), an ad button (kanad), a close button and an optional
 * rating bar. onCreate reads many strings and counters from "cabaret", decides whether to show the
 * rating prompt, and may load a regular ad for query and a silent ad for screened. The ad button
 * shows a ready ad or closes; the rate button opens this app's listing once (counting it in
 * "newspapers") or launches another screen. onResume judges each return by the "buddies" value the
 * other screen wrote, then either stays and refreshes the silent ad or finishes. Each of these
 * paths writes webinar back under "buddies".
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class feminine extends Activity {

/**
 * Intent flags parsed in onCreate and added to RateListener's VIEW intent.
 */
int branding;
/**
 * Counts onResume calls since onCreate; the first, which follows onCreate itself, is skipped so
 * only real returns are judged.
 */
long pastoral;
private InterstitialAd splinter;
String mahanth,collect;
String realtones,malignant,ahmed;
/**
 * tarun and deliver are compared against the lowercased astro setting in RateListener; twiztid is
 * the "" default for "buddies" reads.
 */
String tarun,deliver,twiztid;
String melanie,outside,among,optimize;
/**
 * query is the placement for the full ad loaded in onCreate; screened is the placement for the
 * silent ad and the kanad button; webinar is written to "buddies" while this screen is in front.
 */
String webinar,query,screened;
/**
 * Counters from "mammoth", "oxygen", "flirt", "cores", "football", "newspapers" and "turbine" in
 * that order of names below; recess and yates are also advanced in memory so checks in the same
 * session see the new values.
 */
long natalie,recess,fashion,kilometres,sounds,statutory,yates;
String speeds,econo,behavior,applies,satrijit;
String webb,codes,abbey,literature;
Button adButton,rateButton;
AdSettings k;
SharedPreferences dynamite;
SharedPreferences.Editor symbolic;

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	AdManager.onActivityResult(requestCode, resultCode, data);

}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pastoral=0;
		k=new AdSettings();

		// Mode 0 is MODE_PRIVATE; all three screens share this file.
		dynamite = getSharedPreferences("cabaret", 0);
		webinar=dynamite.getString("mandeep", "");
		query=dynamite.getString("miniatures", "");
		screened=dynamite.getString("resumes", "");
		econo=dynamite.getString("obtaining", "");
		behavior=dynamite.getString("collapsed", "");
		applies=dynamite.getString("umanantumakant", "");
		abbey=dynamite.getString("doughty", "");
		tarun=dynamite.getString("source", "");
		deliver=dynamite.getString("headlights", "");
		malignant=dynamite.getString("mutually", "");
		twiztid="";
		webb=dynamite.getString("tehran", "");
		codes=dynamite.getString("purnanada", "");
		optimize=dynamite.getString("articulate", "");
		among=dynamite.getString("ipods", "");
		literature=dynamite.getString("siyabona", "");
		outside=dynamite.getString("raghu", "");
		melanie=dynamite.getString("lied", "");
		realtones=dynamite.getString("worksheet", "");
		collect=dynamite.getString("binder", "");
		mahanth=dynamite.getString("albany", "");
		ahmed=dynamite.getString("diecast", "");
		satrijit=dynamite.getString("greek", "");
		speeds=dynamite.getString("mercury", "");
		// "missions" must parse as an int, falling back to the "greek" value; anything non-numeric
		// throws NumberFormatException. The result is used as intent flags in RateListener.
		branding=Integer.parseInt(dynamite.getString("missions", satrijit));

		// Marks this screen as current under "buddies" before any other screen can be launched.
		SharedPreferences f = getSharedPreferences("cabaret", 0);
		SharedPreferences.Editor fd = f.edit();
		fd.putString("buddies", webinar);
		fd.apply();

		Gson gson = new Gson();
		// Gson returns null for an empty string, so the null check on compares31 below needs this
		// key to hold a JSON object.
		AdSettings parsed = gson.fromJson(dynamite.getString("allergies", ""), AdSettings.class);

		sounds=dynamite.getLong("mammoth", 0);
		natalie=dynamite.getLong("oxygen", 0);
		fashion=dynamite.getLong("flirt", 0);
		statutory=dynamite.getLong("cores", 0);
		kilometres=dynamite.getLong("football", 0);
		recess=dynamite.getLong("newspapers", 0);
		yates=dynamite.getLong("turbine", 0);
		// Set after the preference reads but before any findViewById call.
		setContentView(R.layout.corps);
		
		rateButton = findViewById(R.id.clipboard);
		rateButton.setText(dynamite.getString("chellapan", ""));
		
		adButton = findViewById(R.id.kanad);
		adButton.setText(dynamite.getString("mastering", ""));
		
		rateButton.setOnClickListener(new RateListener(this));
		adButton.setOnClickListener(new AdButtonListener(this));
		
		Button assoc = (Button) findViewById(R.id.assoc);
		RatingBar ratey1 = (RatingBar) findViewById(R.id.honeymoon);
		// Hidden by default; only the rating-prompt branch below makes it visible.
		ratey1.setVisibility(View.GONE);
		assoc.setOnClickListener(new CloseListener(this));
		
		if (parsed.compares31==null) parsed.compares31 ="";
		AdManager.init(this);
		AdPlacement gogol = new AdPlacement(parsed.compares31);
		// Records whether the query ad passed every gate; the load itself waits until the layout
		// is finished, and a pending ad also suppresses the rating prompt.
		boolean addis=false;
		if (AdManager.getShowCount(this, query) < gogol.maxShows && AdManager.getClickCount(this, query) < gogol.maxClicks) {
			if (!(dynamite.getLong("newspapers", 0) < 1)) {

			} else {
				if (dynamite.getBoolean("lettuce", false)) {
					if (AdManager.checkFrequency(this, query, gogol.minAdCount, gogol.interval, gogol.maxOfDay)) {
						addis=true;
					}
				}
			}
		}
		// Rating prompt: nothing shown yet for abbey, no query ad pending, rate button never used
		// (recess < 1) and fewer than 5 prompts counted (yates < 5).
		if ((AdManager.getShowCount(this, abbey) == 0 && !addis && recess<1 && yates<5)) 
		{
		TextView txt4 = (TextView) findViewById(R.id.proposals);
		txt4.setText(dynamite.getString("violate", ""));
		ratey1.setVisibility(View.VISIBLE);
		// Re-parsed to get compares32, tension and post for the layout decision.
		parsed = gson.fromJson(dynamite.getString("allergies", ""),
				AdSettings.class);
		if (parsed.compares32==null) parsed.compares32 ="";

		AdPlacement expectation = new AdPlacement(parsed.compares32);
		// If getShowCount(abbey) returns zero again, the first group reduces to sounds+natalie over
		// tension with post equal to speeds. The second group needs both sums, e.g. fashion 10 +
		// statutory 6 = 16 over 15 and sounds+natalie = 2 over 1.
		if (((!dynamite.getBoolean("lettuce", false) || AdManager.getShowCount(this, abbey) == 0) && sounds+natalie>parsed.tension && parsed.post.equals(speeds)) || (fashion+statutory>15 && sounds+natalie>1)) 
		{
				

				
				// Hides the ad button and moves the rate button to the centre; a value of 0 for
				// ALIGN_PARENT_RIGHT removes that rule.
				Button butClean = (Button) findViewById(R.id.kanad);
				butClean.setVisibility(View.GONE);
				
				
				Button butClean2 = (Button) findViewById(R.id.clipboard);
				RelativeLayout.LayoutParams butLayoutParams = (RelativeLayout.LayoutParams)butClean2.getLayoutParams();

				butLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
				butLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

				butClean2.setLayoutParams(butLayoutParams);
				
				// Counts this prompt in "turbine" and mirrors it in yates; after 5 such prompts
				// the outer condition fails and "multicast" text is shown instead.
				symbolic = dynamite.edit();
				symbolic.putLong("turbine", dynamite.getLong("turbine", 0)+1);
				symbolic.apply();
				dynamite = getSharedPreferences("cabaret", 0);
				yates=yates+1;
		}
		} else {
			// Used whenever the prompt conditions fail; the rating bar stays hidden.
			TextView txt4 = (TextView) findViewById(R.id.proposals);
			txt4.setText(dynamite.getString("multicast", ""));

		}


		TextView txt5 = (TextView) findViewById(R.id.likelihood);
		txt5.setText(dynamite.getString("ante", ""));
		
		TextView txt6 = (TextView) findViewById(R.id.airmail);
		txt6.setText(dynamite.getString("rolling", ""));


		// The query ad chosen earlier is loaded only now, after all views are set up.
		if (addis) {
			AdManager.setProvider(gogol.provider);
			AdManager.load(gogol.adUnitId, this, gogol.reward, query);
		}

		// parsed is either the first or the re-parsed object depending on the branch taken, so the
		// null check is repeated.
		if (parsed.compares32==null) parsed.compares32 ="";
		AdPlacement attorney = new AdPlacement(parsed.compares32);
		// Unlike the kanad handler, this path calls loadSilently without the checkFrequency check.
		if (AdManager.getShowCount(this, screened) < attorney.maxShows && AdManager.getClickCount(this, screened) < attorney.maxClicks) {
			// Preloads the screened ad so the kanad button can show it at once; the same placement
			// limits as the button are used.
			if (dynamite.getLong("newspapers", 0)< 1) {

				if (dynamite.getBoolean("lettuce", false)) {

					AdManager.setProvider(attorney.provider);
					AdManager.loadSilently(attorney.adUnitId, this, screened);
				} 
			} 
		} 

	}

	/**
	 * Reasserts webinar under "buddies" as the screen goes away.
	 */
	@Override
	protected void onDestroy() {

		SharedPreferences f = getSharedPreferences("cabaret", 0);
		SharedPreferences.Editor fd = f.edit();
		fd.putString("buddies", webinar);
		fd.apply();

		super.onDestroy();
	}


	/**
	 * Closes the screen for the assoc button.
	 */
	class CloseListener implements View.OnClickListener {
		final feminine piano;

		CloseListener(feminine x) {
			piano=x;
		}
 		
		@Override
		public void onClick(View v) {

			piano.finish();

		}

	}
	

	
	/**
	 * kanad handler: it hands off to AdManager.showAd only when every gate passes and isAdReady is
	 * true. Every other outcome closes the screen.
	 */
	class AdButtonListener implements View.OnClickListener {
		/**
		 * The listener also reads the outer dynamite and screened fields directly, besides this
		 * reference.
		 */
		final feminine piano;
		AdButtonListener(feminine x) {
			piano=x;
		}
		@Override
		public void onClick(View v) {
			// Settings are parsed at click time, so the latest "allergies" JSON applies.
			Gson gson = new Gson();
			AdSettings parsed = gson.fromJson(dynamite.getString("allergies", ""),
					AdSettings.class);
			if (parsed.compares32==null) parsed.compares32 ="";

			AdPlacement dalal = new AdPlacement(parsed.compares32);
			if (AdManager.getShowCount(piano, screened) < dalal.maxShows
					&& AdManager.getClickCount(piano, screened) < dalal.maxClicks) {
				if (dynamite.getLong("newspapers", 0) < 1) {

					if (dynamite.getBoolean("lettuce", false)) {
						if (AdManager.checkFrequency(piano, screened,
								dalal.minAdCount, dalal.interval, dalal.maxOfDay)) {
							// Shows the ad only if one has finished loading; otherwise the screen
							// just closes.
							if (AdManager.isAdReady(piano)) {
								AdManager.showAd(piano, dalal.reward, screened);
							}
							else
							{
								piano.finish();
							}
						} else {
							piano.finish();
						}
					} else {
						piano.finish();
					}
				} else {
					piano.finish();
				}
			} else {
				piano.finish();
			}

		}
	}

	/**
	 * Same lookup as absolutely's version but using this screen's realtones, malignant and
	 * collect; RateListener catches the ActivityNotFoundException the fallback launch can throw.
	 */
	public void openStoreListing(Context context, String pname)
	{
		Intent amazoncom=new Intent(Intent.ACTION_VIEW,Uri.parse(realtones + pname));
		boolean installed =false;
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(amazoncom, 0);
		for (ResolveInfo rInfo : activities)
		{
		    if (rInfo.activityInfo.applicationInfo.packageName.equals(malignant))
		    {
		        ActivityInfo activityInfo = rInfo.activityInfo;
		        ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
		        amazoncom.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                amazoncom.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                amazoncom.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        amazoncom.setComponent(name);
		        context.startActivity(amazoncom);
		        installed=true;
                break;
		    }
		}
		if(!installed)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW,
		              Uri.parse(collect+pname));
			context.startActivity(intent);
		}

	}

	/**
	 * Handler for the rate button: first opens this app's listing; later taps launch another URL
	 * or absolutely.
	 */
	class RateListener implements View.OnClickListener {
		final feminine seahawks;
		RateListener(feminine x) {
			seahawks=x;
		}
		
		/**
		 * Field initialiser, so the settings are parsed once, when onCreate constructs the
		 * listener.
		 */
		AdSettings playing = new Gson().fromJson(
				dynamite.getString("allergies", ""), AdSettings.class);

		@Override
		public void onClick(View arg0) {
			
				
			// Same gates as the prompt in onCreate without the ad check; recess and yates are the
			// in-memory copies kept in step with preferences.
			if (AdManager.getShowCount(seahawks, abbey) == 0
					&& seahawks.recess <1 && seahawks.yates<5) 
			{
				try {
					
					openStoreListing(seahawks, seahawks.getPackageName());

					// Once "newspapers" is 1 or more, every ad gate here and in absolutely fails,
					// and this branch is not taken again.
					seahawks.symbolic = seahawks.dynamite.edit();
					seahawks.symbolic.putLong("newspapers", seahawks.dynamite.getLong("newspapers", 0)+1);
					seahawks.symbolic.apply();
					dynamite = getSharedPreferences("cabaret", 0);
					// The in-memory copy changes too, so a second tap in the same session takes
					// the else branch.
					seahawks.recess= seahawks.recess + 1;

				} catch (ActivityNotFoundException anfe) {
					seahawks.finish();
				}
			} else {
				// With an even sounds+natalie (say 3+1=4), a lowercased astro equal to tarun opens
				// mahanth plus the "sans" value; with an odd sum only a match with deliver does.
				// Any other case opens absolutely.
				if (((sounds+natalie)%2 == 0 && playing.astro.toLowerCase().equals(tarun)) || playing.astro.toLowerCase().equals(deliver)) 
				{
					Intent feat = new Intent("android.intent.action.VIEW",
							Uri.parse(mahanth
									+ seahawks.dynamite.getString("sans", "")));
					
					feat.addFlags(branding);
					try {

						// Writes applies under "buddies"; unless applies equals econo, behavior or
						// webinar, onResume leaves trst at 0 and the screen closes on return.
						SharedPreferences f = getSharedPreferences("cabaret", 0);
						SharedPreferences.Editor fd = f.edit();
						fd.putString("buddies", applies);
						fd.apply();
						seahawks.startActivity(feat);
					} catch (ActivityNotFoundException anfe) {

						seahawks.finish();
					}
				} else {

					// absolutely writes its own "bengal" value under "buddies", which onResume
					// then compares on return.
					seahawks.startActivity(new Intent(seahawks, absolutely.class));

				}
			}
			

		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The repeated pastoral > 1 checks below all match this outer one.
		pastoral++;
		if(pastoral>1)
		{
		// 1 means stay and refresh the silent ad; 0 means finish.
		int trst=0;
		 if (pastoral>1) {

              if(pastoral>1) {



                  // kenya writes the "obtaining" value (econo) under "buddies", so returning from
                  // kenya keeps this screen open.
                  if (getSharedPreferences("cabaret", 0).getString("buddies", twiztid).equals(econo)) {
                      trst=1;
                  } else if (getSharedPreferences("cabaret", 0).getString("buddies", twiztid).equals(behavior)) {
                      // After behavior's screen, stay only if AdManager.shownPlacement equals query. For
                      // screened or any other value trst stays 0 and the screen closes.
                      if (AdManager.shownPlacement.equals(query))  {
                          trst=1;
                      } else if (AdManager.shownPlacement.equals(screened)) {

                          trst=0;
                      }
                  }
                  else if (getSharedPreferences("cabaret", 0).getString("buddies", twiztid).equals(webinar)) {
                        // Still equal to webinar means no other screen changed "buddies" since
                        // this screen last wrote it.
                        trst=1;
                    }
              }

          }
		// Staying on screen: make sure a silent ad for screened is ready for the kanad button.
		if(trst==1)
        {


			Gson gson = new Gson();
			AdSettings parsed = gson.fromJson(dynamite.getString("allergies", ""),
					 AdSettings.class);

			if (parsed.compares32==null) parsed.compares32 ="";
			AdPlacement engineer = new AdPlacement(parsed.compares32);
			if (AdManager.getShowCount(this, screened) < engineer.maxShows && AdManager.getClickCount(this, screened) < engineer.maxClicks) {
				if (!(dynamite.getLong("newspapers", 0) < 1)) {

				} else {
					if (dynamite.getBoolean("lettuce", false)) {
						
						if (AdManager.isAdReady(this) 
								) {
							// When isAdReady is true and silentPlacement already equals screened, nothing
							// runs.
							if(!AdManager.silentPlacement.equals(screened))
							{
							
							// Another placement's ad is loaded, so it is destroyed before loading
							// for screened.
							AdManager.destroyAd(this);
							AdManager.setProvider(engineer.provider);
							AdManager.loadSilently(engineer.adUnitId, this, screened);
							}
						} else {

							// No ad is ready, so a silent load starts directly.
							AdManager.setProvider(engineer.provider);
							AdManager.loadSilently(engineer.adUnitId, this, screened);
						}
					} 
				} 
			} 

        }


	// Both outcomes reset "buddies" to webinar; only trst 0 closes the screen.
	if (trst==0) {
		SharedPreferences f = getSharedPreferences("cabaret", 0);
		SharedPreferences.Editor fd = f.edit();
		fd.putString("buddies", webinar);
		fd.apply();

		finish();

	} else {
		SharedPreferences f = getSharedPreferences("cabaret", 0);
		SharedPreferences.Editor fd = f.edit();
		fd.putString("buddies", webinar);
		fd.apply();


	}

	}
	}

}
