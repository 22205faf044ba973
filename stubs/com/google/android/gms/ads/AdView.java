// Stand-in for Google Mobile Ads' AdView (stubs/, see README): a plain view for layouts that takes no
// room unless the layout sizes it, shows nothing and loads no ad; it reads no attributes (ads:adSize,
// ads:adUnitId are ignored). loadAd tells the listener that no ad came.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads no ad: the listener, if any, hears onAdFailedToLoad(ERROR_CODE_NO_FILL) on the UI thread. */
    public void loadAd(AdRequest adRequest) {
        final AdListener listener = adListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    /** There is no ad to pause. */
    public void pause() {
    }

    /** There is no ad to resume. */
    public void resume() {
    }

    /** Drops the listener; there is no ad to release. */
    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
