package com.zw.petwise.yunxin.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 位置消息的附件
 */
public class CustomLocationAttachment implements MsgAttachment {
}
