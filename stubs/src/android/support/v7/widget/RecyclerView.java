package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * Stand-in for the support library's RecyclerView: hands its adapter on to a platform GridView,
 * which creates, binds and reuses the view holders.
 */
public class RecyclerView extends FrameLayout {
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private BaseAdapter shown;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (shown != null) {
                shown.notifyDataSetChanged();
            }
        }

        /**
         * Every item notification here rebinds the whole grid through notifyDataSetChanged, so the
         * library's per-item animations and partial rebinds never happen.
         */
        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }
    }

    private final GridView grid;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * setColumns and setSpacing are not RecyclerView methods; the library sets columns through a
     * layout manager and spacing through item decorations.
     */
    public void setColumns(int columns) {
        grid.setNumColumns(columns);
    }

    public void setSpacing(int pixels) {
        grid.setHorizontalSpacing(pixels);
        grid.setVerticalSpacing(pixels);
    }

    public <VH extends ViewHolder> void setAdapter(final Adapter<VH> adapter) {
        adapter.shown = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                VH holder = convertView != null ? (VH) convertView.getTag()
                        : adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
                holder.itemView.setTag(holder);
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        grid.setAdapter(adapter.shown);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return grid.canScrollVertically(direction);
    }
}
