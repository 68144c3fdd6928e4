/*
 * Exposes customer data as RxJava streams: service provider, customer record, login state,
 * hourly-polled subscriptions and locally stored profiles. These streams are built from the
 * config, publicApi and privateApi streams. Service provider and customer lookups go through
 * InMemoryCacheManager with TTLs taken from config. The service provider is also saved as
 * Base64-encoded JSON in shared preferences, so it can be restored after an error. While logged
 * in, every subscription poll schedules an exact refresh alarm. Profile writes go to the local
 * database, and a resource flag can switch profiles off in favour of a single default.
 */
package com.belvofen.webtv.client.repository

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Base64

import androidx.core.app.AlarmManagerCompat

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.sentry.Sentry
import io.sentry.protocol.User

import java.util.concurrent.TimeUnit

/**
 * Fields initialise in declaration order, so dataBase and preferences exist before the profile
 * streams that read them.
 */
class CustomerRepository(context: Context) : ApiRepository(context) {
    private val dataBase = AppDatabase.getInstance(context)
    private val preferences = PreferencesRepository.getInstance(context)

    /**
     * switchMap drops the previous service's renewal stream whenever publicApi emits a new
     * service.
     */
    val renewalInfo = publicApi
        .switchMap { service -> service.renewalInfo }
        .observeOn(Schedulers.io())
    private val serviceProviderPrefs = context.getSharedPreferences("service_provider", Context.MODE_PRIVATE)

    /**
     * Reverses setCachedServiceProvider: Base64 string, then UTF-8 JSON, then GSON. A missing or
     * blank value gives null. Any decode or parse failure is also caught and turned into null, so
     * serviceProvider can fall back to the default provider.
     */
    private fun getCachedServiceProvider(): ServiceProvider? {
        return try {
            serviceProviderPrefs.getString("serviceProvider", null)?.let { serviceProviderString ->
                if (serviceProviderString.isBlank()) {
                    return@let null
                }
                val base64Decodedstring = Base64.decode(serviceProviderString, Base64.DEFAULT).toString(charset = Charsets.UTF_8)
                GSON.fromJson(base64Decodedstring, ServiceProvider::class.java)
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * A null value removes the key; anything else is stored as Base64 of the UTF-8 JSON. apply()
     * writes asynchronously.
     */
    private fun setCachedServiceProvider(value: ServiceProvider?) {
        serviceProviderPrefs.edit().apply {
            when (value) {
                null -> remove("serviceProvider")
                else -> GSON.toJson(value).let { serviceProviderString ->
                    val stringBytes = serviceProviderString.toByteArray(charset = Charsets.UTF_8)
                    Base64.encodeToString(stringBytes, Base64.DEFAULT).let { base64EncodedStringValue ->
                        putString("serviceProvider", base64EncodedStringValue)
                    }
                }
            }.apply()
        }
    }

    /**
     * A new config or a new public service restarts the cached lookup under the key
     * "service-provider". Every successful fetch is also persisted.
     */
    val serviceProvider = config
        .switchMap { config ->
            publicApi.switchMap { service ->
                 InMemoryCacheManager.cache(
                     "service-provider",
                     config.cache.ttl.serviceProvider,
                     service.serviceProvider.firstOrError()
                         .doOnSuccess(::setCachedServiceProvider)
                 )
            }
        }
        .onErrorReturn {
            // Any upstream error emits the persisted provider, or DefaultServiceProvider if none
            // can be read, and the stream then completes.
            getCachedServiceProvider() ?: DefaultServiceProvider(context)
        }

    /**
     * Same caching pattern over privateApi, with no error fallback, so failures reach subscribers.
     */
    val customer = config
        .switchMap { config ->
            privateApi.switchMap { service ->
                InMemoryCacheManager.cache(
                    "customer",
                    config.cache.ttl.account,
                    service.getCustomer().firstOrError()
                        .doOnSuccess {
                            // Each fresh fetch tags Sentry events with the customer's id and
                            // email.
                            Sentry.setUser(User().apply {
                                id = it.id
                                @Suppress("DEPRECATION")
                                email = it.email
                            })
                        }
                )
            }
        }

    /**
     * defer gives each subscriber its own subject, seeded with the current login state, plus its
     * own account listener. That listener is removed when the subscription is disposed.
     */
    val isAuthenticated = Observable.defer {
        BehaviorSubject.createDefault(Account.isLoggedIn(context)).let { subject ->
            object : Account.Listener {
                override fun onAdded(account: Account) {
                    subject.onNext(true)
                }

                // Switching from one account to another emits nothing, so the last state stays.
                override fun onChanged(oldAccount: Account, newAccount: Account) {
                }

                override fun onRemoved(account: Account) {
                    subject.onNext(false)
                }
            }.also {
                Account.addOnChangeListener(it)
            }.let { listener ->
                subject.doOnDispose {
                    Account.removeOnChangeListener(listener)
                }
            }
        }
    }

    /**
     * Logging out switches to empty, which cancels polling. Logging in polls immediately and then
     * hourly, and switchMapSingle drops a fetch that is still running when the next tick arrives.
     * There is no share or replay, so each subscriber to the derived streams runs its own polling.
     */
    private val subscriptions = isAuthenticated
        .switchMap { isAuthenticated ->
            when (isAuthenticated) {
                false -> Observable.empty()
                true ->
                    Observable.interval(0, 1, TimeUnit.HOURS)
                        .switchMapSingle { getSubscriptions() }
                        .subscribeOn(Schedulers.io())
                        .doOnNext {
                            // Schedule a refresh broadcast at the latest expiration time
                            val refreshAt = it.asSequence()
                                .filter { subscription -> subscription.status == SubscriptionStatus.ACTIVE }
                                .sortedByDescending { subscription -> subscription.expires.time }
                                .firstOrNull()
                                ?: return@doOnNext
                            // The alarm goes at the latest expiry among active subscriptions:
                            // active ones expiring at 1000 and 5000 ms give 5000. With no active
                            // subscription the step returns early and schedules nothing.
                            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            // Request code 0 with FLAG_UPDATE_CURRENT, followed by cancel, keeps a
                            // single pending refresh alarm. RTC_WAKEUP takes wall-clock
                            // milliseconds, which is what expires.time is.
                            val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent("com.belvofen.webtv.client.action.REFRESH").setPackage(context.packageName), PendingIntent.FLAG_UPDATE_CURRENT)
                            alarmManager.cancel(pendingIntent)
                            AlarmManagerCompat.setExact(
                                alarmManager,
                                AlarmManager.RTC_WAKEUP,
                                refreshAt.expires.time,
                                pendingIntent
                            )
                        }
            }
        }

    /**
     * The flag is read once, at construction. When profiles are disabled, the list is always just
     * Profile.DEFAULT.
     */
    val profiles = when (context.resources.getBoolean(R.bool.profiles_enabled)) {
        true -> dataBase.profilesDao.getAllProfiles()
            .subscribeOn(Schedulers.io())
            .toObservable()
        else -> Observable.just(listOf(Profile.DEFAULT))
    }

    val currentProfile = when (context.resources.getBoolean(R.bool.profiles_enabled)) {
        // Every change of the stored profile id starts a new database query for that id.
        true -> preferences.currentProfileId.switchMap(::getProfile)
        else -> Observable.just(Nullable(Profile.DEFAULT))
    }

    /**
     * True when the current profile's parentalRestrictions are at least the highest value of any
     * profile. It is also true when there are no profiles or no current profile. Example: with
     * profiles at 12 and 18, a current profile at 12 gives false and one at 18 gives true.
     */
    val canManageProfiles = Observables.combineLatest(profiles, currentProfile) { profiles, currentProfile ->
        currentProfile.value?.let { currentProfile ->
            val maxProfileRestrictions = profiles.maxByOrNull(Profile::parentalRestrictions)?.parentalRestrictions
            maxProfileRestrictions == null || currentProfile.parentalRestrictions >= maxProfileRestrictions
        } ?: true
    }

    /**
     * Emits true whenever at least one profile has PG rating enabled.
     */
    val isPgRatingEnabled = dataBase.profilesDao.profilesWithPgRatingEnabledCount
        .subscribeOn(Schedulers.io())
        .map { count ->
            count > 0
        }
        .toObservable()

    /**
     * Get all subscriptions with active status
     */
    val activeSubscriptions = subscriptions
        .map { it.filter { it.status == SubscriptionStatus.ACTIVE } }

    /**
     * Get all subscriptions with active status that are expiring within the configured threshold
     */
    val expiringSubscriptions = config
        .switchMap { config ->
            subscriptions
                .map { subscriptions ->
                    subscriptions
                        .filter {
                            // Each new config re-subscribes to subscriptions, which triggers an
                            // immediate fetch.
                            it.status == SubscriptionStatus.ACTIVE
                                && it.isExpiring(config.billing.notifications.expiring.threshold)
                        }
                }
        }

    /**
     * Get all subscriptions with expired status
     */
    val expiredSubscriptions = subscriptions
        .map { subscriptions ->
            subscriptions.filter { it.status == SubscriptionStatus.EXPIRED }
        }

    /**
     * The DAO returns a list, and its first element, or null when it is empty, is wrapped in
     * Nullable.
     */
    fun getProfile(id: Long): Observable<Nullable<Profile>> {
        return dataBase.profilesDao.getProfile(id)
            .subscribeOn(Schedulers.io())
            .map { Nullable(it.firstOrNull()) }
            .toObservable()
    }

    /**
     * Reads the current profile once, before deleting. If the deleted id is the current one, the
     * stored current id becomes -1 once the delete completes.
     */
    fun deleteProfile(id: Long) = currentProfile.firstOrError()
        .flatMapCompletable { currentProfile ->
            dataBase.profilesDao.deleteProfile(id)
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    if (id == currentProfile.value?.id) {
                        preferences.setCurrentProfileId(-1)
                    }
                }
        }

    /**
     * Writes a Profile carrying the given id through insertProfile, then restarts the device
     * repository after completion.
     */
    fun updateProfile(id: Long, name: String, iconUrl: String, parentalRestrictions: Int, requirePin: Boolean) = dataBase
        .profilesDao
        .insertProfile(Profile(id, name, iconUrl, parentalRestrictions, requirePin))
        .subscribeOn(Schedulers.io())
        .ignoreElement()
        .doOnComplete {
            deviceRepository.restart()
        }

    /**
     * Waits for the first profile count, then inserts with id 0. The id returned by the insert
     * becomes the current profile.
     */
    fun createProfile(name: String, iconUrl: String, parentalRestrictions: Int, requirePin: Boolean) = dataBase
        .profilesDao
        .profilesCount
        .firstOrError()
        .flatMapCompletable {
            dataBase.profilesDao.insertProfile(Profile(0, name, iconUrl, parentalRestrictions, requirePin))
                .doOnSuccess { id ->
                    preferences.setCurrentProfileId(id)
                }
                .ignoreElement()
        }

    /**
     * Get subscription by ID
     *
     * @param id Subscription ID
     *
     * @return Subscription
     */
    fun getSubscription(id: String): Single<Subscription> = Observables.combineLatest(
        config,
        privateApi.switchMapSingle { service ->
            service.getSubscriptions().flatMap { subscriptions ->
                subscriptions.firstOrNull { subscription -> subscription.id == id }?.let { subscription ->
                    Single.just(subscription)
                } ?: Single.error(ApiException(context.getString(R.string.subscription_not_found), 404))
            }
        }
    ) { config, subscription ->
        subscription.apply {
            // Paths are prefixed in place by plain concatenation with no separator: content url U
            // and path p become U followed by p. The lookup fails with ApiException 404 when no
            // subscription has the id. firstOrError keeps only the first combined value.
            products.forEach { product ->
                product.productSpec?.backgrounds?.forEach { picture ->
                    picture.path = config.content.url + picture.path
                }
                product.productSpec?.posters?.forEach { picture ->
                    picture.path = config.content.url + picture.path
                }
            }
        }
    }.firstOrError()

    /**
     * Get all subscriptions
     *
     * @return List of subscriptions
     */
    fun getSubscriptions(): Single<List<Subscription>> = Observables.combineLatest(privateApi, config)
        .switchMapSingle { pair ->
            pair.first.getSubscriptions().map {
                // Takes the first combination of service and config, fetches on io, and prefixes
                // every background and poster path with the content url, mutating the returned
                // objects.
                it.apply {
                    forEach { subscription ->
                        subscription.products.forEach { product ->
                            product.productSpec?.backgrounds?.forEach { picture ->
                                picture.path = pair.second.content.url + picture.path
                            }
                            product.productSpec?.posters?.forEach { picture ->
                                picture.path = pair.second.content.url + picture.path
                            }
                        }
                    }
                }
            }.subscribeOn(Schedulers.io())
        }
        .subscribeOn(Schedulers.io())
        .firstOrError()

    /**
     * Cancel subscription
     *
     * @param id Subscription ID
     *
     * @return Completable
     */
    fun cancelSubscription(id: String): Completable = privateApi
        .firstOrError()
        .flatMapCompletable { service -> service.cancelSubscription(id) }
        .doOnComplete { DeviceRepository.getInstance(context).restart() }
        .subscribeOn(Schedulers.io())

    /**
     * Activate product
     *
     * @param code Activation code
     *
     * @return Completable
     */
    fun activateProduct(code: String): Completable = privateApi
        .firstOrError()
        .flatMapCompletable { service -> service.activateProduct(code) }
        .subscribeOn(Schedulers.io())

    /**
     * The first call only records the subscription count. Later calls clear the whole in-memory
     * cache when the count differs, for example stored 3 and now 4, and then store the new count.
     * The local preferences here are the default shared preferences, not PreferencesRepository.
     */
    private fun checkSubscriptions(subscriptions: List<Subscription>) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (preferences.contains(EXTRA_SUBSCRIPTIONS_COUNT)) {
            val count = preferences.getInt(EXTRA_SUBSCRIPTIONS_COUNT, 0)
            if (count != subscriptions.size) {
                InMemoryCacheManager.invalidate()
                preferences.edit().putInt(EXTRA_SUBSCRIPTIONS_COUNT, subscriptions.size).apply()
            }
        } else {
            preferences.edit().putInt(EXTRA_SUBSCRIPTIONS_COUNT, subscriptions.size).apply()
        }
    }

    /**
     * Supplies AndroidSingleton with the factory used to build the single instance.
     */
    companion object : AndroidSingleton<CustomerRepository>() {
        /**
         * Default shared-preferences key holding the last seen subscription count.
         */
        private const val EXTRA_SUBSCRIPTIONS_COUNT = "extra_subscriptions_count"

        @Suppress("DEPRECATION")
        override fun onCreateInstance(context: Context) = CustomerRepository(context)
    }
}
