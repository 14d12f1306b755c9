package android.support.v7.util;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's DiffUtil: calculateDiff(callback, detectMoves) finds the
 * longest run of items both lists share and turns the rest into removals, insertions and changes.
 * Moves are reported as a removal and an insertion.
 */
public final class DiffUtil {
    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldPosition, int newPosition);

        public abstract boolean areContentsTheSame(int oldPosition, int newPosition);
    }

    /** The updates, in order, each as {kind, position} at the time it applies. */
    public static final class DiffResult {
        static final int INSERT = 0;
        static final int REMOVE = 1;
        static final int CHANGE = 2;
        final List<int[]> updates = new ArrayList<int[]>();

        /**
         * Each update is sent for a single item, where the library merges neighbouring updates
         * into ranges.
         */
        public void dispatchUpdatesTo(RecyclerView.Adapter<?> adapter) {
            for (int[] update : updates) {
                if (update[0] == INSERT) {
                    adapter.notifyItemRangeInserted(update[1], 1);
                } else if (update[0] == REMOVE) {
                    adapter.notifyItemRangeRemoved(update[1], 1);
                } else {
                    adapter.notifyItemChanged(update[1]);
                }
            }
        }
    }

    /**
     * The detectMoves argument is never read; the library, given true, would report moved items
     * through notifyItemMoved.
     */
    public static DiffResult calculateDiff(Callback callback, boolean detectMoves) {
        int oldSize = callback.getOldListSize();
        int newSize = callback.getNewListSize();
        int[][] common = new int[oldSize + 1][newSize + 1];
        for (int i = oldSize - 1; i >= 0; i--) {
            for (int j = newSize - 1; j >= 0; j--) {
                common[i][j] = callback.areItemsTheSame(i, j) ? common[i + 1][j + 1] + 1
                        : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        DiffResult result = new DiffResult();
        int i = 0;
        int j = 0;
        while (i < oldSize || j < newSize) {
            if (i < oldSize && j < newSize && callback.areItemsTheSame(i, j)) {
                if (!callback.areContentsTheSame(i, j)) {
                    result.updates.add(new int[] {DiffResult.CHANGE, j});
                }
                i++;
                j++;
            } else if (j < newSize && (i == oldSize || common[i][j + 1] >= common[i + 1][j])) {
                result.updates.add(new int[] {DiffResult.INSERT, j++});
            } else {
                result.updates.add(new int[] {DiffResult.REMOVE, j});
                i++;
            }
        }
        return result;
    }
}
