/*
 * Unit tests of RxUtils' envelope transformers, fed hand-built BaseResponseBean values through
 * Observable.just, with no Android runner. They cover data and no data on code 200, array results,
 * and code 110, which must post a TokenExpireEvent on the default EventBus and fail with the
 * envelope's message.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.event.TokenExpireEvent;
import com.zw.petwise.http.retrofit.ApiException;
import com.zw.petwise.http.retrofit.RxUtils;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** The envelope rules of RxUtils: 200 with and without data, array results, 110. */
public class EnvelopeTest {

  /**
   * Sets the envelope's fields directly instead of parsing JSON.
   */
  private static <T> BaseResponseBean<T> bean(int code, String message, T data) {
    BaseResponseBean<T> bean = new BaseResponseBean<>();
    bean.code = code;
    bean.message = message;
    bean.data = data;
    return bean;
  }

  @Test
  public void code200GivesTheDataAndAnEmptyObjectWithoutData() {
    assertEquals("pet", Observable.just(bean(200, null, "pet")).compose(RxUtils.handleResult()).blockingFirst());
    // With code 200 and no data, the emitted value is a plain new Object rather than null, which
    // RxJava 2 streams cannot carry.
    Object empty = Observable.just(EnvelopeTest.<Object>bean(200, null, null)).compose(RxUtils.handleResult()).blockingFirst();
    assertEquals(Object.class, empty.getClass());
  }

  @Test
  public void arrayResultKeepsTheEnvelopeAndRefusesMissingData() {
    BaseResponseBean<String> ok = bean(200, null, "rows");
    assertEquals(ok, Observable.just(ok).compose(RxUtils.handleArrayResult()).blockingFirst());
    // ignoreElements().blockingGet() returns the error instead of throwing it, so its message can
    // be checked.
    Throwable error = Observable.just(EnvelopeTest.<String>bean(200, "空", null))
        .compose(RxUtils.handleArrayResult()).ignoreElements().blockingGet();
    assertEquals("空", ((ApiException) error).getMsg());
  }

  @Test
  public void code110PostsTokenExpiryAndFails() {
    Expiry expiry = new Expiry();
    // The subscriber is registered only around the call, and unregistered before the asserts, so
    // it does not stay on the shared default bus.
    EventBus.getDefault().register(expiry);
    Throwable error = Observable.just(EnvelopeTest.<String>bean(110, "登录已失效", null))
        .compose(RxUtils.handleResult()).ignoreElements().blockingGet();
    EventBus.getDefault().unregister(expiry);
    assertTrue(expiry.posted);
    assertEquals("登录已失效", ((ApiException) error).getMsg());
  }

  public static class Expiry {
    boolean posted;

    @Subscribe
    public void on(TokenExpireEvent event) {
      posted = true;
    }
  }
}
