/*
 * Shows the device's apps in a list in the order the view model supplies, plus a download banner
 * driven by the installer's current task. The activity binds the layout, feeds the list to an
 * adapter built from AppPresenter, and observes two installer LiveData streams: one updates the
 * progress banner and the other shows error messages as toasts. Each row starts its app on click
 * and opens an options dialog on long click, which can open the system app-details settings
 * screen.
 */
package com.belvofen.webtv.client.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ActivityAppsListBinding
import com.belvofen.webtv.client.databinding.ViewLauncherAppPresenterBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.launcher.util.ApkInstaller
import com.belvofen.webtv.client.repository.DeviceRepository.App
import com.belvofen.webtv.client.simple.util.DataBindingItemPresenter
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.toast

class AppsListActivity : AppCompatActivity() {
  /**
   * Lazy, so the provider is only queried once the activity is in use; ViewModelProvider hands
   * back the same model across configuration changes.
   */
  val model: LauncherViewModel by lazy { ViewModelProvider(this).get(LauncherViewModel::class.java) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    DataBindingUtil.setContentView<ActivityAppsListBinding>(this, R.layout.activity_apps_list).apply {
      // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh.
      lifecycleOwner = this@AppsListActivity
      val adapter = apps.init(AppPresenter(this@AppsListActivity))
      model.appsUserOrdered.observe(this@AppsListActivity, Observer { adapter.setItems(it) })

      ApkInstaller.getTask(this@AppsListActivity).observe(this@AppsListActivity) {
        // A null task means nothing is downloading, so the banner is hidden, while the label and
        // progress still get null-safe values, with progress falling back to 0.
        download.visibility = if (it == null) View.GONE else View.VISIBLE
        downloadingLabel.text = getString(R.string.downloading_x, it?.info?.title)
        progress.isIndeterminate = it?.isIndeterminate == true
        progress.progress = it?.progressPercent ?: 0
      }
      ApkInstaller.getErrorMessage(this@AppsListActivity).observe(this@AppsListActivity) {
        // Null messages are skipped so that a cleared error does not raise an empty toast.
        if (it == null) return@observe
        toast(it)
      }
    }
  }

  class AppPresenter(private val owner: LifecycleOwner) : DataBindingItemPresenter<App, ViewLauncherAppPresenterBinding> {
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup) = ViewLauncherAppPresenterBinding.inflate(inflater, parent, false).apply {
      lifecycleOwner = owner
    }

    override fun onBindViewBinding(viewBinding: ViewLauncherAppPresenterBinding, item: App, position: Int, totalCount: Int) = viewBinding.run {
      this.item = item
      // Listeners are reset on every bind because a recycled row may still hold the previous
      // item's listeners.
      root.setOnClickListener { item.start() }

      root.setOnLongClickListener {
        options(root.context, item)
        true
      }

      // Applies the new item at once rather than on the next frame, so a recycled row does not
      // briefly show the old app.
      executePendingBindings()
    }

    @JvmOverloads
    fun options(context: Context, app: App? = null) {
      // With no app, the dialog targets this app's own package; App info is offered only for a
      // missing app or one that exists, and Close is always present.
      val options = listOfNotNull(
          if (app == null || app.exists()) OptionsDialog.Option(title = R.string.app_info) {
            appInfo(context, app?.packageName ?: context.packageName)
          } else null,
          OptionsDialog.Option(title = R.string.close) {}
      )

      OptionsDialog(context, *options.toTypedArray()).show()
    }

    private fun appInfo(context: Context, packageName: String) {
      val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
      // The settings screen identifies the target app through a package-scheme URI.
      intent.data = Uri.fromParts("package", packageName, null)
      context.startActivity(intent)
    }
  }
}
