/*
 * Exposes the app's custom permission for receiving messages as a string constant.
 */
package com.zw.petwise;

public final class Manifest {
    public static final class permission{

        /**
         * 自定义权限
         */
        public static final String RECEIVE_MSG = "com.zw.petwise.permission.RECEIVE_MSG";

    }
}
