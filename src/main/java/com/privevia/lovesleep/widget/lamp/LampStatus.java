/*
 * Fixed lamp patterns, each parsed once from nine five-character rows into a column-major boolean
 * grid.
 */
package com.privevia.lovesleep.widget.lamp;

/**
 * Lamp patterns for LampView: getStatus()[column][row], 5 columns by 9 rows, true = lamp shown.
 */
public enum LampStatus {
    STATUS_0("00100", "01110", "11111", "11111", "11111", "11111", "01110", "00100", "00000"),
    STATUS_1("00100", "01110", "11111", "01110", "00100", "01110", "11111", "01110", "00100"),
    STATUS_2("11111", "10001", "10101", "10001", "11111", "10001", "10101", "10001", "11111");

    private final boolean[][] status = new boolean[5][9];

    LampStatus(String... rows) {
        for (int j = 0; j < rows.length; j++) {
            for (int i = 0; i < 5; i++) {
                // Character i of row j sets status[i][j]; only '1' counts as lit, and a row
                // shorter than five characters throws.
                status[i][j] = rows[j].charAt(i) == '1';
            }
        }
    }

    public boolean[][] getStatus() {
        return status;
    }
}
