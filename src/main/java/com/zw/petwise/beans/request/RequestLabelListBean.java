package com.zw.petwise.beans.request;

//标签界别，无需传参
public class RequestLabelListBean {
}
