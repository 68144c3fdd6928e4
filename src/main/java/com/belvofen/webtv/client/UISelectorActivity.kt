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
import com.belvofen.webtv.client.databinding.ActivityUiSwitcherBinding
import com.belvofen.webtv.client.databinding.ItemUiTypeSelectorBinding
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType

/**
 * The app's start and the UI style choice. Started from the launcher it opens the stored style (or
 * the default one) at once; from [show] it shows the choice.
 */
class UISelectorActivity : AppCompatActivity() {
    val model: UISelectorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.action == Intent.ACTION_MAIN) return open(PreferencesRepository.getInstance(this).uiType, clearTask = false)
        val binding = ActivityUiSwitcherBinding.inflate(layoutInflater)
        binding.activity = this
        binding.lifecycleOwner = this
        binding.options.layoutManager = LinearLayoutManager(this)
        binding.options.adapter = object : RecyclerView.Adapter<ItemHolder>() {
            override fun getItemCount() = UiType.values().size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
                val item = ItemUiTypeSelectorBinding.inflate(layoutInflater, parent, false)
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

    /** Opens the main screen of [uiType]: a chosen style in a new task, the start in this one (an update offer the app opened stays). */
    private fun open(uiType: UiType, clearTask: Boolean = true) {
        val screen: Class<out Activity> = when (uiType) {
            UiType.SIMPLE -> com.belvofen.webtv.client.simple.ui.activity.MainActivity::class.java
            UiType.MODERN -> com.belvofen.webtv.client.modern.ui.activity.MainActivity::class.java
            UiType.ELLAS -> com.belvofen.webtv.client.ellas.ui.activity.MainActivity::class.java
            // The ellas activity serves the future style too, with the future graphs
            UiType.FUTURE -> com.belvofen.webtv.client.ellas.ui.activity.MainActivity::class.java
        }
        startActivity(Intent(this, screen).addFlags(if (clearTask) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else 0))
        finish()
    }

    private class ItemHolder(val item: ItemUiTypeSelectorBinding) : RecyclerView.ViewHolder(item.root)

    companion object {
        fun show(context: Context) = context.startActivity(Intent(context, UISelectorActivity::class.java))
    }
}
