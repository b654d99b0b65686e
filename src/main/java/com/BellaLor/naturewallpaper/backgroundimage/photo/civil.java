/*
 * Shows a gallery of wallpaper thumbnails with a large preview and lets the user set, save to
 * Downloads, or share the selected wallpaper, while deciding when ads are loaded and shown through
 * AdManager. onCreate first turns a hex-encoded raw resource into entries in the "cabaret"
 * preferences, reads its settings from there, and caches ad settings as JSON under "allergies"
 * with a count under "lexington". It then compares that count with the Firebase "coward" value to
 * decide whether to refetch the settings before checkAdState loads ads. Selecting a gallery item
 * starts a PreviewLoader decode, and ImageAdapter counts the views it draws to trigger
 * refreshPreviewAd. Most methods reassign the shared prefs, editor and adSettings fields, so each
 * method re-reads "allergies" rather than trusting an earlier parse.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class civil extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Remembers which action waits on the storage permission: 1 means save and 2 means share.
     * onRequestPermissionsResult reads it to resume that action.
     */
    int pendingAction;
    /**
     * Passed as the request code to requestPermissions. It is not assigned here, so it holds the
     * int default of 0, and the result callback does not compare it.
     */
    int permissionRequestCode;
    private Gallery gallery;
    private ImageView previewView;
    /**
     * previewIds holds the thumbnails that the adapter draws, and wallpaperIds holds the full
     * images. Both are filled by loadResourceLists. One gallery position indexes both lists, so
     * the lists must keep the same length and order for a thumbnail to match the image that gets
     * set, saved or shared.
     */
    private ArrayList<Integer> previewIds, wallpaperIds;
    /**
     * The preview decode that is in flight, if any. PreviewLoader clears it after it shows a
     * result.
     */
    private PreviewLoader loadTask;
    /**
     * The bitmap currently shown in the preview. It is recycled when a newer decode replaces it.
     */
    private Bitmap bitmap;
    /**
     * Filled from preferences in onCreate. These values serve as path pieces, MediaStore column
     * names, the resource type for getIdentifier and the chooser title.
     */
    String currentName, cacheDirName, mediaType, mimeTypeColumn, dateColumn, dataColumn, columnPrefix, nameSuffix, ipodsSuffix, extension, fileExtension, pathSeparator, obtainingValue, empty, resourceType, chooserTitle, greekValue, mercuryValue, freeText;
    String quebecValue, quebecMarker, bengalKey, scriptValue, dispersedKey, mandeepKey, tehranValue, firebasePath;
    /**
     * viewCounter counts getView calls since the last ad refresh. bound is the upper limit for
     * every random roll and is also passed as the PNG quality.
     */
    int viewCounter, bound;
    boolean dataLoaded;
    /**
     * randomRoll lies in 1..bound. threshold is the settings count that a fresh cache or upload
     * gets. reloadCount counts refreshes triggered by the adapter. resumeCount counts onResume
     * calls since onCreate.
     */
    long randomRoll, threshold, secondaryLimit, reloadCount, resumeCount;
    FirebaseDatabase database;
    DatabaseReference remoteRef;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    AdSettings partners, adSettings, mLocalConfig;
    AdRecord cachedRecord, remoteRecord, reservedConfig;
    boolean loadingDisabled, freeware;
    String overlookedValue, collapsedValue, congratsValue, shockingKey, estrogenKey, launchMarker, airportKey, departureKey, miniaturesKey, resumesKey;
    /**
     * remoteCount is the Firebase "coward" value and savedCount is the cached "lexington" value.
     * When the two are equal, the cached settings count as current.
     */
    Long remoteCount, savedCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both counters restart with each new instance, so the ad cadence in the adapter and
        // onResume starts over on every create.
        resumeCount = 0;
        reloadCount = 0;


        // Load shared preferences and merge in the decoded raw settings
        prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Must run before the reads below, because keys such as "latif", "stayed" and "handful"
        // exist only once the decoded resource has been written into preferences.
        loadDecodedPrefs();


        // Read the configuration values from the preferences
        empty = "";
        // Every lookup defaults to the empty string. The "allergies" check further down compares
        // against the same value to detect a missing cache.
        overlookedValue = prefs.getString("overlooked", empty);
        greekValue = prefs.getString("greek", empty);
        congratsValue = prefs.getString("congrats", empty);
        shockingKey = prefs.getString("shocking", empty);
        estrogenKey = prefs.getString("estrogen", empty);
        launchMarker = prefs.getString("shriranga", empty);
        airportKey = prefs.getString("airport", empty);
        departureKey = prefs.getString("told", empty);
        mandeepKey = prefs.getString("mandeep", empty);
        miniaturesKey = prefs.getString("miniatures", empty);
        resumesKey = prefs.getString("resumes", empty);
        bengalKey = prefs.getString("bengal", empty);
        scriptValue = prefs.getString("script", empty);
        dispersedKey = prefs.getString("dispersed", empty);
        firebasePath = prefs.getString("untitled", empty);
        collapsedValue = prefs.getString("collapsed", empty);
        obtainingValue = prefs.getString("obtaining", empty);
        quebecMarker = prefs.getString("grace", empty);
        quebecValue = prefs.getString("ashamed", empty);
        tehranValue = prefs.getString("tehran", empty);
        mediaType = prefs.getString("purnanada", empty);
        cacheDirName = prefs.getString("downstream", empty);
        nameSuffix = prefs.getString("articulate", empty);
        columnPrefix = prefs.getString("acids", empty);
        ipodsSuffix = prefs.getString("ipods", empty);
        pathSeparator = prefs.getString("siyabona", empty);
        extension = prefs.getString("raghu", empty);
        fileExtension = prefs.getString("lied", empty);
        dataColumn = prefs.getString("grow", empty);
        dateColumn = prefs.getString("listing", empty);
        mimeTypeColumn = prefs.getString("rentals", empty);
        greekValue = prefs.getString("greek", empty);
        mercuryValue = prefs.getString("mercury", empty);
        resourceType = prefs.getString("ashis", empty);
        chooserTitle = prefs.getString("fortran", empty);
        // If "latif" or "lymphoma" is absent, the value under "overlooked" is parsed instead. If
        // neither holds digits, parse throws NumberFormatException and onCreate fails. For
        // example, "latif" = "100" gives threshold 100 and bound 100.
        threshold = Long.parseLong(prefs.getString("latif", overlookedValue));
        secondaryLimit = Long.parseLong(prefs.getString("lymphoma", overlookedValue));
        bound = Integer.parseInt(prefs.getString("latif", overlookedValue));
        bound = Integer.parseInt(prefs.getString("latif", overlookedValue));
        try {
            int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        viewCounter = 0;
        // Initialised before any AdManager call, since checkAdState may run synchronously further
        // down in this method.
        AdManager.init(this);


        // Roll a random number that is compared against the remote limit
        randomRoll = new Random().nextInt(bound) + 1;


        // Save and commit all the information
        editor = prefs.edit();
        editor.putString("buddies", launchMarker);
        // "football" counts launches across runs. "mammoth", "oxygen" and "turbine" restart at 0
        // on each launch, while onWallpaperSet and onWallpaperSaved keep running totals in "flirt"
        // and "cores".
        editor.putLong("football", 1 + prefs.getLong("football", 0));
        editor.putLong("mammoth", 0);
        editor.putLong("oxygen", 0);
        editor.putLong("turbine", 0);
        // Each placement key gets its own random value in 1..bound, stored under "hewlett"
        // followed by that key.
        int hewlett = new Random().nextInt(bound) + 1;
        editor.putLong("hewlett" + shockingKey, hewlett);
        int hewlett3 = new Random().nextInt(bound) + 1;
        editor.putLong("hewlett" + estrogenKey, hewlett3);
        int hewlett4 = new Random().nextInt(bound) + 1;
        editor.putLong("hewlett" + airportKey, hewlett4);
        int hewlett5 = new Random().nextInt(bound) + 1;
        editor.putLong("hewlett" + departureKey, hewlett5);
        int hewlett6 = new Random().nextInt(bound) + 1;
        editor.putLong("hewlett" + miniaturesKey, hewlett6);
        int hewlett7 = new Random().nextInt(bound) + 1;
        editor.putLong("hewlett" + resumesKey, hewlett7);
        int hewlett0 = new Random().nextInt(bound) + 1;
        editor.putLong("hewlett" + scriptValue, hewlett0);
        int hewlett8 = new Random().nextInt(bound) + 1;
        editor.putLong("hewlett" + dispersedKey, hewlett8);
        // "lettuce" is switched back on every launch before checkAdState gets the chance to switch
        // it off. "policing" starts false, which suppresses the diagnostic toasts until a quebec
        // match enables them.
        editor.putBoolean("lettuce", true);
        editor.putBoolean("policing", false);
        editor.putString("wardrobe", prefs.getString("hemp", empty));
        // apply updates the in-memory preferences at once, so the instance fetched next already
        // sees these values even before the disk write ends.
        editor.apply();


        // Reload the shared preferences from memory
        prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);


        // Setup the user interface
        setupViews();


        Gson gson = new Gson();


        // A non-empty "allergies" means settings were cached on an earlier run. Its "lexington"
        // count tells onCreate how current the cache is.
        String json = prefs.getString("allergies", empty);
        cachedRecord = new AdRecord();
        savedCount = 0L;
        if (!json.equals(empty)) {
            cachedRecord.century = gson.fromJson(json, AdSettings.class);
            savedCount = prefs.getLong("lexington", 0);
            cachedRecord.coward = savedCount;
        }
        // With no cache, or a count of 0, defaults built from the decoded resource are written and
        // savedCount is treated as threshold. For example, with threshold 100 and no cache,
        // savedCount becomes 100, so a remote count of 100 keeps those defaults.
        if (savedCount == 0L) {
            saveLocalSettings();
            savedCount = threshold;
        }


        // Check if the device is connected to the internet
        if (!isNetworkAvailable()) {
            // Offline, the cached settings are used only when their count is at least threshold.
            // Otherwise no ad is loaded on this launch.
            if (savedCount >= threshold) {
                checkAdState();
            }
            return;
        }


        // Check if Google Play Services are available
        try {
            if (isPlayServicesAvailable(this)) {
                remoteCount = null;


                // Setup Firebase database reference
                database = FirebaseDatabase.getInstance();
                // Points at the "coward" child under the path formed by firebasePath and
                // "handful". The listener below builds the same reference again.
                remoteRef = database.getReference(firebasePath + prefs.getString("handful", empty)).child("coward");
                dataLoaded = false;


                // Fetch remote configuration from Firebase
                database.getReference(firebasePath + prefs.getString("handful", empty)).child("coward").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        dataLoaded = true;
                        // getValue returns null when the node does not exist.
                        remoteCount = dataSnapshot.getValue(Long.class);
                        if (remoteCount == null) {
                            // No remote record exists yet, so the local defaults are uploaded with
                            // count threshold, and the comparison below proceeds as if the remote
                            // held threshold.
                            uploadRemoteSettings();
                            remoteCount = threshold;
                        }
                        // Compare remote count with local count and decide actions accordingly
                        if (remoteCount.longValue() == savedCount.longValue()) {
                            checkAdState();
                        } else if (remoteCount == 999 && savedCount >= threshold) {
                            checkAdState();
                        } else {
                            // Fetch detailed configuration if needed
                            fetchRemoteSettings();
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError error) {
                        // On a failed read, a toast appears only when "policing" is on. The cache
                        // is then used under the same threshold rule as offline.
                        dataLoaded = true;
                        SharedPreferences prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);
                        if (prefs.getBoolean("policing", false))
                           Toast.makeText(civil.this, error.getMessage(), Toast.LENGTH_LONG).show();
                        if (savedCount >= threshold) {
                            checkAdState();
                        }
                    }
                });
            }
            else {
                // Without Play Services, Firebase is skipped and the same offline fallback
                // applies.
                SharedPreferences prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);
                if (prefs.getBoolean("policing", false))
                    Toast.makeText(this, "gloria", Toast.LENGTH_LONG).show();
                if (savedCount >= threshold) {
                    checkAdState();
                }
            }
        } catch (Exception e) {
            // An exception anywhere in the Firebase setup falls back the same way. The message is
            // shown only in the "policing" mode.
            SharedPreferences prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);
            if (prefs.getBoolean("policing", false))
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            if (savedCount >= threshold) {
                checkAdState();
            }
        }
    }

    private void requestStoragePermission() {
        // The result arrives in onRequestPermissionsResult, which looks only at the first grant
        // result.
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);
    }

    /**
     * Builds default settings from the decoded resource and writes the whole record, with the
     * settings under "century" and count threshold under "coward", to the parent node. The
     * "coward" child that onCreate reads then matches threshold on later launches. A missing
     * numeric key makes parseLong throw on the empty default.
     */
    private void uploadRemoteSettings() {
        partners = new AdSettings();
        partners.bullets = Long.parseLong(prefs.getString("stayed", empty));
        partners.profitable = 0;
        partners.eclectic = Long.parseLong(prefs.getString("population", empty));
        partners.webcams = Long.parseLong(prefs.getString("univ", empty));
        partners.tension = Long.parseLong(prefs.getString("cabinet", empty));
        partners.post = prefs.getString("shimano", empty);
        partners.astro = prefs.getString("shake", empty);
        partners.talank = prefs.getString("sans", empty);
        partners.quebec = quebecValue;
        // Empty placement specs mean AdPlacement receives empty strings until a remote record
        // supplies real ones.
        partners.compares11 = empty;
        partners.compares12 = empty;
        partners.compares21 = empty;
        partners.compares22 = empty;
        partners.compares31 = empty;
        partners.compares32 = empty;
        partners.compares41 = empty;
        partners.compares42 = empty;

        AdRecord uploadConfig = new AdRecord();
        uploadConfig.coward = threshold;
        uploadConfig.century = partners;
        database.getReference(firebasePath + prefs.getString("handful", empty)).setValue(uploadConfig);
    }

    /**
     * Writes the same defaults as uploadRemoteSettings, but only into the local cache. It sets
     * "lexington" to threshold so that the count comparison has a value to work with.
     */
    private void saveLocalSettings() {
        partners = new AdSettings();
        partners.bullets = Long.parseLong(prefs.getString("stayed", empty));
        partners.profitable = 0;
        partners.eclectic = Long.parseLong(prefs.getString("population", empty));
        partners.webcams = Long.parseLong(prefs.getString("univ", empty));
        partners.tension = Long.parseLong(prefs.getString("cabinet", empty));
        partners.post = prefs.getString("shimano", empty);
        partners.astro = prefs.getString("shake", empty);
        partners.talank = prefs.getString("sans", empty);
        partners.quebec = quebecValue;
        partners.compares11 = empty;
        partners.compares12 = empty;
        partners.compares21 = empty;
        partners.compares22 = empty;
        partners.compares31 = empty;
        partners.compares32 = empty;
        partners.compares41 = empty;
        partners.compares42 = empty;

        Gson gson = new Gson();
        String json = gson.toJson(partners);
        editor.putLong("lexington", threshold);
        editor.putString("allergies", json);
        editor.apply();
        prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);
    }

    private void fetchRemoteSettings() {
        // Reads the whole record rather than only its count. A non-null record replaces the cached
        // JSON and count, then checkAdState runs with the fresh settings. If no record exists,
        // nothing is cached and no ad loads on this launch.
        DatabaseReference searchQuery = database.getReference(firebasePath + prefs.getString("handful", empty));
        searchQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteRecord = null;
                remoteRecord = dataSnapshot.getValue(AdRecord.class);
                if (remoteRecord != null) {
                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(remoteRecord.century);
                    editor.putString("allergies", json);
                    editor.putLong("lexington", remoteRecord.coward);
                    editor.apply();
                    prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);
                    checkAdState();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // This failure toast appears whether or not "policing" is on.
                Toast.makeText(civil.this, "trac", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Precondition: "allergies" holds JSON for AdSettings. Every caller in onCreate reaches this only
     * after the cache has been written.
     */
    private void checkAdState() {
        Gson gson = new Gson();
        String json = prefs.getString("allergies", empty);
        // Parsed fresh each time, because fetchRemoteSettings may have just rewritten "allergies".
        adSettings = gson.fromJson(json, AdSettings.class);

        // A roll above "bullets" turns "lettuce" off. Every gate on "lettuce" in this class then
        // fails until the next onCreate sets it back to true.
        if (randomRoll > adSettings.bullets) {
            editor.putBoolean("lettuce", false);
            editor.apply();
            prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);
        }
        // A matching quebec value enables the diagnostic toasts and skips all ad loading on this
        // path.
        if (adSettings.quebec.equals(quebecMarker)) {
            editor.putBoolean("policing", true);
            editor.apply();
            prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);
        } else {
            // A null spec is replaced with an empty string before it is parsed, so AdPlacement
            // never receives null from here.
            if (adSettings.compares21 == null) {
                adSettings.compares21 = empty;
            }
            AdPlacement ve2 = new AdPlacement(adSettings.compares21);

            // All four must hold: both AdManager values for airportKey below the AdPlacement limits,
            // "newspapers" below 1, and "lettuce" still true.
            if ((AdManager.getShowCount(civil.this, airportKey) < ve2.maxShows) && (AdManager.getClickCount(civil.this, airportKey) < ve2.maxClicks) && (prefs.getLong("newspapers", 0) < 1) && prefs.getBoolean("lettuce", false)) {
                // The frequency check comes after the count gates. Only when it passes does the
                // chosen provider load the airportKey ad with the placement's reward flag.
                if ( (AdManager.checkFrequency(this, airportKey, ve2.minAdCount, ve2.interval, ve2.maxOfDay)) ) {
                    AdManager.setProvider(ve2.provider);
                    AdManager.load(ve2.adUnitId, civil.this, ve2.reward, airportKey);
                }
            }
            // The departureKey placement is preloaded silently and without a frequency check.
            // refreshPreviewAd later shows it, and onResume reloads it.
            if (adSettings.compares22 == null) {
                adSettings.compares22 = empty;
            }
            AdPlacement ve4 = new AdPlacement(adSettings.compares22);

            if ((AdManager.getShowCount(civil.this, departureKey) < ve4.maxShows) && (AdManager.getClickCount(civil.this, departureKey) < ve4.maxClicks) && (prefs.getLong("newspapers", 0) < 1) && prefs.getBoolean("lettuce", false)) {
                AdManager.setProvider(ve4.provider);
                AdManager.loadSilently(ve4.adUnitId, this, departureKey);
            }
        }
    }

    public boolean hasStoragePermission() {
        // Only the write permission is checked. The flow assumes it covers the read access as
        // well.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Used by PreviewLoader to store the decoded bitmap, so that the next decode can recycle it.
     */
    static void setCurrentBitmap(civil activity, Bitmap b) {
        activity.bitmap = b;
    }

    static void setLoadTask(civil activity, PreviewLoader task) {
        activity.loadTask = task;
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        // Cancels the previous decode, so that only the most recent selection reaches the preview.
        if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED))
            loadTask.cancelDecode();

        if (!loadingDisabled) {
            loadTask = (PreviewLoader) new PreviewLoader(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView arg0) {
    }

    /**
     * Streams the raw resource into the system wallpaper. Only on success does it report RESULT_OK
     * and record the event. An IOException is only logged, and the user sees no message.
     */
    private void setWallpaperFromIndex(int position) {
        try (InputStream is = getResources().openRawResource(wallpaperIds.get(position))) {

            setWallpaper(is);
            setResult(RESULT_OK);
            onWallpaperSet();

        } catch (IOException e) {
            Log.e("roberts", e.getMessage());
        }
    }

    private void refreshPreviewAd() {
        Gson gson = new Gson();
        // Unlike checkAdState, this method never loads an ad. It shows the preloaded departureKey
        // ad only if one is ready and every gate passes. Otherwise it does nothing.
        adSettings = gson.fromJson(prefs.getString("allergies", empty), AdSettings.class);
        if (adSettings.compares22 == null) {
            adSettings.compares22 = empty;
        }
        AdPlacement placement = new AdPlacement(adSettings.compares22);

        if ((AdManager.getShowCount(civil.this, departureKey) < placement.maxShows) && (AdManager.getClickCount(civil.this, departureKey) < placement.maxClicks) && (prefs.getLong("newspapers", 0) < 1) && prefs.getBoolean("lettuce", false)) {
            if ( (AdManager.checkFrequency(this, departureKey, placement.minAdCount, placement.interval, placement.maxOfDay)) ) {
                if (AdManager.isAdReady(this)) {
                    AdManager.showAd(this, placement.reward, departureKey);
                }
            }
        }
    }

    private void collectResources(Resources resources, String packageName, int mainArrayId, int previewArrayId) {
        // getIdentifier returns 0 for a name it cannot resolve, and such a name is skipped. A name
        // that resolves in only one of the two arrays therefore shifts the pairing between
        // thumbnail and image.
        String[] mainlist = resources.getStringArray(mainArrayId);
        for (String mainname : mainlist) {
            int id = resources.getIdentifier(mainname, resourceType, packageName);
            if (id != 0) wallpaperIds.add(id);
        }
        String[] previewlist = resources.getStringArray(previewArrayId);
        for (String previewname : previewlist) {
            int id = resources.getIdentifier(previewname, resourceType, packageName);
            if (id != 0) previewIds.add(id);
        }
    }

    private void loadResourceLists() {
        // 24 is only the starting capacity. The lists grow to fit whatever the arrays resolve to.
        previewIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);
        Resources resources = this.getResources();
        String packageName = getApplication().getPackageName();
        // R.array.main supplies the full images and R.array.jackson the thumbnails.
        // saveWallpaperToDownloads indexes R.array.main again by gallery position.
        collectResources(resources, packageName, R.array.main, R.array.jackson);
    }

    public void onWallpaperSet() {
        editor = prefs.edit();
        // "rolling" receives the "uzbekistan" value. "mammoth" counts wallpapers set during this
        // launch, and "flirt" keeps the total across launches.
        editor.putString("rolling", prefs.getString("uzbekistan", empty));

        editor.putLong("mammoth", 1 + prefs.getLong("mammoth", 0));

        editor.putLong("flirt", 1 + prefs.getLong("flirt", 0));
        editor.apply();
        prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);


        // Moves on to the feminine activity after every successful set.
        Intent intent = new Intent(civil.this, feminine.class);
        startActivity(intent);
    }

    public void onWallpaperSaved() {
        editor = prefs.edit();
        // "rolling" receives the saved file's path, built from the same pieces that
        // saveWallpaperToDownloads used. "oxygen" counts saves during this launch, and "cores"
        // counts them across launches.
        editor.putString("rolling", prefs.getString("elsevier", empty) + prefs.getString("python", empty) + columnPrefix + currentName + nameSuffix + fileExtension);


        editor.putLong("oxygen", 1 + prefs.getLong("oxygen", 0));
        editor.putLong("cores", 1 + prefs.getLong("cores", 0));
        editor.apply();
        prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);


        Intent intent = new Intent(civil.this, feminine.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // reiki sets the wallpaper, torres saves it to Downloads and zikomo shares it. Each action
        // uses the gallery's current selection.
        switch (v.getId()) {
            case R.id.reiki:
                setWallpaperFromIndex(gallery.getSelectedItemPosition());
                break;
            case R.id.torres:
                // Runtime permissions exist only from Marshmallow on. Earlier versions grant
                // storage access at install, so they act directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hasPermission = hasStoragePermission();
                    if (hasPermission) {
                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                            onWallpaperSaved();
                    } else {
                        // Records the save so that the permission callback can finish it once
                        // access is granted.
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                        onWallpaperSaved();
                }
                break;
            case R.id.zikomo:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hasPermission = hasStoragePermission();
                    if (hasPermission) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }

                break;
        }
    }

    private void shareWallpaper(int position) {
        // Decodes the full image, then writes it as a PNG into a subdirectory of the cache. The
        // file name is fixed, so each share overwrites the one before. PNG compression is
        // lossless, so the quality argument has no effect.
        InputStream is = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        FileOutputStream outStream;
        try {
            is.close();
            File filesDir = new File(this.getCacheDir(), cacheDirName);
            filesDir.mkdirs();
            outStream = new FileOutputStream(filesDir + pathSeparator + mediaType + nameSuffix + extension);
            bitmap.compress(Bitmap.CompressFormat.PNG, bound, outStream);
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // This File must name the same file that was just written. Because the write path joined
        // its parts with pathSeparator, that string has to act as the directory separator.
        File imagePath = new File(this.getCacheDir(), cacheDirName);
        File newFile = new File(imagePath, mediaType + nameSuffix + extension);
        // The authority has to match a FileProvider declared for this package, or getUriForFile
        // throws. The read-grant flag lets the receiving app open the URI.
        Uri contentUri = FileProvider.getUriForFile(this, "com.BellaLor.naturewallpaper.backgroundimage.photo", newFile);
        if (contentUri != null) {
            Intent Sharingintent = new Intent();
            Sharingintent.setAction(Intent.ACTION_SEND);
            Sharingintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Sharingintent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            Sharingintent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(Sharingintent, chooserTitle));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases any loaded ad first, then cancels an unfinished decode so that it no longer
        // delivers a bitmap to this activity.
        AdManager.destroyAd(civil.this);
        super.onDestroy();
        if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Preferences are fetched again, since another activity may have changed them while this
        // one was paused.
        prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);
        resumeCount++;


        prefs.getString("buddies", empty).equals(congratsValue);
        // The first resume follows onCreate directly and does nothing. A count of 2 sets
        // resumesLogic true, and any count above 2 also ends true, so from the second resume on
        // the departureKey ad is refreshed.
        if (resumeCount > 1) {
            boolean resumesLogic;
            if (resumeCount == 2) {
                if (!(prefs.getString("buddies", empty).equals(obtainingValue))) {
                    prefs.getString("buddies", empty).equals(obtainingValue);
                }
                resumesLogic = true;
            } else {
                resumesLogic = false;
            }
            if (resumeCount > 2) {
                resumesLogic = true;
            }
            if (resumesLogic) {

                // This relies on adSettings having already been parsed by checkAdState,
                // refreshPreviewAd or the gallery adapter.
                if (adSettings.compares22 == null) {
                    adSettings.compares22 = empty;
                }
                AdPlacement ve4 = new AdPlacement(adSettings.compares22);


                // The same count, "newspapers" and "lettuce" gates as in checkAdState apply here.
                if ((AdManager.getShowCount(civil.this, departureKey) < ve4.maxShows) && (AdManager.getClickCount(civil.this, departureKey) < ve4.maxClicks) && (prefs.getLong("newspapers", 0) < 1) && prefs.getBoolean("lettuce", false)) {
                    // If a ready ad belongs to another placement, it is destroyed and departureKey
                    // is preloaded in its place. A ready departureKey ad is kept. With nothing
                    // ready, departureKey is preloaded.
                    if (AdManager.isAdReady(this)) {
                        if (!(AdManager.silentPlacement.equals(departureKey))) {
                            AdManager.destroyAd(this);
                            AdManager.setProvider(ve4.provider);
                            AdManager.loadSilently(ve4.adUnitId, this, departureKey);
                        }
                    } else {
                        AdManager.setProvider(ve4.provider);
                        AdManager.loadSilently(ve4.adUnitId, this, departureKey);
                    }
                }
            }
            if (!resumesLogic) {
                finish();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is examined, which is the write permission in
        // requestStoragePermission's order. A denial leaves the pending action undone without any
        // message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                    onWallpaperSaved();
            }
            if (pendingAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to AdManager, because ad flows may start activities from this
        // screen.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     *  Decodes the selected wallpaper in the background and shows it in the preview.
     */
    class PreviewLoader extends AsyncTask<Integer, Void, Bitmap> {

        civil activity;
        BitmapFactory.Options options;

        PreviewLoader(civil context) {
            activity = context;
            options = new BitmapFactory.Options();
            // Decodes at full 32-bit colour without dithering, which gives preview quality at the
            // cost of memory.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to stop a decode already in progress, and
         * cancel(true) marks the task. A cancelled AsyncTask receives onCancelled rather than
         * onPostExecute.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... arg0) {
            // Skips the decode entirely when the task was cancelled before it started.
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(
                        activity.getResources(),
                        activity.wallpaperIds.get(arg0[0]),
                        options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override

        protected void onPostExecute(Bitmap b) {
            // A null result leaves the current preview and loadTask untouched.
            if (b == null) return;

            // The old bitmap is recycled only when the new one will replace it, so a cancelled
            // decode never frees the bitmap still on screen.
            if (!isCancelled() && !options.mCancel) {
                if (activity.bitmap != null) {
                    activity.bitmap.recycle();
                }
                ImageView view = activity.previewView;
                view.setImageBitmap(b);
                setCurrentBitmap(activity, b);
                Drawable drawable = view.getDrawable();
                // Filtering and dithering smooth the scaled preview. postInvalidate redraws it
                // with those settings.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();

                // Clears loadTask, so the next selection has no decode to cancel.
                setLoadTask(activity, null);
            } else {
                // A result that arrives after cancellation is freed at once rather than left for
                // the garbage collector.
                b.recycle();
            }
        }
    }


    private class ImageAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        civil activity;
        ImageAdapter(civil context) {
            activity = context;
            inflater = context.getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The gallery size follows the thumbnail list. The full-image list must be at least as
            // long for every position to be settable.
            return activity.previewIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Gallery calls getView for each item it lays out, including during scrolling, so this
            // counter tracks items viewed.
            viewCounter++;

            Gson gson2 = new Gson();
            // The settings are parsed on every call. If "allergies" is empty, fromJson gives null
            // and the ad cadence below is skipped.
            adSettings = gson2.fromJson(prefs.getString("allergies", empty), AdSettings.class);


            if (adSettings != null) {
                // The first refresh needs viewCounter - 5 above "eclectic", and later ones need
                // viewCounter above "webcams". With eclectic 10, the 16th view triggers the first
                // refresh. With webcams 20, every 21st view after a reset triggers another.
                if (reloadCount == 0) {
                    if ((activity.viewCounter - 5) > adSettings.eclectic) {
                        activity.refreshPreviewAd();
                        activity.viewCounter = 0;
                        reloadCount++;
                    }
                }
                else {
                    if (activity.viewCounter > adSettings.webcams) {
                        activity.refreshPreviewAd();
                        activity.viewCounter = 0;
                        reloadCount++;
                    }
                }
            }




            ImageView imageView;
            // A recycled view is reused when one is offered, and a new one is inflated only for
            // the first views.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(
                        R.layout.bulgarian, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            int id = activity.previewIds.get(position);
            imageView.setImageResource(id);

            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                // The format string has no placeholders, so id and position are not part of the
                // logged text.
                Log.e("rizvan", String.format("donation", id, position));
            }
            return imageView;
        }
    }

    private boolean saveWallpaperToDownloads(int position) {
        // Decodes the image and opens a second stream on the resource found by name in
        // R.array.main. The raw bytes of that second stream are what get saved.
        InputStream is = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(is);

        // Sets currentName, which onWallpaperSaved reads to build "rolling". Saving must therefore run before
        // onWallpaperSaved.
        currentName = getResources().getStringArray(R.array.main)[position];
        // The target is the public Downloads directory, followed by pathSeparator and the "python"
        // value, then columnPrefix, the wallpaper name, nameSuffix and fileExtension.
        String dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("python", empty);
        String filepath = dirName + columnPrefix + currentName + nameSuffix + fileExtension;
        File outFile = new File(filepath);
        int id = getResources().getIdentifier(currentName, resourceType, getPackageName());
        InputStream inputStream = getResources().openRawResource(id);
        try {
            is.close();
            copyToFile(inputStream, outFile);
            // Returns true only when the copy and the MediaStore entry both complete. The caller
            // calls onWallpaperSaved only in that case.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void copyToFile(InputStream input, File outputFile) throws IOException {
        int len;
        // Parent directories are created first. createNewFile does nothing if the file exists, and
        // FileOutputStream then truncates it.
        outputFile.getParentFile().mkdirs();
        outputFile.createNewFile();
        // try-with-resources closes both the input and the output, even when a read or a write
        // fails.
        try (input; FileOutputStream output = new FileOutputStream(outputFile)) {
            byte buffer[] = new byte[1024];
            // read returns -1 at end of stream, which ends the loop. Each chunk of up to 1024
            // bytes is written exactly as read.
            while ((len = input.read(buffer)) > 0)
                output.write(buffer, 0, len);
        }
        // Runs only after a successful copy, because an IOException skips it and propagates to the
        // caller.
        insertMediaEntry(outputFile);
    }

    private void insertMediaEntry(File outputFile) {
        ContentValues mediaValues = new ContentValues();
        mediaValues.put(columnPrefix+dataColumn, outputFile.getAbsolutePath());
        mediaValues.put(mimeTypeColumn, mediaType + "/*");
        mediaValues.put(dateColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaValues);
    }

    public static boolean ensureDirectory(String dirPath) {
        // Returns true when the directory already exists or mkdirs creates it, and false after
        // logging when creation fails.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            boolean created = dir.mkdirs();
            if (!created) {
                Log.e("stationery :: ", "aniteja");
                return false;
            }
        }
        return true;
    }

    public boolean isPlayServicesAvailable(Context ctx) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Only ConnectionResult.SUCCESS counts as available. Statuses such as an update being
        // needed are treated as unavailable.
        int status = googleApiAvailability.isGooglePlayServicesAvailable(ctx);
        return status == ConnectionResult.SUCCESS;
    }

    private String loadDecodedPrefs()
    {
        BufferedReader reader = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.pururava);
            reader = new BufferedReader(
                    new InputStreamReader(stream));
            // The buffer is sized from available(), which counts bytes, and a single read fills
            // it. The text is expected to be hex digits, so one byte corresponds to one character.
            char[] buffer = new char[stream.available()];
            reader.read(buffer);
            reader.close();
            String xordData = new String(buffer);
            // The key is itself hex text, made of two hex digits per XORed character of the two
            // literals. decodeXor therefore XORs each byte against those digit characters.
            String xorKey = xorHex("com.BellaLor.naturewallpaper.backgroundimage.photogoogle", "otohp.egamidnuorgkcab.repapllawerutan.repapllaWecalPlufituaeB.moc");
            String data = decodeXor(xordData, xorKey);
            editor = prefs.edit();
            // Each line is split on double quotes, with element 1 taken as the key and element 3
            // as the value. For example, the line "a":"b" splits into ["", "a", ":", "b"] and
            // stores a = b. Lines that yield fewer than four pieces are skipped.
            String[] lines = data.split("\n");
            for(int i = 0; i < lines.length; i++) {
                String[] list = lines[i].split("\"");
                if(list.length > 3){
                    String key = list[1];
                    String value = list[3];
                    editor.putString(key, value);
                }
            }
            editor.apply();
            prefs = getSharedPreferences("cabaret", Context.MODE_PRIVATE);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();

                }
                catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        // Always returns the empty string. The decoded entries reach callers only through
        // preferences.
        return "";
    }

    private void setupViews() {
        viewCounter = 0;
        setContentView(R.layout.fuckers);

        // Load the lists of images
        loadResourceLists();

        // Set the UI content layout (gallery panel)
        setContentView(R.layout.fuckers);

        // Initialize the Gallery view
        gallery = (Gallery) findViewById(R.id.trousers);
        // The adapter reads prefs and the activity's counters, so setupViews runs after the
        // preferences and bound are ready.
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection events fire only once a fling settles, so a PreviewLoader is not started for
        // every item that flies past.
        gallery.setCallbackDuringFling(false);

        // Wire up the set, save and share buttons
        findViewById(R.id.reiki).setOnClickListener(this);
        findViewById(R.id.torres).setOnClickListener(this);
        findViewById(R.id.zikomo).setOnClickListener(this);

        // Initialize the preview view
        previewView = (ImageView) findViewById(R.id.ibhya);
    }

    private static String decodeXor(String hex, String keyIn) {
        StringBuilder decodedOut = new StringBuilder();
        String key = keyIn;
        // The key is doubled until it covers one character per hex pair. For example, a key of
        // length 3 for 8 hex digits grows to length 6 before 4 characters are used.
        while(key.length() < hex.length()/2)
            key+=key;
        // The hex text must have even length, otherwise the last substring throws
        // StringIndexOutOfBoundsException. For example, "4869" with key "!!" gives 0x48^0x21 = 'i'
        // and 0x69^0x21 = 'H'.
        for(int i = 0; i < hex.length(); i+=2) {
            int b = Integer.parseInt(hex.substring(i, i+2), 16);
            decodedOut.append(
                    Character.toString((char)(b^(int)(key.charAt(i/2)))));
        }
        return decodedOut.toString();
    }

    private static String xorHex(String a, String b) {
        String toRet = "";
        // b repeats until it is at least as long as a. Each character pair is then XORed and
        // written as two zero-padded lowercase hex digits, so 'a'^'b' = 3 becomes "03".
        while (b.length() < a.length())
            b += b;
        for(int i = 0; i < a.length(); i++)
        {
            int val = (int)a.charAt(i) ^ (int)b.charAt(i);
            String hex = Integer.toHexString(val);
            if(hex.length() < 2)
                hex = "0" + hex;
            if(i == 0) {
                toRet = hex;

            }
            else {
                toRet = toRet + hex;

            }
        }

        return toRet;
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected means an active network exists and reports itself connected. With no active
        // network, the result is false and onCreate takes the offline path.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
