package tofast.cricketl.iveline.Application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;

import java.io.File;

/**
 * Application class used to override default method of application.
 */
public class CFLLApplication extends Application {
    // Instance used in whole application
    public static CFLLApplication instance;


    /**
     * Runs before onCreate and installs the secondary dex files.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Saving current instance of app
        instance = this;

        //clear app cache only once
        if (getSharedPreferences("messages", Context.MODE_PRIVATE).getBoolean("clear", true)) {
            // Runs while the "clear" flag is absent or true. clearAppCache also empties
            // shared_prefs, so the flag is written afterwards, and commit() saves it
            // synchronously.
            clearAppCache();
            SharedPreferences preferences = getSharedPreferences("messages", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("clear", false);
            editor.commit();
        }

        //audience network
        AudienceNetworkAds.initialize(this);

    }

    /**
     * Empties a directory depth-first and keeps going after failures. The directory itself is
     * kept. Returns true only if every entry was deleted, and null counts as success.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null)
            return true;
        if (!file.isDirectory())
            return file.delete();
        String[] children = file.list();
        boolean success = true;
        for (String child : children) {
            if (deleteRecursive(new File(file, child)) && success)
                success = true;
            else
                success = false;
        }
        return success;
    }

    /**
     * Return current instance of class
     *
     * @return CFLLApplication current instance
     */
    public static synchronized CFLLApplication getInstance() {
        return instance;
    }


    /**
     * Empties every entry in the app data directory (the parent of the cache dir) except "lib".
     * Subdirectories remain but are left empty.
     */
    public void  clearAppCache(){
        File dir = new File(getCacheDir().getParent());
        if (dir.exists()) {
            String[] children = dir.list();
            for (String s : children) {
                if (!s.equals("lib"))
                    deleteRecursive(new File(dir, s));
            }
        }
    }
    }
