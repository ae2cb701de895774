/*
 * Declares no fields or methods, so an instance carries no values.
 */
package com.zw.petwise.beans.request;

public class RequestSearchUserListBean {
}
