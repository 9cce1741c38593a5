package com.mitavo.sundatepicker.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view kept square by measuring both sides from the height spec; the width spec is ignored.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is used for both dimensions so the view stays square.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
