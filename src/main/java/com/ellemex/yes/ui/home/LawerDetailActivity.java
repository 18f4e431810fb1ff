/*
 * Shows one lawyer's profile, paid service options and paginated client comments for the id passed
 * in the "low_id" intent extra. initData installs a list adapter whose header row holds the
 * profile, four service option tiles and two tag rows; creating that header finds its views and
 * then starts getDetail and getServiceList, so the header fields exist before either response
 * arrives. getDetail fills the profile, shows or hides options 3 and 4, and then loads the first
 * page of comments through getComment. Choosing a comment category tag stores its id in
 * lawyer_comment_category_id and reloads page 1. The tile last tapped is kept in payType, and
 * onViewClicked uses it with model to decide which screen or request the pay button starts.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.CommentItemModel;
import com.ellemex.yes.models.home.CommentServiceModel;
import com.ellemex.yes.models.home.LowerDetailModel;
import com.ellemex.yes.models.pay.EnTrustResultModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.ellemex.yes.viewholders.LowerCommentHolder;
import com.ellemex.yes.weight.ExpandableTextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public class LawerDetailActivity extends BaseActivity {


    /**
     * Comment list; its adapter also carries the profile header as its first row, ahead of the
     * comment rows.
     */
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    RecyclerArrayAdapter<CommentItemModel> adapter;
    /**
     * Copy of the comments shown in the adapter, cleared and appended in step with it by
     * getComment.
     */
    private List<CommentItemModel> modelList = new ArrayList<>();
    /**
     * Service tags parsed from the lawyer's comma-separated tag_server value; getDetail clears and
     * rebuilds it on every successful load.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Comment category labels shared by getServiceList and getServiceList2; each clears it before
     * refilling, so whichever response arrives last decides its contents.
     */
    private List<String> tagCommentList = new ArrayList<>();

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    ExpandableTextView expandTextView;
    TagFlowLayout tag_flowlayout;

    TextView tv_more;

    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    TextView payFee;
    TextView price;
    RelativeLayout rl_pay1;
    RelativeLayout rl_pay2;
    RelativeLayout rl_pay3;
    RelativeLayout rl_pay4;

    /**
     * Lawyer id read from the launching intent; every request and navigation in this screen sends
     * or forwards it.
     */
    private String low_id;
    TextView tvLawerName;
    TextView tvLawerBusiness;
    TextView tvAddress;
    ImageView ivCircleHead;
    @BindView(R.id.tv_pay_tip)
    TextView tvPayTip;
    @BindView(R.id.tv_atention)
    TextView tv_atention;
    TextView face;

    private TagAdapter<String> adapte_tag;
    private TagAdapter<String> adapte_comment_tag;

    /**
     * First element of the detail response; null until getDetail succeeds, and replaced on each
     * later reload, such as the one after a follow toggle.
     */
    private LowerDetailModel model;
    /**
     * 1-based comment page last requested; getComment sets it before the request, and its
     * callbacks read it to choose between replacing and appending.
     */
    private int page;
    TagFlowLayout tag_flowlayout_comment;

    TextView tv_rule_tip;
    TextView tv_entrust_tip;
    LinearLayout ll_comment;
    LinearLayout ll_pay_show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawer_detail);
        // Binding must come after setContentView so the @BindView fields resolve, and initData
        // relies on those bound views.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("律师详情");
        tvRight.setText("经典案例");
        low_id = getIntent().getStringExtra("low_id");
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Each comment row is built by LowerCommentHolder; the adapter holds CommentItemModel
        // items added by getComment.
        adapter = new RecyclerArrayAdapter<CommentItemModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LowerCommentHolder(parent);
            }
        };
        easyrecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // The adapter creates the header lazily, and its onCreateView both looks up the header
        // views and starts the detail and category requests, so those requests run each time this
        // header view is created.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(LawerDetailActivity.this).inflate(R.layout.head_lawer_detail, null);
                ivCircleHead = (ImageView) view.findViewById(R.id.iv_circle_head);
                tvLawerName = (TextView) view.findViewById(R.id.tv_lawer_name);
                tvLawerBusiness = (TextView) view.findViewById(R.id.tv_lawer_business);
                tvAddress = (TextView) view.findViewById(R.id.tv_address);
                expandTextView = (ExpandableTextView) view.findViewById(R.id.expandTextView);
                tag_flowlayout = (TagFlowLayout) view.findViewById(R.id.tag_flowlayout);
                tag_flowlayout_comment = (TagFlowLayout) view.findViewById(R.id.tag_flowlayout_comment);
                tv_more = (TextView) view.findViewById(R.id.tv_more);
                rl_pay1 = (RelativeLayout) view.findViewById(R.id.rl_pay1);
                rl_pay2 = (RelativeLayout) view.findViewById(R.id.rl_pay2);
                rl_pay3 = (RelativeLayout) view.findViewById(R.id.rl_pay3);
                rl_pay4 = (RelativeLayout) view.findViewById(R.id.rl_pay4);
                payFee = (TextView) view.findViewById(R.id.tv_pay_fee);
                face = (TextView) view.findViewById(R.id.tv_face);
                price = (TextView) view.findViewById(R.id.tv_price);
                tv_rule_tip = (TextView) view.findViewById(R.id.tv_rule_tip);
                tv_entrust_tip = (TextView) view.findViewById(R.id.tv_entrust_tip);
                ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
                ll_pay_show = (LinearLayout) view.findViewById(R.id.ll_pay_show);


                // Option 3 starts hidden and disabled; getDetail reveals it only when
                // law_compute_status is "1".
                rl_pay3.setEnabled(false);
                rl_pay3.setVisibility(View.INVISIBLE);
                // Each of the four tile listeners sets payType, gives its own tile the selected
                // background and the other three the unselected one, recolours the labels so the
                // chosen option's text is blue, and option 1, 2 and 4 also change the pay button
                // caption in tvPayTip.
                rl_pay1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = 1;
                        rl_pay1.setBackgroundResource(R.drawable.lawer_select_bg);
                        rl_pay2.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        rl_pay3.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        rl_pay4.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        payFee.setTextColor(getResources().getColor(R.color.status_blue));
                        face.setTextColor(getResources().getColor(R.color.black_212121));
                        price.setTextColor(getResources().getColor(R.color.gray_999999));
                        tv_rule_tip.setTextColor(getResources().getColor(R.color.black_212121));
                        tv_entrust_tip.setTextColor(getResources().getColor(R.color.black_212121));
                        tvPayTip.setText("支付律师费");
                    }
                });
                // Option 2 is the only one that turns both face and price blue; options 1, 3 and 4
                // grey price out.
                rl_pay2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = 2;
                        rl_pay2.setBackgroundResource(R.drawable.lawer_select_bg);
                        rl_pay3.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        rl_pay1.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        rl_pay4.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        payFee.setTextColor(getResources().getColor(R.color.black_212121));
                        tv_rule_tip.setTextColor(getResources().getColor(R.color.black_212121));
                        tv_entrust_tip.setTextColor(getResources().getColor(R.color.black_212121));
                        face.setTextColor(getResources().getColor(R.color.status_blue));
                        price.setTextColor(getResources().getColor(R.color.status_blue));
                        tvPayTip.setText("预约面谈");
                    }
                });
                rl_pay3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvPayTip.setText(" 查看标准");
                        payType = 3;
                        rl_pay3.setBackgroundResource(R.drawable.lawer_select_bg);
                        rl_pay2.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        rl_pay1.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        rl_pay4.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        payFee.setTextColor(getResources().getColor(R.color.black_212121));
                        tv_entrust_tip.setTextColor(getResources().getColor(R.color.black_212121));
                        face.setTextColor(getResources().getColor(R.color.black_212121));
                        price.setTextColor(getResources().getColor(R.color.gray_999999));
                        tv_rule_tip.setTextColor(getResources().getColor(R.color.status_blue));
                    }
                });
                rl_pay4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvPayTip.setText("委托发起申请");
                        payType = 4;
                        rl_pay4.setBackgroundResource(R.drawable.lawer_select_bg);
                        rl_pay2.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        rl_pay1.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        rl_pay3.setBackgroundResource(R.drawable.lawer_unselect_bg);
                        payFee.setTextColor(getResources().getColor(R.color.black_212121));
                        tv_rule_tip.setTextColor(getResources().getColor(R.color.black_212121));
                        face.setTextColor(getResources().getColor(R.color.black_212121));
                        price.setTextColor(getResources().getColor(R.color.gray_999999));
                        tv_entrust_tip.setTextColor(getResources().getColor(R.color.status_blue));
                    }
                });
                // Opens the full comment list for the same lawyer id.
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LawerDetailActivity.this, MoreCommentActivity.class);
                        intent.putExtra("low_id", low_id);
                        startActivity(intent);
                    }
                });

                // Started here rather than in initData because both responses write into the
                // header views found just above.
                getDetail();
                getServiceList();
                return view;

            }

            @Override
            public void onBindView(View headerView) {
            }
        });

    }


    /**
     * Loads comment categories with type "1" and shows them as selectable tags labelled
     * name(count); a category named A with count 3 shows as "A(3)". Selecting a tag filters
     * comments by that category and reloads from page 1.
     */
    private void getServiceList() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("lawyer_id", low_id);
        map.put("type", "1");
        Observable<HttpResult<List<CommentServiceModel>>> ob = Api.getDefault().lawyer_comment_category(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CommentServiceModel>>(this) {
            @Override
            protected void _onNext(final List<CommentServiceModel> ls) {
                tagCommentList.clear();

                // Labels are added in response order, so tag position i maps back to ls.get(i) in
                // the selection listener below.
                for (int i = 0; i < ls.size(); i++) {
                    tagCommentList.add(ls.get(i).getName() + "(" + ls.get(i).getCount() + ")");
                }
                adapte_comment_tag = new TagAdapter<String>(tagCommentList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(LawerDetailActivity.this).inflate(R.layout.more_comment_tag_select_text,
                                tag_flowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                tag_flowlayout_comment.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        // Only the first position in the set is used; an empty set means the tag
                        // was deselected, which clears the filter so getComment sends no category
                        // id.
                        Iterator<Integer> iterator = selectPosSet.iterator();
                        if (iterator.hasNext()) {
                            lawyer_comment_category_id = ls.get(iterator.next()).getLawyer_comment_category_id();
                        } else {
                            lawyer_comment_category_id = "";
                        }

                        getComment(true);
                    }
                });
                tag_flowlayout_comment.setAdapter(adapte_comment_tag);

            }
        }, "lawyer_comment_category", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * Same category request with type "2", but the tags show bare names with another layout, start
     * with the first tag selected, and any tap opens MoreCommentActivity without passing the
     * lawyer id.
     */
    private void getServiceList2() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("lawyer_id", low_id);
        map.put("type", "2");
        Observable<HttpResult<List<CommentServiceModel>>> ob = Api.getDefault().lawyer_comment_category(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CommentServiceModel>>(this) {
            @Override
            protected void _onNext(final List<CommentServiceModel> ls) {
                tagCommentList.clear();
                if (!TextUtils.isEmpty(model.getTag_server())) {
                }
                for (int i = 0; i < ls.size(); i++) {
                    tagCommentList.add(ls.get(i).getName());
                }
                adapte_comment_tag = new TagAdapter<String>(tagCommentList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(LawerDetailActivity.this).inflate(R.layout.item_comment_tag_select_text,
                                tag_flowlayout_comment, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                tag_flowlayout_comment.setAdapter(adapte_comment_tag);
                adapte_comment_tag.setSelectedList(0);
                tag_flowlayout_comment.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        openActivity(MoreCommentActivity.class);
                        return true;
                    }
                });
            }
        }, "lawyer_comment_category", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    /**
     * Pay option chosen in the header, 1 to 4; it starts at 1 so the pay button acts as option 1
     * until another tile is tapped.
     */
    int payType = 1;

    /**
     * Fetches the lawyer's detail, fills the header from the first list element and only then
     * loads page 1 of comments, so along this path comments load after model is stored. A null or
     * empty list leaves model as it was and only shows a toast.
     */
    private void getDetail() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("lawyer_id", low_id);
        Observable<HttpResult<List<LowerDetailModel>>> ob =
                Api.getDefault().lawerDetail(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LowerDetailModel>>(this) {
            @Override
            protected void _onNext(List<LowerDetailModel> ls) {
                if (ls != null && ls.size() > 0) {
                    model = ls.get(0);
                    // An option 3 that is not offered becomes GONE, while option 4 below becomes
                    // INVISIBLE and keeps its space; both are also disabled when hidden.
                    if(model.getLaw_compute_status()!=null&&model.getLaw_compute_status().equals("1")) {
                        rl_pay3.setVisibility(View.VISIBLE);
                        rl_pay3.setEnabled(true);
                    }else{
                        rl_pay3.setVisibility(View.GONE);
                        rl_pay3.setEnabled(false);
                    }
                    if(model.getShow_case()!=null&&model.getShow_case().equals("1")) {
                        rl_pay4.setVisibility(View.VISIBLE);
                        rl_pay4.setEnabled(true);
                    }else{
                        rl_pay4.setVisibility(View.INVISIBLE);
                        rl_pay4.setEnabled(false);
                    }

                    // The avatar URL is drawn as a circle, with the bundled head image shown until
                    // it loads or if it fails.
                    Glide.with(LawerDetailActivity.this).load(model.getProfile()).placeholder(R.mipmap.head)
                            .transform(new GlideCircleTransform(LawerDetailActivity.this)).into(ivCircleHead);
                    tvLawerName.setText(model.getRealname());
                    tvLawerBusiness.setText("执业" + model.getYear() + "年");
                    // A null or empty address or firm name becomes an empty string so the label
                    // never shows null; address X with no firm name yields "X" followed by two
                    // spaces.
                    String com_name = model.getCom_name();
                    String address = model.getAddress();
                    if (TextUtils.isEmpty(address)) {
                        address = "";
                    }
                    if (TextUtils.isEmpty(com_name)) {
                        com_name = "";
                    }
                    tvAddress.setText(address + "  " + com_name);
                    // Only a follow_status of exactly "1" shows the unfollow label; null or any
                    // other value shows the follow label.
                    if (model.getFollow_status() != null && model.getFollow_status().equals("1")) {
                        tv_atention.setText("取消关注");
                    } else {
                        tv_atention.setText("关注");
                    }
                    expandTextView.setText(model.getBio());
                    price.setText(model.getTalk_price());
                    // A show_pay_status of exactly "0" hides both the option row and the bottom
                    // pay bar; any other value, empty included, leaves their visibility as it was.
                    if(!TextUtils.isEmpty(model.getShow_pay_status())&&model.getShow_pay_status().equals("0")){
                        ll_pay_show.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                    }


                    // tag_server is split on commas: "a,b" gives two tags, a value with no comma
                    // gives one, and an empty value gives none; String.split drops trailing empty
                    // pieces, so "a,b," also gives two.
                    tagList.clear();
                    if (!TextUtils.isEmpty(model.getTag_server())) {
                        if (model.getTag_server().contains(",")) {
                            String[] split = model.getTag_server().split(",");
                            for (int i = 0; i < split.length; i++) {
                                tagList.add(split[i]);
                            }
                        } else {
                            tagList.add(model.getTag_server());
                        }
                    }

                    adapte_tag = new TagAdapter<String>(tagList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) LayoutInflater.from(LawerDetailActivity.this).inflate(R.layout.item_news_tag_select_text,
                                    tag_flowlayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    };
                    tag_flowlayout.setAdapter(adapte_tag);
                    // Comments are first requested here, once model and the header are filled.
                    getComment(true);
                } else {
                    ToastUtils.getInstance().toastShow("暂无数据");
                }
            }

        }, "lawerDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }

    /**
     * Category filter for getComment; empty means all comments, and the parameter is then left out
     * of the request.
     */
    private String lawyer_comment_category_id = "";

    /**
     * Requests one page of ten comments. A refresh resets page to 1; otherwise page is advanced
     * before the request, so after a refresh two calls with false ask for pages 2 and 3.
     */
    private void getComment(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", "" + page);
        map.put("page_size", "10");
        map.put("lawyer_id", low_id);
        if (!TextUtils.isEmpty(lawyer_comment_category_id)) {
            map.put("lawyer_comment_category_id", lawyer_comment_category_id);
        }
        Observable<HttpResult<List<CommentItemModel>>> ob =
                Api.getDefault().lawyer_comment(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CommentItemModel>>(this) {
            @Override
            protected void _onNext(List<CommentItemModel> ls) {
                // A non-empty page shows the comment section, and page 1 replaces the rows while
                // later pages append. An empty list hides the section and leaves the adapter's
                // rows in place.
                if (ls.size() > 0) {
                    ll_comment.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        adapter.clear();
                        modelList.clear();
                    }
                    modelList.addAll(ls);
                    adapter.addAll(ls);
                } else {
                    ll_comment.setVisibility(View.GONE);
                }
            }

            // On failure page 1 empties the list and shows a network hint when offline, or else
            // the error's own message if it has one; a failed later page only stops the adapter's
            // load-more footer.
            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                if (page == 1) {
                    adapter.clear();
                    e.printStackTrace();
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        //网络未连接
                        ToastUtils.getInstance().toastShow("请检查网络");
                    } else if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtils.getInstance().toastShow(e.getMessage());
                    }
                } else {
                    adapter.stopMore();
                }
            }
        }, "lawerList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * The pay types that read model (1 to 3) do nothing until getDetail has stored a lawyer.
     */
    @OnClick({R.id.ll_pay, R.id.rl_back, R.id.tv_right, R.id.ll_attention, R.id.ll_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_attention:
                attention();
                break;
            case R.id.ll_pay:
                // Option 4 goes ahead without a model because trustCase needs only low_id.
                if (model == null && payType != 4) {
                    break;
                }
                // Option 2 expects a result under request code 1001, which onActivityResult turns
                // into the fee payment screen.
                if (payType == 2) {
                    Intent intent = new Intent(this, RequestPreConActivity.class);
                    intent.putExtra("lawer_id", low_id);
                    intent.putExtra("lawer_name", model.getRealname());
                    startActivityForResult(intent, 1001);
                } else if (payType == 1) {
                    // Option 1 goes straight to fee payment with choose_type "1", the lawyer's
                    // name and avatar URL, and no case id or amount.
                    Intent intent = new Intent(this, LawDetailPayFeeActivity.class);
                    intent.putExtra("name", model.getRealname());
                    intent.putExtra("choose_type", "" + payType);
                    intent.putExtra("icon", model.getProfile());
                    intent.putExtra("law_id", low_id);
                    startActivity(intent);
                }else if (payType == 3) {
                    // Option 3 opens CirclelateActivity with the lawyer's id and name.
                    Intent intent = new Intent(this, CirclelateActivity.class);
                    intent.putExtra("lawer_id", low_id);
                    intent.putExtra("lawer_name", model.getRealname());
                    startActivity(intent);
                }else if(payType==4){
                    trustCase();
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // The title bar's right-hand text opens this lawyer's classic case list.
                Intent intent = new Intent(this, ClassicCaseListActivity.class);
                intent.putExtra("low_id", low_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Submits a case for this lawyer through create_case, leaving out lawyer_user_id when low_id
     * is empty. Success shows a confirmation dialog; nothing on screen is reloaded.
     */
    private void trustCase() {
        Map<String, String> map = MapUtils.createMapWithToken();
        if (!TextUtils.isEmpty(low_id)) {
            map.put("lawyer_user_id", low_id);
        }
        Observable<HttpResult<List<EnTrustResultModel>>> ob = Api.getDefault().create_case(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<EnTrustResultModel>>(this) {
            @Override
            protected void _onNext(List<EnTrustResultModel> ls) {
                CommonUtils.showSuccessNoFinish(LawerDetailActivity.this, "提交成功");

            }
        }, "create", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }


    /**
     * Sends the follow request for this lawyer; the same call is made whether the label currently
     * reads follow or unfollow. On success it shows whatever Hawk holds under "msg", then reruns
     * getDetail so the label matches the new follow_status, which also reloads page 1 of comments.
     */
    private void attention() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("lawyer_id", low_id);
        Observable<HttpResult<List<Object>>> observable = Api.getDefault().follow(map);
        HttpUtil.getInstance().toSubscribe(observable, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> objects) {
                String msg = Hawk.get("msg");
                CommonUtils.showSuccessNoFinish(LawerDetailActivity.this, msg);
                getDetail();
            }
        }, "follow", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);

    }

    /**
     * Only request 1001 is handled: when the appointment screen returns RESULT_OK, its "money" and
     * "id" extras go on to the fee payment screen as money and case_id, with choose_type from the
     * current payType and name and icon from model.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, LawDetailPayFeeActivity.class);
                    intent.putExtra("name", model.getRealname());
                    intent.putExtra("money", data.getStringExtra("money"));
                    intent.putExtra("case_id", data.getStringExtra("id"));
                    intent.putExtra("choose_type", "" + payType);
                    intent.putExtra("icon", model.getProfile());
                    intent.putExtra("law_id", low_id);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


}
