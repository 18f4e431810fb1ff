/**
 * Stand-in for cn.finalteam.rxgalleryfinal's RxGalleryFinal (library not served), written for this
 * app's calls: a builder that opens the system image picker through PickerActivity and hands the
 * chosen images to the subscribed callback.
 */
package cn.finalteam.rxgalleryfinal;

import android.content.Context;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.ui.PickerActivity;

public class RxGalleryFinal {
    private final Context context;
    private boolean multiple;
    private int maxSize = 9;
    private RxBusResultDisposable<?> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** Images only (the only kind this picker offers). */
    public RxGalleryFinal image() {
        return this;
    }

    /** Several images, delivered as ImageMultipleResultEvent; otherwise one, as ImageRadioResultEvent. */
    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /** The system picker shows the images itself, so the loader is not used. */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        PickerActivity.pick(context, subscriber, multiple, multiple ? maxSize : 1);
    }
}
