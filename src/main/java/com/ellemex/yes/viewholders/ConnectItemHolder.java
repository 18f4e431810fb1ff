/*
 * Binds one contact: the contact's real name, mobile number, and a relation label chosen from a
 * numeric code.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.ConnectModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ConnectItemHolder extends BaseViewHolder<ConnectModel> {
    TextView name;
    TextView phone;
    TextView relation;
    public ConnectItemHolder(ViewGroup parent) {
        super(parent, R.layout.connect_item);
        this.name = $(R.id.tv_connect_name);
        this.phone = $(R.id.tv_connect_phone);
        this.relation = $(R.id.tv_connect_relation);
    }

    @Override
    public void setData(ConnectModel data) {
        super.setData(data);
        name.setText(data.getRealname());
        phone.setText(data.getMobile());
        // The codes "1" to "6" each select one fixed relation label, and any other code sets no
        // label. A switch on a String calls hashCode on it, so a null relation throws
        // NullPointerException.
        switch (data.getRelation()){
            case "1":
                relation.setText("父亲");
                break;
            case "2":
                relation.setText("母亲");
                break;
            case "3":
                relation.setText("配偶");
                break;
            case "4":
                relation.setText("子女");
                break;
            case "5":
                relation.setText("同事");
                break;
            case "6":
                relation.setText("朋友");
                break;
        }
    }
}
