// Stand-in for the LiteAV SDK's TXLiteAVCode: the error code the call screens check.
package com.tencent.liteav;

public class TXLiteAVCode {
    public static final int ERR_ROOM_ENTER_FAIL = -3301;
}
