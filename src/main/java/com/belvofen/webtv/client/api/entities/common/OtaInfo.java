package com.belvofen.webtv.client.api.entities.common;

import android.net.Uri;

import java.io.Serializable;

/**
 * An update offered by the OTA server: update.json under the OTA channel's URL. The file is given
 * relative to that update.json's folder (or as a full URL); copyWithBaseUrl adds the folder.
 */
public class OtaInfo implements Serializable {
    private int versionCode;
    private String signature = "";
    private String file = "";
    private String hash = "";
    private String changelog = "";
    private boolean forced;
    private String baseUrl = "";

    public int getVersionCode() {
        return versionCode;
    }

    public String getSignature() {
        return signature;
    }

    public String getFile() {
        return file;
    }

    /** md5 of the update file, as hex. */
    public String getHash() {
        return hash;
    }

    public String getChangelog() {
        return changelog;
    }

    public boolean isForced() {
        return forced;
    }

    /** Identifies this update: the md5 of its file. */
    public String md5() {
        return hash;
    }

    public OtaInfo copyWithBaseUrl(String baseUrl) {
        OtaInfo copy = new OtaInfo();
        copy.versionCode = versionCode;
        copy.signature = signature;
        copy.file = file;
        copy.hash = hash;
        copy.changelog = changelog;
        copy.forced = forced;
        copy.baseUrl = baseUrl;
        return copy;
    }

    /** The file's URL, or null when it has no http(s) scheme or host. */
    public Uri generateUriForDownload() {
        if (file == null || file.isEmpty()) return null;
        Uri uri = Uri.parse(file);
        if (uri.getScheme() == null) uri = Uri.parse(baseUrl + "/" + file);
        String scheme = uri.getScheme();
        boolean http = "http".equals(scheme) || "https".equals(scheme);
        return http && uri.getHost() != null && !uri.getHost().isEmpty() ? uri : null;
    }
}
