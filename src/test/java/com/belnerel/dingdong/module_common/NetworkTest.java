/*
 * Exercises the request path from RequestModel through BaseObserver into a RequestCallBack, using
 * a Recorder that logs each callback name so the order can be compared as one list. The first test
 * sends two mobile logins to the backend started in setUp. A known number comes back as a parsed
 * ResSysLogin, while an unregistered one is routed to onErrorAfterSuccess with the server's
 * message. The second test feeds BaseObserver hand-built replies: exeustate state 1, state 0, a
 * missing exeustate and a stream error. It checks which callback each one reaches, and every
 * expected sequence opens with start and closes with finish.
 */
package com.belnerel.dingdong.module_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.belnerel.dingdong.module_common.mvp.model.RequestModel;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Records which callbacks ran, in order. */
    static class Recorder<T> extends RequestCallBack<T> {
        final List<String> calls = new ArrayList<>();
        T result;

        @Override public void ongetDataSuccess(T t) { calls.add("success"); result = t; }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onFinish() { calls.add("finish"); }
        @Override public void onError() { calls.add("error"); }
        /**
         * The refused path is logged as "refused" and still keeps the bean in result, so the
         * message of a refused reply can be read afterwards.
         */
        @Override protected void onErrorAfterSuccess(T t) { calls.add("refused"); result = t; }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void modelRequestReachesStandInAndComesBackAsBean() throws Exception {
        Recorder<ResSysLogin> cb = new Recorder<>();
        new RequestModel().doMobileLogin("13800000001", RuntimeEnvironment.getApplication(), cb);
        // The callbacks arrive asynchronously, so the test waits for "finish", the last entry of
        // every expected sequence, before comparing the whole list.
        Backend.await(() -> cb.calls.contains("finish"));
        assertEquals(List.of("start", "success", "finish"), cb.calls);
        assertEquals("1001", cb.result.getData().getUserprofile().getUserid());
        assertEquals("tk-1001", cb.result.getData().getValidity().getToken());

        Recorder<ResSysLogin> unknown = new Recorder<>();
        new RequestModel().doMobileLogin("13900000000", RuntimeEnvironment.getApplication(), unknown);
        Backend.await(() -> unknown.calls.contains("finish"));
        // The unregistered number still yields a parsed bean, but it goes to the refused callback
        // instead of success, and finish is still recorded after it.
        assertEquals(List.of("start", "refused", "finish"), unknown.calls);
        assertEquals("该手机号未注册", unknown.result.getMessage());
    }

    /**
     * Observable.just and Observable.error emit synchronously on subscribe, so the returned list
     * is already complete when subscribe returns and no waiting is needed.
     */
    private static <T> List<String> route(Observable<T> reply) {
        Recorder<T> cb = new Recorder<>();
        reply.subscribe(new BaseObserver<>(cb));
        return cb.calls;
    }

    /**
     * Parses the JSON with fastjson into the base bean, so only the common envelope such as
     * exeustate is filled.
     */
    private static ResBaseBean reply(String json) {
        return com.alibaba.fastjson.JSON.parseObject(json, ResBaseBean.class);
    }

    @Test
    public void baseObserverRoutesEachKindOfReply() {
        assertEquals(List.of("start", "success", "finish"),
                route(Observable.just(reply("{\"exeustate\":{\"state\":1,\"msg\":\"\"}}"))));
        assertEquals(List.of("start", "refused", "finish"),
                route(Observable.just(reply("{\"exeustate\":{\"state\":0,\"msg\":\"no\"}}"))));
        ResBaseBean bare = reply("{\"data\":{}}");
        // A body without exeustate leaves getExeustate null, and this case must reach error rather
        // than success or refused.
        assertNull(bare.getExeustate());
        assertEquals(List.of("start", "error", "finish"), route(Observable.just(bare)));
        // A transport failure such as an IOException also ends in error, with finish still
        // recorded after it.
        assertEquals(List.of("start", "error", "finish"),
                route(Observable.<ResBaseBean>error(new IOException("connection refused"))));
    }
}
