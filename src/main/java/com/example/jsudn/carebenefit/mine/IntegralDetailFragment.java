/*
 * Shows a lazily loaded, paged list of the user's points history. The base fragment calls
 * requestData with its pageIndex. requestSuccess appends each page to tList, refreshes the adapter
 * and stops paging once a page comes back short.
 */
package com.example.jsudn.carebenefit.mine;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.me.IntegralDetailAdapter;
import com.example.jsudn.carebenefit.base.RecyclerViewFragment;
import com.example.jsudn.carebenefit.bean.me.IntegralDetailBaseEntity;
import com.example.jsudn.carebenefit.bean.me.IntegralDetailEntity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class IntegralDetailFragment extends RecyclerViewFragment<IntegralDetailEntity, IntegralDetailAdapter> {

    @Override
    public int setLayout() {
        return R.layout.fragment_integral_detail;
    }

    @Override
    protected void requestData() {
        // Request tag 0 must match the check in requestSuccess, or the response is ignored.
        mRequester.requesterServer("PointsLog/get_record_list", this, 0, mRequester.integralList(DonateUtils.getUserId(getActivity()),pageIndex));
    }

    @Override
    protected boolean isLazy() {
        // Returning true opts into the base fragment's lazy-loading path.
        return true;
    }

    @Override
    protected void initAdapter() {
        adapter = new IntegralDetailAdapter(tList);
    }

    @Override
    protected void requestSuccess(int what, Response<String> response) {
        if (what == 0) {
            IntegralDetailBaseEntity integralDetailBaseEntity = JsonUtil.parseJson(response.get(), IntegralDetailBaseEntity.class);
            if (integralDetailBaseEntity.getStatus() == 1) {
                List<IntegralDetailEntity> l = integralDetailBaseEntity.getIntegralDetailEntities();
                // Each page is appended, so tList holds every page loaded so far.
                tList.addAll(l);
                adapter.setNewData(tList);
                // Fewer than 10 entries marks the last page, for example 4 entries calls
                // loadMoreEnd.
                if (l.size() < DonateConstant.PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            } else {
                // A status other than 1 shows the server's info message, and nothing is added.
                ToastUtils.show(getActivity(), integralDetailBaseEntity.getInfo());
            }
        }
    }
}
