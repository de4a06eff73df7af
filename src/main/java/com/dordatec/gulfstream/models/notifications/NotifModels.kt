/*
 * A list of notification models with per-element copying and a comparison that matches entries by
 * id and checks only their enabled flags.
 */
package com.dordatec.gulfstream.models.notifications

class NotifModels : ArrayList<NotifModel>() {

    override fun contains(o: NotifModel): Boolean {
        return super.contains(o)
    }

    override fun indexOf(o: NotifModel): Int {
        return super.indexOf(o)
    }

    override fun lastIndexOf(o: NotifModel): Int {
        return super.lastIndexOf(o)
    }

    override fun remove(o: NotifModel): Boolean {
        return super.remove(o)
    }

    /**
     * Builds a new plain ArrayList, not a NotifModels, filled with the result of copy() on each
     * element.
     */
    fun copy(): ArrayList<NotifModel> {
        val models = ArrayList<NotifModel>()
        for (model in this) models.add(model.copy())
        return models
    }

    companion object {
        fun valueOf(models: ArrayList<NotifModel>, id: Int): NotifModel? {
            return models.find { it.id == id }
        }

        /**
         * Equal when the sizes match and every entry of models1 finds an entry in models2 with the
         * same id and the same enabled value.
         */
        fun equals(models1: ArrayList<NotifModel>, models2: ArrayList<NotifModel>): Boolean {
            if (models1.size != models2.size) return false
            return models1.all {
                val searched = valueOf(models2, it.id)
                searched != null && it.enabled == searched.enabled
            }
        }
    }
}
