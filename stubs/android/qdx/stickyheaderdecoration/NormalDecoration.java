// Stand-in for the sticky header decoration library's NormalDecoration (not served here): items are grouped by header name; each group's first item gets room above it for the group's header, which is drawn there and stays at the top while its group scrolls.
package qdx.stickyheaderdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    /** Makes the header view of the group that the item at pos starts. */
    public interface OnDecorationHeadDraw {
        View getHeaderView(int pos);
    }

    private OnDecorationHeadDraw headDraw;
    private final SparseArray<View> headerViews = new SparseArray<>();
    private final Paint barPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight;

    public NormalDecoration() {
        barPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#333333"));
    }

    /** The header name of the item at pos; items with the same name in a row form a group. */
    public abstract String getHeaderName(int pos);

    public void setOnDecorationHeadDraw(OnDecorationHeadDraw headDraw) {
        this.headDraw = headDraw;
        headerViews.clear();
        headerHeight = 0;
    }

    /** Whether the item at pos starts a group. */
    protected boolean isFirstInGroup(int pos) {
        return pos == 0 || !nameAt(pos).equals(nameAt(pos - 1));
    }

    /** Whether the item at pos gets the room for a header above it. */
    protected boolean isHeaderRow(int pos) {
        return isFirstInGroup(pos);
    }

    /** The first position of the group of pos. */
    protected int groupStart(int pos) {
        int start = pos;
        while (start > 0 && !isFirstInGroup(start)) {
            start--;
        }
        return start;
    }

    private String nameAt(int pos) {
        String name = getHeaderName(pos);
        return name == null ? "" : name;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos != RecyclerView.NO_POSITION && isHeaderRow(pos)) {
            outRect.top = headerHeight(parent);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int height = headerHeight(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int stickyPos = RecyclerView.NO_POSITION;
        int stickyBottomLimit = Integer.MAX_VALUE;
        boolean stickyDrawn = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            if (stickyPos == RecyclerView.NO_POSITION && child.getBottom() > 0) {
                stickyPos = groupStart(pos);
            }
            int top = child.getTop() - height;
            if (isFirstInGroup(pos) && top >= 0) {
                drawHeader(c, parent, pos, left, top, right, height);
                if (pos == stickyPos) {
                    stickyDrawn = true;
                } else {
                    stickyBottomLimit = Math.min(stickyBottomLimit, top);
                }
            }
        }
        // The header of the group at the top stays there, pushed up by the next group's header.
        if (stickyPos != RecyclerView.NO_POSITION && !stickyDrawn) {
            int top = Math.min(0, stickyBottomLimit - height);
            drawHeader(c, parent, stickyPos, left, top, right, height);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int pos, int left, int top, int right, int height) {
        if (headDraw != null) {
            View header = headerView(parent, pos);
            int save = c.save();
            c.translate(left, top);
            header.draw(c);
            c.restoreToCount(save);
        } else {
            c.drawRect(left, top, right, top + height, barPaint);
            textPaint.setTextSize(height * 0.4f);
            c.drawText(nameAt(pos), left + height * 0.4f, top + height * 0.65f, textPaint);
        }
    }

    private View headerView(RecyclerView parent, int pos) {
        View view = headerViews.get(pos);
        if (view == null) {
            view = headDraw.getHeaderView(pos);
            headerViews.put(pos, view);
        }
        int width = Math.max(0, parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight());
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerHeight(parent), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** The header view's own height (the first header's), else 40dp. */
    private int headerHeight(RecyclerView parent) {
        if (headerHeight > 0) {
            return headerHeight;
        }
        int height = 0;
        if (headDraw != null) {
            View view = headDraw.getHeaderView(0);
            headerViews.put(0, view);
            int width = Math.max(0, parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight());
            view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        if (height <= 0) {
            height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        }
        headerHeight = height;
        return height;
    }
}
