/*
 * Collects a real name, an ID number and front and back ID photos, then posts them for real-name
 * certification. Tapping either photo slot opens a single-image picker. The picked image is
 * compressed and uploaded at once, and the server path that comes back is stored in facePath or
 * backPath and shown in that slot. The submit button checks the four inputs in order and only
 * calls submit once all of them are filled, so both photos must finish uploading before the form
 * can be sent.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.UpDateInfoEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.http.Url;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.UploadModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Real-name certification form (opened from MyInfoActivity while uncertified and from
 * AuthSuccessActivity to certify again): real name, ID number and both ID photos, each uploaded
 * as soon as it is picked. Submitting posts UpDateInfoEvent so the result and account screens reload.
 */
public class MyCertifyActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private EditText etID;
    private ImageView ivFace;
    private ImageView ivBack;
    /** Upload paths of the front ("face") and back photos; empty until uploaded. */
    private String facePath = "";
    private String backPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certify);
        setStatusBar();
        // initData runs after setContentView because its findViewById calls need the inflated
        // layout.
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("实名认证");
        etName = (EditText) findViewById(R.id.et_name);
        etID = (EditText) findViewById(R.id.et_ID);
        ivFace = (ImageView) findViewById(R.id.iv_face);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        // All four clickable views share this activity as their listener, so onClick tells them
        // apart by view id.
        for (int id : new int[]{R.id.rl_back, R.id.iv_face, R.id.iv_back, R.id.tv_submit}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_face:
            case R.id.iv_back:
                // The boolean picks the slot the chosen image fills: true for the front photo,
                // false for the back.
                pick(view.getId() == R.id.iv_face);
                break;
            case R.id.tv_submit:
                // The checks stop at the first failure, so only one warning shows at a time. Name
                // and ID are judged after trimming, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    CommonUtils.setWorning(this, "请输入真实姓名");
                } else if (TextUtils.isEmpty(etID.getText().toString().trim())) {
                    CommonUtils.setWorning(this, "请输入身份证号");
                } else if (TextUtils.isEmpty(facePath) || TextUtils.isEmpty(backPath)) {
                    CommonUtils.setWorning(this, "请上传身份证正反面照片");
                } else {
                    submit();
                }
                break;
        }
    }

    private void pick(final boolean face) {
        RxGalleryFinalApi.openRadioSelectImage(this, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent event) throws Exception {
                // The picked original is compressed to a new file before upload; compressToFile
                // can throw an IOException, which the throws clause on onEvent lets through.
                File file = new Compressor(MyCertifyActivity.this).compressToFile(new File(event.getResult().getOriginalPath()));
                upload(file, face);
            }
        }, false);
    }

    private void upload(File file, final boolean face) {
        // Builds a multipart form with a single part named "file" that holds the compressed image
        // under its own file name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)).build();
        HttpUtil.getInstance().toSubscribe(Api.getDefault().upload(body), new ProgressSubscriber<List<UploadModel>>(this) {
            @Override
            protected void _onNext(List<UploadModel> ls) {
                // An empty result leaves that slot's path and image unchanged, so an earlier
                // successful upload for the slot still counts.
                if (ls.size() == 0) {
                    ToastUtils.getInstance().toastShow("上传图片失败，请重试...");
                    return;
                }
                // Only the first returned entry is used, and the face flag captured from pick
                // decides which path field and which ImageView it updates.
                if (face) {
                    facePath = ls.get(0).getPath();
                } else {
                    backPath = ls.get(0).getPath();
                }
                // The stored value is a relative path: the image base URL is prepended only for
                // display, while submit sends the bare path.
                Glide.with(MyCertifyActivity.this).load(Url.getImgBaseUrl() + ls.get(0).getPath()).into(face ? ivFace : ivBack);
            }
        }, "upload", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    private void submit() {
        // Starts from the MapUtils map that carries the token, then adds the same trimmed values
        // onClick validated plus both upload paths.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("realname", etName.getText().toString().trim());
        map.put("id_number", etID.getText().toString().trim());
        map.put("image_face", facePath);
        map.put("image_back", backPath);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().submitAuth(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // The event goes out before the success view shows; the message shown is whatever
                // Hawk holds under "msg".
                EventBus.getDefault().post(new UpDateInfoEvent());
                CommonUtils.showSuccess(MyCertifyActivity.this, Hawk.get("msg"));
            }
        }, "submitAuth", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
