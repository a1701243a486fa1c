/*
 * A FrameLayout that places its children on a grid of square cells, each one third of the layout's
 * height. Children 0–11 fill two rows of six cells. Child 12 spans three cells and child 13 takes
 * one cell in the third row. Each child's margins shrink it inside its cell. The layout's width is
 * never consulted, and with any child count other than 14, onLayout positions nothing.
 */
package uz.fonus.zukko.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class GameButtonsLayout extends FrameLayout
{

	public GameButtonsLayout(Context context)
	{
		super(context);
	}

	public GameButtonsLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GameButtonsLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public GameButtonsLayout(Context context, AttributeSet attrs, int defStyleAttr,
	                         int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int childCount = getChildCount();
		// Exactly 14 children are required because the indices below are fixed; with any other
		// count every child keeps its previous position.
		if (childCount != 14)
		{
			return;
		}

		int height = b - t;
		// Integer division: a height of 300 gives 100-pixel cells, and 301 also gives 100, leaving
		// the remainder unused at the bottom.
		int cellSize = height / 3;

		// First 12 children: two rows of six square cells
		for (int i = 0; i < 12; i++)
		{
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// Example with cellSize 100: i = 7 gives row 1, column 1, so the cell spans left 100,
			// top 100, right 200 and bottom 200 before margins.
			int row = i / 6;
			int col = i % 6;
			int childTop = cellSize * row + lp.topMargin;
			int childLeft = cellSize * col + lp.leftMargin;
			int childBottom = cellSize * (row + 1) - lp.bottomMargin;
			int childRight = cellSize * (col + 1) - lp.rightMargin;

			child.layout(childLeft, childTop, childRight, childBottom);
		}

		// Third row: a three-cell-wide child followed by a one-cell child
		View child = getChildAt(12);
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		int childTop = cellSize * 2 + lp.topMargin;
		// The wide child spans cell columns 1 to 3 (100 to 400 with 100-pixel cells), leaving
		// column 0 of the third row empty.
		int childLeft = cellSize + lp.leftMargin;
		int childBottom = cellSize * 3 - lp.bottomMargin;
		int childRight = cellSize * 4 - lp.rightMargin;
		child.layout(childLeft, childTop, childRight, childBottom);

		child = getChildAt(13);
		lp = (MarginLayoutParams) child.getLayoutParams();
		childTop = cellSize * 2 + lp.topMargin;
		// Column 4 of the third row (400 to 500 with 100-pixel cells), so column 5 stays empty.
		childLeft = cellSize * 4 + lp.leftMargin;
		childBottom = cellSize * 3 - lp.bottomMargin;
		childRight = cellSize * 5 - lp.rightMargin;
		child.layout(childLeft, childTop, childRight, childBottom);
	}
}
