/*
 * Unit checks of the HTTP layer without a server: CommonSubscriber's error mapping,
 * ApiUtil.flatResult's filtering by result code and UnGsonResponseBodyConverter's parsing of
 * bodies. error runs an exception through a subscriber built with null and returns the message it
 * stores in its error field. result builds an HttpResult by hand, and convert feeds a JSON string
 * to the converter.
 */
package com.drarivan.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.http.ApiException;
import com.drarivan.operation.http.ApiUtil;
import com.drarivan.operation.http.CommonSubscriber;
import com.drarivan.operation.http.HttpResult;
import com.drarivan.operation.http.UnGsonResponseBodyConverter;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

/** The rules every request of the jobs rests on: result filtering, body conversion, error mapping. */
public class HttpRulesTest {

    private static String error(Throwable e) {
        CommonSubscriber<Object> s = new CommonSubscriber<Object>(null) {
            @Override
            public void onNext(Object o) {
            }
        };
        // onError stores the message shown to the user in error; onNext is not reached here.
        s.onError(e);
        return s.error;
    }

    private static HttpResult<String> result(int code, String msg, String body) {
        HttpResult<String> r = new HttpResult<>();
        r.code = code;
        r.msg = msg;
        r.body = body;
        return r;
    }

    private static HttpResult<LoginBean> convert(String json) throws IOException {
        // The TypeToken keeps the generic HttpResult<LoginBean> type for Gson.
        return new UnGsonResponseBodyConverter<HttpResult<LoginBean>>(new Gson(), new TypeToken<HttpResult<LoginBean>>() {
        }.getType()).convert(ResponseBody.create(null, json));
    }

    @Test
    public void errorsMapToTheMessagesShown() {
        // Both kinds of timeout share one message, as do both host errors below.
        assertEquals("请求超时", error(new TimeoutException()));
        assertEquals("请求超时", error(new SocketTimeoutException()));
        assertEquals("请求失败", error(new ConnectException()));
        assertEquals("域名解析失败", error(new UnknownHostException()));
        assertEquals("域名解析失败", error(new NoRouteToHostException()));
        // An HTTP 500 maps to the busy message.
        assertEquals("服务器繁忙，请稍后刷新重试", error(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        assertEquals("数据解析失败", error(new JsonSyntaxException("x")));
        assertEquals("数据解析失败", error(new JsonIOException("x")));
        assertEquals("数据解析失败", error(new JsonParseException("x")));
        // An ApiException carries the server's own msg through.
        assertEquals("账号或密码错误", error(new ApiException(result(400, "账号或密码错误", null))));
        assertEquals("boom", error(new IllegalStateException("boom")));
        // A null error gets the fallback message.
        assertEquals("未知错误", error(null));
    }

    @Test
    public void expiredLoginPostsTheEventInsteadOfAnError() {
        AppTestBase.Expiries expiries = new AppTestBase.Expiries();
        EventBus.getDefault().register(expiries);
        try {
            // Code 101 sets no error message; instead one expiry event is posted, counted by the
            // registered Expiries subscriber.
            assertNull(error(new ApiException(result(101, "登录已过期", null))));
            assertEquals(1, expiries.count);
        } finally {
            // Unregistered in finally so the default bus does not keep the subscriber after this
            // test.
            EventBus.getDefault().unregister(expiries);
        }
    }

    @Test
    public void flatResultPassesOnlyTheBodyOfCode200() {
        HttpResult<String> failed = result(400, "失败", "x");
        // A non-200 result fails with an ApiException holding that same result object.
        ApiUtil.flatResult(failed).test().assertNoValues().assertError(e -> ((ApiException) e).result == failed);
        // Code 200 with no body completes without a value or an error.
        ApiUtil.flatResult(result(200, "success", null)).test().assertNoValues().assertNoErrors().assertComplete();
        ApiUtil.flatResult(result(200, "success", "body")).test().assertValues("body").assertComplete();
    }

    @Test
    public void converterKeepsCodeAndMessageAndDropsTheBodyOfFailures() throws IOException {
        HttpResult<LoginBean> ok = convert("{\"code\":200,\"msg\":\"success\",\"body\":{\"userId\":\"1001\",\"token\":\"t\"}}");
        assertEquals(200, ok.code);
        assertEquals("1001", ok.body.userId);
        HttpResult<LoginBean> empty = convert("{\"code\":200,\"msg\":\"success\"}");
        assertEquals(200, empty.code);
        assertNull(empty.body);
        // A failure code drops the body even when the JSON has one, keeping code and msg.
        HttpResult<LoginBean> expired = convert("{\"code\":101,\"msg\":\"登录已过期\",\"body\":{\"userId\":\"1001\"}}");
        assertEquals(101, expired.code);
        assertEquals("登录已过期", expired.msg);
        assertNull(expired.body);
        try {
            // Text that is not JSON fails with JsonSyntaxException, which then maps to the parse
            // message.
            convert("<html>502 Bad Gateway</html>");
            fail("text that is not JSON was converted");
        } catch (JsonSyntaxException e) {
            assertEquals("数据解析失败", error(e));
        }
    }
}
