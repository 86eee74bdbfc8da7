/*
 * Decodes one row of pixels as a Codabar barcode. setCounters turns the row into alternating run
 * widths, starting from the first dark pixel. decodeBody finds a start character, then decodes
 * seven-element characters every eight runs until a second start/stop character appears, checking
 * the quiet zones on both sides. validateEncoding checks every width against narrow and wide
 * ranges. decodeRow maps the decoded indices to characters, requires start and stop characters
 * from A–D and more than three characters in all, and returns the x span of the barcode. counters,
 * counterLength, firstSetIndex and decodedChars are instance buffers rebuilt on each decodeRow
 * call.
 */
package com.huawei.hms.scankit.oned;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CodabarReader extends OneDReader {
    public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
    /**
     * Index i holds the seven-element width pattern for ALPHABET[i]; the first element sits in bit
     * 0x40, and a set bit means a wide element.
     */
    public static final int[] CHARACTER_ENCODINGS = {0x03, 0x06, 0x09, 0x60, 0x12,
            0x42, 0x21, 0x24, 0x30, 0x48, 0x0c, 0x18,
            0x45, 0x51, 0x54, 0x15, 0x1A, 0x29, 0x0B, 0x0E};
    private static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};

    private final StringBuilder decodedChars = new StringBuilder(20);
    /**
     * counters[0] is always a zero-width light run, so dark runs land at odd indices; the array
     * grows when full.
     */
    private int[] counters = new int[80];
    private int counterLength = 0;
    /**
     * x position of the first dark pixel, used as the base for the result points.
     */
    private int firstSetIndex;

    private int findStartPattern() throws NotFoundException {
        // Only odd indices are tried, since those hold dark runs where a character can begin.
        for (int i = 1; i < counterLength; i += 2) {
            int charOffset = decodeCharacter(i);
            if (charOffset == -1) {
                continue;
            }
            if (arrayContains(START_END_CHARS, ALPHABET[charOffset])) {
                int patternSize = 0;
                for (int j = i; j < i + 7; j++) {
                    patternSize += counters[j];
                }

                // The light run before the character must be at least half the character's width,
                // so seven widths summing to 40 need counters[i-1] >= 20; i == 1 is accepted
                // because it begins at the first dark pixel.
                if (i == 1 || counters[i - 1] >= patternSize / 2) {
                    return i;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    private void validateEncoding(int start) throws NotFoundException {
        int[] sums = new int[]{0, 0, 0, 0};
        int[] counts = new int[]{0, 0, 0, 0};
        int length = decodedChars.length();

        int pos = start;
        for (int code = 0, i = 0; i < length; i++) {
            // decodedChars still holds table indices at this point, not letters.
            code = CHARACTER_ENCODINGS[decodedChars.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                // Buckets: 0 narrow dark, 1 narrow light, 2 wide dark, 3 wide light; even j falls
                // on a dark run because characters start at odd indices.
                int position = (j & 1) + ((code & 1) * 2);
                sums[position] += counters[pos + j];
                counts[position]++;
                code >>= 1;
            }
            pos += 8;
        }

        float[] mins = new float[4];
        float[] maxes = new float[4];

        for (int q = 0; q < 2; q++) {
            mins[q] = 0;
            // Narrow widths may go from 0 up to the midpoint of the narrow and wide means; wide
            // widths may go up to about twice the wide mean. Dark means of 2 and 6 with four wide
            // bars allow 0–4 and 4–12.375.
            mins[q + 2] = ((float) sums[q] / (float) counts[q]
                    + (float) sums[q + 2] / (float) counts[q + 2]) / 2.0f;
            maxes[q] = mins[q + 2];
            maxes[q + 2] = (sums[q + 2] * 2.0f + 1.5f) / counts[q + 2];
        }

        // Second pass over the same runs, rejecting any width outside its bucket's range.
        for (int i = 0; i < length; i++) {
            int code = CHARACTER_ENCODINGS[decodedChars.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                int position = (j & 1) + ((code & 1) * 2);
                float size = counters[start + j];
                if (size < mins[position] || size > maxes[position]) {
                    throw NotFoundException.getNotFoundInstance();
                }
                code >>= 1;
            }
            start += 8;
        }
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException {
        java.util.Arrays.fill(counters, 0);
        setCounters(row);

        int[] range = decodeBody();
        int startOffset = range[0];
        int nextStart = range[1];

        // Converts indices to their letters in place.
        for (int i = 0; i < decodedChars.length(); i++) {
            decodedChars.setCharAt(i, ALPHABET[decodedChars.charAt(i)]);
        }
        char startchar = decodedChars.charAt(0);
        if (!arrayContains(START_END_CHARS, startchar)) {
            throw NotFoundException.getNotFoundInstance();
        }
        char endchar = decodedChars.charAt(decodedChars.length() - 1);
        if (!arrayContains(START_END_CHARS, endchar)) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Requires at least four characters, start and stop included.
        if (decodedChars.length() <= 3) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Left x is the first dark pixel plus the widths before the start character; right x adds
        // widths up to the stop character, skipping its trailing gap.
        int runningCount = firstSetIndex;
        for (int i = 0; i < startOffset; i++) {
            runningCount += counters[i];
        }
        float left = runningCount;
        for (int i = startOffset; i < nextStart - 1; i++) {
            runningCount += counters[i];
        }

        String text = decodedChars.toString();
        ResultPoint[] resultPoints = new ResultPoint[] {
                new ResultPoint(left, (float) rowNumber),
                new ResultPoint(runningCount, (float) rowNumber)
        };
        Result r = new Result(text, null, resultPoints, BarcodeFormat.CODABAR);
        return r;
    }

    private int decodeCharacter(int offset) {
        int finishIndex = offset + 7;
        // Needs one run beyond the seven elements, so a character cannot end the row.
        if (finishIndex >= counterLength) {
            return -1;
        }

        int[] counters = this.counters;
        // Threshold is the mean of the distinct widths: widths 1,1,3,1,3,1,1 give distinct {1,3},
        // threshold 2, and pattern 0x14, which must then equal a table entry. If all seven widths
        // are equal, nothing is wide, the pattern is 0, and no entry matches.
        Set<Integer> uniiqueArray = new HashSet<>();
        for (int k = offset; k < finishIndex; k++) {
            uniiqueArray.add(counters[k]);
        }
        int patternSize = 0;
        for (Integer count : uniiqueArray) {
            patternSize += count;
        }

        // Elements wider than the mean of the distinct widths count as wide
        int maxNarrowWidth;
        if (uniiqueArray.size() > 0) {
            maxNarrowWidth = patternSize / uniiqueArray.size();
        } else {
            return -1;
        }

        int pattern = 0;
        for (int i = 0, mask = 0x40; i < 7; i++, mask >>= 1) {
            if (counters[offset + i] > maxNarrowWidth) {
                pattern |= mask;
            }
        }

        for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
            if (CHARACTER_ENCODINGS[i] == pattern) {
                return i;
            }
        }

        return -1;
    }

    private int[] decodeBody() throws NotFoundException {
        int initialPos = findStartPattern();
        decodedChars.setLength(0);
        int nextStart = initialPos;

        int lastStartChar = 0;
        do {
            lastStartChar = decodeCharacter(nextStart);
            if (lastStartChar == -1) {
                throw NotFoundException.getNotFoundInstance();
            }
            decodedChars.append((char)lastStartChar);
            nextStart += 8;
            // The first character never stops the loop; the next start/stop character ends it.
            if (decodedChars.length() > 1 &&
                    arrayContains(START_END_CHARS, ALPHABET[lastStartChar])) {
                break;
            }
        } while (nextStart < counterLength);

        // Trailing quiet zone: the light run after the stop character must be at least half that
        // character's seven widths, checked only when more runs follow.
        if (nextStart < counterLength) {
            int lastPatSize = counters[nextStart - 1];
            int mid = -8;
            int patternSize = 0;
            for (int j = mid; j < -1; j++) {
                patternSize += counters[nextStart + j];
            }
            if (lastPatSize < patternSize / 2) {
                throw NotFoundException.getNotFoundInstance();
            }
        }

        validateEncoding(initialPos);
        return new int[]{initialPos, nextStart};
    }

    private void setCounters(BitArray row) throws NotFoundException {
        counterLength = 0;
        // Leading light pixels are not recorded; the first pass through the loop stores a 0 and
        // then starts counting dark.
        int pos = row.getNextSet(0);
        firstSetIndex = pos;
        int end = row.getSize();
        // A row with no dark pixel cannot hold a barcode.
        if (pos >= end) {
            throw NotFoundException.getNotFoundInstance();
        }

        boolean isWhite = true;
        int count = 0;

        while (pos < end) {
            // A pixel of the same colour extends the current run; a change closes it and flips the
            // colour.
            if (row.get(pos) != isWhite) {
                ++count;
            } else {
                addCounter(count);
                isWhite = !isWhite;
                count = 1;
            }
            ++pos;
        }
        // Closes the run that reaches the row's end.
        addCounter(count);
    }

    private void addCounter(int counter) throws NotFoundException {
        try {
            counters[counterLength] = counter;
            counterLength++;
            // Doubles capacity once the array is full, for example from 80 to 160 after the 80th
            // run.
            if (counterLength >= counters.length) {
                int[] temp = new int[counterLength * 2];
                System.arraycopy(counters, 0, temp, 0, counterLength);
                counters = temp;
            }
        } catch (NumberFormatException exception) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Linear search; a null array contains nothing.
     */
    public static boolean arrayContains(char[] array, char key) {
        if (array != null) {
            for (char c : array) {
                if (c == key) {
                    return true;
                }
            }
        }
        return false;
    }
}
