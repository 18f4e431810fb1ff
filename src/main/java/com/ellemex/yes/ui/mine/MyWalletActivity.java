/*
 * Shows the user's wallet. On creation it registers with EventBus and requests the user's info
 * with the session token, saves the reply, and fills the total, withdrawable and deposit amounts.
 * Any WalletPaySuccessEvent posted while registered repeats the same request, so the figures
 * refresh after a payment. The registration made in initData() is undone in onDestroy(). Clicks on
 * the header and action views go back or open the bill detail, withdraw and top-up screens.
 */
package com.ellemex.yes.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.WalletPaySuccessEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.LoginModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.UserInfoUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_withdraw_num)
    TextView tvWithdrawNum;//可提现

    @BindView(R.id.tv_insure_num)
    TextView tvInsureNum;//保证金

    @BindView(R.id.tv_enough)
    TextView tvEnough;

    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        setStatusBar();
        // initData() must come after bind(), since it writes to the bound title views.
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("钱包");
        tvRight.setText("账户明细");
        EventBus.getDefault().register(this);
        getUserinfo();
    }

    public void getUserinfo() {
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<LoginModel>>> ob = Api.getDefault().info(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LoginModel>>(this) {
            @Override
            protected void _onNext(List<LoginModel> ls) {
                UserInfoUtils.saveInfo(MyWalletActivity.this,ls);
                // The total is taken from the application object, not from ls, and is read only
                // after saveInfo() has run on the reply; the other two amounts come straight from
                // the first list entry.
                tvMoney.setText("￥" + MyApplication.getInstances().getMoney());
                tvWithdrawNum.setText(ls.get(0).getBalance());
                tvInsureNum.setText(ls.get(0).getDeposit());
            }
        }, "info", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);


    }


    @OnClick({R.id.rl_back, R.id.tv_right, R.id.tv_withdraw,R.id.tv_enough})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                openActivity(BillDetailActivity.class);
                break;
            case R.id.tv_withdraw:
                openActivity(WithDrawActivity.class);
                break;
            case R.id.tv_enough:
                Intent intent = new Intent(this, EnoughActivity.class);
                // The extra is the String "1", not an int, so the receiving screen must read it
                // with getStringExtra.
                intent.putExtra("type","1");
                startActivity(intent);
                break;
        }
    }

    /**
     * EventBus calls this for each posted WalletPaySuccessEvent while this activity is registered;
     * it reissues the info request so the balances reflect the payment.
     */
    @Subscribe
    public void event(WalletPaySuccessEvent event) {
        getUserinfo();
    }

    @Override
    protected void onDestroy() {
        // Pairs with register() in initData(); without it EventBus would keep a reference to the
        // finished activity and keep delivering events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
