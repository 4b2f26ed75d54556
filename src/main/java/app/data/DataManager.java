/*
 * Keeps the account, server address, the app's own password, a settings switch, favourite ids and
 * the player chosen for each kind of content in one private preferences file, and wraps two server
 * requests as lazy RxJava Singles. Every setter writes one key with apply(), which updates the
 * values in memory at once and saves them to disk in the background, so a getter called right
 * after a setter already sees the new value. buildQuery reads the stored account, and the string
 * it returns is what getSeriesInfo and getTrends fetch.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.britetro.myhdone.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.model.MoviePoster;
import app.data.model.SupportInfo;
import io.reactivex.Single;
import networking.Networking;
import response.SeriesInfoResponse;

/**
 * The app's account, settings and favourites, kept in SharedPreferences, and its requests to the
 * media server.
 */
public class DataManager {

    private static final String USERNAME = "username";
    private static final String USER_PASSWORD = "user_password";
    private static final String SERVER_URL = "server_url";
    private static final String PASSWORD = "password";
    private static final String SETTING_ENABLED = "setting_enabled";
    private static final String FAVORITES = "favorites";
    private static final String SERIES = "series";

    private final Context context;
    private final SharedPreferences preferences;

    public DataManager(Context context) {
        this.context = context;
        // Within one process the same file name returns the same preferences object, so several
        // DataManager instances see each other's writes.
        this.preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getUserAgent() {
        return context.getString(R.string.app_name);
    }

    public SupportInfo getSupportInfo() {
        return new SupportInfo(context.getString(R.string.support_phone));
    }

    public String getUsername() {
        // Null until a username has been stored.
        return preferences.getString(USERNAME, null);
    }

    public void setUsername(String username) {
        preferences.edit().putString(USERNAME, username).apply();
    }

    public String getUserPassword() {
        return preferences.getString(USER_PASSWORD, null);
    }

    public void setUserPassword(String userPassword) {
        preferences.edit().putString(USER_PASSWORD, userPassword).apply();
    }

    public String getServerUrl() {
        return preferences.getString(SERVER_URL, null);
    }

    public void setServerUrl(String serverUrl) {
        preferences.edit().putString(SERVER_URL, serverUrl).apply();
    }

    /** The app's own password; "" while none is stored. */
    public String getPassword() {
        return preferences.getString(PASSWORD, "");
    }

    public void setPassword(String password) {
        preferences.edit().putString(PASSWORD, password).apply();
    }

    public boolean isSettingEnabled() {
        return preferences.getBoolean(SETTING_ENABLED, false);
    }

    public void setSettingEnabled(boolean enabled) {
        preferences.edit().putBoolean(SETTING_ENABLED, enabled).apply();
    }

    public boolean isFavorite(String id) {
        // The empty default set means a missing favourites key answers false for every id.
        return preferences.getStringSet(FAVORITES, new HashSet<>()).contains(id);
    }

    /** Status 1 marks the id as a favourite, 0 unmarks it. */
    public void updateFavorite(int status, String id) {
        // The set returned by getStringSet must not be modified, so it is copied first. Writing
        // back a new set also makes sure the change is saved.
        Set<String> favorites = new HashSet<>(preferences.getStringSet(FAVORITES, new HashSet<>()));
        if (status == 1) {
            favorites.add(id);
        } else {
            favorites.remove(id);
        }
        preferences.edit().putStringSet(FAVORITES, favorites).apply();
    }

    /** The series player: 0 built-in VLC, 1 built-in ExoPlayer, 2 MX Player app, 3 VLC app. */
    public int getPlayerType() {
        return getPlayerType(SERIES);
    }

    /** The player chosen for a kind of content: "live", "movies", "series" or "tv_archive". */
    public int getPlayerType(String kind) {
        // The key is the kind plus "_player_type", so "movies" reads "movies_player_type". A kind
        // with nothing stored reads 0.
        return preferences.getInt(kind + "_player_type", 0);
    }

    public void setPlayerType(String kind, int playerType) {
        preferences.edit().putInt(kind + "_player_type", playerType).apply();
    }

    /** The media server's request for an action on an id, with the stored account. */
    public String buildQuery(String action, String id) {
        // String.valueOf turns a missing server, username or password into the text "null" instead
        // of failing. The builder adds an "api" path segment and encodes each query parameter.
        return Uri.parse(String.valueOf(getServerUrl())).buildUpon().appendPath("api")
                .appendQueryParameter("username", String.valueOf(getUsername()))
                .appendQueryParameter("password", String.valueOf(getUserPassword()))
                .appendQueryParameter("action", action)
                .appendQueryParameter("id", id)
                .toString();
    }

    public Single<SeriesInfoResponse> getSeriesInfo(String query) {
        // fromCallable waits until subscription to make the request and runs it on the subscribing
        // scheduler. An exception from Networking.get reaches onError.
        return Single.fromCallable(() -> Networking.get(query, SeriesInfoResponse.class));
    }

    public Single<List<MoviePoster>> getTrends(String query) {
        // Arrays.asList wraps the parsed array in a fixed-size list, so adding or removing items
        // throws.
        return Single.fromCallable(() -> Arrays.asList(Networking.get(query, MoviePoster[].class)));
    }
}
