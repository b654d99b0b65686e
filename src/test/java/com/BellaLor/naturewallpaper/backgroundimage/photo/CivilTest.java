/*
 * Robolectric tests of the launcher activity civil: the first start caches a config in prefs and
 * uploads it with its count to an empty remote node, and a later start adopts remote settings only
 * once the remote count moves. Gallery browsing previews the selection and later asks for an
 * interstitial, while the set, save and share buttons leave a wallpaper, a file or a shared URI
 * behind.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CivilTest extends AppHarness {

    @Test
    public void startSeedsTheConfigUploadsItToAnEmptyNodeAndShowsTheGallery() {
        civil activity = start();
        // The seeded count sits as text at pref "latif" and as a long at "lexington" after start.
        long count = Long.parseLong(pref("latif"));
        assertEquals(count, prefs().getLong("lexington", 0));
        AdRecord expected = new AdRecord();
        expected.coward = count;
        expected.century = gson.fromJson(pref("allergies"), AdSettings.class);
        // Comparing Gson output avoids relying on equals in AdRecord; the node must hold both the
        // count and the cached settings.
        assertEquals(gson.toJson(expected), gson.toJson(readRemote()));
        Gallery gallery = activity.findViewById(R.id.trousers);
        assertEquals(activity.getResources().getStringArray(R.array.main).length, gallery.getCount());
    }

    @Test
    public void laterStartsFetchAnotherCountAndKeepTheCacheOnTheSame() {
        start();
        String defaults = pref("allergies");
        long count = prefs().getLong("lexington", 0);
        AdSettings changed = gson.fromJson(defaults, AdSettings.class);
        changed.compares11 = "1,1,1,1,1,0,admob,unit";
        // Only the settings change here and the count stays, so the next start keeps the cached
        // "allergies" JSON.
        remote().child("century").setValue(changed);
        start();
        assertEquals(defaults, pref("allergies"));
        // Raising the count to count + 1 is what makes the third start replace the cache with
        // changed and store the new count.
        remote().child("coward").setValue(count + 1);
        start();
        assertEquals(gson.toJson(changed), pref("allergies"));
        assertEquals(count + 1, prefs().getLong("lexington", 0));
    }

    private AdRecord readRemote() {
        // A one-element array lets the anonymous listener hand its value back; idle() runs the
        // callback the reference posts to the main looper before seen[0] is read.
        final AdRecord[] seen = new AdRecord[1];
        remote().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                seen[0] = snapshot.getValue(AdRecord.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return seen[0];
    }

    @Test
    public void browsingPreviewsTheSelectionAndAsksForAnAdAfterEnoughViews() throws Exception {
        // This line parses to maxShows 9, maxClicks 9, minAdCount 0, maxOfDay 101, interval 1,
        // reward 0, provider admob and unit gallery-unit.
        civil activity = startWith(c -> {
            c.eclectic = 0;
            c.compares22 = "9,9,0,101,1,0,admob,gallery-unit";
        });
        Gallery gallery = activity.findViewById(R.id.trousers);
        ImageView preview = activity.findViewById(R.id.ibhya);
        gallery.setSelection(2);
        idle();
        int selected = BitmapFactory.decodeResource(activity.getResources(), wallpaperId(activity, 2)).getPixel(0, 0);
        // Polls up to 500 times, sleeping 10 ms and idling each time (about 5 s), until the
        // preview's top-left pixel matches the selected wallpaper's.
        for (int i = 0; i < 500 && shown(preview) != selected; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(selected, shown(preview));
        // The first selection only previews; the interstitial, logged with gallery-unit, appears
        // on the next one.
        assertEquals(0, adsShown("InterstitialAd"));
        gallery.setSelection(3);
        idle();
        assertEquals(1, adsShown("InterstitialAd"));
        assertTrue(lastAd("InterstitialAd").contains("gallery-unit"));
    }

    private static int shown(ImageView preview) {
        // A missing drawable counts as 0 so the poll keeps waiting; only pixel (0, 0) is compared.
        return preview.getDrawable() == null ? 0 : ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private int wallpaperId(civil activity, int position) {
        String name = activity.getResources().getStringArray(R.array.main)[position];
        return activity.getResources().getIdentifier(name, pref("ashis"), activity.getPackageName());
    }

    @Test
    public void setAsWallpaperSetsItCountsItAndOpensTheExitScreen() {
        civil activity = start();
        exitScreen(activity);
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), wallpaperId(activity, 0)).getPixel(0, 0),
                shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // One wallpaper set leaves the counter at "flirt" at 1.
        assertEquals(1, prefs().getLong("flirt", 0));
        assertEquals(pref("uzbekistan"), pref("rolling"));
    }

    @Test
    public void saveAsksForStorageThenCopiesIntoDownloadsAndRegistersIt() throws Exception {
        civil activity = start();
        activity.findViewById(R.id.torres).performClick();
        // Saving first requests WRITE_EXTERNAL_STORAGE; Downloads stays empty until the grant, so
        // the single file afterwards is the copy.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertEquals(0, downloads.listFiles().length);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Robolectric shows no permission dialog, so the grant and its result are delivered by
        // hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        File[] saved = downloads.listFiles();
        assertEquals(1, saved.length);
        byte[] original = activity.getResources().openRawResource(wallpaperId(activity, 0)).readAllBytes();
        assertArrayEquals(original, java.nio.file.Files.readAllBytes(saved[0].toPath()));
        ContentValues registered = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The content resolver insert must carry the saved file's absolute path among its values.
        assertTrue(registered.valueSet().stream().anyMatch(e -> saved[0].getAbsolutePath().equals(e.getValue())));
        // Saving also starts the exit screen feminine, and pref "rolling" then ends with the saved
        // file's name.
        next(activity, feminine.class);
        assertTrue(pref("rolling").endsWith(saved[0].getName()));
    }

    @Test
    public void shareWritesAPngIntoTheCacheAndSharesItsContentUri() throws Exception {
        civil activity = start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.zikomo).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT; its EXTRA_STREAM is a content URI
        // whose authority is the package name.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName(), shared.getAuthority());
        // The image lies in a cache subfolder named by pref "downstream", under the URI's last
        // path segment.
        File written = new File(new File(activity.getCacheDir(), pref("downstream")), shared.getLastPathSegment());
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), wallpaperId(activity, 0)).getPixel(0, 0),
                BitmapFactory.decodeFile(written.getPath()).getPixel(0, 0));
    }
}
