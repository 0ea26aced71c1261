package app.banner.util;

/**
 * Banner helpers.
 */
public final class BannerUtils {

    private BannerUtils() {
    }

    /**
     * Maps an adapter position to its item index: in infinite mode the positions repeat the items
     * over and over; otherwise a position is the index itself.
     */
    public static int realPosition(boolean infinite, int position, int size) {
        return infinite && size > 0 ? position % size : position;
    }
}
