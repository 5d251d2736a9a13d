// Stand-in for the banner library's BGABanner (that library is not served by the registry): a view
// that shows one of its pages at a time, can turn them by itself, and reports a tapped page.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time by setting every other page to GONE, moves to the next page every 3000
 * ms while auto-play is on and the view is attached, and passes taps to the delegate. In this stub
 * pages switch instantly, with no swiping and no indicator dots, unlike the library's banner,
 * which pages through a ViewPager.
 */
public class BGABanner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final List<View> views = new ArrayList<>();
    private int currentItem;
    private boolean autoPlayAble;
    private Delegate delegate;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!views.isEmpty()) {
                setCurrentItem((currentItem + 1) % views.size());
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public interface Delegate {
        void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
    }

    public BGABanner(Context context) {
        super(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<View> views) {
        removeAllViews();
        this.views.clear();
        this.views.addAll(views);
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            View view = views.get(i);
            view.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(this, v, null, position);
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentItem(0);
    }

    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, int... drawableIds) {
        List<View> views = new ArrayList<>();
        for (int drawableId : drawableIds) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(localImageSize.maxWidth);
            imageView.setMaxHeight(localImageSize.maxHeight);
            imageView.setMinimumWidth((int) localImageSize.minWidth);
            imageView.setMinimumHeight((int) localImageSize.minHeight);
            imageView.setScaleType(scaleType);
            imageView.setImageResource(drawableId);
            views.add(imageView);
        }
        setData(views);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemCount() {
        return views.size();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(i == item ? VISIBLE : GONE);
        }
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        removeCallbacks(autoPlayTask);
        if (autoPlayAble) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoPlayAble(autoPlayAble);
    }
}
