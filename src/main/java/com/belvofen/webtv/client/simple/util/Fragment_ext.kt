package com.belvofen.webtv.client.simple.util

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Opens the screen over the current one (hidden meanwhile); back returns to it. The screen becomes
 * primary, so back first undoes its own (child) back stack.
 */
fun FragmentActivity.add(fragment: Fragment) {
    val fm = supportFragmentManager
    fm.beginTransaction().apply { fm.findFragmentById(android.R.id.content)?.let { hide(it) } }
        .add(android.R.id.content, fragment)
        .setPrimaryNavigationFragment(fragment)
        .addToBackStack(null)
        .commitAllowingStateLoss()
}

fun Fragment.add(fragment: Fragment) = requireActivity().add(fragment)

/**
 * Puts the screen in place of every one shown; back returns to them. With instead, this screen is
 * closed first, so back skips it.
 */
fun Fragment.replace(fragment: Fragment, instead: Boolean = false) {
    val fm = requireActivity().supportFragmentManager
    if (instead) fm.popBackStack()
    fm.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss()
}

/** Closes this screen. */
fun Fragment.pop() = parentFragmentManager.popBackStack()

/** The fragment's view model, or with shared the activity's, made on first use. */
inline fun <reified VM : ViewModel> Fragment.viewModel(shared: Boolean = false): Lazy<VM> =
    lazy { ViewModelProvider(if (shared) requireActivity() else this).get(VM::class.java) }

fun <T> LiveData<T>.observe(owner: LifecycleOwner, onChanged: (T) -> Unit) = observe(owner, Observer { onChanged(it) })

/** Like toLiveData; the value may also be set by hand between items. */
fun <T> Observable<T>.toMutableLiveData(): MutableLiveData<T> = object : MutableLiveData<T>() {
    private var disposable: Disposable? = null

    override fun onActive() {
        disposable = subscribe(::postValue)
    }

    override fun onInactive() {
        disposable?.dispose()
    }
}

fun Activity.restartApplication() = DeviceRepository.getInstance(this).restart()
