/*
 * Lists authorised persons that the presenter delivers through init, showing each one's index,
 * name and phone. Tapping a row, or the add action when changes are allowed, opens the person
 * screen with REQ_CODE_PERSON. When that screen returns RESULT_OK, onActivityResult reloads the
 * list through the presenter; pulling down on the list also reloads it.
 */
package com.dordatec.gulfstream.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.briletec.navigation.navigateForResult
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.authpersons.AuthPerson
import com.dordatec.gulfstream.presenters.AuthPersonsPresenter
import com.dordatec.gulfstream.views.AuthPersonsView
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

/**
 * The object's authorised persons (the contacts the guards call), in their call order. A person
 * opens AuthPersonFragment; with the permission to change them, the add action opens it for a new
 * person. The list reloads when that screen closes with RESULT_OK.
 */
class AuthPersonsFragment : MvpAppCompatFragment(R.layout.fragment_auth_persons), AuthPersonsView {

    companion object {
        /** The request code of AuthPersonFragment, checked in onActivityResult. */
        private const val REQ_CODE_PERSON = 44
    }

    /**
     * moxy keeps this presenter across re-creation of the fragment's view.
     */
    private val presenter by moxyPresenter { AuthPersonsPresenter() }
    /**
     * Created with the fragment, before onViewCreated attaches it to the list.
     */
    private val adapter = PersonsAdapter()

    private lateinit var toolbar: Toolbar
    private lateinit var srlItems: SwipeRefreshLayout
    private lateinit var tvEmpty: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        srlItems = view.findViewById(R.id.srl_items)
        tvEmpty = view.findViewById(R.id.tv_empty)
        toolbar.setNavigationOnClickListener { activity?.takeIf { !it.isFinishing }?.onBackPressed() }
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_add) onAddClick()
            // Returns true, meaning handled, only for the add action.
            item.itemId == R.id.action_add
        }
        view.findViewById<RecyclerView>(R.id.rv_items).adapter = adapter
        // A pull-down gesture asks the presenter to fetch the list again.
        srlItems.setOnRefreshListener { presenter.reload() }
    }

    override fun init(persons: List<AuthPerson>, canChange: Boolean) {
        // The setter redraws the whole list.
        adapter.persons = persons
        // The empty text is shown only when there are no persons.
        tvEmpty.visibility = if (persons.isEmpty()) View.VISIBLE else View.GONE
        // Clearing first avoids adding a second add item on later init calls.
        toolbar.menu.clear()
        if (canChange) toolbar.inflateMenu(R.menu.add)
    }

    /** The person screen's result, handed over by NavView.popWithResult. */
    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, or other result codes, cause no reload.
        if (requestCode == REQ_CODE_PERSON && resultCode == Activity.RESULT_OK) presenter.reload()
    }

    /** A new person may take any place up to one after the last. */
    private fun onAddClick() = navigateForResult(findNavController(),
        AuthPersonsFragmentDirections.actionAuthPersonsToAuthPerson(presenter.persons.size + 1, null), REQ_CODE_PERSON)

    /**
     * An existing person's last allowed place is the current count. For example, with 3 persons an
     * edit offers places 1 to 3, while an add offers up to 4.
     */
    private fun onPersonClick(person: AuthPerson) = navigateForResult(findNavController(),
        AuthPersonsFragmentDirections.actionAuthPersonsToAuthPerson(presenter.persons.size, person), REQ_CODE_PERSON)

    /**
     * Inner class, so its holders can reach onPersonClick.
     */
    private inner class PersonsAdapter : RecyclerView.Adapter<PersonHolder>() {
        var persons: List<AuthPerson> = emptyList()
            set(value) {
                field = value
                // No per-item diff: every row is rebound.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PersonHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_auth_person, parent, false))

        // position stays within persons because getItemCount returns its size.
        override fun onBindViewHolder(holder: PersonHolder, position: Int) = holder.bind(persons[position])

        override fun getItemCount() = persons.size
    }

    private inner class PersonHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, not on every bind.
         */
        private val tvIndex: TextView = view.findViewById(R.id.tv_index)
        private val tvName: TextView = view.findViewById(R.id.tv_name)
        private val tvPhone: TextView = view.findViewById(R.id.tv_phone)

        fun bind(person: AuthPerson) {
            // The place in the call order is shown as a number.
            tvIndex.text = person.index.toString()
            tvName.text = person.name
            tvPhone.text = person.phone
            // The listener is reset on every bind, so a reused holder opens the person it now
            // shows.
            itemView.setOnClickListener { onPersonClick(person) }
        }
    }
}
