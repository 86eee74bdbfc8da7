package com.huawei.hms.scankit.oned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.zxing.oned.CodaBarWriter;

import org.junit.Test;

/** CodabarReader as a library: one printed row in, its text out. */
public class CodabarReaderTest {

    /** A row of modules with a quiet zone of ten on each side, as a scanner line would see it. */
    private static BitArray row(String contents) {
        boolean[] modules = new CodaBarWriter().encode(contents);
        com.google.zxing.common.BitArray bits = new com.google.zxing.common.BitArray(modules.length + 20);
        for (int i = 0; i < modules.length; i++) {
            if (modules[i]) {
                bits.set(i + 10);
            }
        }
        return new BitArray(bits);
    }

    @Test
    public void decodesAPrintedRow() throws Exception {
        BitArray row = row("A40156B");
        Result r = new CodabarReader().decodeRow(7, row, null);
        assertEquals("A40156B", r.getText());
        assertEquals(BarcodeFormat.CODABAR, r.getBarcodeFormat());
        assertEquals(10f, r.getResultPoints()[0].getX(), 0f);
        assertEquals(7f, r.getResultPoints()[0].getY(), 0f);
        // a reader decodes the next row afresh
        assertEquals("C-$:/.+D", new CodabarReader().decodeRow(0, row("C-$:/.+D"), null).getText());
    }

    @Test
    public void refusesRowsWithoutAValidCode() {
        // too few characters between start and stop; a bar too close after the stop character; nothing printed
        com.google.zxing.common.BitArray noQuiet = new com.google.zxing.common.BitArray(200);
        boolean[] m = new CodaBarWriter().encode("A12B");
        for (int i = 0; i < m.length; i++) {
            if (m[i]) {
                noQuiet.set(i + 10);
            }
        }
        noQuiet.set(m.length + 11);
        for (BitArray bad : new BitArray[]{row("A1B"), new BitArray(noQuiet),
                new BitArray(new com.google.zxing.common.BitArray(120))}) {
            try {
                new CodabarReader().decodeRow(0, bad, null);
                fail("decoded a bad row");
            } catch (NotFoundException expected) {
                // no barcode in this row
            }
        }
    }
}
