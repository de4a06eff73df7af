/*
 * Four button kinds: a default plus three named special actions.
 */
package com.dordatec.gulfstream.models.objects

enum class ObjectButtonType {
    DEFAULT,
    TYPE_ADD_OBJECT,
    TYPE_ADD_DEVICE,
    TYPE_HOW_TO_CLIENT
}
