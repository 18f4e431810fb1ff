/**
 * Stand-in for cn.finalteam.rxgalleryfinal's RxGalleryFinalApi (library not served), written for
 * this app's calls: camera capture (result code 19001 to the calling activity, image saved at
 * fileImagePath) and single image pick.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.PickerActivity;

import java.io.File;

public class RxGalleryFinalApi {
    public static final int TAKE_IMAGE_REQUEST_CODE = 19001;

    /** Where the last camera capture is (to be) saved. */
    public static File fileImagePath;

    /** Starts the camera; the activity gets onActivityResult(19001, RESULT_OK) once fileImagePath holds the photo. */
    public static void openZKCamera(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getCacheDir(), "rxgalleryfinal");
        }
        dir.mkdirs();
        fileImagePath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_CAMERA_FILE, fileImagePath.getPath());
        activity.startActivityForResult(intent, TAKE_IMAGE_REQUEST_CODE);
    }

    /** Picks one image; crop (the boolean) is not offered here. */
    public static void openRadioSelectImage(Activity activity, RxBusResultDisposable<ImageRadioResultEvent> subscriber,
                                            boolean crop) {
        RxGalleryFinal.with(activity).image().subscribe(subscriber).openGallery();
    }
}
