/*
 * Shows a contract's details as a list and routes taps on it. The adapter is built once the host
 * activity exists, and the injected presenter pushes rows in through init. Menu taps open detail
 * screens that carry the presenter's agreement, and a successful return from any of them makes the
 * presenter reload it. Downloads call the presenter directly on newer Android; on older versions
 * they first request write-storage permission.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.briletec.ui.utils.Permissions
import com.briletec.ui.utils.PermissionsFr
import com.briletec.ui.utils.showActivity
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.ContractInfoAdapter
import com.dordatec.gulfstream.databinding.FragmentContractInfoBinding
import com.dordatec.gulfstream.models.contract.ContractMenuType
import com.dordatec.gulfstream.presenters.ContractInfoPresenter
import com.dordatec.gulfstream.screens.MainContactActivity
import com.dordatec.gulfstream.screens.ObjectInfoActivity
import com.dordatec.gulfstream.screens.OwnerContactsActivity
import com.dordatec.gulfstream.views.ContractInfoView

import moxy.presenter.InjectPresenter

class ContractInfoFragment :
    ToolbarFragment2<FragmentContractInfoBinding>(R.layout.fragment_contract_info),
    ContractInfoView {

    /**
     * Assigned in onActivityCreated; reading it before then, for example in init, throws because
     * it is lateinit.
     */
    private lateinit var adapter: ContractInfoAdapter

    @InjectPresenter
    lateinit var presenter: ContractInfoPresenter

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        // Both handlers are passed as function references, so the adapter reports menu taps and
        // download requests back to this fragment.
        adapter = ContractInfoAdapter(::onMenuClick, ::downloadFiles)
        binding.rvItems.adapter = adapter

    }

    override fun onActivityResult(reqCode: Int, code: Int, data: Intent?) {
        super.onActivityResult(reqCode, code, data)
        when {
            // Any non-OK result, including a cancelled screen, is ignored.
            code != Activity.RESULT_OK -> return
            // Both request codes lead to the same reload; an OK result with any other code does
            // nothing.
            reqCode == REQ_CODE_SHOW_CONTACTS || reqCode == REQ_CODE_SHOW_OWNER_CONTACTS -> presenter.loadAgreement()
        }
    }

    override fun onRequestPermissionsResult(
        reqCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults)
        if (reqCode == REQ_CODE_WRITE_PERMISSION) {
            // Downloads only when the check accepts the grant result, so a denial ends the flow
            // here; grantResults is boxed because the check takes an Array.
            if (Permissions.checkWriteExternalStorage(permissions, grantResults.toTypedArray())) {
                presenter.downloadsAgreementFiles()
            }
        }
    }

    override fun init(items: List<Any>) {
        adapter.submitList(items)
    }

    /**
     * The request code given in each branch is what onActivityResult later matches, so a screen
     * that finishes with RESULT_OK triggers a reload.
     */
    private fun onMenuClick(menuType: ContractMenuType) {
        when (menuType) {
            ContractMenuType.OBJECT_INFO -> {
                showActivity(
                    ObjectInfoActivity::class,
                    bundle("agreement" to presenter.agreement),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    REQ_CODE_SHOW_CONTACTS
                )
            }

            ContractMenuType.OWNER_CONTACTS -> {
                showActivity(
                    OwnerContactsActivity::class,
                    bundle("agreement" to presenter.agreement),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    REQ_CODE_SHOW_CONTACTS
                )
            }

            ContractMenuType.MAIN_CONTACT -> {
                showActivity(
                    MainContactActivity::class,
                    bundle("agreement" to presenter.agreement),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    REQ_CODE_SHOW_OWNER_CONTACTS
                )
            }

            // Opens the same screen as MAIN_CONTACT; the only difference is the extra flag set to
            // true.
            ContractMenuType.FINANCIER -> {
                showActivity(
                    MainContactActivity::class,
                    bundle(
                        "agreement" to presenter.agreement,
                        "isFinancialOwner" to true
                    ),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    REQ_CODE_SHOW_OWNER_CONTACTS
                )
            }
            else -> return
        }
    }

    private fun downloadFiles() {
        // From API 30 on, no runtime write permission is requested; below it, the reply arrives in
        // onRequestPermissionsResult under REQ_CODE_WRITE_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            presenter.downloadsAgreementFiles()
        } else
            PermissionsFr(this, REQ_CODE_WRITE_PERMISSION).apply {
                addWriteExternalStorage()
            }.request()
    }

    companion object {

        /**
         * Codes 42 and 43 come back through onActivityResult, and 22 comes back through
         * onRequestPermissionsResult.
         */
        const val REQ_CODE_SHOW_CONTACTS = 42
        const val REQ_CODE_WRITE_PERMISSION = 22

        private const val REQ_CODE_SHOW_OWNER_CONTACTS = 43
    }

}
