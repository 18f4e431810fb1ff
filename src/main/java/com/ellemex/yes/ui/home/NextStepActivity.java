/*
 * Screen for adding a step to a case or, when an "id" extra is passed, editing an existing step
 * record. initData picks the mode and fetches the step types for the step picker. In edit mode it
 * also loads the record to prefill status and content. Chosen photos are kept in imageFileList,
 * which the grid adapter mirrors with a trailing empty placeholder tile, and the tiles report
 * deletes and taps back through EventBus. On submit each photo is compressed and uploaded on its
 * own, and the step form is posted with the returned paths joined by commas only after every path
 * has arrived.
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
import com.ellemex.yes.event.NextEvent;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.ApiException;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.CaseStepModel;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.UploadModel;
import com.ellemex.yes.models.home.StepDetailModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.ChoosePhotFourViewHolder;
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

public class NextStepActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_next_step)
    RelativeLayout rlNextStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.iv_next1)
    ImageView ivNext1;
    @BindView(R.id.rl_next_state)
    RelativeLayout rlNextState;
    @BindView(R.id.tv_next_state)
    TextView tvNextState;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rl_bottom_img)
    RelativeLayout rlBottomImg;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Shows imageFileList in a three-column grid, with each tile built as a
     * ChoosePhotFourViewHolder.
     */
    RecyclerArrayAdapter<String> adapter;

    /**
     * Id of the step record being edited; empty or null means a new step is being added.
     */
    private String id;
    private String case_id;
    /**
     * Step names for the picker, kept index-aligned with caseStepModelList so that a picked
     * position maps straight to its step id.
     */
    private List<String> stringList = new ArrayList<>();
    private List<String> stateList = new ArrayList<>();
    private List<CaseStepModel> caseStepModelList = new ArrayList<>();
    /**
     * Sent as step_id; set by the step picker, or to the edited record's id in edit mode.
     */
    private String param_step_id = "";
    /**
     * Sent as log_status: "1" for in progress, "2" for done, empty while no status is chosen.
     */
    private String param_state = "";
    /**
     * Local paths of the chosen photos, followed by an "" placeholder for the add tile while fewer
     * than four photos are held.
     */
    private List<String> imageFileList = new ArrayList<>();
    private Compressor compressor;
    private File file;
    private String path;
    private int size;
    private File upLoadFile;
    /**
     * Server paths returned by the uploads, appended as the responses arrive; when its size
     * reaches the photo count, submitData runs.
     */
    private List<String> path_param = new ArrayList<>();
    private String upload_image_param;
    private String img_url_path = "";//upload后返回的路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_step);
        // Binding must run before initData, which sets text and visibility on the bound views.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }


    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // Edit mode hides the time, photo and step rows, so only status and content can change,
        // and fetches the record to prefill them.
        if (!TextUtils.isEmpty(id)) {
            tvTitle.setText("编辑步骤");
            rlTime.setVisibility(View.GONE);
            rlBottomImg.setVisibility(View.GONE);
            rlNextStep.setVisibility(View.GONE);
            getData();
            param_step_id = id;
        } else {
            tvTitle.setText("添加步骤");
        }
        case_id = getIntent().getStringExtra("case_id");
        // The step list is fetched in both modes.
        getCaseStepData();
        //注册eventbus
        EventBus.getDefault().register(this);
        easyrecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerArrayAdapter<String>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChoosePhotFourViewHolder(parent, NextStepActivity.this);
            }
        };
        easyrecycleview.setAdapter(adapter);
        // The order matters: showState turns the picked index into the status code, so index 0
        // gives "1" and index 1 gives "2".
        stateList.add("进行中");
        stateList.add("已完成");
    }

    private void getCaseStepData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<CaseStepModel>>> ob = Api.getDefault().caseStepData(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CaseStepModel>>(this) {
            @Override
            protected void _onNext(List<CaseStepModel> ls) {
                // Both lists are appended together, which keeps their indexes aligned for
                // showStep.
                caseStepModelList.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    stringList.add(ls.get(i).getStep_name());
                }
            }
        }, "caseStepData", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    /**
     * ButterKnife routes clicks on these ids here; the submit button starts the upload-then-post
     * chain, and the add-photo button checks permissions before opening the gallery.
     */
    @OnClick({R.id.rl_back, R.id.rl_next_step, R.id.rl_next_state, R.id.rl_time, R.id.tv_submit, R.id.iv_add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_next_step:
                showStep();
                break;
            case R.id.rl_next_state:
                showState();
                break;
            case R.id.rl_time:
                CommonUtils.getPickTime(this, tvTime);
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_add_photo:
                checkPermissions();
                break;
            default:
                break;
        }
    }

    private void showState() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvNextState.setText(stateList.get(options1));
                // Stores the 1-based position as the code, so picking "已完成" at index 1 gives "2".
                param_state = (options1 + 1) + "";
            }
        });
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
        OptionsPickerView build = optionsPickerBuilder.build();
        build.setPicker(stateList);
        if (!build.isShowing()) {
            build.show();
        }
    }

    /**
     * Shown when the permission library decides a rationale is needed; resume continues the
     * request and cancel ends it.
     */
    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // 自定义对话框。
            AlertDialog.newBuilder(NextStepActivity.this).setTitle("温馨提示")
                    .setMessage("请授予应用拍照和存储权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 如果用户继续：
                            dialog.cancel();
                            rationale.resume();
                        }
                    }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 如果用户中断：
                    dialog.cancel();
                    rationale.cancel();
                }
            }).show();
        }
    };
    /**
     * Both callbacks are empty, so a grant does not open the gallery; the next tap on add passes
     * the permission check and opens it.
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
     * Requests camera and storage under request code 100 when either permission is missing;
     * otherwise opens the gallery for as many photos as still fit under the limit of four.
     */
    private void checkPermissions() {
        // 申请权限。
        if (!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .rationale(mRationaleListener)
                    .callback(permissionListener)
                    .start();
        } else {
            // The list ends with an empty "" placeholder for the add tile whenever it holds fewer
            // than four photos, so when it holds one, one is added back to the free count. With one
            // photo plus the placeholder, size is 2 and num is 4 - 2 + 1 = 3.
            int num = 4 - imageFileList.size();
            if (imageFileList.contains("")) {
                num = num + 1;
            }
            // num drops to zero once four photos are held with no placeholder; that case shows the
            // limit message unless the last entry is null.
            if (num > 0) {
                selectPhoto(num);
            } else {
                if (imageFileList.get(imageFileList.size() - 1) == null) {
                    selectPhoto(1);
                } else {
                    ToastUtils.getInstance().toastShow("最多上传4张图片");
                }
            }
        }
    }

    /**
     * The step list arrives asynchronously, so the guard below ignores a selection made while
     * stringList is still empty.
     */
    public void showStep() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (stringList.isEmpty()) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                tvNextStep.setText(stringList.get(options1));
                // Reads the id at the same index, relying on stringList and caseStepModelList
                // staying aligned.
                param_step_id = caseStepModelList.get(options1).getId();
            }
        });
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue)).setSubmitColor(getResources().getColor(R.color.status_blue));
        OptionsPickerView build = optionsPickerBuilder.build();
        build.setPicker(stringList);
        if (!build.isShowing()) {
            build.show();
        }
    }


    /**
     * Opens a multi-select gallery capped at num picks; the picked paths are merged into
     * imageFileList and the grid is redrawn.
     */
    private void selectPhoto(int num) {
        RxGalleryFinal rxGalleryFinal = RxGalleryFinal.with(NextStepActivity.this)
                .image()
                .multiple()
                .maxSize(num);
        rxGalleryFinal.imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        // size holds the pick count, so the loop below appends exactly the picked
                        // paths.
                        size = imageMultipleResultEvent.getResult().size();
                        //选择图片后隐藏添加图片按钮
                        ivAddPhoto.setVisibility(View.GONE);
                        // Drops the trailing placeholder before appending, so new photos land
                        // ahead of it and it is re-added last; e.g. one photo plus "" has size 2,
                        // the "" is removed, three picks make four photos, and no placeholder
                        // follows.
                        if (imageFileList.size() < 5 && imageFileList.size() > 0) {
                            if (TextUtils.isEmpty(imageFileList.get(imageFileList.size() - 1))) {
                                adapter.remove(imageFileList.get(imageFileList.size() - 1));
                                imageFileList.remove(imageFileList.get(imageFileList.size() - 1));
                            }
                        }
                        for (int i = 0; i < size; i++) {
                            path = imageMultipleResultEvent.getResult().get(i).getOriginalPath();
                            imageFileList.add(path);
                        }
                        // Four photos fill the grid, so no add tile is shown.
                        if (imageFileList.size() < 4) {
                            imageFileList.add("");
                        }
                        // Rebuilding from imageFileList keeps adapter positions equal to list
                        // positions, which the delete event depends on.
                        adapter.clear();
                        adapter.addAll(imageFileList);
                    }
                })
                .openGallery();
    }


    private void submit() {
        // Reset because submitData appends to this string and each upload adds to path_param.
        upload_image_param = "";
        path_param.clear();
        // Drops the add-tile placeholder, so only real files are uploaded and the count checked in
        // submitImg equals the photo count.
        if (imageFileList.contains("")) {
            imageFileList.remove("");
        }
        if (imageFileList != null && imageFileList.size() > 0) {
            // The uploads run independently; submitData is called from whichever response
            // completes the set, not from this loop.
            for (int i = 0; i < imageFileList.size(); i++) {
                upLoadFile = makeFile(imageFileList.get(i));
                submitImg(upLoadFile);
            }
        } else {
            // With no photos, the form is posted at once without image_path.
            submitData();
        }
    }


    /**
     * Compresses the photo into a new file; if compression throws IOException, the original file
     * is uploaded instead.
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
     * Handles events posted by the photo tiles on the main thread, keyed by type: "close" deletes
     * the photo at the given position, "click" starts photo selection, "brower" only logs the
     * path, and "param" does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(SelectPhotoEvent event) {
        if (event.getType().equals("close")) {
            //删除图片
            imageFileList.remove(event.getPosition());
            adapter.remove(event.getPosition());
            // After a delete fewer than four photos remain, so the placeholder is restored if
            // absent and the add tile comes back; e.g. deleting one of four photos leaves three
            // plus "".
            if (!imageFileList.contains("")) {
                imageFileList.add("");
                adapter.add("");
            }
            adapter.notifyDataSetChanged();
        } else if (event.getType().equals("click")) {
            checkPermissions();
        } else if (event.getType().equals("param")) {
        } else if (event.getType().equals("brower")) {
            Log.d("flag", "onDataSynEvent: brower" + imageFileList.get(event.getPosition()));
        }
    }


    /**
     * Uploads one file as the "file" part of a multipart form, declared as image/png whatever its
     * actual format.
     */
    private void submitImg(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        RequestBody requestBody = builder.build();
        Observable<HttpResult<List<UploadModel>>> ob = Api.getDefault().upload(requestBody);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<UploadModel>>(this) {
            @Override
            protected void _onNext(List<UploadModel> ls) {
                // Only the first returned path is kept. If any upload fails or returns an empty
                // list, path_param never reaches the photo count and the step form is not posted.
                if (ls.size() > 0) {
                    path_param.add(ls.get(0).getPath());
                    if (path_param.size() == imageFileList.size()) {
                        submitData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Closes the progress dialog, then reports the failure: with no network a toast
                // asks for a connection check, an ApiException shows the server's message in a
                // dialog that closes after 2000 ms, and other errors get a retry toast.
                dismissProgressDialog();
                Log.e("测试上传", String.valueOf(e.getMessage()));
                if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                    ToastUtils.getInstance().toastShow("请检查网络");
                } else if (e instanceof ApiException) {
                    new SweetAlertDialog(NextStepActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("操作失败")
                            .setContentText(e.getMessage())
                            .setConfirmText("返回")
                            .setTiming(2000)
                            .show();
                } else {
                    ToastUtils.getInstance().toastShow("上传图片失败，请重试...");
                }
            }
        }, "upload", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    /**
     * Builds the step form on top of the token map: law_case_id is always sent, while the record
     * id, step, status, time, content and images are added only when they are non-empty.
     */
    private void submitData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        if (!TextUtils.isEmpty(id)) {
            map.put("law_case_log_id", id);
        }
        if (!TextUtils.isEmpty(param_step_id)) {
            map.put("step_id", param_step_id);
        }
        map.put("law_case_id", case_id);
        if (!TextUtils.isEmpty(param_state)) {
            map.put("log_status", param_state);
        }

        if (!TextUtils.isEmpty(tvTime.getText().toString())) {
            map.put("done_time", tvTime.getText().toString());
        }
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            map.put("content", etContent.getText().toString());
        }
        // Joins the uploaded paths with commas and trims the trailing one; e.g. paths a and b
        // build "a,b," and are sent as "a,b". submit resets upload_image_param, so repeated
        // submits do not pile up paths.
        if (path_param != null && path_param.size() > 0) {
            for (int i = 0; i < path_param.size(); i++) {
                upload_image_param = upload_image_param + path_param.get(i) + ",";
            }
            if (upload_image_param.endsWith(",")) {
                upload_image_param = upload_image_param.substring(0, upload_image_param.lastIndexOf(","));
            }
            map.put("image_path", upload_image_param);
        }
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().stepExecute(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // On success NextEvent goes to any EventBus subscribers, and the success dialog
                // shows the message stored in Hawk under "msg".
                EventBus.getDefault().post(new NextEvent());
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(NextStepActivity.this, msg);

            }
        }, "stepExecute", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    /**
     * Loads the edited record and prefills the form from the first entry of the result.
     */
    private void getData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<StepDetailModel>>> ob = Api.getDefault().law_case_log(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<StepDetailModel>>(this) {
            @Override
            protected void _onNext(List<StepDetailModel> ls) {
                StepDetailModel model = ls.get(0);
                // The status comes from the record, so resubmitting without touching the picker
                // sends the stored code; codes other than "1" and "2" leave the label unchanged.
                param_state = model.getLog_status();
                if (model.getLog_status().equals("1")) {
                    tvNextState.setText("进行中");
                } else if (model.getLog_status().equals("2")) {
                    tvNextState.setText("已完成");
                }
                if (model.getContent() != null) {
                    etContent.setText(model.getContent());
                }
            }
        }, "law_case_log", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Joins path_param onto img_url_path with commas and no trailing comma; e.g. [a, b] on an
     * empty field returns "a,b". The field is not reset, so a second call appends to the previous
     * result.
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

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData; without it EventBus would keep the destroyed
        // activity as a subscriber.
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);
    }
}
