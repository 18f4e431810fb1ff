/*
 * Runs a three-page swipe introduction. The pager shows the fragments held in pages. A page
 * listener reveals the start button only on the last page. The button records that the guide was
 * seen, opens the login screen when there is no token and the main screen otherwise, then finishes
 * this activity.
 */
package com.ellemex.yes.ui.home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.ui.home.guide.FirstFragment;
import com.ellemex.yes.ui.home.guide.SecondFragment;
import com.ellemex.yes.ui.home.guide.ThirdFragment;
import com.ellemex.yes.ui.mine.LoginActivity;
import com.orhanobut.hawk.Hawk;

/**
 * First-launch guide (WelcomeActivity opens it while Hawk "isfirst" is "0"): three swiped pages; the
 * last one shows "立即体验", which marks the guide as seen and goes on to main or login by the token.
 */
public class GuideActivity extends BaseActivity {
    /**
     * Created once with the activity. The pager adapter hands out these same instances by index,
     * and pages.length sets both the page count and which page counts as last.
     */
    private final Fragment[] pages = {new FirstFragment(), new SecondFragment(), new ThirdFragment()};
    private ViewPager pager;
    private TextView tvStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        pager = (ViewPager) findViewById(R.id.vp_guide);
        tvStart = (TextView) findViewById(R.id.tv_start);
        initData();
    }

    @Override
    protected void initData() {
        pager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the stored instance instead of creating a new fragment, so each position
                // always maps to the same page object.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 shows the button. The listener fires only on a
                // change, so on the first page the button's visibility comes from the layout.
                tvStart.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyApplication.getFirst() reads this: any value but "0" skips the guide next time.
                Hawk.put("isfirst", "1");
                // Decides by the token at tap time: an empty or missing token leads to
                // LoginActivity, any other token to MainActivity.
                openActivity(TextUtils.isEmpty(MyApplication.getInstances().getToken()) ? LoginActivity.class : MainActivity.class);
                finish();
            }
        });
    }
}
