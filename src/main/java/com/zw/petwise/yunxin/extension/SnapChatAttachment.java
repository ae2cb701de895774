package com.zw.petwise.yunxin.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 阅后即焚消息的附件
 */
public class SnapChatAttachment implements MsgAttachment {
}
