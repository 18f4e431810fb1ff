/*
 * Exercises the lawyer-fee calculator: reaching it from the tools page, switching province through
 * ChooseProviceActivity, picking a case type, entering an amount, and reading the tiered breakdown
 * and the province's fee standard. The calculator first shows 广东省, the first entry of the province
 * list it passes to the chooser. A province change comes back as an activity result, which the
 * test hands to the calculator by hand. The totals checked follow tiered rates: 8% on the part up
 * to 100,000 and 5% on the part from 100,000 to 1,000,000.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ellemex.yes.ui.home.ChooseProviceActivity;
import com.ellemex.yes.ui.home.CirclelateActivity;
import com.ellemex.yes.ui.home.LawerDesActivity;
import com.ellemex.yes.ui.home.ToolsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** J51 and J52: the lawyer-fee calculator from the tools page, and a province's fee standard. */
public class FeeCalculatorTest extends AppTest {

    @Test
    public void j51_calculateAFeeForAProvince() {
        signIn("13800000001");
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        View toolsRoot = tools.getWindow().getDecorView();
        waitFor(() -> texts(toolsRoot).contains("律师费计算"));
        clickText(toolsRoot, "律师费计算");
        // next checks the recorded intent targets CirclelateActivity and returns it, so the
        // calculator is built with the extras the tools page sent.
        Intent calc = next(tools, CirclelateActivity.class);

        CirclelateActivity a = Robolectric.buildActivity(CirclelateActivity.class, calc).setup().get();
        View root = a.getWindow().getDecorView();
        TextView province = a.findViewById(R.id.tv_sf);
        // The province label is filled from a server reply, so the test waits for the default
        // province before tapping the row.
        waitFor(() -> province.getText().toString().equals("广东省"));
        tap(a.findViewById(R.id.rl_sf));
        Intent choose = next(a, ChooseProviceActivity.class);
        // The chooser receives the whole province list in the provice extra, in the order shown.
        assertEquals(Arrays.asList("广东省", "北京市", "浙江省"), choose.getStringArrayListExtra("provice"));

        ChooseProviceActivity c = Robolectric.buildActivity(ChooseProviceActivity.class, choose).setup().get();
        clickText(c.getWindow().getDecorView(), "北京市");
        ShadowActivity sc = shadowOf(c);
        // Choosing a province finishes the chooser with RESULT_OK and the choice in its result
        // intent.
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, sc.getResultCode());
        // Robolectric does not pass results between activities built separately, so the chooser's
        // result is delivered to the calculator by hand; the province label and the fee-standard
        // title then both change.
        shadowOf(a).receiveResult(choose, sc.getResultCode(), sc.getResultIntent());
        assertEquals("北京市", province.getText().toString());
        assertEquals("北京市律师服务收费标准", ((TextView) a.findViewById(R.id.tv_yj)).getText().toString());

        waitFor(() -> { // the case types arrive after the picker is built; it shows them once they have
            tap(a.findViewById(R.id.rl_ajlx));
            boolean listed = find(dialogView(), NumberPicker.class) != null;
            if (!listed) {
                // A dialog opened before the case types arrived is dismissed so the next tap
                // builds a fresh one.
                dialog().dismiss();
            }
            return listed;
        });
        pick(1);
        // Index 1 of the case-type picker is shown as 刑事案件.
        assertEquals("刑事案件", ((TextView) a.findViewById(R.id.tv_ajlx)).getText().toString());

        ((EditText) a.findViewById(R.id.et_content)).setText("200000");
        TextView total = a.findViewById(R.id.tv_total);
        // 200000 splits into 100000 × 8% = 8000 and 100000 × 5% = 5000, so the total is 13000.00;
        // it updates as the amount is set, with no button pressed.
        waitFor(() -> total.getText().toString().equals("合计：13000.00"));
        // rl_jsgc expands the calculation steps, listing each tier with its base, rate and amount
        // and a 收起 label to fold them again.
        tap(a.findViewById(R.id.rl_jsgc));
        assertTrue(texts(root).containsAll(Arrays.asList("13000.00", "收起", "10万元以下部分（100000.00元 × 8%）", "8000.00元",
                "10万至100万元部分（100000.00元 × 5%）", "5000.00元", "合计：13000.00")));

    }

    @Test
    public void j51_theFeeIsAskedForTheChosenCaseTypeAndProvince() {
        signIn("13800000001");
        CirclelateActivity a = Robolectric.buildActivity(CirclelateActivity.class).setup().get();
        waitFor(() -> text(a, R.id.tv_sf).equals("广东省"));
        // Pending work is run before tapping the case-type row so the picker is built with the
        // types already loaded.
        idle();
        tap(a.findViewById(R.id.rl_ajlx));
        pick(1);
        ((EditText) a.findViewById(R.id.et_content)).setText("1000");
        // 1000 lies wholly in the first tier: 1000 × 8% = 80.00.
        waitFor(() -> text(a, R.id.tv_total).equals("合计：80.00"));
        tap(a.findViewById(R.id.rl_jsgc));
        // The breakdown names both the chosen province and the case type, showing the fee request
        // carried both.
        assertTrue(texts(a.findViewById(R.id.easyrecycleview)).contains("广东省刑事案件按标的额分段累计计算"));
    }

    @Test
    public void j52_readAProvinceFeeStandard() {
        signIn("13800000001");
        CirclelateActivity a = Robolectric.buildActivity(CirclelateActivity.class).setup().get();
        TextView standard = a.findViewById(R.id.tv_yj);
        waitFor(() -> standard.getText().toString().equals("广东省律师服务收费标准"));
        // rl_yj opens the full text of the fee standard named in tv_yj for the current province.
        tap(a.findViewById(R.id.rl_yj));
        Intent des = next(a, LawerDesActivity.class);
        View root = Robolectric.buildActivity(LawerDesActivity.class, des).setup().get().getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("广东省律师服务收费标准", "财产类案件按标的额分段累计收取。")));
    }
}
