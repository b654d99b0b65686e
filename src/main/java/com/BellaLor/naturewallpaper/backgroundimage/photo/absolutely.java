/*
 * Builds a screen of six image tiles whose labels, link prefixes and ad settings are all read from
 * the "cabaret" SharedPreferences. onCreate caches the URL prefixes, the preferred handler package
 * and the share MIME type into fields, then writes resolve under "buddies", which feminine's
 * onResume compares on return. Each tile click reads its package key at tap time and hands it to
 * openStoreListing. After the layout is wired, ad settings parsed from the "allergies" JSON decide
 * whether AdManager loads an ad for the bovine placement.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen of six tiles. Each tile opens a store listing for a package name kept in the "cabaret"
 * preferences. It may also run the AdManager ad flow once on entry.
 */
public class absolutely extends Activity {

    /**
     * Backing store for every label, prefix and gate on this screen; onCreate assigns it before
     * any listener is attached, so the click handlers can read it.
     */
    SharedPreferences dynamite;
    SharedPreferences.Editor symbolic;
    /**
     * Filled once in onCreate: realtones and collect are the two prefixes openStoreListing tries,
     * malignant is the package that must handle the first, ricardo is the share MIME type and
     * bovine is the AdManager placement key. twiztid is the "" default for every lookup.
     */
    String mahanth,resolve,bovine,collect,realtones,malignant,ahmed,ricardo,pads,twiztid;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are all passed to AdManager.onActivityResult; this screen handles none itself.
        AdManager.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Has the public View-parameter signature that a layout's android:onClick attribute requires;
     * like the pixel button, it just closes the screen.
     */
    public void exits(View v)
    {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must come before every findViewById below, which would return null without an inflated
        // layout.
        setContentView(R.layout.beat);

        Button pi=(Button)findViewById(R.id.pixel);
        View.OnClickListener oclBt = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        };
        pi.setOnClickListener(oclBt);
        // Mode 0 is Context.MODE_PRIVATE; feminine and kenya open the same file.
        dynamite = getSharedPreferences("cabaret", 0);
        twiztid="";

        // These cached values are not refreshed later, so a preference changed while the screen is
        // open only affects the tile keys read at click time.
        resolve=dynamite.getString("bengal", twiztid);
        bovine=dynamite.getString("script", twiztid);
        realtones=dynamite.getString("worksheet", twiztid);
        collect=dynamite.getString("binder", twiztid);
        mahanth=dynamite.getString("albany", twiztid);
        ahmed=dynamite.getString("diecast", twiztid);
        malignant=dynamite.getString("mutually", twiztid);
        ricardo=dynamite.getString("sukrit", twiztid);
        pads=dynamite.getString("acids", twiztid);

        // f is the same "cabaret" file as dynamite. Storing resolve under "buddies" lets
        // feminine.onResume tell that this screen was the one shown before it resumed.
        SharedPreferences f = getSharedPreferences("cabaret", 0);
        SharedPreferences.Editor fd = f.edit();
        fd.putString("buddies", resolve);
        fd.apply();


        // Header labels come from "pran" and "cluster".
        TextView textView3 = (TextView)findViewById(R.id.cute);
        textView3.setText(dynamite.getString("pran", twiztid));

        TextView textView2 = (TextView)findViewById(R.id.captured);
        textView2.setText(dynamite.getString("cluster", twiztid));


        // Every tile follows one pattern: a title label from its own key, a second label always
        // from "dhanajit", and an image whose click passes its own package key to
        // openStoreListing.
        ImageView imageView4 = (ImageView)findViewById(R.id.tumor);


        TextView textView4 = (TextView)findViewById(R.id.italic);
        textView4.setText(dynamite.getString("dhanajit", twiztid));

        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The package is read from preferences at tap time, not cached, so the latest
                // stored value is used.
                openStoreListing(absolutely.this, dynamite.getString("raymond", twiztid));
            }
        });


        TextView textView6 = (TextView)findViewById(R.id.prweb);
        textView6.setText(dynamite.getString("senthamarai", twiztid));

        ImageView imageView6 = (ImageView)findViewById(R.id.papers);


        TextView textView7 = (TextView)findViewById(R.id.beach);
        textView7.setText(dynamite.getString("dhanajit", twiztid));

        imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openStoreListing(absolutely.this, dynamite.getString("nuke", twiztid));
            }
        });


        TextView textView8 = (TextView)findViewById(R.id.threatened);
        textView8.setText(dynamite.getString("rachel", twiztid));

        ImageView imageView8 = (ImageView)findViewById(R.id.nissim);


        TextView textView9 = (TextView)findViewById(R.id.partition);
        textView9.setText(dynamite.getString("dhanajit", twiztid));

        imageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openStoreListing(absolutely.this, dynamite.getString("deaf", twiztid));
            }
        });


        TextView textView12 = (TextView)findViewById(R.id.squares);
        textView12.setText(dynamite.getString("orgasms", twiztid));

        ImageView imageView12 = (ImageView)findViewById(R.id.sont);


        TextView textView13 = (TextView)findViewById(R.id.trees);
        textView13.setText(dynamite.getString("dhanajit", twiztid));

        imageView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openStoreListing(absolutely.this, dynamite.getString("guild", twiztid));
            }
        });


        TextView textView14 = (TextView)findViewById(R.id.anonymous);
        textView14.setText(dynamite.getString("shattesh", twiztid));

        ImageView imageView14 = (ImageView)findViewById(R.id.felix);


        TextView textView15 = (TextView)findViewById(R.id.remark);
        textView15.setText(dynamite.getString("dhanajit", twiztid));

        imageView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openStoreListing(absolutely.this, dynamite.getString("drupal", twiztid));
            }
        });


        TextView textView16 = (TextView)findViewById(R.id.diamonds);
        textView16.setText(dynamite.getString("ratan", twiztid));

        ImageView imageView16 = (ImageView)findViewById(R.id.employers);


        TextView textView17 = (TextView)findViewById(R.id.adaptive);
        textView17.setText(dynamite.getString("dhanajit", twiztid));

        imageView16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openStoreListing(absolutely.this, dynamite.getString("theodore", twiztid));
            }
        });


        TextView textView18 = (TextView)findViewById(R.id.conceived);
        textView18.setText(dynamite.getString("paid", twiztid));

        ImageView imageView18 = (ImageView)findViewById(R.id.mackenzie);


        TextView textView19 = (TextView)findViewById(R.id.minority);
        textView19.setText(dynamite.getString("dhanajit", twiztid));

        imageView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openStoreListing(absolutely.this, dynamite.getString("section", twiztid));
            }
        });


        TextView textView20 = (TextView)findViewById(R.id.burgess);
        textView20.setText(dynamite.getString("maximal", twiztid));

        ImageView imageView20 = (ImageView)findViewById(R.id.vikas);


        TextView textView21 = (TextView)findViewById(R.id.answer);
        textView21.setText(dynamite.getString("dhanajit", twiztid));

        imageView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openStoreListing(absolutely.this, dynamite.getString("oldies", twiztid));
            }
        });


        // Forces a black background on the root layout regardless of the layout file's colour.
        RelativeLayout main_activity_background_layout = (RelativeLayout) findViewById(R.id.mainLL);
        main_activity_background_layout.setBackgroundColor(Color.rgb(0, 0, 0));

        Gson gson = new Gson();

        // "allergies" must already hold a AdSettings JSON object; Gson yields null for an empty
        // string.
        AdSettings k = gson.fromJson(dynamite.getString("allergies", twiztid), AdSettings.class);
        // AdPlacement gets "" rather than null when the field is absent from the JSON.
        if (k.compares41==null) k.compares41 ="";

        // AdManager is initialised before any count or frequency query below.
        AdManager.init(absolutely.this);
        // The placement limits (maxShows, maxClicks, minAdCount, interval, maxOfDay, provider,
        // adUnitId, reward) all come from the compares41 string.
        AdPlacement borders = new AdPlacement(k.compares41);
        // The ad flow needs both AdManager counts for bovine under AdPlacement's limits, a zero
        // "newspapers" count and "lettuce" set.
        if (AdManager.getShowCount(absolutely.this, bovine) < borders.maxShows && AdManager.getClickCount(absolutely.this, bovine) < borders.maxClicks) {
            // "newspapers" is incremented by feminine's rate button after the store listing opens,
            // so once that has happened this branch is empty and no ad loads here.
            if (!(dynamite.getLong("newspapers", 0) < 1)) {

            } else {
                if (dynamite.getBoolean("lettuce", false)) {
                    // The frequency check uses the placement's minimum count, interval and daily
                    // cap for bovine; only when it passes are the provider set and the load
                    // started.
                    if (AdManager.checkFrequency(absolutely.this, bovine, borders.minAdCount, borders.interval, borders.maxOfDay)) {

                        AdManager.setProvider(borders.provider);
                        AdManager.load(borders.adUnitId, absolutely.this,borders.reward, bovine);
                    }
                }
            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.howe, menu);
        // The menu holds at least action_share, which onOptionsItemSelected handles.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // An implicit ACTION_SEND lets the user pick any app that accepts the ricardo MIME
            // type.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shared text is collect plus this package name, the same link shape openStoreListing falls
            // back to. The MIME type also comes from preferences.
            sendIntent.putExtra(Intent.EXTRA_TEXT, collect + getPackageName());
            sendIntent.setType(ricardo);
            startActivity(sendIntent);
            return true;
        }

        // Other menu items fall through to the default Activity handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Tries realtones+pname first and launches it explicitly in the malignant package if that
     * package has a matching activity; otherwise opens collect+pname with default resolution. The
     * fallback startActivity is not guarded, so an ActivityNotFoundException reaches the caller.
     */
    public void openStoreListing(Context context, String pname)
    {
        Intent amazoncom=new Intent(Intent.ACTION_VIEW,Uri.parse(realtones + pname));
        boolean installed =false;
        PackageManager pm = context.getPackageManager();
        // Flags 0 lists every activity that can handle the URI, not just default ones.
        List<ResolveInfo> activities = pm.queryIntentActivities(amazoncom, 0);
        for (ResolveInfo rInfo : activities)
        {
            // Only an activity whose owning package equals malignant is used, even if other
            // handlers are listed.
            if (rInfo.activityInfo.applicationInfo.packageName.equals(malignant))
            {
                ActivityInfo activityInfo = rInfo.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // The listing starts in its own task, resetting that task if needed and clearing
                // activities above the target.
                amazoncom.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                amazoncom.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                amazoncom.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                amazoncom.setComponent(name);
                context.startActivity(amazoncom);
                // break stops at the first match, so at most one launch happens on this path.
                installed=true;
                break;
            }
        }
        // Covers both an empty query result and a result with no activity from malignant.
        if(!installed)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(collect+pname));
            context.startActivity(intent);
        }

    }
}
