/*
 * Gathers what the app reports about the device and builds one repository per context handed to
 * getInstance. Identifiers are read on demand; only the UUID is cached after its first read.
 * Network state comes from a single BehaviorSubject. It is created on the first
 * getIsNetworkAvailable call, seeded with whether an active network exists, and handed to a
 * NetworkAvailabilityCallback registered as the default network callback. getConnectionType maps
 * that same subject, so it must go through getIsNetworkAvailable first. Launchable apps are
 * streamed as a list that is emitted once on subscribe and then handed to a PackageEventReceiver
 * registered for package broadcasts.
 */
package com.belvofen.webtv.client.repository;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;

import com.belvofen.webtv.client.api.ContextProvider;
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType;
import com.belvofen.webtv.client.repository.util.AndroidSingleton;
import com.belvofen.webtv.client.repository.util.UtilKt;
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager;
import com.bumptech.glide.request.target.Target;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * What the app knows about the device: identifiers sent to the server, network state, installed
 * apps, and its role as home screen.
 */
public class DeviceRepository {

    /**
     * getConnectionType picks one of these by testing transports in the order VPN, Ethernet,
     * Wi-Fi, Bluetooth. Any other transport falls through to MOBILE. NONE means there is no active
     * network or no capabilities for it.
     */
    public enum NetworkType {
        NONE, ETHERNET, WIFI, MOBILE, VPN, BLUETOOTH
    }

    /**
     * Read once when the class loads, in pixels, from the system display metrics; being static
     * final, these values never follow later rotation or configuration changes.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /**
     * getInstance goes through this holder; onCreateInstance builds a repository from the context
     * it is given.
     */
    private static final AndroidSingleton<DeviceRepository> SINGLETON = new AndroidSingleton<DeviceRepository>() {
        @Override
        public DeviceRepository onCreateInstance(Context context) {
            return new DeviceRepository(context);
        }
    };

    public static DeviceRepository getInstance(Context context) {
        return SINGLETON.getInstance(context);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /** True when this app declares itself a home screen. */
    public static boolean isLauncher() {
        // Uses the application context from ContextProvider, so it needs no caller context.
        // setPackage limits the HOME query to this app's own activities, which is what separates
        // it from isDefaultHomeScreen and the user's actual choice.
        Context context = ContextProvider.getApplicationContext();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(context.getPackageName());
        return !context.getPackageManager().queryIntentActivities(home, 0).isEmpty();
    }

    private final Context context;
    /**
     * Filled on the first getUuid call under that method's lock and kept for the life of this
     * instance.
     */
    private String uuid;
    private Observable<Boolean> networkAvailable;
    /**
     * The raw subject, kept so getConnectionType can map every event. networkAvailable is its
     * de-duplicated view; both are set together, only in getIsNetworkAvailable.
     */
    private BehaviorSubject<Boolean> networkEvents;

    private DeviceRepository(Context context) {
        this.context = context;
    }

    public DeviceType getDeviceType() {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Only the television UI mode counts as STB; normal, desk, car, watch and any other mode
        // all give MOBILE.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? DeviceType.STB : DeviceType.MOBILE;
    }

    public String getPlatform() {
        return "android";
    }

    /** Blocks on first use while the id is made, so it is read off the main thread. */
    public synchronized String getUuid() {
        // The method is synchronized so that two first callers cannot both run UuidLoader; later
        // calls return the cached value without blocking.
        if (uuid == null) uuid = new UuidLoader(context).invoke();
        return uuid;
    }

    @SuppressWarnings("deprecation")
    public String getSerial() {
        return Build.SERIAL;
    }

    /** The Ethernet MAC address, else the Wi-Fi one. */
    public String getMac() {
        String ethernet = getEthernetMac();
        // An empty string means eth0 is missing or has no hardware address. The result can still
        // be empty if wlan0 gives nothing too.
        return ethernet.isEmpty() ? getWifiMac() : ethernet;
    }

    public String getEthernetMac() {
        return macOf("eth0");
    }

    public String getWifiMac() {
        return macOf("wlan0");
    }

    /**
     * Formats each byte as two lowercase hex digits joined by colons. For example, bytes 0x00 0x1A
     * 0xAB give "00:1a:ab", because %02x prints a negative byte as its unsigned value. A missing
     * interface, a null address or a SocketException all yield "".
     */
    private static String macOf(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null) return "";
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                if (mac.length() > 0) mac.append(':');
                mac.append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    /** The first IPv4 address of an interface that is up, other than loopback. */
    public Observable<String> getLocalIpAddress() {
        // fromCallable runs the scan on subscribe, on whatever scheduler the caller picks, and
        // emits a single value without following later changes. An exception thrown while scanning
        // reaches the subscriber as onError. IPv6 addresses are skipped, and "" is emitted when no
        // match exists.
        return Observable.fromCallable(() -> {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) continue;
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) return address.getHostAddress();
                }
            }
            return "";
        });
    }

    /** md5 of the app's signing certificate, as hex; null without a certificate, which matches no update's signature. */
    @SuppressWarnings("deprecation")
    public String getSignatureHash() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only signatures[0] is hashed, so with several signers the others are ignored.
            return signatures == null || signatures.length == 0 ? null : UtilKt.getMd5(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether there is a network, now and whenever it changes. */
    public synchronized Observable<Boolean> getIsNetworkAvailable() {
        // Synchronized lazy setup, so each instance registers exactly one callback. The
        // BehaviorSubject replays its latest value, so every subscriber gets the current
        // availability at once, and distinctUntilChanged hides repeats of the same value.
        if (networkAvailable == null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            BehaviorSubject<Boolean> subject = BehaviorSubject.createDefault(manager.getActiveNetwork() != null);
            manager.registerDefaultNetworkCallback(new NetworkAvailabilityCallback(subject));
            networkEvents = subject;
            networkAvailable = subject.distinctUntilChanged();
        }
        return networkAvailable;
    }

    /** The kind of the active network, following its changes. */
    public Observable<NetworkType> getConnectionType() {
        // This call creates networkEvents if it does not exist yet; without it the next line would
        // dereference null on a first use.
        getIsNetworkAvailable();
        // Maps the raw subject rather than the de-duplicated one, so each event the callback
        // pushes rereads the capabilities even when availability has not changed. Only repeated
        // types are dropped afterwards. Because VPN is tested first, a VPN running over Wi-Fi
        // reports VPN.
        return networkEvents.map(available -> {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            if (capabilities == null) return NetworkType.NONE;
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return NetworkType.VPN;
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return NetworkType.ETHERNET;
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkType.WIFI;
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) return NetworkType.BLUETOOTH;
            return NetworkType.MOBILE;
        }).distinctUntilChanged();
    }

    /** The apps a user can open, following installs, updates and removals. */
    public Observable<List<App>> getApps() {
        return Observable.<List<ApplicationInfo>>create(emitter -> {
            PackageManager pm = context.getPackageManager();
            // A LinkedHashSet keeps each package once even when it has both leanback and phone
            // launcher activities, and packages found through the leanback category come first.
            Set<String> packages = new LinkedHashSet<>();
            for (String category : new String[]{Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER}) {
                for (ResolveInfo resolveInfo : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(category), 0)) {
                    packages.add(resolveInfo.activityInfo.packageName);
                }
            }
            ApplicationInfoLookup lookup = new ApplicationInfoLookup(this, pm);
            List<ApplicationInfo> apps = new ArrayList<>();
            for (String packageName : packages) {
                ApplicationInfo info = lookup.invoke(packageName);
                if (info != null) apps.add(info);
            }
            // The first list is emitted before the receiver exists, so packages changed during the
            // scan are not reported until the next broadcast.
            emitter.onNext(apps);
            PackageEventReceiver receiver = new PackageEventReceiver(this, pm, apps, emitter);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package add, change and remove broadcasts carry package: data URIs, so without this
            // scheme the filter would match none of them.
            filter.addDataScheme("package");
            context.registerReceiver(receiver, filter);
            // Disposing the subscription unregisters the receiver. Each subscriber registers its
            // own receiver and starts from a fresh scan.
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        }).map(infos -> {
            List<App> apps = new ArrayList<>();
            // Every emitted list is wrapped anew, so App objects are not reused between emissions.
            for (ApplicationInfo info : infos) apps.add(new App(context, info));
            return apps;
        });
    }

    /**
     * Returns null instead of throwing when the package is not installed.
     */
    public ApplicationInfo supportGetApplicationInfo(PackageManager pm, String packageName, int flags) {
        try {
            return pm.getApplicationInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isInstalledFromGooglePlay() {
        // Compares against the Play Store's package name; a null installer, as for a sideloaded
        // install, gives false.
        return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    public boolean isDefaultHomeScreen() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        // True only when the resolved default HOME activity belongs to this package. A null
        // resolution, or one that resolves to another package, gives false.
        return resolveInfo != null && resolveInfo.activityInfo != null && context.getPackageName().equals(resolveInfo.activityInfo.packageName);
    }

    public void openSettings() {
        // NEW_TASK is needed because the stored context need not be an activity.
        context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Starts the app over after the account or profile changed: cached data is dropped and the
     * first screen opens in a new task.
     */
    public void restart() {
        // The cache is cleared first so the relaunched screens load fresh data. If no launch
        // intent is found below, the cache stays cleared and no restart happens.
        InMemoryCacheManager.INSTANCE.invalidate();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Falls back to the leanback launch intent for apps that declare only a TV launcher
        // activity.
        if (intent == null) intent = context.getPackageManager().getLeanbackLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        // NEW_TASK with CLEAR_TASK finishes the app's existing task before the first screen
        // starts.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** An installed app. */
    public static class App {
        private final Context context;
        private final ApplicationInfo info;

        App(Context context, ApplicationInfo info) {
            this.context = context;
            this.info = info;
        }

        public ApplicationInfo getApplicationInfo() {
            return info;
        }

        public String getPackageName() {
            return info.packageName;
        }

        public String getTitle() {
            return String.valueOf(context.getPackageManager().getApplicationLabel(info));
        }

        public boolean isBuiltIn() {
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }

        public boolean exists() {
            // The info may outlive an uninstall, so this asks the package manager again.
            return UtilKt.isPackageInstalled(context.getPackageManager(), info.packageName);
        }

        public void start() {
            PackageManager pm = context.getPackageManager();
            // Unlike restart, this prefers the leanback intent and falls back to the phone one. It
            // does nothing when the app has neither.
            Intent intent = pm.getLeanbackLaunchIntentForPackage(info.packageName);
            if (intent == null) intent = pm.getLaunchIntentForPackage(info.packageName);
            if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /** The TV banner, else the icon. */
        private Drawable icon() {
            PackageManager pm = context.getPackageManager();
            Drawable banner = pm.getApplicationBanner(info);
            return banner != null ? banner : pm.getApplicationIcon(info);
        }

        public void loadIcon(ImageView view) {
            view.setImageDrawable(icon());
        }

        public void loadIcon(Target<Drawable> target) {
            // Delivers the drawable synchronously with no transition, so no Glide request is
            // involved.
            target.onResourceReady(icon(), null);
        }
    }
}
