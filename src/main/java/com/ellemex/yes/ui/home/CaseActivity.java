/*
 * Shows a titled screen with three tabbed fragment pages, kept in sync by a sliding tab strip and
 * a ViewPager, plus a header action that opens AddCaseActivity. onCreate binds the views, then
 * initData builds the fragment list and attaches a pager adapter that serves those fragments by
 * index. It then links tab selection and page selection both ways. The fragment list and the
 * ls_type titles are matched by position, so both must keep the same length and order.
 */
package com.ellemex.yes.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CaseActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    private int page = 1;
    List<String> modelLsit = new ArrayList<>();

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MyFrageStatePagerAdapter myAdapter;
    /**
     * Owned by this activity and read by the adapter; getItem returns these exact instances rather
     * than creating new ones.
     */
    private ArrayList<Fragment> ls_fragment_viewpager = new ArrayList<>();
    /**
     * Tab titles, one for each entry of ls_fragment_viewpager, in the same order.
     */
    private String[] ls_type = {"待开庭", " 进行中", "已完结"};

    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);
        // Binding must come after setContentView so the ids exist, and before initData, which uses
        // the bound views.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("案件");

        ls_fragment_viewpager.add(new NoStartFragment());
        ls_fragment_viewpager.add(new MyCaseFragment());
        ls_fragment_viewpager.add(new HasFinishFragment());

        myAdapter = new MyFrageStatePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myAdapter);
        // 顶部滑动导航
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, and the page listener below moves the tab back, so
                // both stay on the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                slidingTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        myAdapter = new MyFrageStatePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myAdapter);

        // Passes the same titles and fragment list that the adapter uses, so tab i labels page i.
        slidingTabLayout.setViewPager(viewPager, ls_type, CaseActivity.this, ls_fragment_viewpager);
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page attached. For example, from page 0 both
        // pages 1 and 2 stay alive, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(2);
    }

    @OnClick({R.id.rl_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // Only users whose group id is neither "3" nor "2" can open the add screen; for
                // those two ids the tap does nothing. getGroup_id must not return null here,
                // because equals is called on it.
                if (!MyApplication.getInstances().getGroup_id().equals("3") && !MyApplication.getInstances().getGroup_id().equals("2")) {
                    openActivity(AddCaseActivity.class);
                }

                break;
            default:
                break;
        }
    }

    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ls_fragment_viewpager.get(position);
        }

        @Override
        public int getCount() {
            return ls_fragment_viewpager.size();
        }
    }

}
