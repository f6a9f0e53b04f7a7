/*
 * Lists errand tasks in one of three modes chosen by the "type" intent extra. Mode 0 is the
 * general list, 1 is tasks the user published, and 2 is tasks the user accepted. initAdapter reads
 * the mode, sets the title, builds the adapter and wires row clicks. requestData picks the
 * endpoint for the mode, and requestSuccess appends returned tasks to the inherited tList or,
 * after a cancel, refreshes the list. tList, adapter, mRequester, pageIndex and onRefresh come
 * from RecyclerViewActivity.
 */
package com.example.jsudn.carebenefit.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.me.PickAdapter;
import com.example.jsudn.carebenefit.base.RecyclerViewActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.me.PickBaseEntity;
import com.example.jsudn.carebenefit.bean.me.PickEntity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class PickTaskActivity extends RecyclerViewActivity<PickEntity,PickAdapter>{


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    /**
     * Request codes that let requestSuccess tell the two list replies apart from the cancel reply;
     * the three values must stay distinct.
     */
    int PICK_LIST=10;
    int PICK_HOME_LIST=11;
    int PICK_UPDATE=12;

    /**
     * Stays 0 when the extra is missing. requestData uses it too, so it must be read in
     * initAdapter before any request goes out.
     */
    int type=0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pick_task;
    }

    @Override
    protected void initAdapter() {
        // A value other than 0, 1 or 2 sets no title but is still passed to the adapter and to
        // pickList.
        type=getIntent().getIntExtra("type",0);
        if(type==0){
            toolbar_title.setText("取送");
        }else if(type==1){
            toolbar_title.setText("我发布的订单");
        }else if(type==2){
            toolbar_title.setText("我接到的订单");
        }
        adapter=new PickAdapter(tList,type);
        // The position from each callback indexes tList directly, so tList and the adapter must
        // hold the same items in the same order.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent=new Intent(PickTaskActivity.this,TaskDetailActivity.class);
                intent.putExtra("pickId", tList.get(i).getId());
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                // Cancelling asks for confirmation first; on confirm it sends the task id with the
                // value 6 to pickUpdate, and the reply comes back as PICK_UPDATE.
                if(view.getId()==R.id.cancelPick){
                    new MaterialDialog.Builder(PickTaskActivity.this)
                            .title("确定要取消该任务吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    mRequester.requesterServer("Legwork/update_legwork",
                                            PickTaskActivity.this
                                            , PICK_UPDATE
                                            , mRequester.pickUpdate(DonateUtils.getUserId(mContext)
                                                    , tList.get(position).getId()
                                                    , 6));
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }else if(view.getId()==R.id.goPay){
                    // The whole PickEntity goes in the intent, which compiles only because
                    // PickEntity is Parcelable or Serializable.
                    Intent intent=new Intent(PickTaskActivity.this,PayActivity.class);
                    intent.putExtra("entity",tList.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void requestData() {
        // Mode 0 uses the general list endpoint without a page index; modes 1 and 2 send type and
        // pageIndex for paged results.
        if(type==0)
            mRequester.requesterServer("Legwork/get_legwork_list"
                ,this
                ,PICK_HOME_LIST
                ,mRequester.pickHomeList(DonateUtils.getUserId(mContext)));
        else
            mRequester.requesterServer("Legwork/get_list"
                    ,this
                    ,PICK_LIST
                    ,mRequester.pickList(DonateUtils.getUserId(mContext),type,pageIndex));

    }

    @Override
    protected void requestSuccess(int what, Response<String> response) {
        // Both list endpoints reply in the same PickBaseEntity shape, so one branch handles them.
        if(what==PICK_LIST||what==PICK_HOME_LIST){
            PickBaseEntity pickBaseEntity = JsonUtil.parseJson(response.get(), PickBaseEntity.class);
            if(pickBaseEntity.getStatus()==1){
                List<PickEntity> l=pickBaseEntity.getPickEntities();
                // New items are appended, so earlier pages stay. setNewData then rebinds the
                // adapter to the whole tList.
                tList.addAll(l);
                adapter.setNewData(tList);
                // A short page marks the end. If PAGE_SIZE were 10, a reply of 7 items would call
                // loadMoreEnd and stop further loading, while exactly 10 would allow another page.
                if(l.size()<DonateConstant.PAGE_SIZE)
                    adapter.loadMoreEnd();
            }else{
                ToastUtils.show(mContext,pickBaseEntity.getInfo());
            }
        }else if(what==PICK_UPDATE){
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            ToastUtils.show(mContext,baseEntity.getInfo());
            if(baseEntity.getStatus()==1){
                // Reloading after a successful cancel makes the list show the task's new state.
                onRefresh();
            }
        }

    }

}
