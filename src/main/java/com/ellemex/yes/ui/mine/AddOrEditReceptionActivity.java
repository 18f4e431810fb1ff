/*
 * Screen for adding a new reception record or editing an existing one, chosen by whether an "id"
 * extra is present. In edit mode it loads the record and fills the form and two photo grids. Each
 * grid is backed by a string list whose trailing empty string stands for the add tile. Submitting
 * runs a chain: the second grid's photos become server paths, then the first grid's, then all
 * fields and comma-joined paths go out in one edit request. Gallery results and EventBus photo
 * events change the lists, and the bus registration lasts from initData until onDestroy.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.AddReceptionEvent;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.ellemex.yes.event.SelectPhotoaTopEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.ApiException;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.ReceptionDetailModel;
import com.ellemex.yes.models.UploadModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.ChoosePhotView2Holder;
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
 * Holds two parallel photo pipelines, one per grid, with matching fields, pickers, submit stages
 * and event handlers; the names ending in 2 belong to the second grid.
 */
public class AddOrEditReceptionActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_dsr_name)
    EditText etDsrName;
    @BindView(R.id.et_jsr_name)
    EditText etJsrName;
    @BindView(R.id.et_lawer_name)
    EditText etLawerName;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tl_choose_type)
    RelativeLayout tlChooseType;
    @BindView(R.id.tv_dsr_tip)
    TextView tvDsrTip;
    @BindView(R.id.tv_jsr_tip)
    TextView tvJsrTip;
    @BindView(R.id.tv_lawer_tip)
    TextView tvLawerTip;
    @BindView(R.id.tv_age_tip)
    TextView tvAgeTip;
    @BindView(R.id.tv_phone_tip)
    TextView tvPhoneTip;
    @BindView(R.id.tv_type_tip)
    TextView tvTypeTip;
    @BindView(R.id.tv_time_tip)
    TextView tvTimeTip;
    /**
     * Consultation-method labels in picker order; a label's index plus one is what gets sent as
     * the type code.
     */
    private List<String> caseStringList = new ArrayList<>();
    /**
     * Type code sent to the server. It stays "0" until the picker or a loaded record sets it;
     * picking the first label makes it "1".
     */
    private String type_param = "0";
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.et_supply)
    EditText etSupply;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tl_choose_time)
    RelativeLayout tlChooseTime;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Record id from the intent; empty means add mode, and save() then leaves recep_id out of the
     * request.
     */
    String recep_id = "";
    private ReceptionDetailModel receptionDetailModel;
    @BindView(R.id.easyrecycleview_img)
    EasyRecyclerView easyrecycleviewImg;
    @BindView(R.id.easyrecycleview_des)
    EasyRecyclerView easyrecycleviewDes;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.iv_add_des)
    ImageView ivAddDes;
    /**
     * Each adapter mirrors its list (imageFileList, imageFileList2) item for item, so list and
     * adapter must always be changed together.
     */
    RecyclerArrayAdapter<String> adapter;
    RecyclerArrayAdapter<String> adapter2;
    private int size2;
    private String img_url_path = "";//图片地址
    private String path2 = "";//图片地址
    private String path = "";//图片地址
    /**
     * Items of the first grid: remote URLs from a loaded record, local paths from the gallery, and
     * one trailing "" for the add tile, kept while there are fewer than six real items.
     */
    private List<String> imageFileList = new ArrayList<>();
    private List<String> imageFileList2 = new ArrayList<>();
    private File file;
    private File file2;
    private Compressor compressor;
    private int size;
    private File upLoadFile;
    /**
     * Server paths gathered while submitting the first grid; save() joins them into image_path
     * once the count matches imageFileList.
     */
    private List<String> path_param = new ArrayList<>();
    private List<String> path_param2 = new ArrayList<>();
    /**
     * save() appends to this, so submit() resets it to empty before each run; the second grid's
     * string is reset in submit2().
     */
    private String upload_image_param = "";
    private File upLoadFile2;
    private String upload_image_param2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit);
        // Binding must come before initData, which reads and writes the bound views.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        // A non-empty id switches the screen to edit mode and triggers the detail request.
        recep_id = getIntent().getStringExtra("id");
        // Registered here and unregistered in onDestroy, so the photo event handlers work for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(recep_id)){
            //查看详情
            tvTitle.setText("编辑");
            getDetail();
        }else{
            //添加接待
            tvTitle.setText("添加");
        }
        // Order matters because the picker turns the selected index into the type code: the first
        // label becomes "1", the fourth "4".
        caseStringList.add("电话");
        caseStringList.add("网络");
        caseStringList.add("律所");
        caseStringList.add("到访");
        // initDialog hands caseStringList to the picker, so the labels are added before it runs.
        initDialog();
        // Three-column grid; the view holders receive the activity so they can reach it from item
        // views.
        easyrecycleviewImg.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecycleviewImg.setAdapter(this.adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChoosePhotViewHolder(parent, AddOrEditReceptionActivity.this);
            }
        });
        easyrecycleviewDes.setLayoutManager(new GridLayoutManager(this, 3));
        easyrecycleviewDes.setAdapter(this.adapter2 = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChoosePhotView2Holder(parent, AddOrEditReceptionActivity.this);
            }
        });


    }

    /**
     * Requests one record by recep_id and fills every form field; only the first element of the
     * returned list is used.
     */
    private void getDetail() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("recep_id", recep_id);
        Observable<HttpResult<List<ReceptionDetailModel>>> ob = Api.getDefault().recep_detail(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ReceptionDetailModel>>(this) {
            @Override
            protected void _onNext(List<ReceptionDetailModel> receptionDetailModelList1) {
                receptionDetailModel = receptionDetailModelList1.get(0);
                etDsrName.setText(receptionDetailModel.getLitigant_real_name());
                if (!TextUtils.isEmpty(receptionDetailModel.getIntroducer_real_name())) {
                    etJsrName.setText(receptionDetailModel.getIntroducer_real_name());
                }
                if (!TextUtils.isEmpty(receptionDetailModel.getLaw_real_name())) {
                    etLawerName.setText(receptionDetailModel.getLaw_real_name());
                }
                etAge.setText(receptionDetailModel.getAge());
                etPhone.setText(receptionDetailModel.getPhone());
                tvType.setText(receptionDetailModel.getType_text());
                // Keeps the server's type code so that saving without touching the picker sends
                // the loaded value back.
                type_param = receptionDetailModel.getType();
                etDes.setText(receptionDetailModel.getResume());
                if (!TextUtils.isEmpty(receptionDetailModel.getPursue()))
                    etSupply.setText(receptionDetailModel.getPursue());
                if (!TextUtils.isEmpty(receptionDetailModel.getScheme()))
                    etSuggest.setText(receptionDetailModel.getScheme());
                tvTime.setText(receptionDetailModel.getRecep_time());
                // Hides the standalone add icon and rebuilds the grid from the record's URLs,
                // skipping entries whose url is empty. With four URLs the list becomes four URLs
                // plus the "" add tile.
                if (receptionDetailModel.getImage_path().size() > 0) {
                    ivAddPhoto.setVisibility(View.GONE);
                    adapter.clear();
                    for (int i = 0; i < receptionDetailModel.getImage_path().size(); i++) {
                        if (!TextUtils.isEmpty(receptionDetailModel.getImage_path().get(i).getUrl())) {
                            imageFileList.add(receptionDetailModel.getImage_path_url().get(i).getUrl());
                        }
                    }
                    if (imageFileList.size() < 6) {
                        imageFileList.add("");
                    }
                    adapter.addAll(imageFileList);
                }
                // Same steps for the second grid, filling imageFileList2 and adapter2.
                if (receptionDetailModel.getData_image_path().size() > 0) {
                    ivAddDes.setVisibility(View.GONE);
                    adapter2.clear();
                    for (int i = 0; i < receptionDetailModel.getData_image_path().size(); i++) {
                        if (!TextUtils.isEmpty(receptionDetailModel.getData_image_path().get(i).getUrl())) {
                            imageFileList2.add(receptionDetailModel.getData_image_path_url().get(i).getUrl());
                        }
                    }
                    if (imageFileList2.size() < 6) {
                        imageFileList2.add("");
                    }
                    adapter2.addAll(imageFileList2);
                }
            }
        }, "recep_detail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    private OptionsPickerBuilder optionsPickerBuilder;
    private OptionsPickerView buildajlx;

    /**
     * Builds the consultation-method picker once; later taps reuse the same view.
     */
    private void initDialog() {
        optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvType.setText(caseStringList.get(options1));
                // Index 2 gives "3"; appending "" turns the int sum into a String.
                type_param = options1 + 1 + "";
            }
        });

        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue))
                .setSubmitColor(getResources().getColor(R.color.status_blue));
        buildajlx = optionsPickerBuilder.build();
        buildajlx.setPicker(caseStringList);


    }

    /**
     * Dispatches every bound click on this screen by view id.
     */
    @OnClick({R.id.rl_back, R.id.tl_choose_type, R.id.tv_add, R.id.tl_choose_time, R.id.iv_add_photo, R.id.iv_add_des})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_des:
                checkPermissions2();
                break;
            case R.id.iv_add_photo:
                checkPermissions();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tl_choose_time:
                // The chosen time is written straight into tvTime, which save() reads as
                // recep_time.
                CommonUtils.getPickTimeSecond(AddOrEditReceptionActivity.this, tvTime);
                break;
            case R.id.tv_add:
                // Checks required fields in order and warns only about the first empty one;
                // introducer, lawyer, pursue and scheme are optional and not checked.
                if (TextUtils.isEmpty(etDsrName.getText().toString())) {
                    CommonUtils.setWorning(AddOrEditReceptionActivity.this, "请输入当事人姓名");
                } else if (TextUtils.isEmpty(etAge.getText().toString())) {
                    CommonUtils.setWorning(AddOrEditReceptionActivity.this, "请输入年龄");
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    CommonUtils.setWorning(AddOrEditReceptionActivity.this, "请输入手机号码");
                } else if (TextUtils.isEmpty(tvType.getText())) {
                    CommonUtils.setWorning(AddOrEditReceptionActivity.this, "请选择咨询方式");
                } else if (TextUtils.isEmpty(etDes.getText().toString())) {
                    CommonUtils.setWorning(AddOrEditReceptionActivity.this, "请输入简述信息");
                } else if (TextUtils.isEmpty(tvTime.getText())) {
                    CommonUtils.setWorning(AddOrEditReceptionActivity.this, "请选择接待时间");
                } else {

                    // Starts the upload chain with the second grid; submit2 hands over to submit,
                    // which in turn calls save.
                    submit2();
                }


                break;
            case R.id.tl_choose_type:
                // The isShowing check keeps a second tap from showing the picker again while it is
                // open.
                if (!buildajlx.isShowing())
                    buildajlx.show();
                break;
        }
    }

    /**
     * Sends the add or edit request from the form values and the server paths collected by the
     * submit stages.
     */
    private void save() {
        Map<String, String> mapWithToken = MapUtils.createMapWithToken();
        // The id is included only in edit mode; without it the same endpoint receives a record
        // with no id.
        if (!TextUtils.isEmpty(recep_id)) {
            mapWithToken.put("recep_id", recep_id);
        }

        mapWithToken.put("litigant_real_name", etDsrName.getText().toString());
        // Optional fields are put only when non-empty, so blank ones are not sent at all.
        if (!TextUtils.isEmpty(etJsrName.getText().toString())) {
            mapWithToken.put("introducer_real_name", etJsrName.getText().toString());
        }
        if (!TextUtils.isEmpty(etLawerName.getText().toString())) {
            mapWithToken.put("law_real_name", etLawerName.getText().toString());
        }
        mapWithToken.put("age", etAge.getText().toString());
        mapWithToken.put("phone", etPhone.getText().toString());
        mapWithToken.put("type", type_param);
        mapWithToken.put("resume", etDes.getText().toString());
        if (!TextUtils.isEmpty(etSupply.getText().toString()))
            mapWithToken.put("pursue", etSupply.getText().toString());
        if (!TextUtils.isEmpty(etSuggest.getText().toString()))
            mapWithToken.put("scheme", etSuggest.getText().toString());
        mapWithToken.put("recep_time", tvTime.getText().toString());
        // Joins the paths with commas and trims the final comma, so ["/uploads/a", "/uploads/b"]
        // becomes "/uploads/a,/uploads/b".
        if (path_param != null && path_param.size() > 0) {
            for (int i = 0; i < path_param.size(); i++) {
                upload_image_param += path_param.get(i) + ",";
            }
            if (upload_image_param.endsWith(",")) {
                upload_image_param = upload_image_param.substring(0, upload_image_param.lastIndexOf(","));
            }
            mapWithToken.put("image_path", upload_image_param);
        }
        if (path_param2 != null && path_param2.size() > 0) {
            for (int i = 0; i < path_param2.size(); i++) {
                upload_image_param2 += path_param2.get(i) + ",";
            }
            if (upload_image_param2.endsWith(",")) {
                upload_image_param2 = upload_image_param2.substring(0, upload_image_param2.lastIndexOf(","));
            }
            mapWithToken.put("data_image_path", upload_image_param2);
        }
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().recep_edit(mapWithToken);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> objects) {
                // Posts AddReceptionEvent for other subscribers, then shows a success message read
                // from Hawk under the key "msg".
                EventBus.getDefault().post(new AddReceptionEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(AddOrEditReceptionActivity.this, msg);
            }
        }, "recep_edit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * 判断权限
     */

    private void checkPermissions() {
        // Without storage and camera permission this only starts the request; the permission
        // callbacks are empty, so a grant does not open the gallery and the user has to tap again.
        if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            // 申请权限，可以申请多个权限，并且设置监听结果的回调和拒绝的回调。
            AndPermission.with(this).requestCode(100)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .rationale(mRationaleListener)
                    .callback(permissionListener)
                    .start();
        } else {//征图
            // Free slots out of six. A non-empty list is taken to end with the add tile, which is
            // counted back: three photos plus the tile give 6 - 4 + 1 = 3. An empty list gives 6.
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
     * Opens the multi-select gallery capped at num images; the result callback rewrites
     * imageFileList and then the adapter.
     */
    private void selectPhoto(int num) {
        RxGalleryFinal.with(AddOrEditReceptionActivity.this)
                .image()
                .multiple()
                .maxSize(num)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        size = imageMultipleResultEvent.getResult().size();
                        ivAddPhoto.setVisibility(View.GONE);
                        // Drops the trailing add tile before appending, so the tile stays last;
                        // adapter.remove matches the item by value.
                        if (imageFileList.size() < 7 && imageFileList.size() > 0) {
                            if (TextUtils.isEmpty(imageFileList.get(imageFileList.size() - 1))) {
                                adapter.remove(imageFileList.get(imageFileList.size() - 1));  //删除加号
                                imageFileList.remove(imageFileList.get(imageFileList.size() - 1));

                            }

                        }
                        for (int i = 0; i < size; i++) {
                            // The original, uncompressed path is stored; compression happens only
                            // at submit time through makeFile.
                            path = imageMultipleResultEvent.getResult().get(i).getOriginalPath();
                            imageFileList.add(path);
                        }
                        // Puts the tile back while there is room: two existing plus three picked
                        // give five, so "" is added; six gets no tile.
                        if (imageFileList.size() < 6) {
                            imageFileList.add("");
                        }
                        // Rebuilding from the list keeps adapter and list in the same order.
                        adapter.clear();
                        adapter.addAll(imageFileList);
                    }
                })
                .openGallery();
    }

    /**
     * Turns the first grid into server paths, then calls save. Remote URLs are cut to their part
     * from "/uploads" on and added right away; local files are compressed and uploaded, and each
     * upload callback adds its path. Whichever addition brings path_param up to imageFileList's
     * size triggers save, so the joined order follows completion order; if an upload fails, save
     * is never reached.
     */
    private void submit() {
        path_param.clear();
        upload_image_param = "";
        // Removes the "" tile so the size check compares real photos only; remove drops only the
        // first match.
        if (imageFileList.contains("")) {
            imageFileList.remove("");
        }
        if (imageFileList != null && imageFileList.size() > 0) {
            for (int i = 0; i < imageFileList.size(); i++) {
                if (imageFileList.get(i).startsWith("http")) {
                    // The stored path keeps everything from "/uploads" to the end of the URL,
                    // dropping scheme and host.
                    path_param.add(imageFileList.get(i).substring(imageFileList.get(i).indexOf("/uploads")));
                    if (path_param.size() == imageFileList.size()) {
                        save();
                    }
                } else {
                    upLoadFile = makeFile(imageFileList.get(i));
                    submitImg(upLoadFile);
                }
            }
        } else {
            // No photos in this grid, so the request goes out at once.
            save();
        }


    }

    /**
     * Uploads one file as the multipart form part "file" with type image/png, and records the
     * first path the server returns.
     */
    private void submitImg(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        RequestBody requestBody = builder.build();//构建请求体
        Observable<HttpResult<List<UploadModel>>> ob = Api.getDefault().upload(requestBody);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<UploadModel>>(this) {
            @Override
            protected void _onNext(List<UploadModel> uploadModelList) {
                if (uploadModelList.size() > 0) {
                    path_param.add(uploadModelList.get(0).getPath());
                    // The upload that completes the count, whether by itself or after the remote
                    // entries, is the one that calls save.
                    if (path_param.size() == imageFileList.size()) {
                        save();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Log.e("测试上传", String.valueOf(e.getMessage()));
                if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                    ToastUtils.getInstance().toastShow("请检查网络");
                } else {
                    if (e instanceof ApiException) {
                        new SweetAlertDialog(AddOrEditReceptionActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("操作失败")
                                .setContentText(e.getMessage())
                                .setConfirmText("返回")
                                .setTiming(2000).show();
                    } else {
                        ToastUtils.getInstance().toastShow("上传图片失败，请重试...");
                    }
                }
            }
        }, "upload", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * 判断权限
     */

    private void checkPermissions2() {
        // Same permission and slot logic as checkPermissions, applied to the second grid.
        if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            // 申请权限，可以申请多个权限，并且设置监听结果的回调和拒绝的回调。
            AndPermission.with(this).requestCode(100)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .rationale(mRationaleListener)
                    .callback(permissionListener)
                    .start();
        } else {//征图
            // Same arithmetic on imageFileList2: an empty list gives 6, and five photos plus the
            // tile give 6 - 6 + 1 = 1.
            int num = 6 - imageFileList2.size();
            if (imageFileList2.size() > 0) {
                num += 1;
            }
            if (num > 0) {
                selectPhoto2(num);
            } else {
                if (imageFileList2.get(imageFileList2.size() - 1) == null) {
                    selectPhoto2(1);
                } else {
                    ToastUtils.getInstance().toastShow("最多上传6张图片");
                }

            }
        }
    }

    /**
     * Gallery flow for the second grid, with the same placeholder handling as selectPhoto, on
     * imageFileList2 and adapter2.
     */
    private void selectPhoto2(int num) {
        RxGalleryFinal.with(AddOrEditReceptionActivity.this)
                .image()
                .multiple()
                .maxSize(num)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        size2 = imageMultipleResultEvent.getResult().size();
                        ivAddDes.setVisibility(View.GONE);
                        if (imageFileList2.size() < 7 && imageFileList2.size() > 0) {
                            if (TextUtils.isEmpty(imageFileList2.get(imageFileList2.size() - 1))) {
                                adapter2.remove(imageFileList2.get(imageFileList2.size() - 1));  //删除加号
                                imageFileList2.remove(imageFileList2.get(imageFileList2.size() - 1));

                            }

                        }
                        for (int i = 0; i < size2; i++) {
                            path2 = imageMultipleResultEvent.getResult().get(i).getOriginalPath();
                            imageFileList2.add(path2);
                        }
                        if (imageFileList2.size() < 6) {
                            imageFileList2.add("");
                        }
                        adapter2.clear();
                        adapter2.addAll(imageFileList2);
                    }
                })
                .openGallery();
    }

    /**
     * First stage of the chain. It resolves the second grid into path_param2 the same way submit
     * does, but hands over to submit() instead of save(). It resets path_param2 and
     * upload_image_param2 so a repeated tap starts from empty.
     */
    private void submit2() {
        path_param2.clear();
        upload_image_param2 = "";
        if (imageFileList2.contains("")) {
            imageFileList2.remove("");
        }
        if (imageFileList2 != null && imageFileList2.size() > 0) {
            for (int i = 0; i < imageFileList2.size(); i++) {
                if (imageFileList2.get(i).startsWith("http")) {
                    path_param2.add(imageFileList2.get(i).substring(imageFileList2.get(i).indexOf("/uploads")));
                    if (path_param2.size() == imageFileList2.size()) {
                        // When every item is remote, the last one added triggers the next stage.
                        submit();
                    }
                } else {
                    upLoadFile2 = makeFile(imageFileList2.get(i));
                    submitImg2(upLoadFile2);
                }
            }
        } else {
            // An empty second grid skips straight to the first grid's stage.
            submit();
        }


    }

    /**
     * Upload for the second grid; the same as submitImg, but it fills path_param2 and continues to
     * submit().
     */
    private void submitImg2(File file2) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file2.getName(), RequestBody.create(MediaType.parse("image/png"), file2));
        RequestBody requestBody = builder.build();//构建请求体
        Observable<HttpResult<List<UploadModel>>> ob = Api.getDefault().upload(requestBody);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<UploadModel>>(this) {
            @Override
            protected void _onNext(List<UploadModel> uploadModelList2) {
                if (uploadModelList2.size() > 0) {
                    path_param2.add(uploadModelList2.get(0).getPath());
                    // Completing path_param2 moves the chain on to the first grid.
                    if (path_param2.size() == imageFileList2.size()) {
                        submit();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Log.e("测试上传", String.valueOf(e.getMessage()));
                if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                    ToastUtils.getInstance().toastShow("请检查网络");
                } else {
                    if (e instanceof ApiException) {
                        new SweetAlertDialog(AddOrEditReceptionActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("操作失败")
                                .setContentText(e.getMessage())
                                .setConfirmText("返回")
                                .setTiming(2000).show();
                    } else {
                        ToastUtils.getInstance().toastShow("上传图片失败，请重试...");
                    }
                }
            }
        }, "upload", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Rationale支持，这里自定义对话框。
     */
    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // Shown when the platform asks for a rationale: agree resumes the permission request
            // and refuse cancels it.
            AlertDialog.newBuilder(AddOrEditReceptionActivity.this)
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
                            // 拒绝。
                            dialog.cancel();
                            rationale.cancel();
                        }
                    }).show();
        }
    };

    /**
     * Both callbacks are empty, so the outcome of request code 100 triggers nothing; once
     * permission is granted, the picker opens on the next tap.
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
     * Compresses the picked image before upload and returns the compressed file, or the picked
     * image itself when it can't be compressed.
     */
    private File makeFile(final String path) {
        try {
            compressor = new Compressor(AddOrEditReceptionActivity.this);
            // On IOException the picked file itself is returned; either way the result is also
            // left in the shared field file.
            file = compressor.compressToFile(new File(path));
        } catch (IOException e) {
            e.printStackTrace();
            file = new File(path);
        }
        return file;
    }

    /**
     * Handles photo events for the first grid by type. "close" removes the item at the event
     * position from both the list and the adapter, then restores the add tile if none is left:
     * removing one of six photos leaves five and appends "". "click" runs the permission and
     * picker flow; "brower" only logs the item.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoEvent event) {
        if (event.getType().equals("close")) {
            imageFileList.remove(event.getPosition());
            // Removing from the adapter at the same position keeps it aligned with imageFileList.
            adapter.remove(event.getPosition());
            if (!imageFileList.contains("")) {
                imageFileList.add("");
                adapter.add("");
            }
        } else if (event.getType().equals("click")) {
            checkPermissions();
        } else if (event.getType().equals("param")) {
            // "param" events need no handling here
        } else if (event.getType().equals("brower")) {
            Log.d("flag", "onDataSynEvent: brower" + imageFileList.get(event.getPosition()));
        }
    }

    /**
     * Same handling for the second grid's events, on imageFileList2 and adapter2.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent2(SelectPhotoaTopEvent event) {
        if (event.getType().equals("close")) {
            imageFileList2.remove(event.getPosition());
            adapter2.remove(event.getPosition());
            if (!imageFileList2.contains("")) {
                imageFileList2.add("");
                adapter2.add("");
            }
        } else if (event.getType().equals("click")) {
            checkPermissions2();
        } else if (event.getType().equals("param")) {
            // "param" events need no handling here
        } else if (event.getType().equals("brower")) {
            Log.d("flag", "onDataSynEvent: brower" + imageFileList2.get(event.getPosition()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
