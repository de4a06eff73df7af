/*
 * STAND-IN for the old Android-Image-Cropper API (com.theartofdev.edmodo.cropper), which is not
 * served here. Only the members the app calls exist (screens/ChatReportActivity.kt,
 * fragments/ProfileFragment.kt). Cropping is handed on to the served
 * com.vanniktech:android-image-cropper (package com.canhub.cropper): its CropImageActivity crops,
 * and its result is read back here in the old form.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CropImage {

    /** Request code of the image source chooser (getPickImageChooserIntent). */
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;

    /** Request code of the crop screen (ActivityBuilder.start). */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** Result code of the crop screen when cropping failed. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE =
            com.canhub.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;

    private static final String CAPTURE_FILE = "pickImageResult.jpeg";

    private CropImage() {
    }

    /** Starts building the crop screen for the image at [uri]. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop screen's result in [data]; null without one. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        com.canhub.cropper.CropImageView.CropResult result =
                new CropImageContract().parseResult(Activity.RESULT_OK, data);
        return new ActivityResult(result.getUriContent(), result.getError());
    }

    /**
     * The image the chooser gave back: the picked one, or the camera's capture file when the answer
     * carries no data (the camera writes to the file it was given).
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean isCamera = data == null || data.getData() == null
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
        return isCamera ? getCaptureImageOutputUri(context) : data.getData();
    }

    /**
     * A chooser among the gallery (and document pickers when [includeDocuments]) and, when
     * [includeCamera], the camera apps.
     */
    public static Intent getPickImageChooserIntent(Context context, CharSequence title,
                                                   boolean includeDocuments, boolean includeCamera) {
        PackageManager packageManager = context.getPackageManager();
        List<Intent> intents = new ArrayList<>();
        if (includeCamera) {
            Uri output = getCaptureImageOutputUri(context);
            for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                        .setPackage(info.activityInfo.packageName);
                if (output != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intents.add(intent);
            }
        }
        Intent gallery = new Intent(includeDocuments ? Intent.ACTION_GET_CONTENT : Intent.ACTION_PICK)
                .setType("image/*");
        if (!includeDocuments) gallery.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(gallery, title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
        return chooser;
    }

    private static Uri getCaptureImageOutputUri(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? null : Uri.fromFile(new File(dir, CAPTURE_FILE));
    }

    /** The crop screen's outcome: the cropped image, or the error. */
    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        public ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    /** The crop screen's options; start() opens it for CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
    public static final class ActivityBuilder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
            options.imageSourceIncludeCamera = false;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.guidelines = guidelines.served();
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            options.cropShape = cropShape.served();
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            options.aspectRatioX = x;
            options.aspectRatioY = y;
            options.fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fix) {
            options.fixAspectRatio = fix;
            return this;
        }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            options.initialCropWindowPaddingRatio = ratio;
            return this;
        }

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            options.outputCompressFormat = format;
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            options.outputRequestWidth = width;
            options.outputRequestHeight = height;
            options.outputRequestSizeOptions = com.canhub.cropper.CropImageView.RequestSizeOptions.RESIZE_INSIDE;
            return this;
        }

        public Intent getIntent(Context context) {
            return new CropImageContract().createIntent(context, new CropImageContractOptions(source, options));
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
