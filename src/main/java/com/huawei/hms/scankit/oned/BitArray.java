package com.huawei.hms.scankit.oned;

/**
 * One row of modules (set bit = black), handed on to ZXing's BitArray.
 */
public final class BitArray {

    private final com.google.zxing.common.BitArray bits;

    public BitArray(com.google.zxing.common.BitArray bits) {
        this.bits = bits;
    }

    public int getSize() {
        return bits.getSize();
    }

    public boolean get(int i) {
        return bits.get(i);
    }

    /**
     * Index of the first set bit from {@code from}, or getSize() if none.
     */
    public int getNextSet(int from) {
        return bits.getNextSet(from);
    }
}
