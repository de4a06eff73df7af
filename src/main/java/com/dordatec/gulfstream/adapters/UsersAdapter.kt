package com.dordatec.gulfstream.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briletec.ui.adapters.BaseHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.systemusers.SystemUser

/**
 * The panel's own users, by their number in the panel, and a footer "add user" row shown while
 * the panel takes more (footer true). A tapped user asks the list screen to edit it (ACTION_EDIT with the user as "model"),
 * the footer to add one (ACTION_ADD_NEW).
 */
class UsersAdapter(context: Context, items: MutableList<SystemUser>) :
    HeaderArrayAdapter<SystemUser, Any, Boolean>(context, items) {

    override fun getItems(): ArrayList<SystemUser> = super.getItems() as ArrayList<SystemUser>

    /** Inserts a new user in the order of the panel's numbers. */
    fun addByIndex(user: SystemUser) {
        val position = items.indexOfFirst { it.index > user.index }.takeIf { it >= 0 } ?: items.size
        items.add(position, user)
        notifyItemInserted(toNotifyPosition(position))
    }

    fun removeById(id: Int) {
        val position = items.indexOfFirst { it.id == id }.takeIf { it >= 0 } ?: return
        items.removeAt(position)
        notifyItemRemoved(toNotifyPosition(position))
    }

    fun changeItem(user: SystemUser?) {
        user ?: return
        val position = items.indexOfFirst { it.id == user.id }.takeIf { it >= 0 } ?: return
        items[position] = user
        notifyItemChanged(toNotifyPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FOOTER) {
            object : BaseHolder(inflater.inflate(R.layout.item_system_user_footer, parent, false)) {
                init {
                    itemView.setOnClickListener { if (item == true) sendLocalBroadcast(context, Intent(ACTION_ADD_NEW)) }
                }

                // The footer is true while the panel takes more users; false hides it.
                override fun update(item: Any) {
                    super.update(item)
                    itemView.visibility = if (item == true) View.VISIBLE else View.GONE
                }
            }
        } else {
            object : BaseHolder(inflater.inflate(R.layout.item_system_user, parent, false)) {
                init {
                    itemView.setOnClickListener {
                        val user = item as? SystemUser ?: return@setOnClickListener
                        sendLocalBroadcast(context, Intent(ACTION_EDIT).putExtra("model", user))
                    }
                }

                override fun update(item: Any) {
                    super.update(item)
                    val user = item as SystemUser
                    itemView.findViewById<TextView>(R.id.tv_number).text = user.index.toString()
                    itemView.findViewById<TextView>(R.id.tv_name).text = user.name.orEmpty()
                }

                override fun update(item: Any, payloads: List<Any>) = update(item)
            }
        }
    }

    companion object {
        const val ACTION_ADD_NEW = "com.dordatec.gulfstream.ACTION_ADD_NEW"
        const val ACTION_EDIT = "com.dordatec.gulfstream.ACTION_EDIT"
    }
}
