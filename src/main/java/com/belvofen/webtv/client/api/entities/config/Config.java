/*
 * Models the device configuration as nested plain objects. Every section except limits starts as a
 * fresh default instance, so a reader that builds it through the no-argument constructor, as Gson
 * does, keeps these defaults for any key the response omits, and getters return non-null sections
 * unless the JSON sends an explicit null. Several small sections extend Switch, so their enabled
 * flag sits beside their own fields in the same JSON object.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The device configuration served by the config endpoint: where the other APIs live, cache
 * lifetimes, feature switches and crash-reporting settings.
 */
public class Config {
    /**
     * stb holds only the Sentry crash-reporting settings.
     */
    private Stb stb = new Stb();
    private Cache cache = new Cache();
    private Api api = new Api();
    private Content content = new Content();
    private Billing billing = new Billing();
    /**
     * voucher and epg are bare Switches, off unless the response sets enabled.
     */
    private Switch voucher = new Switch();
    private Switch epg = new Switch();
    private Ui ui = new Ui();
    private Ota ota = new Ota();
    private Limits limits;
    private Analytics analytics = new Analytics();
    private Verification verification = new Verification();

    public Stb getStb() { return stb; }
    public Cache getCache() { return cache; }
    public Api getApi() { return api; }
    public Content getContent() { return content; }
    public Billing getBilling() { return billing; }
    public Switch getVoucher() { return voucher; }
    public Switch getEpg() { return epg; }
    public Ui getUi() { return ui; }
    public Ota getOta() { return ota; }
    /** Device-online limits; null when the server sends none. */
    public Limits getLimits() { return limits; }
    public Analytics getAnalytics() { return analytics; }
    public Verification getVerification() { return verification; }

    /** A feature that is on or off. */
    public static class Switch {
        /**
         * Defaults to false, so a feature whose section is missing stays off.
         */
        private boolean enabled;
        public boolean isEnabled() { return enabled; }
    }

    public static class Stb {
        private Sentry sentry = new Sentry();
        public Sentry getSentry() { return sentry; }
    }

    /**
     * Only dsn defaults to an empty string; environment and the two sample rates stay null when
     * absent, and the rates are boxed so a missing rate differs from 0.0.
     */
    public static class Sentry {
        private String dsn = "";
        private String environment;
        private boolean screenshots;
        private Double tracesSampleRate;
        private Double sampleRate;
        private boolean interactionTracing;

        public String getDsn() { return dsn; }
        public String getEnvironment() { return environment; }
        public boolean screenshotsEnabled() { return screenshots; }
        public Double getTracesSampleRate() { return tracesSampleRate; }
        public Double getSampleRate() { return sampleRate; }
        public boolean isInteractionTracing() { return interactionTracing; }
    }

    /**
     * The Ttl defaults apply field by field, so a response that sets only some lifetimes keeps the
     * rest.
     */
    public static class Cache {
        private Ttl ttl = new Ttl();
        public Ttl getTtl() { return ttl; }
    }

    /**
     * Two base URLs, each an empty string until the response supplies it.
     */
    public static class Api {
        private Endpoint privateApi = new Endpoint();
        private Endpoint publicApi = new Endpoint();
        public Endpoint getPrivateApi() { return privateApi; }
        public Endpoint getPublicApi() { return publicApi; }
    }

    public static class Endpoint {
        private String url = "";
        public String getUrl() { return url; }
    }

    public static class Content {
        private String url = "";
        /** Prefix of every image path. */
        public String getUrl() { return url; }
    }

    public static class Billing {
        private Notifications notifications = new Notifications();
        public Notifications getNotifications() { return notifications; }
    }

    /**
     * expiring adds a day threshold to its switch; expired is a plain switch.
     */
    public static class Notifications {
        private Expiring expiring = new Expiring();
        private Switch expired = new Switch();
        public Expiring getExpiring() { return expiring; }
        public Switch getExpired() { return expired; }
    }

    public static class Expiring extends Switch {
        /**
         * With no threshold in the response it stays 7, so a subscription counts as expiring from
         * seven days before its end.
         */
        private int threshold = 7;
        /** Days before expiry from which a subscription counts as expiring. */
        public int getThreshold() { return threshold; }
    }

    /**
     * movies and tvShows share the Catalogs shape; each catalog sort defaults to an empty string.
     */
    public static class Ui {
        private Launcher launcher = new Launcher();
        private Catalogs movies = new Catalogs();
        private Catalogs tvShows = new Catalogs();
        private Switch tutorial = new Switch();
        public Launcher getLauncher() { return launcher; }
        public Catalogs getMovies() { return movies; }
        public Catalogs getTvShows() { return tvShows; }
        public Switch getTutorial() { return tutorial; }
    }

    public static class Launcher {
        private Promo promo = new Promo();
        public Promo getPromo() { return promo; }
    }

    /**
     * Config.Promo, not the promo entity that the promos endpoint returns; it holds only a service
     * spec string.
     */
    public static class Promo {
        private String serviceSpec = "";
        /** Service spec whose promos are shown when the customer has none. */
        public String getServiceSpec() { return serviceSpec; }
    }

    public static class Catalogs {
        private Catalog catalog = new Catalog();
        public Catalog getCatalog() { return catalog; }
    }

    public static class Catalog {
        private String sort = "";
        public String getSort() { return sort; }
    }

    /**
     * Only the android platform is modelled; other keys under ota find no field and are skipped.
     */
    public static class Ota {
        private OtaPlatform android = new OtaPlatform();
        public OtaPlatform getAndroid() { return android; }
    }

    public static class OtaPlatform {
        /**
         * An empty list when no channels are sent.
         */
        private List<OtaChannel> channels = new ArrayList<>();
        private String otaUrl = "";
        public List<OtaChannel> getChannels() { return channels; }
        public String getOtaUrl() { return otaUrl; }
    }

    public static class OtaChannel {
        private String id = "";
        private String title = "";
        private String url = "";
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getUrl() { return url; }
    }

    /**
     * Also a Switch: enabled turns the device-online reports on; interval stays 0 if the response
     * omits it.
     */
    public static class Limits extends Switch {
        private long interval;
        /** Seconds between device-online reports. */
        public long getInterval() { return interval; }
    }

    /**
     * Reached as analytics.video.muxData, whose enabled flag and config.envKey come from one JSON
     * object.
     */
    public static class Analytics {
        private Video video = new Video();
        public Analytics.Video getVideo() { return video; }

        public static class Video {
            private MuxData muxData = new MuxData();
            public MuxData getMuxData() { return muxData; }
        }

        public static class MuxData extends Switch {
            private MuxConfig config = new MuxConfig();
            public MuxConfig getConfig() { return config; }
        }

        public static class MuxConfig {
            private String envKey = "";
            public String getEnvKey() { return envKey; }
        }
    }

    /**
     * An empty url when the response has none.
     */
    public static class Verification {
        private String url = "";
        /** Where a user confirms a device code. */
        public String getUrl() { return url; }
    }
}
