package com.huawei.hms.scankit.oned;

/**
 * Keys of the decoding hints passed to decodeRow; CodabarReader reads none.
 */
public enum DecodeHintType {
}
