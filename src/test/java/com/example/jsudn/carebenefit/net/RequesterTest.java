package com.example.jsudn.carebenefit.net;

import static org.junit.Assert.assertEquals;

import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RequesterTest {


    @Test
    public void theServerRefusesARequestWhoseSignalDoesNotMatch() {
        assertEquals(1, JsonUtil.parseJson(TestSupport.call("Lamp/get_list", null), BaseEntity.class).getStatus());

        long now = System.currentTimeMillis();
        Request<String> request = NoHttp.createStringRequest(DonateConstant.DONATE_DOMAIN + "Lamp/get_list", RequestMethod.POST);
        request.add("signal", "0000");
        request.add("timestamp", now);
        request.add("overTimeIvalStr", now + 120000);
        TestSupport.Reply reply = new TestSupport.Reply();
        CallServer.getRequestInstance().add(0, request, reply);
        assertEquals(0, JsonUtil.parseJson(reply.await(), BaseEntity.class).getStatus());
    }
}
