/*
 * Shows and edits the signed-in user's profile. Fields are filled from the cached profile held by
 * MyApplication. The user can pick a gender from a sheet, a three-level region from a selector fed
 * by the local city table, and an avatar from the camera or the gallery. A chosen avatar is
 * compressed and uploaded at once, and the returned server path is kept in params_img. Save sends
 * that path, the gender code, the region names and the non-empty text fields to changeInfo. The
 * area row reloads cityModels before opening the selector, and the avatar row checks permissions
 * before offering the picture sources.
 */
package com.ellemex.yes.ui.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chihane.jdselector.BottomDialog;
import chihane.jdselector.DataProvider;
import chihane.jdselector.ISelectAble;
import chihane.jdselector.SelectedListener;
import chihane.jdselector.Selector;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.UpDateInfoEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.ApiException;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.http.Url;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.City;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.UploadModel;
import com.ellemex.yes.ui.mine.auth.AuthSuccessActivity;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import de.greenrobot.event.EventBus;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class MyInfoActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.rl_year)
    RelativeLayout rlYear;
    @BindView(R.id.rl_face_fee)
    RelativeLayout rlFaceFee;
    @BindView(R.id.et_face_fee)
    EditText etFaceFee;
    @BindView(R.id.rl_sos)
    RelativeLayout rlSos;
    @BindView(R.id.ll_type_userinfo)
    LinearLayout llTypeUserinfo;


    /**
     * Gender labels whose index plus one gives the code that is sent: index 0 gives "1" and index
     * 1 gives "2", the same codes initData turns back into labels.
     */
    String[] genderItems = new String[]{"男", "女"};
    /**
     * Picture source choices; in showType, position 0 opens the camera and any other position
     * opens the single-image gallery picker.
     */
    String[] picItems = new String[]{"拍照", "我的相册"};
    private ActionSheetDialog picDialog;
    @BindView(R.id.iv_next)
    ImageView ivNext;


    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_ID)
    EditText etID;
    @BindView(R.id.et_phone)
    EditText etPhone;


    //  地址
    @BindView(R.id.tv_area)
    TextView tvArea;

    //    详细地址
    @BindView(R.id.et_address_detail)
    EditText et_address_detail;

    // 从业简介
    @BindView(R.id.et_person_detail)
    EditText etPersonDetail;

    //    从业时间
    @BindView(R.id.et_lawer_year)
    EditText etLawerYear;

    @BindView(R.id.iv_headIcon)
    ImageView ivHeadIcon;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.iv_gender_next)
    ImageView ivGenderNext;
    @BindView(R.id.rl_certify)
    RelativeLayout rlCertify;

    @BindView(R.id.rl_year_limit)
    RelativeLayout rl_year_limit;

    @BindView(R.id.tv_certify_status)
    TextView tvCertifyStatus;

    /**
     * Avatar path sent as "avatar" by submit; it starts as the cached profile value and is
     * replaced by the first path returned from a successful upload.
     */
    private String params_img;
    private ActionSheetDialog genderDialog;
    private String stringPath;
    /**
     * Gender code sent by submit; it starts as the cached value and changes only when an item is
     * tapped in the gender sheet.
     */
    private String gender;
    private File file;
    /**
     * City rows from the local database, reloaded on every tap of the area row; getDataAddress
     * filters them, so they must be loaded before the selector asks for data.
     */
    private List<City> cityModels;
    /**
     * Region names start from the cached profile and are overwritten by the selector; submit sends
     * each one only when it is non-empty.
     */
    private String str_province;
    private String str_city;
    private String str_district;
    private int address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        // Binding must come before initData, because initData writes into the bound views.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    /**
     * Copies the cached profile into the views and into the fields that submit sends, so an
     * unchanged Save posts back the stored values.
     */
    @Override
    protected void initData() {

        tvTitle.setText("我的资料");


        Glide.with(this)
                .load(MyApplication.getInstances().getProfile())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new GlideCircleTransform(this))
                .into(ivHeadIcon);
        params_img = MyApplication.getInstances().getAvatar();

        //性别
        gender = MyApplication.getInstances().getGender();
        // Only codes "1" and "2" set a label; any other code leaves the gender text as the layout
        // defines it.
        if (gender.equals("1")) {
            tvGender.setText("男");
        } else if (gender.equals("2")) {
            tvGender.setText("女");
        }

        // The face fee row is shown only for group "2"; submit repeats the same group check before
        // it sends talk_price.
        if (MyApplication.getInstances().getGroup_id().equals("2")) {
            rlFaceFee.setVisibility(View.VISIBLE);
            etFaceFee.setText(MyApplication.getInstances().getTalkPrice());
        } else {
            rlFaceFee.setVisibility(View.GONE);
        }

        //姓名
        etUserName.setText(MyApplication.getInstances().getRealName());
        //身份证
        etID.setText(MyApplication.getInstances().getId_number());
//        手机号
        etPhone.setText(MyApplication.getInstances().getMobile());

        str_city = MyApplication.getInstances().getCity();
        str_province = MyApplication.getInstances().getProvice();
        str_district = MyApplication.getInstances().getDistrict();
        // The names are joined with spaces, so three empty names give "  ", which trims to empty
        // and leaves the area text untouched.
        String s = str_province + " " + str_city + " " + str_district;
        if (!TextUtils.isEmpty(s.trim())) {
            tvArea.setText(s);
        }
        if (!TextUtils.isEmpty(MyApplication.getInstances().getAddress())) {
            et_address_detail.setText(MyApplication.getInstances().getAddress());
        }
        if (!TextUtils.isEmpty(MyApplication.getInstances().getBio())) {
            etPersonDetail.setText(MyApplication.getInstances().getBio());
        }
        if (!TextUtils.isEmpty(MyApplication.getInstances().getYear())) {
            etLawerYear.setText(MyApplication.getInstances().getYear());
        }

        // Certification codes "0", "1" and "2" map to not certified, certified and rejected; any
        // other value leaves the status text unchanged.
        if (MyApplication.getInstances().getAuth_status().equals("0")) {
            tvCertifyStatus.setText("未认证");
        } else if (MyApplication.getInstances().getAuth_status().equals("1")) {
            tvCertifyStatus.setText("已认证");
        } else if (MyApplication.getInstances().getAuth_status().equals("2")) {
            tvCertifyStatus.setText("被拒绝");
        }


    }

    /**
     * Single click handler for every tappable row, dispatched on the view id.
     */
    @OnClick({R.id.rl_back, R.id.save, R.id.rl_gender, R.id.rl_area, R.id.rl_avatar, R.id.rl_sos,
    R.id.rl_certify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.save:
                submit();
                break;
            case R.id.rl_gender:
                showCate();
                break;
            case R.id.rl_area:
                Log.d("flag", "onViewClicked: start");
                // The full city table is loaded here, before showDialogAddress, because the
                // selector's first data request reads cityModels straight away.
                cityModels = MyApplication.getInstances().getDaoSession().getCityDao().loadAll();
                Log.d("flag", "onViewClicked: end");
                showDialogAddress();
                break;
            case R.id.rl_avatar:
                // When camera and storage are already granted, the picture sheet opens directly;
                // otherwise it opens only after the permission request succeeds.
                checkPermissions();

                break;
            case R.id.rl_sos:
                openActivity(SosConnectActivity.class);
                break;

            case R.id.rl_certify:
                // Status "0" opens the certification form; any other status, including rejected,
                // opens the success screen.
                if (MyApplication.getInstances().getAuth_status().equals("0")) {
                    openActivity(MyCertifyActivity.class);
                } else {
                    openActivity(AuthSuccessActivity.class);
                }

                break;
        }
    }

    /**
     * Starts from the token map and always puts avatar and gender; every other key is added only
     * when its value is non-empty, so clearing a field, for example the year, sends no "year" key
     * rather than an empty one.
     */
    private void submit() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("avatar", params_img);
        map.put("gender", gender);

        if (!TextUtils.isEmpty(str_province)) {
            map.put("province", str_province);
        }
        if (!TextUtils.isEmpty(str_city)) {
            map.put("city", str_city);
        }
        if (!TextUtils.isEmpty(str_district)) {
            map.put("district", str_district);
        }
        if (!TextUtils.isEmpty(et_address_detail.getText().toString())) {
            map.put("address", et_address_detail.getText().toString());
        }
        if (!TextUtils.isEmpty(etLawerYear.getText().toString())) {
            map.put("year", etLawerYear.getText().toString());
        }
        if (!TextUtils.isEmpty(etPersonDetail.getText().toString())) {
            map.put("bio", etPersonDetail.getText().toString());
        }
        // talk_price is added only for group "2" users, matching the visibility of the fee row set
        // in initData.
        if (MyApplication.getInstances().getGroup_id().equals("2") && !TextUtils.isEmpty(etFaceFee.getText().toString())) {
            map.put("talk_price", etFaceFee.getText().toString());

        }

        // On success the response list is not read; the code posts UpDateInfoEvent on the default
        // bus and shows the message stored in Hawk under "msg".
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().changeInfo(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this){
            @Override
            protected void _onNext(List<Object> ls) {
                EventBus.getDefault().post(new UpDateInfoEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(MyInfoActivity.this, msg);
            }
        }, "changeInfo", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);

    }

    //地址数据
    List<ISelectAble> ls_yh = new ArrayList<>();
    /**
     * Opens a three-level region selector in a bottom dialog; each level's items come from
     * getDataAddress, keyed by the id of the item picked one level up.
     */
    private void showDialogAddress() {
        final BottomDialog dialog_yh = new BottomDialog(this);
        Selector selector = new Selector(this, 3);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, int position, DataReceiver receiver) {
                if (currentDeep == 0) {
                    // The top level is forced to parent id 0, so the first list holds the rows
                    // whose pid is "0" whatever preId the selector passes.
                    preId = 0;
                }
                getDataAddress(currentDeep, preId, position, receiver);
            }
        });

        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectAbles) {
                // Each name is followed by a space, so picking A, B and C gives "A B C " as the
                // area text.
                String result = "";
                for (ISelectAble selectAble : selectAbles) {
                    result += selectAble.getName() + " ";
                }
                // A level is copied only when it is non-null, so a null level keeps the name from
                // the profile or from an earlier pick.
                if (selectAbles.get(0) != null)
                    str_province = selectAbles.get(0).getName();
                if (selectAbles.get(1) != null)
                    str_city = selectAbles.get(1).getName();
                if (selectAbles.get(2) != null)
                    str_district = selectAbles.get(2).getName();
                // Keeps the id of the deepest level chosen, which is the last entry in the list.
                address_id = selectAbles.get(selectAbles.size() - 1).getId();
                tvArea.setText(result);
                dialog_yh.dismiss();
            }
        });

        dialog_yh.init(this, selector);

        dialog_yh.show();
    }

    /**
     * Filters cityModels by comparing each row's pid string with preId written in decimal; preId
     * 12 matches pid "12". The shared ls_yh is cleared and refilled on each call, so every level
     * receives the same list object. When cityModels is empty, the receiver is never called.
     */
    private void getDataAddress(int currentDeep, int preId, int position, DataProvider.DataReceiver receiver) {
        if (cityModels.size() > 0) {
            ls_yh.clear();
            for (int i = 0; i < cityModels.size(); i++) {
                if (cityModels.get(i).getPid().equals("" + preId)) {
                    ls_yh.add(cityModels.get(i));
                }
            }
            receiver.send(ls_yh);
        }
    }

    private void checkPermissions() {
        // Both storage write and camera must already be granted to skip the request; if either one
        // is missing, both groups are requested under code 100.
        if (!AndPermission.hasPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {

            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Permission.CAMERA,
                            Permission.STORAGE)
                    .rationale(mRationaleListener)
                    .callback(permissionListener)
                    .start();
        } else {
            showType();
        }
    }

    /**
     * Builds a new gender sheet on each tap; choosing an item updates both the sent code and the
     * visible label.
     */
    private void showCate() {
        genderDialog = new ActionSheetDialog(this, genderItems, null);
        genderDialog.layoutAnimation(null);
        genderDialog.isTitleShow(false);
        genderDialog.itemTextColor(getResources().getColor(R.color.status_blue));
        genderDialog.cancelText(getResources().getColor(R.color.status_blue));
        genderDialog.setCanceledOnTouchOutside(true);

        genderDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives "1" and position 1 gives "2".
                gender = "" + (position + 1);
                tvGender.setText(genderItems[position]);
                genderDialog.dismiss();
            }
        });
        genderDialog.show();

    }

    /**
     * Builds a new picture sheet on each call; the two sources return their results by different
     * routes.
     */
    private void showType() {
        picDialog = new ActionSheetDialog(this, picItems, null);
        picDialog.layoutAnimation(null);
        picDialog.isTitleShow(false);
        picDialog.itemTextColor(getResources().getColor(R.color.status_blue));
        picDialog.cancelText(getResources().getColor(R.color.status_blue));
        picDialog.setCanceledOnTouchOutside(true);

        picDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // The camera result does not come back here; it arrives in onActivityResult
                    // under TAKE_IMAGE_REQUEST_CODE.
                    RxGalleryFinalApi.openZKCamera(MyInfoActivity.this);
                } else {
                    RxGalleryFinalApi.openRadioSelectImage(MyInfoActivity.this, new RxBusResultDisposable<ImageRadioResultEvent>() {
                        @Override
                        protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                            // The gallery result arrives as an RxBus event; the original file path
                            // is compressed and then uploaded.
                            stringPath = imageRadioResultEvent.getResult().getOriginalPath();

                            try {
                                // If compression throws IOException, the trace is printed and no
                                // upload or message follows, so the avatar stays as it was.
                                file = new Compressor(MyInfoActivity.this).compressToFile(new File(stringPath));
                                submitImg(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }, true);
                }
                // The sheet is dismissed right after either picker is launched, without waiting
                // for its result.
                picDialog.dismiss();
            }
        });
        picDialog.show();
    }

    /**
     * Explains why the permissions are needed; "agree" resumes the pending request and "refuse"
     * cancels it.
     */
    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            com.yanzhenjie.alertdialog.AlertDialog.newBuilder(MyInfoActivity.this)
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
     * Success opens the picture sheet; onFailed is empty, so a denial leaves the screen as it was.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

            showType();
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        }
    };

    /**
     * Handles only an OK camera capture: it reads the path RxGalleryFinalApi stored in
     * fileImagePath, then compresses and uploads the image like a gallery pick. Any other request
     * code or result only logs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the camera capture started by openZKCamera
        if (requestCode == RxGalleryFinalApi.TAKE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            stringPath = RxGalleryFinalApi.fileImagePath.getPath();
            try {
                file = new Compressor(this).compressToFile(new File(stringPath));
                submitImg(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.e("拍照成功___", String.format("拍照成功,图片存储路径:%s", RxGalleryFinalApi.fileImagePath.getPath()));
        } else {
            Logger.i("失敗");
        }
    }

    /**
     * Uploads the image as a single multipart field named "file" declared as image/png, whatever
     * the file's real format. Only the first returned path is used; an empty list keeps the
     * previous avatar.
     */
    private void submitImg(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        RequestBody requestBody = builder.build();
        Observable<HttpResult<List<UploadModel>>> ob = Api.getDefault().upload(requestBody);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<UploadModel>>(this) {

            @Override
            protected void _onNext(List<UploadModel> ls) {
                if (ls.size() > 0) {
                    // The stored path is relative; the preview prepends the image base URL, while
                    // submit sends the relative path as it is.
                    params_img = ls.get(0).getPath();
                    Glide.with(MyInfoActivity.this)
                            .load(Url.getImgBaseUrl() + params_img)
                            .bitmapTransform(new CropCircleTransformation(MyInfoActivity.this))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivHeadIcon);
                }


            }

            // Replaces the default error handling: it closes the progress dialog, then shows a
            // network hint when offline, the server message in a 2000-timed warning dialog for an
            // ApiException, and a generic retry toast for anything else.
            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Log.e("测试上传", String.valueOf(e.getMessage()));
                if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                    ToastUtils.getInstance().toastShow("请检查网络");
                } else {
                    if (e instanceof ApiException) {
                        new SweetAlertDialog(MyInfoActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("操作失败")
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

}
