/*
 * Username change screen. Its presenter is built from the User passed in the "user" extra and is
 * told when Save is tapped. The presenter then calls back to bind a view model, to show or hide a
 * spinner on the save button, or to finish the screen. On success, the updated user is written
 * into the launching intent under "user" and returned with RESULT_OK.
 */
package com.dordatec.gulfstream.screens.agreements

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.briletec.ui.controls.ProgressDrawable
import com.briletec.ui.controls.ProgressMode
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ActivityChangeUsernameBinding
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.presenters.ChangeUsernamePresenter
import com.dordatec.gulfstream.screens.ProtectedActivity2
import com.dordatec.gulfstream.viewmodels.ChangeUsernameViewModel
import com.dordatec.gulfstream.views.ChangeUsernameView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ChangeUsernameActivity : ProtectedActivity2<ActivityChangeUsernameBinding>(R.layout.activity_change_username), ChangeUsernameView {

    @InjectPresenter
    lateinit var presenter: ChangeUsernamePresenter

    @ProvidePresenter
    fun providePresenter() = ChangeUsernamePresenter(
        intent?.getSerializableExtra("user") as User,
    )

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        binding.btnSave.setOnClickListener {
            presenter.onSaveClick()
        }
    }

    override fun init(viewModel: ChangeUsernameViewModel) {
        binding.viewModel = viewModel
    }

    override fun exitWithResultOk(user: User) {
        // The activity's own intent is reused as the result, so any extras it was started with go
        // back to the caller along with the updated user.
        intent.apply {
            putExtra("user", user)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    override fun showProgress(mode: ProgressMode) {
        // The spinner is drawn as the background of progressView, and the button's label is
        // cleared and clicks are blocked, so a second save cannot start while one is running.
        ProgressDrawable(binding.btnSave).apply {
            setSize(25f)
            setStrokeWidth(2f)
            setColorIds(R.color.white)
            binding.progressView.background = this
            start()
        }

        binding.btnSave.text = ""
        binding.btnSave.isClickable = false
    }

    override fun dismissProgress() {
        val background: Drawable = binding.progressView.background
        // Only a ProgressDrawable is stopped; the background is cleared in every case, and the
        // label and clicks are then restored.
        if (background is ProgressDrawable) background.stop()
        binding.progressView.background = null
        binding.btnSave.text = getString(R.string.confirm)
        binding.btnSave.isClickable = true
    }
}
