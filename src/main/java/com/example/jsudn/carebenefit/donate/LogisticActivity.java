/*
 * Shows the current user's list of courier companies, fetched from the server in one request, and
 * returns the tapped entry to the calling screen. The base class supplies `tList`, `adapter` and
 * `recyclerView`. `requestData` sends the request, and `requestSuccess` fills the adapter. The tap
 * handler in `initAdapter` reads the same `tList`, so a tapped position always matches the shown
 * row.
 */
package com.example.jsudn.carebenefit.donate;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.donation.LogisticAdapter;
import com.example.jsudn.carebenefit.base.RecyclerViewActivity;
import com.example.jsudn.carebenefit.bean.donation.LogisticBaseEntity;
import com.example.jsudn.carebenefit.bean.donation.LogisticEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

/**
 * 物流列表
 */
public class LogisticActivity extends RecyclerViewActivity<LogisticEntity, LogisticAdapter> {
    /**
     * Request id passed to `requesterServer` and checked in `requestSuccess` to route the
     * response.
     */
    private final int LOGISTIC_LIST = 1;
    public static final int CODE_LOGISTIC_REQUEST = 0x15;
    public static final String ENTITY = "logistic_entity";

    @Override
    public int provideContentViewId() {
        return R.layout.activity_logistic;
    }

    @Override
    public void requestData() {
        Requester requester = new Requester();
        // Only the stored user id is sent; the reply comes back through `requestSuccess` with
        // `what == LOGISTIC_LIST`.
        requester.requesterServer("Logistic/get_list", this, LOGISTIC_LIST, requester.getLogisticList(DonateUtils.getUserId(this)));
    }

    @Override
    public void initAdapter() {
        toolbar_title.setText("快递公司");
        adapter = new LogisticAdapter(tList);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller reads it back under the ENTITY key.
                intent.putExtra(ENTITY, tList.get(position));
                // The constant is sent as the result code, not `RESULT_OK`, so the caller must
                // compare `resultCode` against `CODE_LOGISTIC_REQUEST`.
                setResult(CODE_LOGISTIC_REQUEST, intent);
                finish();
            }
        });
    }

    @Override
    protected void requestSuccess(int what, Response<String> response) {
        if (what == LOGISTIC_LIST) {
            LogisticBaseEntity logisticBaseEntity = JsonUtil.parseJson(response.get(), LogisticBaseEntity.class);
            // Status 1 means success; any other status shows the server's info text instead. A
            // null list on success leaves the screen unchanged with no message.
            if (logisticBaseEntity.getStatus() == 1) {
                if (logisticBaseEntity.getLogisticEntities() != null) {
                    // `tList` is reassigned so the click handler indexes the same list the adapter
                    // now shows.
                    tList = logisticBaseEntity.getLogisticEntities();
                    adapter.setNewData(tList);
                    adapter.notifyDataSetChanged();
                    // The whole list arrives in one response, so the adapter is told there is no
                    // further page.
                    adapter.loadMoreEnd();
                }
            } else {
                ToastUtils.show(mContext, logisticBaseEntity.getInfo());
            }
        }
    }
}
