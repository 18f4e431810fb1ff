/*
 * Collects a withdrawal amount, bank, card number and account holder, and posts them to the
 * server. initData loads the bank list into banks. Tapping the bank row opens a picker built from
 * that list, and the pick sets bank. Submit checks that each input is present before submit sends
 * the form. On success a WalletPaySuccessEvent is posted and a success screen is shown.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.WalletPaySuccessEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.BankModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Withdraw from the wallet's withdrawable balance to a bank card (account/add_withdrawal); the
 * bank is picked from common/bank_list. "提现记录" on the right opens the withdrawal records.
 */
public class WithDrawActivity extends BaseActivity implements View.OnClickListener {
    private EditText etMoney, etAccount, etName;
    private TextView tvBank;
    /**
     * Filled by the bank_list request; the picker's option index maps straight into it.
     */
    private final List<BankModel> banks = new ArrayList<>();
    /**
     * Null until the user picks a bank; submit relies on the check in onClick to keep it non-null.
     */
    private BankModel bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("提现");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("提现记录");
        etMoney = findViewById(R.id.et_money);
        etAccount = findViewById(R.id.et_account);
        etName = findViewById(R.id.et_name);
        tvBank = findViewById(R.id.tv_bank);
        // All four clickable ids share onClick, which switches on the view id.
        for (int id : new int[]{R.id.rl_back, R.id.tv_right, R.id.rl_bank, R.id.tv_submit}) {
            findViewById(id).setOnClickListener(this);
        }
        HttpUtil.getInstance().toSubscribe(Api.getDefault().bank_list(MapUtils.createMapWithToken()),
                new ProgressSubscriber<List<BankModel>>(this) {
                    @Override
                    protected void _onNext(List<BankModel> ls) {
                        // The list is replaced, not appended to, so it holds exactly the server's
                        // last answer.
                        banks.clear();
                        banks.addAll(ls);
                    }
                }, "bank_list", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                openActivity(WithDrawDetailActivity.class);
                break;
            case R.id.rl_bank:
                CommonUtils.hideSoft(this, v);
                pickBank();
                break;
            case R.id.tv_submit:
                // Checks run in this order and stop at the first gap, e.g. an amount and a bank
                // with an empty card number show only "请输入银行卡号". Only emptiness is tested, and the
                // amount is sent as typed.
                if (TextUtils.isEmpty(etMoney.getText())) {
                    ToastUtils.getInstance().toastShow("请输入提现金额");
                } else if (bank == null) {
                    ToastUtils.getInstance().toastShow("请选择银行");
                } else if (TextUtils.isEmpty(etAccount.getText())) {
                    ToastUtils.getInstance().toastShow("请输入银行卡号");
                } else if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtils.getInstance().toastShow("请输入开户人姓名");
                } else {
                    submit();
                }
                break;
        }
    }

    private void pickBank() {
        // names is built in the same order as banks, so index options1 picks the same bank in
        // both.
        final List<String> names = new ArrayList<>();
        for (BankModel b : banks) {
            names.add(b.getTitle());
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The second and third option indexes go unused because the picker has one column.
                bank = banks.get(options1);
                tvBank.setText(names.get(options1));
            }
        }).setCancelColor(getResources().getColor(R.color.status_blue))
                .setSubmitColor(getResources().getColor(R.color.status_blue)).build();
        picker.setPicker(names);
        picker.show();
    }

    private void submit() {
        Map<String, String> map = MapUtils.createMapWithToken();
        // bank_id and bank_name both come from the picked BankModel; account and real_name are the
        // text as typed.
        map.put("money", etMoney.getText().toString());
        map.put("bank_id", bank.getId());
        map.put("bank_name", bank.getTitle());
        map.put("account", etAccount.getText().toString());
        map.put("real_name", etName.getText().toString());
        HttpUtil.getInstance().toSubscribe(Api.getDefault().withDraw(map), new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // The wallet (and the Mine tab) reload their figures.
                EventBus.getDefault().post(new WalletPaySuccessEvent());
                // The message shown is whatever is stored in Hawk under "msg".
                CommonUtils.showSuccess(WithDrawActivity.this, Hawk.get("msg"));
            }
        }, "withDraw", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
}
