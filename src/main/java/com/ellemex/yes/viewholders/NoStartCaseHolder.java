/*
 * Shows one upcoming court session: court name, formatted open time and weekday, contact name and
 * phone, and a live countdown to the open time in days, hours and minutes. setData stops the
 * holder's previous timer before starting a new one, so a recycled row never runs two countdowns
 * into the same views. cancelAllTimers lets the owner stop every timer the holder still holds.
 */
package com.ellemex.yes.viewholders;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.NoStartCaseModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class NoStartCaseHolder extends BaseViewHolder<NoStartCaseModel> {
    TextView name = $(R.id.tv_name);
    TextView personName = $(R.id.tv_person_name);
    TextView phone = $(R.id.tv_person_phone);
    TextView formatTime = $(R.id.tv_foramt_time);
    TextView formatWeek = $(R.id.tv_foramt_week);
    TextView time1 = $(R.id.tv_time1);
    TextView time2 = $(R.id.tv_time2);
    TextView time3 = $(R.id.tv_time3);
    CountDownTimer countDownTimer;
    /**
     * Timers are keyed by the hash code of time1. That view is fixed for this holder, so the key
     * never changes, each new timer replaces the last, and the map holds at most one entry.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    public NoStartCaseHolder(ViewGroup parent) {
        super(parent, R.layout.no_start_case_item);
    }

    /**
     * Cancels each timer in countDownMap without removing it from the map.
     */
    public void  cancelAllTimers(){
        if (countDownMap==null){
            return;
        }
        int length = countDownMap.size();
        for (int i = 0; i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
    @Override
    public void setData(final NoStartCaseModel data) {
        super.setData(data);
        // Cancelling first matters: a timer left running would keep ticking and write the previous
        // item's countdown into time1 to time3.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        long nowtime=System.currentTimeMillis()/1000;
        // open_time is parsed as epoch seconds and compared with the current time in seconds. The
        // difference is turned back into milliseconds for the timer, which ticks every 1000 ms. A
        // non-numeric value makes parseLong throw.
        long endtime= Long.parseLong(data.getopen_time());
        countDownTimer = new CountDownTimer((endtime-nowtime)*1000, 1000) {

            // Splits the remaining milliseconds into parts: 90,061,000 gives 1 day, 1 hour, 1
            // minute and 1 second, shown as "01", "01", "01". Values under 10 get a leading zero,
            // and 100 or more days show every digit.
            public void onTick(long millisUntilFinished) {
                //计算差多少天
                long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                //计算差多少小时
                long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                //计算差多少分钟
                long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000
                        * 60 * 60)) / (1000 * 60);
                //计算差多少秒
                long second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60
                        * 60) - minute * (1000 * 60)) / 1000;
                //计算差多少毫秒
                long millisecond = millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000
                        * 60 * 60) - minute * (1000 * 60) - second * 1000;

                String strDay = day < 10 ? "0" + day : "" + day;  //天
                String strHour = hour < 10 ? "0" + hour : "" + hour; //小时
                String strMinute = minute < 10 ? "0" + minute : "" + minute; //分钟
                String strSecond = second < 10 ? "0" + second : "" + second; //秒
                time1.setText(strDay + "");
                time2.setText(strHour + "");
                time3.setText(strMinute + "");
            }

            // When the countdown ends nothing changes, so the last ticked values stay on screen.
            public void onFinish() {

            }
        };
        countDownTimer.start();
        // Registering the timer lets cancelAllTimers reach it later.
        countDownMap.put(time1.hashCode(), countDownTimer);
        name.setText("法庭名称："+data.getCourt_name());
        formatTime.setText(data.getopen_time_text());
        formatWeek.setText("("+data.getCourt_week()+")");
        personName.setText(data.getRealname());
        phone.setText(data.getMobile());
    }
}
