/*
 * Collects a case request (service type, case category, fee, description and up to six photos) and
 * sends it to the server. Both option lists are fetched when the screen starts and kept as
 * parallel lists of models and titles, so a picker's chosen index maps straight to a model id.
 * Picked photo paths live in imageFileList, which the grid adapter mirrors, with an empty string
 * as a trailing slot while fewer than six photos are held. Submitting first compresses and uploads
 * each photo and collects the returned paths; only after the last path arrives is the case form
 * posted, and without photos the form goes directly.
 */
package com.ellemex.yes.ui.home;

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
import com.ellemex.yes.event.EnTrustPaySuccessEvent;
import com.ellemex.yes.event.GWAddPreEvent;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.ApiException;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.UploadModel;
import com.ellemex.yes.models.home.CaseCategoryModel;
import com.ellemex.yes.models.home.PreDetailModel;
import com.ellemex.yes.models.home.ServiceModel;
import com.ellemex.yes.models.pay.EnTrustResultModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.ChoosePhotViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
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

public class EnTrustCaseActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_next1)
    ImageView ivNext1;
    @BindView(R.id.tv_fwlx)
    TextView tvFwlx;
    @BindView(R.id.rl_fwlx)
    RelativeLayout rlFwlx;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    @BindView(R.id.tv_ajlx)
    TextView tvAjlx;
    @BindView(R.id.rl_ajlx)
    RelativeLayout rlAjlx;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.easyrecycleview_img)
    EasyRecyclerView easyrecycleviewImg;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    private String icon;
    private String name;
    private OptionsPickerBuilder optionsPickerBuilder;
    /**
     * Local paths of picked photos in pick order, possibly ending with one "" slot; the adapter is
     * reset from this list after every pick, and submit() strips the slot so its size equals the
     * number of uploads.
     */
    private List<String> imageFileList = new ArrayList<>();
    /**
     * Grid adapter holding the same strings as imageFileList; the two must be changed together, as
     * selectPhoto and onDataSynEvent do.
     */
    RecyclerArrayAdapter<String> adapter;
    private File file;
    private File upLoadFile;
    private Compressor compressor; //压缩工具
    private String img_url_path = "";
    /**
     * Number of photos returned by the most recent gallery pick.
     */
    private int size;
    /**
     * Server paths returned by uploads, appended in the order responses arrive; its size reaching
     * imageFileList.size() is what triggers submitData.
     */
    private List<String> path_param = new ArrayList<>();
    private String path = "";
    /**
     * Comma-joined form of path_param; reset at the start of each submit so a repeated submission
     * does not append to the previous string.
     */
    private String upload_image_param = "";
    private PreDetailModel model;
    /**
     * serviceModelList and serviceStringList are filled together in one loop, so title i names
     * model i; the two case lists keep the same rule.
     */
    private List<ServiceModel> serviceModelList = new ArrayList<>();
    private List<String> serviceStringList = new ArrayList<>();
    private List<CaseCategoryModel> caseModelList = new ArrayList<>();
    private List<String> caseStringList = new ArrayList<>();
    /**
     * Chosen ids; if no option was picked they stay empty strings and are sent that way.
     */
    private String param_service = "";
    private String param_case = "";
    /**
     * Lawyer id from the launching intent; when null or empty, lawyer_user_id is left out of the
     * form.
     */
    private String param_lawer;
    private String choose_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_trust_case);
        ButterKnife.bind(this);
        setStatusBar();
        // initData runs after bind because it writes to the bound title and recycler views.
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("案件委托");
        param_lawer = getIntent().getStringExtra("law_id");
        name = getIntent().getStringExtra("name");
        icon = getIntent().getStringExtra("icon");
        choose_type = getIntent().getStringExtra("choose_type");
        // Paired with the unregister in onDestroy; it lets posted SelectPhotoEvent and
        // EnTrustPaySuccessEvent objects reach the @Subscribe methods below.
        EventBus.getDefault().register(this);
        easyrecycleviewImg.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecycleviewImg.setAdapter(adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChoosePhotViewHolder(parent, EnTrustCaseActivity.this);
            }
        });
        // The two lists load independently; until a response arrives, its picker shows no options
        // and any selection is ignored.
        getServiceData();
        getCaseCateData();
    }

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

    private void getCaseCateData() {

        Observable<HttpResult<List<CaseCategoryModel>>> ob = Api.getDefault().getCateCategoryLsit();

        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CaseCategoryModel>>(this) {
            @Override
            protected void _onNext(List<CaseCategoryModel> ls) {
                caseModelList.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    caseStringList.add(ls.get(i).getTitle());
                }
            }
        }, "getCateCategoryLsit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    @OnClick({R.id.rl_back, R.id.tv_submit, R.id.iv_add_photo, R.id.rl_fwlx, R.id.rl_ajlx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.tv_submit:
                // Only the description is required; fee, service and category may be left blank.
                if (TextUtils.isEmpty(etDes.getText().toString())) {
                    ToastUtils.getInstance().toastShow("请输入简述内容");
                } else {
                    submit();
                }
                break;
            case R.id.iv_add_photo:
                checkPermissions();
                break;
            case R.id.rl_fwlx: {

                // A new picker is built on every tap, so it always shows the current contents of
                // serviceStringList, including entries that arrived after an earlier tap.
                optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Guards against a selection made before the service list has loaded.
                        if (serviceStringList.isEmpty()) {
                            return;
                        }
                        tvFwlx.setText(serviceStringList.get(options1));
                        // options1 is the row index; because the title and model lists are
                        // parallel, the same index gives the id. Example: picking the third title
                        // stores serviceModelList.get(2).getId().
                        param_service = serviceModelList.get(options1).getId();
                    }
                });
                optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
                OptionsPickerView build = optionsPickerBuilder.build();
                build.setPicker(serviceStringList);
                if (!build.isShowing()) {
                    build.show();
                }
                CommonUtils.hideSoft(this, rlFwlx);

                break;
            }
            case R.id.rl_ajlx: {
                // Same pattern as the service picker, using the case category lists and
                // param_case.
                optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (caseStringList.isEmpty()) {
                            return;
                        }
                        tvAjlx.setText(caseStringList.get(options1));
                        param_case = caseModelList.get(options1).getId();
                    }
                });
                optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
                OptionsPickerView buildajlx = optionsPickerBuilder.build();
                buildajlx.setPicker(caseStringList);
                if (!buildajlx.isShowing()) {
                    buildajlx.show();
                }
                CommonUtils.hideSoft(this, rlAjlx);

                break;
            }
        }
    }

    private void checkPermissions() {
        // Camera and storage are both required. If either is missing, they are requested with code
        // 100, mRationaleListener shows its dialog when a rationale is needed, and no gallery
        // opens on this tap.
        if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            AndPermission.with(this).requestCode(100).permission(Permission.CAMERA, Permission.STORAGE).rationale(mRationaleListener).callback(permissionListener).start();
        } else {
            // The trailing "" slot is counted in size, so one is added back when the list holds
            // it. Example: 2 photos + "" gives size 3, 6 - 3 + 1 = 4 more allowed.
            int num = 6 - imageFileList.size();
            if (imageFileList.contains("")) {
                num = num + 1;
            }
            // After the slot correction, num is the number of photos still allowed, and it becomes
            // the gallery's selection limit; with six real photos it is 0.
            if (num > 0) {
                selectPhoto(num);
            } else if (imageFileList.get(imageFileList.size() - 1) == null) {
                selectPhoto(1);
            } else {
                ToastUtils.getInstance().toastShow("最多上传6张图片");
            }
        }
    }

    /**
     * Opens the multi-select gallery limited to num images and, when the user confirms, merges the
     * result into imageFileList and the adapter.
     */
    private void selectPhoto(int num) {
        RxGalleryFinal
                .with(EnTrustCaseActivity.this)
                .image()
                .multiple()
                .maxSize(num)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        size = imageMultipleResultEvent.getResult().size();
                        // The separate add button is hidden after any confirmed pick.
                        ivAddPhoto.setVisibility(View.GONE);
                        if (imageFileList.size() < 7 && imageFileList.size() > 0) {
                            // Drops the trailing "" slot before appending, so new photos follow
                            // the last real one. Example: [a, b, ""] picking c and d gives [a, b,
                            // c, d], then, being under six, [a, b, c, d, ""].
                            if (TextUtils.isEmpty(imageFileList.get(imageFileList.size() - 1))) {
                                adapter.remove(imageFileList.get(imageFileList.size() - 1));
                                imageFileList.remove(imageFileList.get(imageFileList.size() - 1));
                            }
                        }
                        for (int i = 0; i < size; i++) {
                            // Uncompressed original path; compression happens only at submit time,
                            // in makeFile.
                            path = imageMultipleResultEvent.getResult().get(i).getOriginalPath();
                            imageFileList.add(path);
                        }
                        // The slot is re-added only while there are fewer than six; a full list of
                        // six has none, which makes checkPermissions refuse further picks.
                        if (imageFileList.size() < 6) {
                            imageFileList.add("");
                        }
                        // The adapter is rebuilt from the whole list rather than patched, which
                        // keeps both in the same order.
                        adapter.clear();
                        adapter.addAll(imageFileList);
                    }
                })
                .openGallery();
    }

    private void submit() {
        // Both accumulators are reset so a retry after an earlier submission starts from empty.
        path_param.clear();
        upload_image_param = "";
        if (imageFileList.contains("")) {
            // The slot must go before the count, because each upload response compares
            // path_param.size() with imageFileList.size(); if it stayed, three photos would wait
            // for four paths.
            imageFileList.remove("");
        }
        if (imageFileList != null && imageFileList.size() > 0) {
            for (int i = 0; i < imageFileList.size(); i++) {
                // submitData is called from whichever upload response completes the count, not
                // from this loop.
                upLoadFile = makeFile(imageFileList.get(i));
                submitImg(upLoadFile);
            }
        } else {
            // Without photos the form is posted at once, with no image_path.
            submitData();
        }
    }

    /**
     * Shown when AndPermission reports that a rationale is needed before asking the system again.
     */
    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // 使用自定义Dialog向用户说明所需权限
            AlertDialog.newBuilder(EnTrustCaseActivity.this)
                    .setTitle("温馨提示")
                    .setMessage("请授予应用拍照和存储权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume(); // 用户同意，继续申请授权
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel(); // 用户拒绝，取消这次授权申请
                        }
                    })
                    .show();
        }
    };


    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

        }
    };

    /**
     * Compresses the image at path. On IOException it returns the picked image itself,
     * uncompressed.
     */
    private File makeFile(String path) {
        try {
            // A new Compressor with its default settings is created for each file.
            compressor = new Compressor(this);
            file = compressor.compressToFile(new File(path));
        } catch (IOException e) {
            e.printStackTrace();
            file = new File(path);
        }
        return file;
    }

    /**
     * Runs on the main thread because it edits the adapter. The event's type picks the action:
     * close removes the entry at the event's position from list and adapter, click goes through
     * the permission and picking path, brower logs that entry's path, and param does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoEvent event) {
        if (event.getType().equals("close")) {
            imageFileList.remove(event.getPosition());
            adapter.remove(event.getPosition());
            // Removing a photo from a full list of six leaves room again, so the slot is restored
            // when missing. Example: removing one of six gives five photos plus "".
            if (!imageFileList.contains("")) {
                imageFileList.add("");
                adapter.add("");
            }
        } else if (event.getType().equals("click")) {
            checkPermissions();
        } else if (event.getType().equals("param")) {
        } else if (event.getType().equals("brower")) {
            Log.d("flag", "onDataSynEvent: brower" + imageFileList.get(event.getPosition()));
        }
    }

    /**
     * Closes this screen when an EnTrustPaySuccessEvent is posted.
     */
    @Subscribe
    public void event(EnTrustPaySuccessEvent enTrustPaySuccessEvent) {
        finish();
    }

    /**
     * Uploads one photo as a multipart form part named file, declared as image/png whatever the
     * file's real format.
     */
    private void submitImg(final File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        RequestBody requestBody = builder.build();

        Observable<HttpResult<List<UploadModel>>> ob = Api.getDefault().upload(requestBody);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<UploadModel>>(this) {
            @Override
            protected void _onNext(List<UploadModel> ls) {
                // Only the first returned path is used. An empty response adds nothing, so the
                // count cannot reach the photo total and submitData is not called for this
                // submission.
                if (ls.size() > 0) {
                    path_param.add(ls.get(0).getPath());
                    // Example: with three photos, the third successful response makes the size 3
                    // and posts the case.
                    if (path_param.size() == imageFileList.size()) {
                        submitData();
                    }
                }
            }

            // Replaces the default upload error handling. It closes the progress dialog, then
            // chooses a message by cause: no network first, then a server ApiException shown in a
            // warning dialog with a 2 * 1000 ms timing, otherwise a generic retry toast. A failed
            // upload leaves path_param short, so the case is not posted.
            @Override
            public void onError(Throwable e) {      //自定义错误处理
                dismissProgressDialog();
                Log.e("测试上传", String.valueOf(e.getMessage()));
                if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                    ToastUtils.getInstance().toastShow("请检查网络");
                } else if (e instanceof ApiException) {
                    new SweetAlertDialog(EnTrustCaseActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("操作失败").setContentText(e.getMessage()).setConfirmText("返回").setTiming(2 * 1000).show();
                } else {
                    ToastUtils.getInstance().toastShow("上传图片失败，请重试...");
                }
            }
        }, "upload", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Builds the case form on top of the token map from MapUtils and posts it with create_case.
     */
    private void submitData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        if (!TextUtils.isEmpty(param_lawer)) {
            map.put("lawyer_user_id", param_lawer);
        }
        map.put("server_id", param_service);
        map.put("law_case_category_id", param_case);
        map.put("fee", etMoney.getText().toString());
        map.put("content", etDes.getText().toString());
        if (path_param != null && path_param.size() > 0) {
            for (int i = 0; i < path_param.size(); i++) {
                // Joins the server paths with commas, then strips the last comma. Example: p1 and
                // p2 give "p1,p2," and then "p1,p2".
                upload_image_param = upload_image_param + path_param.get(i) + ",";
            }
            if (upload_image_param.endsWith(",")) {
                upload_image_param = upload_image_param.substring(0, upload_image_param.lastIndexOf(","));
            }
            map.put("image_path", upload_image_param);
        }
        Observable<HttpResult<List<EnTrustResultModel>>> ob = Api.getDefault().create_case(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<EnTrustResultModel>>(this) {
            @Override
            protected void _onNext(List<EnTrustResultModel> ls) {
                // Posts GWAddPreEvent to other EventBus subscribers before the success message is
                // shown.
                EventBus.getDefault().post(new GWAddPreEvent());

                CommonUtils.showSuccess(EnTrustCaseActivity.this, "提交成功");
            }
        }, "create", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
