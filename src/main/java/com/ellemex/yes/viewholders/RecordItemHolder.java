/*
 * Binds one log entry row from a RecordModel, placing its title, log time and content into the
 * record item layout as given, with no formatting or empty-value handling.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.RecordModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class RecordItemHolder extends BaseViewHolder<RecordModel> {
    private TextView title = $(R.id.tv_record_title);
    private TextView time = $(R.id.tv_record_time);
    private TextView content = $(R.id.tv_record_content);


    public RecordItemHolder(ViewGroup parent) {
        super(parent, R.layout.record_item_layout);
    }


    @Override
    public void setData(RecordModel data) {
        super.setData(data);
        title.setText(data.getTitle());
        time.setText(data.getLog_time());
        content.setText(data.getContent());
    }
}
