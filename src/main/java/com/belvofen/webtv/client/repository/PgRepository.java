/*
 * Stores the parental-control PIN in the private shared-preferences file "pg" under "password",
 * with one repository per context passed to getInstance. The resource default is read on each call
 * and never written, so setPassword is the only way to store a PIN.
 */
package com.belvofen.webtv.client.repository;

import android.content.Context;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.repository.util.AndroidSingleton;

/**
 * The parental-control PIN that unlocks restricted content.
 */
public class PgRepository {

    private static final AndroidSingleton<PgRepository> SINGLETON = new AndroidSingleton<PgRepository>() {
        @Override
        public PgRepository onCreateInstance(Context context) {
            return new PgRepository(context);
        }
    };

    public static PgRepository getInstance(Context context) {
        return SINGLETON.getInstance(context);
    }

    private final Context context;

    private PgRepository(Context context) {
        this.context = context;
    }

    /** The four-digit PIN; R.string.default_pin until one is stored. */
    public String getPassword() {
        return context.getSharedPreferences("pg", Context.MODE_PRIVATE).getString("password", context.getString(R.string.default_pin));
    }

    public void setPassword(String pin) {
        // apply writes to disk in the background, but it updates the in-memory map at once, so a
        // getPassword call right after it already sees the new PIN.
        context.getSharedPreferences("pg", Context.MODE_PRIVATE).edit().putString("password", pin).apply();
    }
}
