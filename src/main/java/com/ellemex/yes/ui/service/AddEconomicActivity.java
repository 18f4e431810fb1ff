/*
 * Lets the user enter a title and description, pick up to six images and submit them through
 * ecnomoic_edit. Picked images are kept in imageFileList. While fewer than six are held, an
 * empty-string entry is appended and shown as an extra grid cell, and the adapter is kept in step
 * with the list. Submitting strips that entry, keeps remote URLs as server paths and compresses
 * and uploads each local file. save runs once the collected server paths match the image count.
 * Photo-cell events arrive over EventBus, which is registered in initData and unregistered in
 * onDestroy.
 */
package com.ellemex.yes.ui.service;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.AddEconomicEvent;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.ApiException;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.UploadModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.ChoosePhotViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class AddEconomicActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_dsr_tip)
    TextView tvDsrTip;
    @BindView(R.id.et_dsr_name)
    EditText etDsrName;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.easyrecycleview_des)
    EasyRecyclerView easyrecycleviewDes;
    @BindView(R.id.iv_add_des)
    ImageView ivAddDes;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Images in display order, each a local file path or an http URL, plus at most one trailing ""
     * that stands for the add cell while fewer than six images are held.
     */
    private List<String> imageFileList = new ArrayList<>();
    /**
     * Server-side paths gathered during submit; save is triggered when its size reaches the size
     * of imageFileList.
     */
    private List<String> path_param = new ArrayList<>();
    private String path = "";
    private File upLoadFile, file;
    /**
     * Number of images in the latest gallery result.
     */
    private int size;
    /**
     * Comma-joined form of path_param; it is reset at the start of submit because save appends to
     * it.
     */
    private String upload_image_param = "";
    /**
     * Mirrors imageFileList; every change to the list is applied to the adapter as well, either
     * item by item or by clear and addAll.
     */
    RecyclerArrayAdapter<String> adapter;
    private Compressor compressor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_economic);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("添加金融服务");
        // From here until onDestroy the activity receives SelectPhotoEvent from the photo cells.
        EventBus.getDefault().register(this);
        easyrecycleviewDes.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecycleviewDes.setAdapter(adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every cell, including the empty placeholder, is built by ChoosePhotViewHolder
                // with this activity passed in.
                return new ChoosePhotViewHolder(parent, AddEconomicActivity.this);
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.iv_add_des, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_add_des:
                checkPermissions();//权限检查
                break;
            case R.id.tv_add:
                // Each failed check breaks out of the switch early, so submit runs only when both
                // the title and the description are non-empty.
                if (TextUtils.isEmpty(etDsrName.getText())) {
                    ToastUtils.getInstance().

                            toastShow("请输入标题");

                    break;
                }
                if (TextUtils.isEmpty(etDes.getText())) {
                    ToastUtils.getInstance()

                            .toastShow("请输入简述内容");

                    break;
                }
                submit();
                break;
        }
    }

    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialog.newBuilder(AddEconomicActivity.this)
                    .setTitle("温馨提示")
                    .setMessage("请授予应用拍照和存储权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel();
                        }
                    }).show();
        }
    };
    /**
     * 授权回调
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

        }
    };

    private void checkPermissions() {
        // The gallery opens only when storage and camera are already granted; otherwise request
        // code 100 is started, and the gallery opens on a later call once both are held.
        if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .rationale(mRationaleListener)
                    .callback(permissionListener)
                    .start();
        } else {
            // Counts the slots left, and the +1 offsets the placeholder entry. For example, two
            // images plus "" give size 3, so 6 - 3 + 1 = 4, while an empty list gives 6.
            int num = 6 - imageFileList.size();
            if (imageFileList.size() > 0) {
                num = num + 1;
            }
            if (num > 0) {
                selectPhoto(num);
            } else if (imageFileList.get(imageFileList.size() - 1) == null) {
                selectPhoto(1);
            } else {
                ToastUtils.getInstance().toastShow("最多上传6张图片");
            }
        }
    }

    private void selectPhoto(int num) {
        // Opens a multi-select gallery capped at num images; the chosen images arrive in onEvent.
        RxGalleryFinal
                .with(this)
                .image()
                .multiple()
                .maxSize(num)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        size = imageMultipleResultEvent.getResult().size();
                        // Once a result arrives, the standalone add icon is hidden, and further
                        // picks come through a SelectPhotoEvent of type click.
                        ivAddDes.setVisibility(View.GONE);
                        // Drops the trailing placeholder before appending, so new paths land after
                        // the existing images and the placeholder stays last.
                        if (imageFileList.size() < 7 && imageFileList.size() > 0 && TextUtils.isEmpty(imageFileList.get(imageFileList.size() - 1))) {
                            adapter.remove(imageFileList.get(imageFileList.size() - 1));
                            imageFileList.remove(imageFileList.get(imageFileList.size() - 1));
                        }

                        for (int i = 0; i < size; i++) {
                            path = imageMultipleResultEvent.getResult().get(i).getOriginalPath();
                            imageFileList.add(path);
                        }

                        // Re-adds the placeholder only while there are fewer than six images, so
                        // at six the grid shows no add cell.
                        if (imageFileList.size() < 6) {
                            imageFileList.add("");
                        }
                        // Rebuilds the adapter from the list so both hold the same entries in the
                        // same order.
                        adapter.clear();
                        adapter.addAll(imageFileList);
                    }
                })
                .openGallery();

    }

    private void submit() {
        path_param.clear();
        upload_image_param = "";
        // Removes the placeholder so it is neither counted against path_param nor uploaded.
        if (imageFileList.contains("")) {
            imageFileList.remove("");
        }

        // With no images the form is saved at once, with no image_path.
        if (imageFileList == null || imageFileList.size() <= 0) {
            save();
        } else {
            for (int i = 0; i < imageFileList.size(); i++) {
                // Remote images keep only the part from "/uploads" onward, so a URL ending in
                // /uploads/a.png contributes "/uploads/a.png".
                if (imageFileList.get(i).startsWith("http")) {
                    path_param.add(imageFileList.get(i).substring(imageFileList.get(i).indexOf("/uploads")));
                    // Either this branch or an upload response calls save, whichever step brings
                    // path_param up to the full image count.
                    if (path_param.size() == imageFileList.size()) {
                        save();
                    }
                } else {
                    // Each local image is compressed by makeFile before its upload starts.
                    upLoadFile = makeFile(imageFileList.get(i));
                    submitImg(upLoadFile);
                }
            }
        }
    }

    /**
     * Uploads one file as the multipart part named "file", labelled image/png, and each successful
     * response adds one server path.
     */
    private void submitImg(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //追加文件
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));

        RequestBody requestBody = builder.build();
        Observable<HttpResult<List<UploadModel>>> ob = Api.getDefault().upload(requestBody);

        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<UploadModel>>(this) {
            @Override
            protected void _onNext(List<UploadModel> ls) {
                // Only the first returned path is used, and an empty response adds nothing, so
                // that submit never reaches save.
                if (ls.size() > 0) {
                    path_param.add(ls.get(0).getPath());
                    if (path_param.size() == imageFileList.size()) {
                        save();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Log.e("测试上传", String.valueOf(e.getMessage()));

                // Network state is checked first, so an offline failure gets a connectivity toast
                // rather than the server's message.
                if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                    ToastUtils.getInstance().toastShow("请检查网络");
                } else {
                    // An ApiException carries a server message, which is shown in a warning
                    // dialog; any other error gets a generic retry toast.
                    if (e instanceof ApiException) {
                        new SweetAlertDialog(AddEconomicActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("操作失败")
                                .setContentText(e.getMessage())
                                .setConfirmText("返回")
                                .setTiming(2000)
                                .show();
                    } else {
                        ToastUtils.getInstance().toastShow("上传图片失败，请重试...");
                    }
                }
            }
        }, "upload", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    private void save() {
        // Starts from the map returned by MapUtils.createMapWithToken. Title and content are added
        // only when non-empty, and image_path only when paths were collected.
        Map<String, String> map = MapUtils.createMapWithToken();
        if (!TextUtils.isEmpty(etDsrName.getText().toString())) {
            map.put("title", etDsrName.getText().toString());
        }
        if (!TextUtils.isEmpty(etDes.getText().toString())) {
            map.put("content", etDes.getText().toString());
        }
        if (path_param != null && path_param.size() > 0) {
            for (int i = 0; i < path_param.size(); i++) {
                // Joins with commas and then cuts the last one, so ["/uploads/a.png",
                // "/uploads/b.png"] becomes "/uploads/a.png,/uploads/b.png".
                upload_image_param = upload_image_param + path_param.get(i) + ",";
            }

            if (upload_image_param.endsWith(",")) {
                upload_image_param = upload_image_param.substring(0, upload_image_param.lastIndexOf(","));
            }
            map.put("image_path", upload_image_param);
        }

        Observable<HttpResult<List<Object>>> ob = Api.getDefault().ecnomoic_edit(map);
        HttpUtil.getInstance().

                toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
                    @Override
                    protected void _onNext(List<Object> ls) {
                        // Posts AddEconomicEvent for any EventBus subscriber, then shows a success
                        // message read from Hawk under the key "msg".
                        EventBus.getDefault().post(new AddEconomicEvent());
                        String msg = Hawk.get("msg");
                        CommonUtils.showSuccess(AddEconomicActivity.this, msg);

                    }
                }, "ecnomoic_edit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * Returns a compressed copy of the image at path, or the original file if compression throws
     * an IOException. The result is also kept in the file field.
     */
    private File makeFile(String path) {
        try {
            compressor = new Compressor(this);
            file =

                    compressor

                            .compressToFile(new File(path));

        } catch (IOException e) {
            e.printStackTrace();
            file = new File(path);
        }
        return file;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles photo-cell events on the main thread by comparing the event's type string.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoEvent event) {
        if (event.getType().

                equals("close")

                ) {
            // A "close" event removes the cell at the event's position from both the list and the
            // adapter by index, then restores the placeholder if it was missing. For example,
            // removing one of six images leaves five plus "".
            imageFileList.remove(event.getPosition());
            adapter.remove(event.getPosition());
            if (!imageFileList.contains("")) {
                imageFileList.add("");
                adapter.add("");
            }
        } else if (event.getType().

                equals("click")

                ) {
            // A "click" event runs the same permission check and gallery opening as the add icon.
            checkPermissions();
        } else

        if (event.getType().

                equals("brower")

                ) {
            // A "brower" event only logs the image path at the event's position.
            Log.d("flag", "onDataSynEvent: brower" + imageFileList.get(event.getPosition()));
        }
    }
}
