package com.belvofen.webtv.client.api.entities.config;

/**
 * Cache lifetimes in milliseconds, from the server config.
 */
public class Ttl {
    /** Lifetime of the config itself before the first config arrives, in seconds. */
    public static final long DEFAULT_CONFIG_TTL = 3600;

    private long config = DEFAULT_CONFIG_TTL * 1000;
    private long account = 60_000;
    private long serviceProvider = 3_600_000;
    private long groups = 3_600_000;
    private long vod = 600_000;
    private long channels = 600_000;

    public long getConfig() {
        return config;
    }

    public long getAccount() {
        return account;
    }

    public long getServiceProvider() {
        return serviceProvider;
    }

    public long getGroups() {
        return groups;
    }

    public long getVod() {
        return vod;
    }

    public long getChannels() {
        return channels;
    }
}
