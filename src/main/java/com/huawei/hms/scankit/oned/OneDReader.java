package com.huawei.hms.scankit.oned;

import java.util.Map;

/**
 * Base of the one-dimensional barcode readers: decodes one row of black/white modules.
 */
public abstract class OneDReader {

    public abstract Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException;
}
