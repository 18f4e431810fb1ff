/*
 * Runs the screen where a consultant arranges an appointment for a case by picking a service type,
 * a date, a lawyer or advisor, a duration, a fee, a description and up to six photos. initData
 * loads the two pick lists from the server and sets up a three-column photo grid whose items
 * mirror imageFileList, which keeps a trailing empty string as an add-photo slot while fewer than
 * six photos are held. Grid cells report back through SelectPhotoEvent on EventBus, which is
 * registered in initData and unregistered in onDestroy. On submit every photo is compressed and
 * uploaded in its own request, and the form is posted only once as many server paths have arrived
 * as there are photos.
 */
package com.ellemex.yes.ui.gw;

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
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.GWAddPreEvent;
import com.ellemex.yes.event.PreEvent;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.ApiException;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.LawerOrGwModel;
import com.ellemex.yes.models.UploadModel;
import com.ellemex.yes.models.home.ServiceModel;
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

/**
 * 顾问预约案件
 */

public class GWPreCaseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_service_type)
    RelativeLayout rlServiceType;
    @BindView(R.id.rl_service_date)
    RelativeLayout rlServiceDate;
    @BindView(R.id.rl_service_duration)
    RelativeLayout rlServiceDuration;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.easyrecycleview_addImg)
    EasyRecyclerView easyrecycleviewAddImg;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    /**
     * Grid adapter whose items are kept equal to imageFileList by selectPhoto and the close event,
     * so a position means the same photo in both.
     */
    RecyclerArrayAdapter<String> adapter;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_date)
    TextView tvServiceDate;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_duration)
    EditText etDuration;
    /**
     * Parallel to serviceStringList: index i holds the model whose title is at index i there;
     * getServiceData fills both and the type picker indexes both.
     */
    private List<ServiceModel> serviceModelList = new ArrayList<>();
    private List<String> serviceStringList = new ArrayList<>();
    private Compressor compressor;
    /**
     * file is set by makeFile as its return value; upLoadFile holds the last file handed to
     * submitImg.
     */
    private File file, upLoadFile;
    private String path;
    /**
     * Number of photos in the latest gallery result.
     */
    private int size;
    private String pathname;
    /**
     * Local paths of the chosen photos in grid order, plus one trailing "" slot while fewer than
     * six are held; submit strips that slot before uploading.
     */
    private List<String> imageFileList = new ArrayList<>();
    /**
     * Server id of the chosen service type; it stays empty until one is picked, and the submit
     * button refuses to proceed while it is empty.
     */
    private String param_service = "";
    private String img_url_path = "";
    /**
     * Comma-joined server paths sent as image_path; submit resets it at the start of each attempt.
     */
    private String upload_image_param = "";
    /**
     * Server paths returned by the uploads, in the order the responses arrive; when its size
     * reaches the image count, submitData runs.
     */
    private List<String> path_param = new ArrayList<>();

    @BindView(R.id.iv_next1)
    ImageView ivNext1;
    @BindView(R.id.rl_service_law)
    RelativeLayout rlServiceLaw;
    @BindView(R.id.tv_service_lawer)
    TextView tvServiceLawer;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    @BindView(R.id.et_fee)
    EditText etFee;
    @BindView(R.id.iv_next3)
    ImageView ivNext3;
    @BindView(R.id.et_des)
    EditText etDes;
    private List<String> lawerStringList = new ArrayList<>();
    /**
     * Parallel to lawerStringList; getLawer fills both in the same order.
     */
    private List<LawerOrGwModel> lawerList = new ArrayList<>();
    /**
     * Id of the chosen lawyer or advisor, sent as lawyer_user_id; it stays empty if none is
     * picked.
     */
    private String param_lawer = "";
    /**
     * Case id from the launching intent's "id" extra, sent back as "id" by submitData.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwpre_case);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("预约安排");
        // Read before any request starts; it is null if the intent has no such extra.
        id = getIntent().getStringExtra("id");
        // Needed so that events from grid cells reach onDataSynEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Both lists load asynchronously, so until they arrive the pickers open empty and any
        // selection is ignored.
        getServiceData();
        getLawer();
        // Three photos per row; the adapter creates a ChoosePhotViewHolder for each cell and
        // passes it this activity.
        easyrecycleviewAddImg.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecycleviewAddImg.setAdapter(adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChoosePhotViewHolder(parent, GWPreCaseActivity.this);
            }
        });
    }


    /**
     * Shown when the permission library asks for a rationale; agreeing resumes the request and
     * refusing cancels it.
     */
    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialog.newBuilder(GWPreCaseActivity.this)
                    .setTitle("温馨提示")
                    .setMessage("请授予应用拍照和存储权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 这里一定要调用该方法。
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 这里一定要调用该方法。
                            dialog.cancel();
                            rationale.cancel();
                        }
                    })
                    .show();
        }
    };

    /**
     * Both callbacks are empty, so a grant does not open the gallery by itself; the user taps add
     * again, which then takes the granted branch of checkPermissions.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

        }
    };

    /**
     * Opens the gallery only if camera and storage permissions are already held; otherwise it
     * starts the permission request and returns.
     */
    private void checkPermissions() {
        if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            //当前不具备改权限 获取改权限
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .rationale(mRationaleListener)
                    .callback(permissionListener)
                    .start();

        } else {
            //当前有权限 直接相写逻辑
            int num = 6 - imageFileList.size();
            if (imageFileList.size() > 0) {
                num = (num + 1);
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


    @OnClick({R.id.iv_add_photo, R.id.rl_back, R.id.rl_service_date, R.id.rl_service_law, R.id.rl_service_type, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_photo:
                checkPermissions();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_service_date:
                // The time picker is given tvServiceDate, and submitData later sends that view's
                // text as begin_time.
                CommonUtils.getPickTime(this, tvServiceDate);
                break;
            case R.id.rl_service_law:
                //律师或顾问的id
                OptionsPickerBuilder optionsPickerBuilderLawer = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The picker index selects from two parallel lists filled together in
                        // getLawer, so the name shown and the id sent match. Before they load
                        // there is nothing to pick.
                        if (lawerList.isEmpty()) {
                            return;
                        }
                        tvServiceLawer.setText(lawerStringList.get(options1));
                        param_lawer = lawerList.get(options1).getId();
                    }
                });
                optionsPickerBuilderLawer.setCancelColor(getResources().getColor(R.color.status_blue))                        //取消按钮文字颜色
                        .setSubmitColor(getResources().getColor(R.color.status_blue));
                // A new picker is built on every tap, so it shows the list as far as it has
                // loaded.
                OptionsPickerView buildLawer = optionsPickerBuilderLawer.build();
                buildLawer.setPicker(lawerStringList);
                if (!buildLawer.isShowing()) {
                    buildLawer.show();
                }
                break;
            case R.id.rl_service_type:
                OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Uses the same index pairing as the lawyer picker, here over
                        // serviceModelList and serviceStringList from getServiceData.
                        if (serviceModelList.isEmpty()) {
                            return;
                        }
                        tvServiceType.setText(serviceStringList.get(options1));
                        param_service = serviceModelList.get(options1).getId();
                    }
                });
                optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue))                        //取消按钮文字颜色
                        .setSubmitColor(getResources().getColor(R.color.status_blue));
                OptionsPickerView build = optionsPickerBuilder.build();
                build.setPicker(serviceStringList);
                if (!build.isShowing()) {
                    build.show();
                }
                break;
            case R.id.tv_submit:
                //可以提交
                if (!TextUtils.isEmpty(param_service)) {
                    submit();
                } else {
                    CommonUtils.setWorning(this, "请选择服务类型");
                }

                break;
        }
    }

    /**
     * Opens a multi-select gallery capped at num images; its result rebuilds the grid from
     * imageFileList.
     */
    private void selectPhoto(int num) {
        RxGalleryFinal.with(this)
                .image()
                .multiple()
                .maxSize(num)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        size = imageMultipleResultEvent.getResult().size();
                        // Once any photo is picked the standalone add button hides, and later adds
                        // come through the grid's "click" event handled in onDataSynEvent.
                        ivAddPhoto.setVisibility(View.GONE);
                        // Drops the trailing empty slot before appending so the new photos land
                        // ahead of it; the slot is added back below if room remains.
                        if ((imageFileList.size() < 7) && (imageFileList.size() > 0)) {
                            if (TextUtils.isEmpty(imageFileList.get(imageFileList.size() - 1))) {
                                adapter.remove(imageFileList.get(imageFileList.size() - 1));
                                imageFileList.remove(imageFileList.get(imageFileList.size() - 1));
                            }
                        }
                        for (int i = 0; i < size; i++) {
                            path = imageMultipleResultEvent.getResult().get(i).getOriginalPath();
                            imageFileList.add(path);
                        }
                        // Adds the empty slot back only while there are fewer than six photos, so
                        // a full grid shows no add cell.
                        if (imageFileList.size() < 6) {
                            imageFileList.add("");
                        }
                        // Rebuilds the adapter wholesale so it stays in step with imageFileList.
                        adapter.clear();
                        adapter.addAll(imageFileList);
                    }
                })
                .openGallery();
    }

    /**
     * Resets the upload state so a repeated submit starts fresh, then uploads each photo, or posts
     * the form straight away when there are none.
     */
    private void submit() {

        // 提交
        upload_image_param = "";
        path_param.clear();
        if (imageFileList.contains("")) {
            // Removes the add slot so that only real paths are counted; the upload callbacks
            // compare against this size.
            imageFileList.remove("");
        }
        if (imageFileList != null && imageFileList.size() > 0) {
            // Starts all uploads at once; the success callback in submitImg runs submitData when
            // the last path arrives, so if any upload fails, the form is not sent.
            for (int i = 0; i < imageFileList.size(); i++) {
                upLoadFile = makeFile(imageFileList.get(i));
                submitImg(upLoadFile);
            }
        } else {
            // 直接提交
            submitData();
        }
    }

    /**
     * Compresses the image into a new file and falls back to the original file if compression
     * throws IOException.
     */
    private File makeFile(String path) {
        try {
            compressor = new Compressor(this);
            file = compressor.compressToFile(new File(path));
        } catch (IOException e) {
            e.printStackTrace();
            file = new File(path);
        }
        return file;
    }


    /**
     * Handles actions from grid cells, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoEvent event) {
        if (event.getType().equals("close")) {
            // Removes the same position from the list and the adapter so they stay aligned; if the
            // grid was full and had no empty slot, one is added back so more photos can be picked.
            imageFileList.remove(event.getPosition());
            adapter.remove(event.getPosition());
            if (!imageFileList.contains("")) {
                imageFileList.add("");
                adapter.add("");
            }

        } else if (event.getType().equals("click")) {
            //点击事件
            checkPermissions();

        } else if (event.getType().equals("param")) {
            // "param" events are ignored here
        } else if (event.getType().equals("brower")) {

            // Only logs the path at that position.
            Log.d("flag", "onDataSynEvent: brower" + imageFileList.get(event.getPosition()));
        }


    }


    /**
     * Uploads one file as a multipart form part named "file", labelled image/png whatever its real
     * format.
     */
    private void submitImg(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(),//文件名
                RequestBody.create(MediaType.parse("image/png"), file));//图片文件


        RequestBody requestBody = builder.build();
        Observable<HttpResult<List<UploadModel>>> ob = Api.getDefault().upload(requestBody);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<UploadModel>>(this) {
            @Override
            protected void _onNext(List<UploadModel> ls) {
                // Keeps only the first returned entry's path; an empty response adds nothing, so
                // the count never reaches the image count for that round.
                if (ls.size() > 0) {
                    path_param.add(ls.get(0).getPath());
                    // Only the count decides, and replies may come back in any order, so with two
                    // photos the second successful reply triggers submitData.
                    if (path_param.size() == imageFileList.size()) {
                        submitData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Closes the progress dialog, then handles three cases separately: no network, a
                // server-reported ApiException shown with its message, and any other failure.
                dismissProgressDialog();
                Log.e("测试上传", String.valueOf(e.getMessage()));
                if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                    ToastUtils.getInstance().toastShow("请检查网络");
                } else {
                    if (e instanceof ApiException) {
                        new SweetAlertDialog(GWPreCaseActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("操作失败")
                                .setContentText(e.getMessage())
                                .setConfirmText("返回").setTiming(2000).show();
                    } else {

                        ToastUtils.getInstance().toastShow("上传图片失败，请重试...");
                    }
                }
            }
        }, "upload", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);

    }

    /**
     * Builds the form from the current picks and field texts; any pick that was never made is sent
     * as an empty string.
     */
    private void submitData() {
        Map<String, String> map = MapUtils.createMapWithToken();

        map.put("id", id);
        map.put("server_id", param_service);
        map.put("lawyer_user_id", param_lawer);
        map.put("begin_time", tvServiceDate.getText().toString());
        map.put("time_long", etDuration.getText().toString());
        map.put("fee", etFee.getText().toString());
        map.put("content", etDes.getText().toString());

        // Joins the server paths: ["a", "b"] becomes "a,b," and the trailing comma is cut to give
        // "a,b"; image_path is left out when no photos were uploaded.
        if (path_param != null && path_param.size() > 0) {
            for (int i = 0; i < path_param.size(); i++) {
                upload_image_param += path_param.get(i) + ",";
            }
            if (upload_image_param.endsWith(",")) {
                upload_image_param = upload_image_param.substring(0, upload_image_param.lastIndexOf(","));
            }
            map.put("image_path", upload_image_param);
        }
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().execute(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {

                // Posts both events for subscribers elsewhere, then shows a success message taken
                // from the value stored under "msg" in Hawk.
                EventBus.getDefault().post(new GWAddPreEvent());
                EventBus.getDefault().post(new PreEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(GWPreCaseActivity.this, msg);

            }

        }, "execute", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * Appends the service list to both parallel lists; initData is the only caller, so the lists
     * are filled once per screen.
     */
    private void getServiceData() {
        Observable<HttpResult<List<ServiceModel>>> ob = Api.getDefault().getServiceLsit();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ServiceModel>>(this) {
            @Override
            protected void _onNext(List<ServiceModel> ls) {
                serviceModelList.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    serviceStringList.add(ls.get(i).getTitle());
                }
            }

        }, "getInfoLsit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    private void getLawer() {

        Map<String, String> map = MapUtils.createMap();
        // Filters the list request with type "2"; the results feed lawerList and lawerStringList
        // in the same order.
        map.put("type", "2");

        Observable<HttpResult<List<LawerOrGwModel>>> ob = Api.getDefault().getLawerGw(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LawerOrGwModel>>(this) {
            @Override
            protected void _onNext(List<LawerOrGwModel> ls) {
                lawerList.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    lawerStringList.add(ls.get(i).getRealname());
                }
            }

        }, "getLawerGw", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);


    }

    /**
     * Joins path_param with commas and no trailing comma, appends the result to img_url_path and
     * returns that field.
     */
    private String getImageUrl() {

        for (int i = 0; i < path_param.size(); i++) {
            if (i != path_param.size() - 1) {
                img_url_path += path_param.get(i) + ",";
            } else {
                img_url_path += path_param.get(i);
            }
        }

        return img_url_path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
