package com.belvofen.webtv.client.modern.ui.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.AuthorizationFragment
import com.belvofen.webtv.client.modern.util.ui.BaseActivity
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

/**
 * The modern style's main screen: the home screen while signed in with a current profile, the
 * profiles while signed in without one, else the sign-in methods; it switches when the account or
 * the profile comes or goes. Keys and BACK go to the screen on top (BaseActivity).
 */
class MainActivity : BaseActivity() {

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = Observables.combineLatest(
            Account.isAdded(this),
            CustomerRepository.getInstance(this).currentProfile.map { it.value != null }
        ).distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (isLoggedIn, hasProfile) ->
                val top = supportFragmentManager.findFragmentById(android.R.id.content)
                if (isLoggedIn && hasProfile && top is MainFragment || !isLoggedIn && top is AuthorizationFragment ||
                    isLoggedIn && !hasProfile && top is NavHostFragment) return@subscribe
                while (supportFragmentManager.popBackStackImmediate()) Unit
                val screen = when {
                    !isLoggedIn -> AuthorizationFragment()
                    !hasProfile -> NavHostFragment.create(R.navigation.nav_profiles)
                    else -> MainFragment()
                }
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, screen)
                    .setPrimaryNavigationFragment(screen as? NavHostFragment)
                    .commitAllowingStateLoss()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
