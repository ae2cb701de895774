package com.zw.petwise.beans.request.base;

/**
 * @ClassName: BaseRequestBean
 */
public class BaseRequestBean {
}
