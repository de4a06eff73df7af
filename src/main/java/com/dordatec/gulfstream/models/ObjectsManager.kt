package com.dordatec.gulfstream.models

class ObjectsManager : HashMap<Int, ObjectManager>() {
    // Creates and stores a new manager when none exists for the key
    override operator fun get(key: Int) = super.get(key) ?: ObjectManager().also { put(key, it) }

    /**
     * The removed manager is released before being returned; an absent key returns null.
     */
    override fun remove(key: Int): ObjectManager? {
        val panelManager = super.remove(key)
        panelManager?.release()
        return panelManager
    }

    fun save() {
        Settings.save()
    }
}
