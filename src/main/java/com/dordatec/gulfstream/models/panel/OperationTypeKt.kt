/*
 * Holds a debug operation id constant, reachable from Java through the OperationTypeKt class.
 */
@file:JvmName("OperationTypeKt")

package com.dordatec.gulfstream.models.panel

const val DEBUG_OPERATION_ID = -1
