package com.dordatec.gulfstream.screens

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityInstructionsBinding
import com.dordatec.gulfstream.fragments.InstructionsFragment

class InstructionsActivity : ProtectedActivity2<ActivityInstructionsBinding>(R.layout.activity_instructions) {

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // The host of the screen's own graph, whose start is InstructionsFragment and which opens
        // a group's list from it as the tabs' graphs do, carries the fragment's class-name tag, so
        // it can be found later; after recreation the restored host is kept with its back stack.
        if (inState == null) {
            val host = NavHostFragment.create(R.navigation.nav_instructions)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, host, InstructionsFragment::class.simpleName)
                .setPrimaryNavigationFragment(host)
                .commitAllowingStateLoss()
        }
    }
}
