/*
 * Builds the home screen as one EasyRecyclerView of news items, with a header holding an
 * auto-turning image banner, and fades the title bar homeLn to an opaque color as the list
 * scrolls. initFragmentData calls initScrollview, which sets up the adapter, pull-to-refresh,
 * load-more, footers, item clicks, header and scroll coloring, then requests page one. Creating
 * the header sets up the banner and fetches its images. Every request goes through HttpUtil, with
 * the context cast to BaseActivity for its lifecycleSubject. The bound view fields come from
 * ButterKnife in onCreateView and are released in onDestroyView.
 */
package com.ellemex.yes.ui.main;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.LazyLoadFragment;
import com.ellemex.yes.event.LawerChangeEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.ActionModel;
import com.ellemex.yes.models.home.BannerModel;
import com.ellemex.yes.models.home.HomeLawerModel;
import com.ellemex.yes.models.home.InfoModel;
import com.ellemex.yes.ui.home.CaseActivity;
import com.ellemex.yes.ui.home.FreeQueryActivity;
import com.ellemex.yes.ui.home.MessageActivity;
import com.ellemex.yes.ui.home.NewInfoActivity;
import com.ellemex.yes.ui.home.PreConstractActivity;
import com.ellemex.yes.ui.home.ServiceActivity;
import com.ellemex.yes.ui.home.ToolsActivity;
import com.ellemex.yes.ui.home.WebviewActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.HomeInfoHolder;
import com.ellemex.yes.weight.ScrollChangeScrollView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class HomeFragment extends LazyLoadFragment {
    @BindView(R.id.easyrecycleview_info)
    EasyRecyclerView easyrecycleviewInfo;
    @BindView(R.id.home_view)
    View homeView;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.home_ll_sign)
    LinearLayout homeLlSign;
    @BindView(R.id.home_searchln)
    RelativeLayout homeSearchln;
    @BindView(R.id.home_ln)
    LinearLayout homeLn;
    /**
     * Set inside the header's onCreateView, so it stays null until the adapter creates the header;
     * all banner code runs from there.
     */
    ConvenientBanner convenientBanner;
    RecyclerArrayAdapter<ActionModel> actionAdapter;
    RecyclerArrayAdapter<HomeLawerModel> lawAdpter;
    RecyclerArrayAdapter<InfoModel> infoAdpter;
    private Unbinder unbinder;
    /**
     * infoModelList and actionModels receive the same items, in the same order, as their adapters,
     * so a click position indexes them directly.
     */
    private List<ActionModel> actionModels = new ArrayList<>();
    private List<HomeLawerModel> modelList = new ArrayList<>();
    private List<InfoModel> infoModelList = new ArrayList<>();
    private List<BannerModel> ls_banner = new ArrayList<>();
    /**
     * Current news page; refresh sets it to 1 and each load-more raises it first, so a refresh
     * followed by two load-mores sends page_index 3.
     */
    private int page;
    RelativeLayout rl_info_more;
    ScrollChangeScrollView homeScroll;

    /**
     * Running sum of the list's vertical scroll deltas in pixels, used as the scroll offset for
     * the title bar color.
     */
    private int tempY = 0;
    /**
     * tempY is divided by this, so 150 pixels of scroll take the color from fully transparent to
     * fully opaque.
     */
    private float duration = 150;
    private ArgbEvaluator evaluator = new ArgbEvaluator();

    public HomeFragment() {
    }

    /**
     * Keeps the attaching context, so a fragment made with the no-argument constructor still has
     * one for requests and inflaters.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    Context context;

    /**
     * This constructor supplies the context used by every request and inflater. With the
     * no-argument constructor, onAttach sets it when the system recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(Context context) {
        this.context = context;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_home_list;
    }

    @Override
    protected void initFragmentData() {
        initScrollview();
    }

    private void initScrollview() {
        easyrecycleviewInfo.setLayoutManager(new LinearLayoutManager(context));
        easyrecycleviewInfo.setAdapter((infoAdpter = new RecyclerArrayAdapter<InfoModel>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeInfoHolder(parent);
            }
        }));

        // Pull-to-refresh waits 800 ms on the view's handler, then reloads from page 1.
        easyrecycleviewInfo.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                easyrecycleviewInfo.getHandler().postDelayed(new Runnable() {
                    public void run() {
                        getInfoData(true);
                    }
                }, 800);
            }
        });


        // When the load-more footer is reached, the next page is requested after 500 ms.
        infoAdpter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                easyrecycleviewInfo.getHandler().postDelayed(new Runnable() {
                    public void run() {
                        getInfoData(false);
                    }
                }, 500);
            }
        });

        // Tapping the error footer calls resumeMore, so loading is tried again.
        infoAdpter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                infoAdpter.resumeMore();
            }
        });

        // A tap on the no-more footer does the same.
        infoAdpter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
                infoAdpter.resumeMore();
            }
        });
        // Opens the item's web page and passes its title and subtitle for sharing; the item is
        // read from infoModelList, which holds the same items as the adapter.
        infoAdpter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("url", infoModelList.get(position).getWeb_path());
                intent.putExtra("title", "资讯详情");
                intent.putExtra("share_title", infoModelList.get(position).getTitle());
                intent.putExtra("share_des", infoModelList.get(position).getSubtitle());
                startActivity(intent);
            }
        });

        // The header is built when the adapter creates its view, which is also when the banner is
        // set up and its data requested.
        infoAdpter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflating with a null parent means the layout attributes of the XML root are not
                // applied here.
                View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_headview, null);
                homeScroll = (ScrollChangeScrollView) view.findViewById(R.id.home_scroll);
                convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
                rl_info_more = (RelativeLayout) view.findViewById(R.id.rl_info_more);
                rl_info_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //更多
                        openActivity(context, NewInfoActivity.class);
                    }
                });
                // The cast requires homeView's parent to be a LinearLayout. The width is
                // MATCH_PARENT, and the height matches the status bar.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) homeView.getLayoutParams();
                params.height = getStatusBarHeight();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                homeView.setLayoutParams(params);

                homeScroll.setupTitleView(homeLn);
                // Must follow the findViewById calls above, because it uses convenientBanner at
                // once.
                ininTopBanner();
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // Tints homeLn according to how far the list has scrolled.
        easyrecycleviewInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the list scrolls toward later items, so tempY grows on the
                // way down and shrinks on the way back.
                tempY = tempY + dy;

                int bgColor;

                if (tempY < 0) {
                    bgColor = 0x00000000;
                } else if (tempY > 150) {
                    bgColor = 0xff00adff;
                } else {

                    // Between 0 and 150 the color is interpolated: tempY 75 gives 75/150 = 0.5, a
                    // color halfway between transparent and 0xff00adff.
                    bgColor = (int) evaluator.evaluate(tempY / duration, 0x00000000, 0xff00adff);
                }

                homeLn.setBackgroundColor(bgColor);
            }
        });
        getInfoData(true);
    }


    private void getLawData() {
        Observable<HttpResult<List<HomeLawerModel>>> ob = Api.getDefault().getLaw();
        // The context is cast to BaseActivity to reach lifecycleSubject, so the host must be a
        // BaseActivity or the cast throws ClassCastException.
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<HomeLawerModel>>(context) {
            @Override
            protected void _onNext(List<HomeLawerModel> ls) {
                lawAdpter.clear();
                lawAdpter.addAll(ls);
                modelList.addAll(ls);
            }
        }, "getLaw", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, false, false, false);
    }

    /**
     * isRefresh true resets page to 1, and false fetches the next page. Each page asks for
     * 10 items.
     */
    private void getInfoData(boolean isRefresh) {
        // Without a context nothing is requested and page keeps its value, for example before
        // onAttach when the no-argument constructor was used.
        if (context != null) {
            if (isRefresh) {
                page = 1;
            } else {
                page = page + 1;
            }
            // page_index and page_size are added to the token map as strings, so page 2 is sent as
            // "2".
            Map<String, String> map = MapUtils.createMapWithToken();
            map.put("page_index", "" + page);
            map.put("page_size", "10");
            Observable<HttpResult<List<InfoModel>>> ob = Api.getDefault().getInfo(map);
            HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<InfoModel>>(context) {
                @Override
                protected void _onNext(List<InfoModel> ls) {
                    // On page 1 the adapter and infoModelList are both emptied before adding, so a
                    // refresh replaces the list and the two stay aligned for item clicks.
                    if (page == 1) {
                        infoAdpter.clear();
                        infoModelList.clear();
                    }
                    infoModelList.addAll(ls);
                    infoAdpter.addAll(ls);
                }
            }, "getInfo", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, false, false, false);
        }
    }


    /**
     * Sets click handling for actionAdapter, then loads its items; actionModels supplies the mark
     * for the clicked position.
     */
    private void initAction() {
        actionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String mark = actionModels.get(position).getMark();
                // Marks "1" to "6" pick the action and any other value does nothing; a null mark
                // throws NullPointerException.
                switch (mark) {
                    case "1":
                        openActivity(context, ServiceActivity.class);
                        break;
                    case "2":
                        openActivity(context, PreConstractActivity.class);
                        break;
                    case "3":
                        openActivity(context, CaseActivity.class);
                        break;
                    case "4":
                        // Mark "4" opens no screen; it posts a LawerChangeEvent on the default
                        // EventBus.
                        EventBus.getDefault().post(new LawerChangeEvent());
                        break;
                    case "5":
                        openActivity(context, FreeQueryActivity.class);
                        break;
                    case "6":
                        openActivity(context, ToolsActivity.class);
                        break;
                }
            }
        });
        getActionData();
    }

    /**
     * Hands ls_banner to the banner as its data list, shows centered page dots and turns every
     * 4000 ms. It then sets the click handler and fetches the banner data.
     */
    private void ininTopBanner() {
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView, context);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_image;
                    }
                }, ls_banner)
                .setPointViewVisible(true)
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(4000);
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A banner with a null or empty url does nothing when tapped.
                if (!TextUtils.isEmpty(ls_banner.get(position).getUrl())) {
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("title", "资讯详情");
                    intent.putExtra("url", ls_banner.get(position).getUrl());
                    startActivity(intent);
                }
            }
        });

        getBanner();
    }

    private void getBanner() {
        if (context != null) {
            Observable<HttpResult<List<BannerModel>>> ob = Api.getDefault().getBanner();
            HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<BannerModel>>(context) {
                @Override
                protected void _onNext(List<BannerModel> ls) {
                    // setPages was given this same list object, so it is refilled in place, and
                    // notifyDataSetChanged makes the banner redraw from it.
                    ls_banner.clear();
                    ls_banner.addAll(ls);
                    if (ls_banner.size() == 1) {
                        convenientBanner.stopTurning();
                    }
                    convenientBanner.notifyDataSetChanged();
                    convenientBanner.startTurning();
                }
            }, "banner", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, true, true, false);
        }
    }

    /**
     * Appends the result to actionAdapter and to actionModels in the same order, which the click
     * lookup in initAction relies on.
     */
    private void getActionData() {
        Observable<HttpResult<List<ActionModel>>> ob = Api.getDefault().getAction();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ActionModel>>(context) {
            @Override
            protected void _onNext(List<ActionModel> ls) {
                actionAdapter.addAll(ls);
                actionModels.addAll(ls);
            }
        }, "getAction", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, true, true, false);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * unbind nulls every bound field and removes the click listener; a second call throws
     * IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        int statusBarHeight = -1;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, parsed from its string form and resolved to pixels
            // through this fragment's Resources.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 自定义Holder ，需要实现Holder接口
     */
    class LocalImageHolderView extends Holder<BannerModel> {
        private ImageView img;
        private Context context;

        public LocalImageHolderView(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        protected void initView(View itemView) {
            img = (ImageView) itemView.findViewById(R.id.item_image);
        }

        /**
         * 如需要了解更多数据，重写此方法
         *
         * @param data 数据
         */
        @Override
        public void updateUI(BannerModel data) {
            // def_x is shown while loading and on failure, and DiskCacheStrategy.ALL keeps both
            // the fetched and the transformed images on disk.
            Glide.with(context).load(data.getImage_path())
                    .placeholder(R.mipmap.def_x)
                    .error(R.mipmap.def_x)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }
    }

    /**
     * Only home_ll_sign is bound to this handler, so every call opens MessageActivity.
     */
    @OnClick({R.id.home_ll_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_ll_sign:
                openActivity(context, MessageActivity.class);
                break;
        }
    }


}
