package com.dordatec.gulfstream.screens

import android.os.Bundle

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityInstructionsBinding
import com.dordatec.gulfstream.fragments.InstructionsFragment

class InstructionsActivity : ProtectedActivity2<ActivityInstructionsBinding>(R.layout.activity_instructions) {

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // The class-name tag lets this fragment be found later; replace avoids duplicates after
        // recreation.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, InstructionsFragment(), InstructionsFragment::class.simpleName)
            .commitAllowingStateLoss()
    }
}
