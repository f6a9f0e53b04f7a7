package com.example.jsudn.carebenefit.net;

import static org.junit.Assert.assertEquals;

import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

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
        final String[] body = new String[1];
        CallServer.getRequestInstance().add(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                body[0] = response.get();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                body[0] = "failed";
            }
        });
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return body[0] != null;
            }
        });
        assertEquals(0, JsonUtil.parseJson(body[0], BaseEntity.class).getStatus());
    }
}
