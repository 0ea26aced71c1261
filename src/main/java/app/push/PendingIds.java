/*
 * Keeps one static, mutable list of integers that every caller in the process shares.
 */
package app.push;

import java.util.ArrayList;
import java.util.List;

public class PendingIds {
    public static List<Integer> items = new ArrayList<>();
}
