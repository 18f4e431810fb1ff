/*
 * Renders one home-page section: a title and a non-scrolling four-column grid of
 * NewInfoChildHolder cells built from the section's item list. Each bind installs a new adapter
 * and click listener. A click must first pass a VIP check, then either opens the item's url in
 * WebviewActivity or, by the item's mark code, starts a feature screen, in most cases only after a
 * login check. Mark "12" instead splits a stored list of phone numbers into phoneList and hands it
 * to showCallDialog, whose picker dials the chosen number.
 */
package com.ellemex.yes.viewholders;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ellemex.yes.R;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.circ.CircActivity;
import com.ellemex.yes.models.home.NewInfoModel;
import com.ellemex.yes.ui.home.CaseActivity;
import com.ellemex.yes.ui.home.CirclelateActivity;
import com.ellemex.yes.ui.home.FreeQueryActivity;
import com.ellemex.yes.ui.home.LawerActivity;
import com.ellemex.yes.ui.home.NewPreQueryActivity;
import com.ellemex.yes.ui.home.PreConstractActivity;
import com.ellemex.yes.ui.home.ServiceActivity;
import com.ellemex.yes.ui.home.ToolsActivity;
import com.ellemex.yes.ui.home.WebviewActivity;
import com.ellemex.yes.ui.service.EconomicServiceActivity;
import com.ellemex.yes.utils.CommonUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NewInfoHolder extends BaseViewHolder<NewInfoModel> {
    /**
     * Replaced on every bind, and the click listener is registered on the current instance.
     */
    RecyclerArrayAdapter<NewInfoModel.ListBean> adapter;
    private OptionsPickerBuilder optionsPickerBuilder;
    /**
     * Shared state: the mark "12" click branch fills it, and the picker in showCallDialog reads
     * from it by the selected index.
     */
    List<String> phoneList=new ArrayList<>();
    EasyRecyclerView info_easyview = $(R.id.info_easyview);
    TextView tv_service_type = $(R.id.tv_service_type);
    public NewInfoHolder(ViewGroup parent) {
        super(parent, R.layout.newinfo_info_item);
        // The grid has four columns with vertical scrolling turned off, so it does not scroll on
        // its own. It is set once here because it does not depend on the bound data.
        info_easyview.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override public boolean canScrollVertically() {
                return false;
            }
        });
    }



    @Override
    public void setData(final NewInfoModel data) {
        super.setData(data);
        // A fresh adapter producing NewInfoChildHolder cells is created on each bind, so cells
        // from an earlier section never carry over.
        info_easyview.setAdapter(adapter = new RecyclerArrayAdapter<NewInfoModel.ListBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewInfoChildHolder(parent);
            }
        });
        adapter.clear();
        // The adapter and the click handler read the same list, so a clicked position indexes
        // data.getList() directly.
        adapter.addAll(data.getList());
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This gate runs before any navigation. When the app-wide group id is "1" and the
                // vip flag is anything but "1", a VIP prompt opens and the click stops here. Group
                // "1" with vip "1", or any other group, passes on.
                if(MyApplication.getInstances().getGroup_id().equals("1")&&!MyApplication.getInstances().getVip().equals("1")){
                    CommonUtils.getInstance().openVip(getContext());
                    return;
                }
               // An item with a non-empty url opens the web view with that url and title, whatever
               // its mark.
               if(!TextUtils.isEmpty(data.getList().get(position).getUrl())){
                   Intent intent=new Intent(getContext(), WebviewActivity.class);
                   intent.putExtra("url",data.getList().get(position).getUrl());
                   intent.putExtra("title",data.getList().get(position).getTitle());
                   getContext().startActivity(intent);
               }else {
                   // Without a url, the mark code picks the action. Most branches require isLogin
                   // to return true first, while marks "6", "12" and "23" act without that check.
                   // Marks not listed do nothing.
                   switch (data.getList().get(position).getMark()){
                       case "1":
                           if(CommonUtils.getInstance().isLogin(getContext())){
                               Intent intent1=new Intent(getContext(), ServiceActivity.class);
                               getContext().startActivity(intent1);
                           }
                           break;
                       case "2":
                           if(CommonUtils.getInstance().isLogin(getContext())){
                               Intent intent2=new Intent(getContext(), PreConstractActivity.class);
                               getContext().startActivity(intent2);
                           }
                           break;
                       case "3":
                           if(CommonUtils.getInstance().isLogin(getContext())){
                               Intent intent3=new Intent(getContext(), CaseActivity.class);
                               getContext().startActivity(intent3);
                           }
                           break;
                       case "4":
                           if(CommonUtils.getInstance().isLogin(getContext())){
                               Intent intent4=new Intent(getContext(), LawerActivity.class);
                               getContext().startActivity(intent4);
                           }
                           break;
                       case "5":
                           if(CommonUtils.getInstance().isLogin(getContext())){
                               Intent intent5=new Intent(getContext(), FreeQueryActivity.class);
                               getContext().startActivity(intent5);
                           }
                           break;
                       case "8":
                           if(CommonUtils.getInstance().isLogin(getContext())){
                               Intent intent8=new Intent(getContext(), NewPreQueryActivity.class);
                               getContext().startActivity(intent8);
                           }
                           break;
                       case "6":
                           Intent intent6=new Intent(getContext(), ToolsActivity.class);
                           getContext().startActivity(intent6);
                           break;
                       case "9":
                           if(CommonUtils.getInstance().isLogin(getContext())){
                               Intent intent9=new Intent(getContext(), EconomicServiceActivity.class);
                               getContext().startActivity(intent9);
                           }
                           break;
                       case "12":
                           // The stored value is a comma-separated list. For example, "a,b" leaves
                           // phoneList as ["a","b"] after its previous contents are cleared, and
                           // the picker then offers both.
                           String phones=Hawk.get("appoint_mobile");
                           phoneList.clear();
                       String[] split =phones.split(",");
                       for(int i=0;i<split.length;i++) {
                           phoneList.add(split[i]);
                       }
                       showCallDialog();
                       break;
                       case "23":
                           Intent intent23=new Intent(getContext(), CircActivity.class);
                           getContext().startActivity(intent23);
                           break;
                       case "21":
                           if(CommonUtils.getInstance().isLogin(getContext())){
                               Intent intent21=new Intent(getContext(), CirclelateActivity.class);
                               getContext().startActivity(intent21);
                           }
                           break;
                   }
               }
            }
        });
        // The section heading comes from the group's own title.
        tv_service_type.setText(data.getTitle());
    }
    /**
     * Builds a new options picker over phoneList on each call, with cancel and confirm buttons in
     * status_blue. On confirm it reads phoneList at that moment and dials phoneList.get(options1),
     * so picking the second entry of ["a","b"] calls "b".
     */
    private void showCallDialog(){
        optionsPickerBuilder = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                CommonUtils.getInstance().call(getContext(),phoneList.get(options1));
            }
        });
        optionsPickerBuilder.setCancelColor(getContext().getResources().getColor(R.color.status_blue))
                .setSubmitColor(getContext().getResources().getColor(R.color.status_blue));
        OptionsPickerView build = optionsPickerBuilder.build();
        build.setPicker(phoneList);
        if (!build.isShowing()) {
            build.show();
        }
    }
}
