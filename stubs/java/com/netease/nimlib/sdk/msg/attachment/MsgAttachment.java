// Stand-in for the NetEase IM SDK (a vendor service that can't be had here): the type of a message attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
