/*
 * Runs a form for adding or editing a follow-up record, with up to six attached photos. The
 * intent's extras pick add mode or edit mode, and the form's views and photo grid are set up in
 * initData. Photos are picked through the gallery and held in imageFileList, which the grid
 * adapter mirrors. The grid reports close and click events back through EventBus. On submit, each
 * photo is compressed and uploaded separately. Only after the last upload answers does save send
 * the form, along with the comma-joined server paths.
 */
package com.ellemex.yes.ui.mine;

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
import com.ellemex.yes.event.AddReceptionEvent;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.ApiException;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.ReceptionRecordModel;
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

public class AddOrEditReceptionRecordActivity extends BaseActivity {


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
    @BindView(R.id.tv_time_tip1)
    TextView tvTimeTip1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tl_choose_time1)
    RelativeLayout tlChooseTime1;
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tl_choose_time)
    RelativeLayout tlChooseTime;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * When non-empty, the form is in edit mode and save sends this id instead of recep_id.
     */
    private String recep_visit_id;
    private ReceptionRecordModel model;
    private String recep_id;
    @BindView(R.id.easyrecycleview_img)
    EasyRecyclerView easyrecycleviewImg;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    RecyclerArrayAdapter<String> adapter;
    /**
     * Leftover field; save builds the image list in upload_image_param instead.
     */
    private String img_url_path = "";
    /**
     * Number of images returned by the most recent gallery pick.
     */
    private int size;
    /**
     * Local paths of chosen photos, possibly followed by one "" entry that the grid shows as an
     * extra cell. Its order must match the adapter's, because close events remove entries by
     * position from both.
     */
    private List<String> imageFileList = new ArrayList<>();
    /**
     * Server paths returned by uploads. save is triggered when this list grows to the size of
     * imageFileList.
     */
    private List<String> path_param = new ArrayList<>();
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_reception_record);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }
    @Override
    protected void initData() {
        // Unregistered in onDestroy; registration is needed for onDataSynEvent to receive
        // photo-cell events.
        EventBus.getDefault().register(this);
        recep_visit_id = getIntent().getStringExtra("recep_visit_id");
        model = (ReceptionRecordModel) getIntent().getSerializableExtra("model");
        // A blank recep_visit_id means add mode. Otherwise the model extra must be present, since
        // its fields are read without a null check.
        if (TextUtils.isEmpty(recep_visit_id)) {
            tvTitle.setText("添加跟进");
        } else {
            tvTitle.setText("编辑跟进");
            etDsrName.setText(model.getReal_name());
            tvTime1.setText(model.getVisit_time());
            tvTime.setText(model.getNext_visit_time());
            etSuggest.setText(model.getResume());
        }
        recep_id = getIntent().getStringExtra("recep_id");
        // Three photo cells per row.
        easyrecycleviewImg.setLayoutManager(new GridLayoutManager(this,3));
        easyrecycleviewImg.setAdapter(adapter=new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChoosePhotViewHolder(parent,AddOrEditReceptionRecordActivity.this);
            }
        });

    }



    @OnClick({R.id.rl_back, R.id.tl_choose_time1, R.id.tl_choose_time, R.id.tv_add,R.id.iv_add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tl_choose_time1:
                CommonUtils.getPickTimeSecond(this, tvTime1);
                CommonUtils.hideSoft(this, tlChooseTime1);
                break;
            case R.id.tl_choose_time:
                CommonUtils.getPickTimeSecond(this, tvTime);
                CommonUtils.hideSoft(this, tlChooseTime);
                break;
            case R.id.tv_add:
                // All four text fields must be filled; photos are optional.
                if (TextUtils.isEmpty(etDsrName.getText().toString()) || TextUtils.isEmpty(etSuggest.getText().toString())
                        || TextUtils.isEmpty(tvTime.getText().toString()) || TextUtils.isEmpty(tvTime1.getText().toString())) {
                    CommonUtils.setWorning(this, "请完善信息");
                } else {
                    submit();
                }
                break;
            case R.id.iv_add_photo:
                checkPermissions();
                break;
        }
    }

    /**
     * Builds the request map and sends the edit call. It runs either directly from submit when
     * there are no photos, or from the last upload's success callback.
     */
    private void save() {
        Map<String, String> map = MapUtils.createMapWithToken();
        // An edit is keyed by the visit id, and a new record by recep_id; never both.
        if (!TextUtils.isEmpty(recep_visit_id)) {
            map.put("recep_visit_id", recep_visit_id);
        } else {
            map.put("recep_id", recep_id);
        }
        map.put("visit_time", tvTime1.getText().toString());
        map.put("next_visit_time", tvTime.getText().toString());
        map.put("real_name", etDsrName.getText().toString());
        map.put("resume", etSuggest.getText().toString());
        // Joins the uploaded paths with commas and strips the trailing one. For example,
        // ["a.png","b.png"] becomes "a.png,b.png," and then "a.png,b.png". upload_image_param must
        // be reset before each run, which submit does.
        if(path_param!=null&&path_param.size()>0){
            for(int i=0;i<path_param.size();i++){
                upload_image_param=upload_image_param+path_param.get(i)+",";
            }
            if(upload_image_param.endsWith(",")){
                upload_image_param=upload_image_param.substring(0,upload_image_param.lastIndexOf(","));
            }
            map.put("image_path",upload_image_param);
            Log.d("flag", "save: "+upload_image_param);
        }
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().recep_visit_edit(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // Lets other screens know a record changed; the success message text is read from
                // Hawk under "msg".
                EventBus.getDefault().post(new AddReceptionEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(AddOrEditReceptionRecordActivity.this, msg);
            }
        }, "recep_visit_edit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }
    /**
     * Requests camera and storage when either is missing. The listener's callbacks are empty, so
     * the picker opens only on a later tap once both are held.
     */
    private void checkPermissions() {
        if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            AndPermission.with(this).requestCode(100)
                    .permission(Permission.CAMERA, Permission.STORAGE).rationale(mRationaleListener)
                    .callback(permissionListener).start();
        } else {
            // Works out how many more photos the picker may return, counting a trailing
            // placeholder as a free slot. For example, 3 photos plus "" gives size 4, so num = 6 -
            // 4 + 1 = 3.
            int num = 6 - imageFileList.size();
            if (imageFileList.size() > 0) {
                num += 1;
            }
            if (num > 0) {
                selectPhoto(num);
            } else {
                if (imageFileList.get(imageFileList.size() - 1) == null) {
                    selectPhoto(1);
                } else {
                    ToastUtils.getInstance().toastShow("最多上传6张图片");
                }
            }
        }
    }

    /**
     * Opens a multi-select gallery that allows at most num images. In the result callback it
     * rebuilds imageFileList with the new paths and refreshes the grid from it.
     */
    private void selectPhoto(final int num) {
        RxGalleryFinal
                .with(AddOrEditReceptionRecordActivity.this)
                .image()
                .multiple()
                .maxSize(num)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        size = imageMultipleResultEvent.getResult().size();
                        // From here on the grid's own placeholder cell takes the role of the add
                        // button.
                        ivAddPhoto.setVisibility(View.GONE);
                        // Drops the trailing "" placeholder before appending, so that new photos
                        // follow the real ones and the placeholder can be re-added at the end.
                        if (imageFileList.size() < 7 && imageFileList.size() > 0 && TextUtils.isEmpty(imageFileList.get(imageFileList.size() - 1))) {
                            adapter.remove(imageFileList.get(imageFileList.size() - 1));
                            imageFileList.remove(imageFileList.get(imageFileList.size() - 1));
                        }
                        for (int i = 0; i < size; i++) {
                            path = imageMultipleResultEvent.getResult().get(i).getOriginalPath();
                            imageFileList.add(path);
                        }
                        // A placeholder cell is kept only while fewer than six photos are held.
                        if (imageFileList.size() < 6) {
                            imageFileList.add("");
                        }
                        // Clearing and refilling keeps the adapter in the same order as
                        // imageFileList.
                        adapter.clear();
                        adapter.addAll(imageFileList);
                    }
                })
                .openGallery();
    }

    /**
     * Shown when the permission library asks for a rationale. Agreeing resumes the system request,
     * and refusing cancels it.
     */
    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialog.newBuilder(AddOrEditReceptionRecordActivity.this)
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

    private File file, upLoadFile;
    private Compressor compressor;
    private String upload_image_param="";

    /**
     * Resets the upload state, removes the placeholder, and starts one upload per photo. The
     * uploads run independently, so the order of path_param follows the order in which responses
     * arrive.
     */
    private void submit() {
        path_param.clear();
        upload_image_param="";
        if (imageFileList.contains("")) {
            imageFileList.remove("");
        }
        if (imageFileList != null && imageFileList.size() > 0) {
            for (int i = 0; i < imageFileList.size(); i++) {
                upLoadFile = makeFile(imageFileList.get(i));
                // 当前这个文件上传
                submitImg(upLoadFile);
            }
        }else {
            save();
        }
    }

    /**
     * Sends one file as the multipart form field "file" with type image/png. A success adds the
     * first returned path and calls save once every photo has a path. A failed upload adds
     * nothing, so save is not reached in that submit.
     */
    private void submitImg(File upLoadFile) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", upLoadFile.getName(), RequestBody.create(MediaType.parse("image/png"), upLoadFile));
        RequestBody requestBody = builder.build();
        Observable<HttpResult<List<UploadModel>>> ob = Api.getDefault().upload(requestBody);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<UploadModel>>(this) {
            @Override
            protected void _onNext(List<UploadModel> uploadModels) {
                if (uploadModels.size() > 0) {
                    path_param.add(uploadModels.get(0).getPath());
                    if (path_param.size() == imageFileList.size()) {
                        save();
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                // Because the subscriber's own error handling is replaced here, the progress
                // dialog is dismissed explicitly.
                dismissProgressDialog();
                Log.e("测试上传", String.valueOf(e.getMessage()));
                if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                    ToastUtils.getInstance().toastShow("请检查网络");
                } else {
                    // Server-side errors are shown with their message in a warning dialog that
                    // closes after 2000 ms; other errors show a generic retry toast.
                    if (e instanceof ApiException) {
                        new SweetAlertDialog(AddOrEditReceptionRecordActivity.this, SweetAlertDialog.WARNING_TYPE)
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
    /**
     * Compresses the image at "path" into a new file and uploads that instead of the original; if
     * it can't be compressed, the original is uploaded.
     */
    private File makeFile(String path) {
        try {
            // The result is kept in the shared field file, which each call overwrites; callers use
            // the returned value.
            compressor = new Compressor(this);
            file = compressor.compressToFile(new File(path));
        } catch (IOException e) {
            e.printStackTrace();
            file = new File(path);
        }
        return file;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoEvent mSynEvent) {
        // "close" removes a photo at the event's position from both the list and the adapter. It
        // then restores the placeholder cell if none is left, so a slot to add photos is always
        // offered.
        if (mSynEvent.getType().equals("close")) {
            imageFileList.remove(mSynEvent.getPosition());
            adapter.remove(mSynEvent.getPosition());
            if (!imageFileList.contains("")) {
                imageFileList.add("");
                adapter.add("");
            }
        } else if (mSynEvent.getType().equals("click")) {
            // Tapping the placeholder cell follows the same path as the add-photo button.
            checkPermissions();
        } else if (mSynEvent.getType().equals("param")) {
        } else if (mSynEvent.getType().equals("brower")) {
            Log.d("flag", "onDataSynEvent: brower" + imageFileList.get(mSynEvent.getPosition()));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Both callbacks are empty, so a grant or denial has no further effect in this activity.
     */
    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        }
    };
}
