/*
 * Replacement of ZoomPreviewPicture (not served here) for this build: the full-screen preview.
 * Pages through the images from GPreviewBuilder (loaded with Glide), marks the page with dots or
 * "n/total"; a tap closes it; by the builder's options a pinch zooms, a drag down or a single
 * image's fling closes it, and the status bar hides.
 */
package com.previewlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends Activity {
    private List<IThumbViewInfo> images = new ArrayList<>();
    private ViewPager2 pager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(GPreviewBuilder.KEY_FULLSCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ArrayList<IThumbViewInfo> list = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGES);
        if (list != null) {
            images = list;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(this);
        pager.setAdapter(new PageAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);
        boolean showIndicator = images.size() > 1 || getIntent().getBooleanExtra(GPreviewBuilder.KEY_TYPE + "Single", false);
        indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        pager.setCurrentItem(Math.max(0, Math.min(position, images.size() - 1)), false);
        showPosition(pager.getCurrentItem());
    }

    private void showPosition(int position) {
        if (GPreviewBuilder.IndicatorType.Number.name().equals(getIntent().getStringExtra(GPreviewBuilder.KEY_TYPE))) {
            indicator.setText((position + 1) + "/" + images.size());
            return;
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < images.size(); i++) {
            dots.append(i == position ? "\u25CF" : "\u25CB").append(i < images.size() - 1 ? " " : "");
        }
        indicator.setText(dots);
    }

    @Override
    public void finish() {
        super.finish();
        // Closes with no transition here; the library's preview instead animates the image back
        // toward its thumbnail's bounds.
        overridePendingTransition(0, 0);
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setOnTouchListener(new PageTouch(view));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationY(0f);
            // Loads straight through Glide here; the library loads through the IZoomMediaLoader
            // the app registers with ZoomMediaLoader.
            Glide.with(GPreviewActivity.this).load(images.get(position).getUrl()).into(view);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    private final class PageTouch extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        private final ImageView view;
        private final GestureDetector gestures;
        private final ScaleGestureDetector scaling;
        private final boolean drag = getIntent().getBooleanExtra(GPreviewBuilder.KEY_DRAG, false);

        PageTouch(ImageView view) {
            this.view = view;
            gestures = new GestureDetector(GPreviewActivity.this, this);
            scaling = new ScaleGestureDetector(GPreviewActivity.this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = Math.max(1f, Math.min(4f, view.getScaleX() * detector.getScaleFactor()));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    pager.setUserInputEnabled(scale == 1f);
                    return true;
                }
            });
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (getIntent().getBooleanExtra(GPreviewBuilder.KEY_SCALE, false)) {
                scaling.onTouchEvent(event);
            }
            gestures.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && view.getTranslationY() != 0f) {
                if (view.getTranslationY() > view.getHeight() / 4f) {
                    finish();
                } else {
                    view.animate().translationY(0f).start();
                }
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            finish();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (drag && view.getScaleX() == 1f && Math.abs(distanceY) > Math.abs(distanceX)) {
                view.setTranslationY(Math.max(0f, view.getTranslationY() - distanceY));
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (images.size() == 1 && getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false)) {
                finish();
            }
            return true;
        }
    }
}
