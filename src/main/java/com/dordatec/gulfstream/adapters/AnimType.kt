/*
 * Names the two animation styles: a fade and a circular clip.
 */
package com.dordatec.gulfstream.adapters

enum class AnimType {
	FADE,
	CLIP_CIRCLE
}
