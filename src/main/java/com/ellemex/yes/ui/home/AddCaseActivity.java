/*
 * Runs a form screen that creates a case and sends it to the server, optionally pre-filled from a
 * PreDetailModel passed in the intent. At start it loads four option lists from the API, for the
 * service, the case category and two lists of people fetched with type "1" and type "2". Each one
 * feeds a picker that stores the chosen id in a param_ field. Photos are picked from the gallery
 * into imageFileList, which mirrors the adapter of a three-column grid and may end with an
 * empty-string add slot. On submit each photo is compressed and uploaded, and once every upload
 * has returned a path, submitData posts the form. The screen listens on EventBus for
 * SelectPhotoEvent between initData and onDestroy, and posts GWAddPreEvent after a successful
 * create.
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
import com.ellemex.yes.event.GWAddPreEvent;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.ApiException;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.LawerOrGwModel;
import com.ellemex.yes.models.UploadModel;
import com.ellemex.yes.models.home.CaseCategoryModel;
import com.ellemex.yes.models.home.PreDetailModel;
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
 * lifecycleSubject, setStatusBar and dismissProgressDialog are not declared here, so they are
 * inherited; each request is tied to ActivityLifeCycleEvent.DESTROY through lifecycleSubject.
 */
public class AddCaseActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_wtr)
    RelativeLayout rlWtr;
    @BindView(R.id.rl_ls)
    RelativeLayout rlLs;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.easyrecycleview_img)
    EasyRecyclerView easyrecycleviewImg;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.rl_fwlx)
    RelativeLayout rlFwlx;
    @BindView(R.id.rl_ajlx)
    RelativeLayout rlAjlx;
    @BindView(R.id.tv_wtr)
    TextView tvWtr;
    @BindView(R.id.tv_fwlx)
    TextView tvFwlx;
    @BindView(R.id.tv_ajlx)
    TextView tvAjlx;
    @BindView(R.id.tv_ls)
    TextView tvLs;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_next1)
    ImageView ivNext1;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    @BindView(R.id.iv_next3)
    ImageView ivNext3;
    @BindView(R.id.iv_next4)
    ImageView ivNext4;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.et_money)
    EditText etMoney;


    /**
     * Rebuilt on every picker tap, so it only ever holds the builder for the picker opened last.
     */
    private OptionsPickerBuilder optionsPickerBuilder;
    //rlFwlx
    private List<ServiceModel> serviceModelList = new ArrayList<>();
    /**
     * Index i here and in serviceModelList describe the same item, because both are filled from
     * one response in order; the picker's options1 index is used on both lists.
     */
    private List<String> serviceStringList = new ArrayList<>();

    //rlAjlx
    private List<CaseCategoryModel> caseModelList = new ArrayList<>();
    /**
     * Parallel to caseModelList by index, filled together in getCaseCateData.
     */
    private List<String> caseStringList = new ArrayList<>();

    //rlLs
    private List<String> lawerStringList = new ArrayList<>();
    /**
     * Parallel to lawerList by index; filled from the type "2" request.
     */
    private List<LawerOrGwModel> lawerList = new ArrayList<>();

    //rlWtr
    private List<String> wtrStringList = new ArrayList<>();
    /**
     * Parallel to wtrmodeList by index; filled from the type "1" request.
     */
    private List<LawerOrGwModel> wtrmodeList = new ArrayList<>();

    /**
     * Selected ids for the request. An empty string means nothing chosen: submitData leaves out
     * user_id and lawyer_user_id when empty, but always sends server_id and law_case_category_id.
     */
    private String param_lawer = "";
    private String param_wtr = "";
    private String param_service = "";
    private String param_case = "";
    /**
     * Local paths of chosen photos in grid order, at most six, plus an optional trailing "" add
     * slot; every change is made to the adapter as well so positions match.
     */
    private List<String> imageFileList = new ArrayList<>();
    private String img_url_path = "";
    RecyclerArrayAdapter<String> adapter;
    /**
     * Count of images in the latest gallery result.
     */
    private int size;
    /**
     * Server paths returned by uploads, in the order responses arrive; cleared at the start of
     * each submit.
     */
    private List<String> path_param = new ArrayList<>();
    private File file;
    private Compressor compressor;
    private String path = "";
    private String pathname;
    private File upLoadFile;
    /**
     * Comma-joined upload paths built in submitData; reset in submit so a retry starts empty.
     */
    private String upload_image_param = "";
    /**
     * Pre-fill source read from the "model" intent extra; null when none was passed.
     */
    private PreDetailModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the views, and initData must run
        // after binding because it uses them.
        setContentView(R.layout.activity_add_case);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("发起案件");
        // Paired with the unregister in onDestroy; needed for onDataSynEvent to receive
        // SelectPhotoEvent.
        EventBus.getDefault().register(this);
        model = (PreDetailModel) getIntent().getSerializableExtra("model");
        // For group id "2" the rl_ls row is hidden, so param_lawer can then only be set by setData
        // from the model.
        if (MyApplication.getInstances().getGroup_id().equals("2")) {
            rlLs.setVisibility(View.GONE);
        }
        if (model != null) {
            // Sets ids straight from the model without the lists, so it can run before the four
            // loads below have returned.
            setData();
        }
        // The requests append to their lists whenever they return; a picker opened earlier shows
        // what has loaded so far, possibly nothing, which is why each select listener checks for
        // an empty list.
        getServiceData();
        getCaseCateData();
        getwtr();
        getLawer();
        // Items are path strings taken from imageFileList, "" included.
        easyrecycleviewImg.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecycleviewImg.setAdapter(adapter = new RecyclerArrayAdapter<String>(AddCaseActivity.this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChoosePhotViewHolder(parent, AddCaseActivity.this);
            }
        });
    }

    /**
     * Fills only the service, lawyer, fee and content fields; tvWtr, tvAjlx, param_wtr and
     * param_case stay empty until picked.
     */
    private void setData() {
        tvFwlx.setText(model.getTitle());
        param_service = model.getServer_id();
        tvLs.setText(model.getLawyer_user_realname());
        param_lawer = model.getLawyer_user_id();
        etMoney.setText(model.getFee());
        etDes.setText(model.getContent());
    }


    @OnClick({R.id.rl_back, R.id.rl_fwlx, R.id.rl_ajlx, R.id.rl_wtr, R.id.rl_ls, R.id.tv_submit, R.id.iv_add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_fwlx:
                // A new picker and listener are built on every tap; options1 is the picked row,
                // used as the index into both parallel lists.
                optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // With no options loaded there is no row to read, so the selection is
                        // ignored and param_service keeps its previous value.
                        if (serviceStringList.isEmpty()) {
                            return;
                        }
                        tvFwlx.setText(serviceStringList.get(options1));
                        param_service = serviceModelList.get(options1).getId();

                    }
                });
                // Colors both the cancel and confirm buttons with status_blue.
                optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
                OptionsPickerView build = optionsPickerBuilder.build();
                build.setPicker(serviceStringList);
                if (!build.isShowing()) {
                    build.show();
                }
                break;

            // Same pattern as rl_fwlx, for case categories into tvAjlx and param_case.
            case R.id.rl_ajlx:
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
                break;
            // Same pattern, choosing from the type "1" list into tvWtr and param_wtr.
            case R.id.rl_wtr:
                optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (wtrStringList.isEmpty()) {
                            return;
                        }
                        tvWtr.setText(wtrStringList.get(options1));
                        param_wtr = wtrmodeList.get(options1).getId();
                    }
                });
                optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
                OptionsPickerView buildwtr = optionsPickerBuilder.build();
                buildwtr.setPicker(wtrStringList);
                if (!buildwtr.isShowing()) {
                    buildwtr.show();
                }
                break;
            // Same pattern, choosing from the type "2" list into tvLs and param_lawer.
            case R.id.rl_ls:
                optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (lawerStringList.isEmpty()) {
                            return;
                        }
                        tvLs.setText(lawerStringList.get(options1));
                        param_lawer = lawerList.get(options1).getId();
                    }
                });
                optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
                OptionsPickerView buildls = optionsPickerBuilder.build();
                buildls.setPicker(lawerStringList);
                if (!buildls.isShowing()) {
                    buildls.show();
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_add_photo:
                // The add button and a "click" SelectPhotoEvent both lead here.
                checkPermissions();
                break;
            default:
                break;
        }
    }


    private void checkPermissions() {
        // If either permission is missing, only the request is made; permissionListener does
        // nothing on success or failure, so the gallery opens on a later tap once both are
        // granted.
        if (!AndPermission.hasPermission(AddCaseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            AndPermission.with(this).requestCode(100)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .rationale(mRationaleListener)
                    .callback(permissionListener)
                    .start();
        } else {
            // The list may end with an empty-string add-photo slot, so when it holds one, one is
            // added back to the free count. Example: three photos plus the slot give size 4, and 6
            // - 4 + 1 = 3 more may be picked.
            int num= 6 - imageFileList.size();
            if (imageFileList.contains("")){
                 num = 6 - imageFileList.size() + 1;
            }
            // Example: five photos and the slot give 6 - 6 + 1 = 1, so one more may be picked; six
            // photos with no slot give 0 and end in the toast.
            if (num > 0) {
                selectPhoto(num);
            } else if (imageFileList.get(imageFileList.size()-1)==null){
                selectPhoto(1);
            }else {
                ToastUtils.getInstance().toastShow("最多上传6张图片");
            }
        }
    }

    /**
     * When the permission library asks for a rationale, this dialog lets the user resume the
     * request (同意) or cancel it (拒绝); either way the dialog is closed first.
     */
    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // 这里使用自定义对话框
            AlertDialog.newBuilder(AddCaseActivity.this)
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
     * Opens the multi-select gallery capped at num images and merges the result into imageFileList
     * and the grid.
     */
    private void selectPhoto(int num) {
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
                        // Once any result arrives the standalone add button is hidden; the "" slot
                        // in the grid serves from then on.
                        ivAddPhoto.setVisibility(View.GONE);
                        // Removes a trailing "" slot before appending, so new photos land after
                        // the existing ones and the slot can be re-added at the end; the adapter
                        // loses it too.
                        if (imageFileList.size() < 7 && imageFileList.size() > 0 && TextUtils.isEmpty(imageFileList.get(imageFileList.size() - 1))) {
                            adapter.remove(imageFileList.get(imageFileList.size()-1));
                            imageFileList.remove(imageFileList.get(imageFileList.size() - 1));
                        }
                        for (int i = 0; i < size; i++) {
                            path = imageMultipleResultEvent.getResult().get(i).getOriginalPath();
                            imageFileList.add(path);
                        }
                        // The slot comes back only while fewer than six photos are held. Example:
                        // two photos plus slot, pick four, the slot is stripped, six paths remain
                        // and no slot is added.
                        if (imageFileList.size() < 6) {
                            imageFileList.add("");
                        }
                        // Rebuilding the adapter from the list keeps grid positions equal to list
                        // indices for later "close" events.
                        adapter.clear();
                        adapter.addAll(imageFileList);
                    }
                })
                .openGallery();
    }


    //发布按钮调用的方法
    private void submit() {
        // Both accumulators are reset so a second submit does not reuse paths from an earlier
        // attempt.
        path_param.clear();
        upload_image_param = "";
        // Drops the add slot so only real paths are uploaded and the count checked in submitImg
        // matches the number of photos.
        if (imageFileList.contains("")) {
            imageFileList.remove("");
        }
        // Each photo is compressed and uploaded on its own; submitData then runs from the upload
        // callback that brings path_param up to the photo count, while with no photos the form is
        // sent at once.
        if (imageFileList != null && imageFileList.size() > 0) {
            for (int i = 0; i < imageFileList.size(); i++) {
                upLoadFile = makeFile(imageFileList.get(i));
                submitImg(upLoadFile);
            }
        } else {
            submitData();
        }
    }


    /**
     * Compresses the image at path into a new file before upload. It reuses the file and
     * compressor fields on each call; an image that can't be compressed is uploaded as it is.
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
     * Runs on the main thread; dispatches on the event's type string.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoEvent event) {
        if (event.getType().equals("close")) {
            // The entry the event points at is dropped from both the list and the adapter, then a
            // "" slot is appended if none is left. Example: six photos, no slot, one removed gives
            // five photos plus slot.
            imageFileList.remove(event.getPosition());
            adapter.remove(event.getPosition());
            if (!imageFileList.contains("")) {
                imageFileList.add("");
                adapter.add("");
            }
        } else if (event.getType().equals("click")) {
            // Treated the same as tapping the add-photo button.
            checkPermissions();
        } else if (event.getType().equals("param")) {

        } else if (event.getType().equals("brower")) {
            Log.d("flag", "onDataSynEvent: brower" + imageFileList.get(event.getPosition()));
        }
    }

    /**
     * Uploads one file as a multipart form with a single "file" part, always labelled image/png.
     */
    private void submitImg(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        RequestBody requestBody = builder.build();
        Observable<HttpResult<List<UploadModel>>> ob = Api.getDefault().upload(requestBody);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<UploadModel>>(this) {
            @Override
            protected void _onNext(List<UploadModel> ls) {
                // Only the first returned path is kept. When the count reaches imageFileList's
                // size the form is sent: with three photos, the third successful response triggers
                // submitData. An empty response or a failed upload leaves the count short, so the
                // form is not sent.
                if (ls.size() > 0) {
                    path_param.add(ls.get(0).getPath());
                    if (path_param.size() == imageFileList.size()) {
                        submitData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The progress dialog is closed before choosing a message: a network toast when
                // offline, the server's message in a two-second warning dialog for ApiException,
                // otherwise a retry toast.
                dismissProgressDialog();
                Log.e("测试上传", String.valueOf(e.getMessage()));
                if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                    ToastUtils.getInstance().toastShow("请检查网络");
                } else if (e instanceof ApiException) {
                    new SweetAlertDialog(AddCaseActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("操作失败")
                            .setContentText(e.getMessage())
                            .setConfirmText("返回")
                            .setTiming(2000)
                            .show();
                } else {
                    ToastUtils.getInstance().toastShow("上传图片失败，请重试...");
                }
            }
        }, "upload", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    //数据提交，最后发起请求
    private void submitData() {
        // Builds the create request from MapUtils.createMapWithToken plus the chosen ids, fee,
        // content and uploaded paths.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("server_id", param_service);
        map.put("law_case_category_id", param_case);
        if (!TextUtils.isEmpty(param_wtr)) {
            map.put("user_id", param_wtr);
        }
        if (!TextUtils.isEmpty(param_lawer)) {
            map.put("lawyer_user_id", param_lawer);
        }
        String fee = etMoney.getText().toString();
        // Cuts the text at the first "元", so "1500元" is sent as "1500"; text without it is sent as
        // typed.
        if (fee.endsWith("元")){
            fee = fee.substring(0, fee.indexOf("元"));
        }
        Log.d("flag", "submitData: "+fee);
        map.put("fee", fee);
        map.put("content", etDes.getText().toString());
        if (path_param != null && path_param.size() > 0) {
            // Joins the paths and trims the final comma: [a, b] gives "a,b," and then "a,b".
            // image_path is left out when nothing was uploaded.
            for (int i = 0; i < path_param.size(); i++) {
                upload_image_param = upload_image_param + path_param.get(i) + ",";
            }
            if (upload_image_param.endsWith(",")) {
                upload_image_param = upload_image_param.substring(0, upload_image_param.lastIndexOf(","));
            }
            map.put("image_path", upload_image_param);
        }

        Observable<HttpResult<List<Object>>> ob = Api.getDefault().create(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // On success it notifies subscribers with GWAddPreEvent, then shows the success
                // message stored in Hawk under "msg".
                EventBus.getDefault().post(new GWAddPreEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(AddCaseActivity.this, msg);
            }
        }, "create", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    /**
     * Joins path_param with commas and no trailing comma, appending to whatever img_url_path
     * already holds. Example: [a, b] on an empty field gives "a,b".
     */
    private String getImageUrl() {
        for (int i = 0; i < path_param.size(); i++) {
            if (i != path_param.size() - 1) {
                img_url_path = img_url_path + path_param.get(i) + ",";
            } else {
                img_url_path = img_url_path + path_param.get(i);
            }
        }
        return img_url_path;
    }

    private void getServiceData() {
        Observable<HttpResult<List<ServiceModel>>> ob = Api.getDefault().getServiceLsit();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ServiceModel>>(this) {
            @Override
            protected void _onNext(List<ServiceModel> ls) {
                // Appends rather than replaces, so each response adds to the lists and keeps the
                // model and title lists aligned by index.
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
                // Same append pattern, keeping caseModelList and caseStringList aligned.
                caseModelList.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    caseStringList.add(ls.get(i).getTitle());
                }
            }
        }, "getCateCategoryLsit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    private void getLawer() {
        Map<String, String> map = MapUtils.createMap();
        // Type "2" fills the list behind the rl_ls picker, using each entry's real name as the
        // picker label.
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


    private void getwtr() {
        Map<String, String> map = MapUtils.createMap();
        // Type "1" fills the list behind the rl_wtr picker; it uses the same endpoint as getLawer
        // and differs only in type.
        map.put("type", "1");
        Observable<HttpResult<List<LawerOrGwModel>>> ob = Api.getDefault().getLawerGw(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LawerOrGwModel>>(this) {
            @Override
            protected void _onNext(List<LawerOrGwModel> ls) {
                wtrmodeList.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    wtrStringList.add(ls.get(i).getRealname());
                }
            }
        }, "getLawerGw", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the registration made in initData so EventBus stops delivering events to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }


}
