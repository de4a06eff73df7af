package com.dordatec.gulfstream.screens.utils

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.screens.ProtectedActivity
import com.dordatec.gulfstream.utils.getDp

/**
 * A help screen: the items of the string array given as the "model" extra (an R.array id), shown
 * as a numbered list. Without an array there is nothing to show and the screen closes.
 */
class BaseHelpActivity : ProtectedActivity(R.layout.activity_base_help) {

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        supportActionBar?.title = string(R.string.camera_help)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val arrayId = intent.getIntExtra("model", 0)
        if (arrayId == 0) {
            finish()
            return
        }
        val list = findViewById<LinearLayout>(R.id.ll_items)
        resources.getStringArray(arrayId).forEachIndexed { index, text ->
            list.addView(AppCompatTextView(this).apply {
                this.text = "${index + 1}. $text"
                textSize = 16f
                setTextColor(getColor(R.color.gray2))
                setPadding(0, getDp(8), 0, getDp(8))
            })
        }
    }
}
