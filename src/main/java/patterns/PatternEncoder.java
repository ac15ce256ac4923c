/*
 * Cells 0, 4 and 8 encode to "048". Indices of 10 or more map past '9' to other characters, and
 * LockPatternView's restore maps them back by subtracting '0'.
 */
package patterns;

import java.util.ArrayList;

/**
 * Writes a pattern as one char per cell, '0' + index, so equal patterns give equal strings.
 */
public final class PatternEncoder {
    public static String encode(ArrayList cells) {
        StringBuilder builder = new StringBuilder();
        for (Object cell : cells) {
            builder.append((char) ('0' + (Integer) cell));
        }
        return builder.toString();
    }
}
