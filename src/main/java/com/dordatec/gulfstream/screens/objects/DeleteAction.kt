package com.dordatec.gulfstream.screens.objects

/**
 * How an object leaves the user's list, sent as `agreements/{id}?action={value}`: UNDEFINED lets the
 * server decide (it answers NEED_MORE_DATA when the object has other users), DROP removes the object
 * for all of its users, LEAVE removes it only for this user.
 */
enum class DeleteAction(val value: Int) {
    UNDEFINED(0),
    DROP(1),
    LEAVE(2)
}
