package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import androidx.core.graphics.drawable.DrawableCompat;

import com.github.akashandroid90.imageletter.MaterialLetterIcon;

import java.util.Random;

import tofast.cricketl.iveline.R;

public class AppUtils {

    /**
     * Set Team Flag icon.
     *
     * @param icon - gets the team flag image if the team name matches one of the conditions below.
     * @return - the icon; a letter icon in a random colour if the team name does not match the list below.
     */
    public static MaterialLetterIcon setTeamIcon(MaterialLetterIcon icon,
                                                 Context context,
                                                 String team) {

        // Matching is case-insensitive but otherwise exact, so "South Africa" matches and "S.
        // Africa" does not. A null team throws here.
        switch (team.toLowerCase()) {
            case "india":
            case "ind":
                icon.setOval(true);
                icon.setImageResource(R.drawable.india);
                break;
            case "southafrica":
            case "rsa":
            case "south africa":
                icon.setOval(true);
                icon.setImageResource(R.drawable.soutafrica);
                break;
            case "australia":
            case "aus":
                icon.setOval(true);
                icon.setImageResource(R.drawable.australia);
                break;
            case "england":
            case "eng":
                icon.setOval(true);
                icon.setImageResource(R.drawable.england);
                break;
            case "new zealand":
            case "nz":
                icon.setOval(true);
                icon.setImageResource(R.drawable.newzealand);
                break;
            case "sri lanka":
            case "sl":
                icon.setOval(true);
                icon.setImageResource(R.drawable.srilanka);
                break;
            case "pakistan":
            case "pak":
                icon.setOval(true);
                icon.setImageResource(R.drawable.pakistan);
                break;
            case "west indies":
            case "wi":
            case "windies":
                icon.setOval(true);
                icon.setImageResource(R.drawable.westindies);
                break;
            case "bangladesh":
            case "ban":
                icon.setOval(true);
                icon.setImageResource(R.drawable.bangladesh);
                break;
            case "zimbabwe":
                icon.setOval(true);
                icon.setImageResource(R.drawable.zimbabve);
                break;
            case "afg":
            case "afghanistan":
                icon.setOval(true);
                icon.setImageResource(R.drawable.afghanistan);
                break;
            case "uae":
                icon.setOval(true);
                icon.setImageResource(R.drawable.uae);
                break;
            // "zim" is handled apart from "zimbabwe" but sets the same drawable.
            case "zim":
                icon.setOval(true);
                icon.setImageResource(R.drawable.zimbabve);
                break;
            case "scotland":
                icon.setOval(true);
                icon.setImageResource(R.drawable.scotland);
                break;
            case "ireland":
                icon.setOval(true);
                icon.setImageResource(R.drawable.ireland);
                break;
            default:
                // An empty colors array makes nextInt throw. A new Random is used on each call, so
                // the same unknown team can get a different colour every time it is bound.
                int[] colors = context.getResources().getIntArray(R.array.colors);
                int randomColor = colors[new Random().nextInt(colors.length)];
                icon.setShapeColor(randomColor);
                icon.setOval(true);
                icon.setLetter(team);
                icon.setLetterSize(20);
                icon.setLettersNumber(3);
                icon.setLetterColor(context.getResources().getColor(R.color.white));
                icon.setInitials(false);
                icon.setInitialsNumber(2);
                break;
        }

        return icon;
    }

    /**
     * Get current application theme color.
     * Light / Dark.
     *
     * @param context: context whose theme is used.
     * @param attr:    Any specific theme color attribute to check.
     * @return: the color of the attribute, or -1 if its resource is not found.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, an attribute holding a literal colour rather than a resource
        // leaves resourceId at 0. getColor then throws, and -1 is returned.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        int colorRes = typedValue.resourceId;
        // -1 is also opaque white (0xFFFFFFFF), so callers cannot tell a failed lookup from a
        // white theme colour.
        int color = -1;
        try {
            color = context.getResources().getColor(colorRes);
        } catch (Resources.NotFoundException e) {
        }
        return color;
    }

    /**
     * Method needed to get any specific integer SharedPreference.
     *
     * @param context    - context to read the preferences from; may be null.
     * @param nameOfData - Get SharedPreference with key.
     * @return - Same SharedPreference value, or 0 if missing.
     */
    public static int getIntPreference(Context context, String nameOfData) {
        int data_int = 0;
        if (context != null) {
            // Reads from the "messages" file that putIntPreference writes. A missing key and a
            // stored 0 both return 0, as does a null context.
            SharedPreferences settings = context.getSharedPreferences("messages", Context.MODE_PRIVATE);
            if (settings.contains(nameOfData)) {
                data_int = settings.getInt(nameOfData, 0);
            }
        }

        return data_int;
    }

    /**
     * Tint any specific drawable
     *
     * @param drawable : any drawable to tint
     * @param color    :color code
     * @return :tinted drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable tintedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(tintedDrawable, color);
        return tintedDrawable;
    }

    /**
     * Apply application Theme.
     * Light / Dark.
     *
     * @param activity : apply for current activity.
     */
    public static void applyTheme(Activity activity, int mode) {

        // Only 1 selects the dark theme; 0 and any other value give the light theme. setTheme
        // takes effect only if it is called before the activity sets its content view.
        switch (mode) {
            case 0:
                activity.setTheme(R.style.AppTheme_Light);
                break;
            case 1:
                activity.setTheme(R.style.AppTheme_Dark);
                break;
            default:
                activity.setTheme(R.style.AppTheme_Light);
                break;
        }
    }

    /**
     * Method needed to set any specific integer SharedPreference.
     *
     * @param context  - context to write the preferences to; may be null.
     * @param nameData - Set SharedPreference with key.
     * @param data     - Set SharedPreference value.
     */
    public static void putIntPreference(Context context, String nameData, int data) {
        if (context != null) {
            // Writes go to the same "messages" file that getIntPreference reads. A null context is
            // ignored without error.
            SharedPreferences settings = context.getSharedPreferences("messages", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(nameData, data);
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a following read in this process sees the new value.
            editor.apply();
        }
    }

    /**
     * Check the internet source.
     *
     * @param context - to get network source.
     * @return - network is available or not.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, which gives false. Context must not be
        // null.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
