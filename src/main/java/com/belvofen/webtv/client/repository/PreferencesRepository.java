/*
 * Wraps two preference stores: the default one, reached through RxSharedPreferences, and a
 * separate private "otp_attempts" file. Getters that return Observable read through the Rx
 * wrapper, while plain getters and most setters go through prefs(), the same underlying
 * SharedPreferences. Keys are literals except for the OTA channel title and language settings,
 * which use string resource ids on both the read and the write side. Enum values are stored by
 * name() and read back with valueOf.
 */
package com.belvofen.webtv.client.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.repository.database.entity.AspectRatio;
import com.belvofen.webtv.client.repository.util.AndroidSingleton;
import com.belvofen.webtv.client.repository.util.RxSharedPreferences;

import io.reactivex.Observable;

/**
 * The user's settings, kept in the default shared preferences (the keys the settings screens use)
 * and read as streams that follow every change.
 */
public class PreferencesRepository {

    /** The user interface styles the app can show. */
    public enum UiType {
        /**
         * Persisted by name() under "ui_type", so renaming a constant makes valueOf fail for users
         * who stored the old name.
         */
        SIMPLE, MODERN, ELLAS, FUTURE
    }

    private static final AndroidSingleton<PreferencesRepository> SINGLETON = new AndroidSingleton<PreferencesRepository>() {
        @Override
        public PreferencesRepository onCreateInstance(Context context) {
            return new PreferencesRepository(context);
        }
    };

    public static PreferencesRepository getInstance(Context context) {
        return SINGLETON.getInstance(context);
    }

    private final Context context;
    private final RxSharedPreferences preferences;
    /**
     * Separate from the settings file; its keys are e-mail addresses, not fixed names.
     */
    private final SharedPreferences otpAttempts;

    private PreferencesRepository(Context context) {
        this.context = context;
        this.preferences = new RxSharedPreferences(context);
        this.otpAttempts = context.getSharedPreferences("otp_attempts", Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        return preferences.getPreferences();
    }

    public UiType getUiType() {
        // valueOf throws IllegalArgumentException if the stored string matches no constant; SIMPLE
        // is used only when the key is absent.
        return UiType.valueOf(prefs().getString("ui_type", UiType.SIMPLE.name()));
    }

    public void setUiType(UiType uiType) {
        prefs().edit().putString("ui_type", uiType.name()).apply();
    }

    public boolean isUISwitcherAvailable() {
        // Comes from a build resource, not from the user's preferences, so nothing here can change
        // it.
        return context.getResources().getBoolean(R.bool.ui_switcher_available);
    }

    public boolean isDevToolsAvailable() {
        return prefs().getBoolean("dev_tools_available", false);
    }

    public void setDevToolsAvailable(boolean available) {
        prefs().edit().putBoolean("dev_tools_available", available).apply();
    }

    /**
     * Base URL of the config endpoint: the one chosen in the settings, by default the first of
     * R.array.alternative_endpoints.
     */
    public Observable<String> getEndpointUrl() {
        // The default is taken from element 0 at call time, so the resource array must not be
        // empty or this throws.
        return preferences.getString("endpoint_url", context.getResources().getStringArray(R.array.alternative_endpoints)[0]);
    }

    public void setEndpointUrl(String url) {
        prefs().edit().putString("endpoint_url", url).apply();
    }

    /** The chosen OTA channel, "" for the default OTA URL. */
    public Observable<String> getOtaChannelId() {
        return preferences.getString("ota_channel_id", "");
    }

    public void setOtaChannelId(String id) {
        prefs().edit().putString("ota_channel_id", id).apply();
    }

    public Observable<String> getOtaChannelTitle() {
        // The key is a string resource id, and the setter below writes through preferences.edit()
        // with the same id, so both stay on one key.
        return preferences.getString(R.string.preference_ota_channel_title, "");
    }

    public void setOtaChannelTitle(String title) {
        preferences.edit().putString(R.string.preference_ota_channel_title, title).apply();
    }

    /** md5 of an update the user will not be offered again. */
    public String getIgnoredUpdateMd5() {
        // Null means no update is ignored.
        return prefs().getString("ignored_update_md5", null);
    }

    public void setIgnoredUpdateMd5(String md5) {
        prefs().edit().putString("ignored_update_md5", md5).apply();
    }

    /** -1 when no profile is chosen. */
    public Observable<Long> getCurrentProfileId() {
        return preferences.getLong("current_profile_id", -1L);
    }

    public void setCurrentProfileId(long id) {
        prefs().edit().putLong("current_profile_id", id).apply();
    }

    public Observable<AspectRatio> getAspectRatio() {
        // An unknown stored name makes valueOf throw, which ends this stream with an error;
        // ASPECT_RATIO_AUTO applies only when the key is absent.
        return preferences.getString("aspect_ratio", AspectRatio.ASPECT_RATIO_AUTO.name()).map(AspectRatio::valueOf);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        prefs().edit().putString("aspect_ratio", aspectRatio.name()).apply();
    }

    /** Language codes; "" for none. */
    public Observable<String> getPrimaryAudioLanguage() {
        return preferences.getString(R.string.preference_primary_audio_language, "");
    }

    public void setPrimaryAudioLanguage(String language) {
        preferences.edit().putString(R.string.preference_primary_audio_language, language).apply();
    }

    public Observable<String> getSecondaryAudioLanguage() {
        return preferences.getString(R.string.preference_secondary_audio_language, "");
    }

    public void setSecondaryAudioLanguage(String language) {
        preferences.edit().putString(R.string.preference_secondary_audio_language, language).apply();
    }

    public Observable<String> getPrimarySubtitlesLanguage() {
        return preferences.getString(R.string.preference_primary_subtitles_language, "");
    }

    public void setPrimarySubtitlesLanguage(String language) {
        preferences.edit().putString(R.string.preference_primary_subtitles_language, language).apply();
    }

    public Observable<String> getSecondarySubtitlesLanguage() {
        return preferences.getString(R.string.preference_secondary_subtitles_language, "");
    }

    public void setSecondarySubtitlesLanguage(String language) {
        preferences.edit().putString(R.string.preference_secondary_subtitles_language, language).apply();
    }

    /** How many channels the history-based lists (recommended, popular, latest) hold. */
    public Observable<Integer> getChannelsHistoryLength() {
        // Falls back to 20 when unset; there is no setter here.
        return preferences.getInt("channels_history_length", 20);
    }

    public Observable<Integer> getMoviesHistoryLength() {
        return preferences.getInt("movies_history_length", 20);
    }

    /** Milliseconds to wait before the channel chosen by zapping starts to play. */
    public long getChannelSwitchingTimeout() {
        // Read as a long each time, not as a stream, so a change applies on the next zapping step.
        // For example, with the defaults, holding a key steps every 300 ms, and the last channel
        // starts playing 700 ms after the final step.
        return prefs().getLong("channel_switching_timeout", 700);
    }

    /** Milliseconds between two zapping steps while a key is held. */
    public long getChannelZappingTimeout() {
        return prefs().getLong("channel_zapping_timeout", 300);
    }

    /** Milliseconds before playback controls hide. */
    public long getHideUiTimeout_2() {
        return prefs().getLong("hide_ui_timeout_2", 5000);
    }

    public String getLastSeenChannelId() {
        // Null when unset, whereas the program id below defaults to "".
        return prefs().getString("last_seen_channel_id", null);
    }

    public void setLastSeenChannelId(String id) {
        prefs().edit().putString("last_seen_channel_id", id).apply();
    }

    public String getLastSeenProgramId() {
        return prefs().getString("last_seen_program_id", "");
    }

    public void setLastSeenProgramId(String id) {
        prefs().edit().putString("last_seen_program_id", id).apply();
    }

    public boolean getShowTvCatalog() {
        // A single read, not a stream; true when unset.
        return prefs().getBoolean("show_tv_catalog", true);
    }

    /** Which channel groups the playback catalog shows. */
    public Observable<Boolean> getDisplayRecentChannels() {
        // All these catalog switches default to true, so every group is shown until the user turns
        // it off.
        return preferences.getBoolean("display_recent_channels", true);
    }

    public Observable<Boolean> getDisplayFavoriteChannels() {
        return preferences.getBoolean("display_favorite_channels", true);
    }

    public Observable<Boolean> getDisplayRelatedChannels() {
        return preferences.getBoolean("display_related_channels", true);
    }

    public Observable<Boolean> getDisplayRecommendedChannels() {
        return preferences.getBoolean("display_recommended_channels", true);
    }

    public Observable<Boolean> getDisplayCurrentChannelGroup() {
        return preferences.getBoolean("display_current_channel_group", true);
    }

    public Observable<Boolean> getConfirmForExit() {
        return preferences.getBoolean("confirm_for_exit", true);
    }

    public void setConfirmForExit(boolean confirm) {
        prefs().edit().putBoolean("confirm_for_exit", confirm).apply();
    }

    /** How many one-time codes were asked for this e-mail address. */
    public int getNumberOfOTPAttempts(String email) {
        // Each address has its own counter; an address never seen gives 0.
        return otpAttempts.getInt(email, 0);
    }

    public void saveNumberOfOTPAttempts(int attempts, String email) {
        otpAttempts.edit().putInt(email, attempts).apply();
    }

    public void clearNumberOfOTPAttempts(String email) {
        // Removes the key itself, so a later read falls back to 0.
        otpAttempts.edit().remove(email).apply();
    }
}
