package com.belvofen.webtv.client.modern.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.simple.ui.fragment.settings.AboutFragment

/**
 * The app's About page in a screen of its own, as the modern menu and app settings open it.
 */
class AboutActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, AboutActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().add(android.R.id.content, AboutFragment()).commit()
    }
}
