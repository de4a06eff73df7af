/*
 * STAND-IN for the old Android-Image-Cropper API (com.theartofdev.edmodo.cropper), which is not
 * served here. Only the members the app calls exist; cropping itself is done by the served
 * com.vanniktech:android-image-cropper (package com.canhub.cropper), see CropImage.
 */
package com.theartofdev.edmodo.cropper;

/** The crop window's options named as the old API names them. */
public final class CropImageView {

    private CropImageView() {
    }

    /** When the crop window's guidelines are shown. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON;

        com.canhub.cropper.CropImageView.Guidelines served() {
            return com.canhub.cropper.CropImageView.Guidelines.valueOf(name());
        }
    }

    /** The crop window's shape. */
    public enum CropShape {
        RECTANGLE, OVAL;

        com.canhub.cropper.CropImageView.CropShape served() {
            return com.canhub.cropper.CropImageView.CropShape.valueOf(name());
        }
    }
}
