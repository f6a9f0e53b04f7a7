package com.example.jsudn.carebenefit.donate;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.donation.DonationDetailEntity;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.JsonUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the donation job tests: donations made through the server, list rows, details. */
public final class Donations {

    private Donations() {
    }

    /** Publishes a donation (type 0) of uid at 32.05, 118.78 with n photos; returns its id. */
    public static String publish(String uid, String title, int photos) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            File f = File.createTempFile("photo", ".jpg");
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            paths.add(f.getPath());
        }
        Requester r = new Requester();
        String body = TestSupport.call("Donation/publish_donation", r.publishDonate(uid, title, "1", 32.05, 118.78, title + "的说明", "鼓楼区" + title, "鼓楼", "张三", "13900000000", 0),
                photos == 0 ? null : r.uploadImage(paths));
        return JSON.parseObject(body).getString("id");
    }

    public static DonationDetailEntity detail(String id) {
        return JsonUtil.parseJson(TestSupport.call("Donation/get_detail", new Requester().getDoanteDetail(id)),
                DonationDetailEntity.class);
    }

    /** The intent the home feed sends for a row. */
    public static Intent open(Context context, String id) {
        GoodsEntity entity = new GoodsEntity();
        entity.setId(id);
        return new Intent(context, DonateDetailActivity.class).putExtra("entity", entity);
    }

    /** Waits for the list's first answer, lays it out and returns the row at position. */
    public static View row(final RecyclerView list, int position) {
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
