package com.belvofen.webtv.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.databinding.ActivityUiSwitcherBindingImpl
import com.belvofen.webtv.client.databinding.ItemUiTypeSelectorBinding
import com.belvofen.webtv.client.databinding.ItemUiTypeSelectorBindingImpl
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType

/**
 * The app's start and the UI style choice. Started from the launcher it opens the stored style (or
 * the default one) at once; from [show], or for a style not yet in the build, it shows the choice.
 */
class UISelectorActivity : AppCompatActivity() {
    val model: UISelectorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.action == Intent.ACTION_MAIN && open(PreferencesRepository.getInstance(this).uiType)) return
        // The bindings are made directly: DataBinderMapperImpl is not in the build yet
        val binding = ActivityUiSwitcherBindingImpl(null, layoutInflater.inflate(R.layout.activity_ui_switcher, null))
        binding.activity = this
        binding.lifecycleOwner = this
        binding.options.layoutManager = LinearLayoutManager(this)
        binding.options.adapter = object : RecyclerView.Adapter<ItemHolder>() {
            override fun getItemCount() = UiType.values().size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
                val item = ItemUiTypeSelectorBindingImpl(null, layoutInflater.inflate(R.layout.item_ui_type_selector, parent, false))
                item.lifecycleOwner = this@UISelectorActivity
                item.selectedItem = model.uiType
                item.root.setOnClickListener { model.uiType.value = item.item }
                return ItemHolder(item)
            }

            override fun onBindViewHolder(holder: ItemHolder, position: Int) {
                holder.item.item = UiType.values()[position]
            }
        }
        setContentView(binding.root)
    }

    fun next() {
        val uiType = model.uiType.value ?: return
        PreferencesRepository.getInstance(this).uiType = uiType
        open(uiType)
    }

    /** Opens the main screen of [uiType] in a new task; false while that style is not in the build. */
    private fun open(uiType: UiType): Boolean {
        val screen: Class<out Activity> = when (uiType) {
            UiType.SIMPLE -> com.belvofen.webtv.client.simple.ui.activity.MainActivity::class.java
            UiType.MODERN -> com.belvofen.webtv.client.modern.ui.activity.MainActivity::class.java
            UiType.ELLAS -> com.belvofen.webtv.client.ellas.ui.activity.MainActivity::class.java
            // The ellas activity serves the future style too, with the future graphs
            UiType.FUTURE -> com.belvofen.webtv.client.ellas.ui.activity.MainActivity::class.java
        }
        startActivity(Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
        return true
    }

    private class ItemHolder(val item: ItemUiTypeSelectorBinding) : RecyclerView.ViewHolder(item.root)

    companion object {
        fun show(context: Context) = context.startActivity(Intent(context, UISelectorActivity::class.java))
    }
}
