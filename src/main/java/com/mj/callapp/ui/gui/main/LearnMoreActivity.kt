/*
 * A screen that shows learn_more_activity under a toolbar with an up arrow, makes links in one
 * text view tappable and caches view lookups in viewCache25.
 */
package com.mj.callapp.ui.gui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ralretra.mobile.R
import com.mj.callapp.ui.gui.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class LearnMoreActivity : BaseActivity() {

    val viewCache25 = mutableMapOf<Int, View>()

    companion object {
        fun open(ctx: Context) {
            ctx.startActivity(Intent(ctx, LearnMoreActivity::class.java))
        }
    }

    private val viewModel by viewModel<MainViewModel>()

    private lateinit var toolbar: Toolbar

    /**
     * Up navigation runs onBackPressed first, then still returns the default result from the
     * superclass.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_more_activity)
        toolbar =  findViewById<Toolbar>(R.id.ralretra_toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The navigation icon calls BaseActivity's onBackPressed directly rather than this class's
        // onSupportNavigateUp.
        toolbar.setNavigationOnClickListener { super.onBackPressed() }
        // LinkMovementMethod makes link spans in t5 react to taps; the !! throws at once if the
        // layout has no such view.
        findViewById<TextView>(R.id.t5)!!.setMovementMethod(LinkMovementMethod.getInstance())
    }

    override fun clearViewCache() {
        viewCache25.clear()
    }

    override fun findCachedView(id: Int): View? {
        var v = viewCache25[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) {
                viewCache25[id] = v
            }
        }
        return v
    }
}
