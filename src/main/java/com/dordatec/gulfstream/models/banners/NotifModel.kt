/*
 * Serializable notification record; every field is nullable and defaults to null, allowing empty
 * construction.
 */
package com.dordatec.gulfstream.models.banners

import com.dordatec.gulfstream.models.Icon

import java.io.Serializable

data class
NotifModel(
	var id: String ?= null,
	var createdAt: String ?= null,
	var actualTill: String ?= null,
	var image: Icon ?= null,
	var theme: String ?= null,
	var text: String ?= null
) : Serializable
