package com.belvofen.webtv.client.modern.ui.activity

import android.os.Bundle
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.AuthorizationFragment
import com.belvofen.webtv.client.modern.util.ui.BaseActivity
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The modern style's main screen: the home screen while signed in, else the sign-in methods; it
 * switches when the account comes or goes. Keys and BACK go to the screen on top (BaseActivity).
 */
class MainActivity : BaseActivity() {

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = Account.isAdded(this).distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isLoggedIn ->
                val top = supportFragmentManager.findFragmentById(android.R.id.content)
                if (isLoggedIn && top is MainFragment || !isLoggedIn && top is AuthorizationFragment) return@subscribe
                while (supportFragmentManager.popBackStackImmediate()) Unit
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, if (isLoggedIn) MainFragment() else AuthorizationFragment())
                    .commitAllowingStateLoss()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
