/*
 * Places a small floating button over the host activity that can be dragged and, when tapped,
 * opens a game box. The constructor builds the button on the UI thread and hides it. show measures
 * the screen, pins the button near the top right with margins scaled from a 1080x1920 reference,
 * and makes it visible. Touches go to onTouchEvent, which tells taps from drags with a threshold
 * of a third of the screen dpi. On release it either moves the view to the finger or calls the
 * gameBoxListeners callback. The touch start, raw position and scroll flag are shared across the
 * events of one gesture.
 */
package com.velsavex.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.velsavex.R;
import com.velsavex.jni.JNIHelper;

public class ChatView {

    private WindowManager.LayoutParams wmParams;
    private WindowManager wm;
    private float y;
    private float x;

    private float mTouchStartX;
    private float mTouchStartY;

    /**
     * Edge codes taken by updateViewPosition(int).
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int TOP = 3;
    private static final int BUTTOM = 4;

    /**
     * Screen density in dpi, set in show; it is used as the drag threshold (dpi/3) and as the edge
     * offset. It stays 0 until show runs, so before then any nonzero movement counts as a drag.
     */
    private int dpi;

    Activity activity;

    View boxView = null;
    private int screenWidth;
    private int screenHeight;

    /**
     * True once the current gesture has passed the drag threshold; reset on ACTION_UP.
     */
    private boolean isScroll;
    private RelativeLayout rootContainer;


    /**
     * Button side in dp, used for both width and height.
     */
    private int size = 50;

    /**
     * Reference screen size that the margins in show are scaled from.
     */
    private int winSizeWidth = 1080;
    private int winSizeHeight = 1920;

    public ChatView(Activity act){
        activity = act;

        // boxView stays null until this runnable runs; hide at its end makes the button start
        // GONE.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootContainer = new RelativeLayout(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                activity.addContentView(rootContainer,params);

                boxView = LayoutInflater.from(activity).inflate(R.layout.view_box_btn,null);

                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity,size),DensityUtil.dip2px(activity,size));

                rootContainer.addView(boxView,param);

                // Returning true consumes the gesture, so the button keeps receiving the MOVE and
                // UP events that onTouchEvent needs.
                boxView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        onTouchEvent(event);
                        return true;
                    }
                });
                hide();
            }
        });
    }


    public void show(String params) {


        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    DisplayMetrics dm = new DisplayMetrics();

                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

                    screenWidth = dm.widthPixels;

                    screenHeight = dm.heightPixels;

                    dpi = dm.densityDpi;

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity,size), DensityUtil.dip2px(activity,size));

                    // Margins are scaled from the reference size with integer division, e.g. on a
                    // 720x1280 screen top = 1280*100/1920 = 66 px and right = 720*60/1080 = 40 px.
                    params.topMargin = screenHeight * 100 / winSizeHeight;
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.rightMargin = screenWidth * 60 / winSizeWidth;
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "#leftMargin="+params.leftMargin+"#rightMargin==" + params.rightMargin + " #topMargin=" + params.topMargin+"#bottom="+params.bottomMargin);
                    boxView.setLayoutParams(params);

                }catch (Exception e){
                    e.printStackTrace();
                }

                // The layout params above are reapplied even when the button is already visible;
                // this return only skips the visibility change.
                if ( boxView.getVisibility() == View.VISIBLE ){
                    return;
                }
                boxView.setVisibility(View.VISIBLE);
            }
        });
    }
    public void hide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boxView.setVisibility(View.GONE);
            }
        });

    }

    public void destory() {
        hide();
    }

    public void onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-based while getX/getY are relative to the button, so x -
        // mTouchStartX keeps the grab point under the finger.
        x = event.getRawX();
        y = event.getRawY();


        LogUtil.debug("xiaomiad", "actiion:" + event.getAction() + " #x=" + x + " #y=" + y);
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has started, every move follows the finger. Before that, the finger
                // must move more than dpi/3 px on either axis, e.g. 160 px at 480 dpi; otherwise
                // the move is ignored and isScroll stays false.
                if ( isScroll ) {
                    updateViewPosition();

                } else if ((Math.abs(mTouchStartX - event.getX()) > dpi / 3) || (Math.abs(mTouchStartY - event.getY()) > dpi / 3)) {

                    updateViewPosition();
                }else{
                    return;
                }
                isScroll = true;

                break;
            case MotionEvent.ACTION_UP:
                LogUtil.debug("xiaomiad", "actiion: ACTION_UP isScroll="+isScroll+" #JNIHelper.gameBoxListeners"+JNIHelper.gameBoxListeners);
                // A release without a drag counts as a tap and opens the game box through the
                // listener, if one is set; a drag ends with one last position update.
                if (isScroll) {
                    updateViewPosition();
                } else {
                    //进入游戏盒子界面
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (JNIHelper.gameBoxListeners != null) {
                                JNIHelper.gameBoxListeners.backToGameBox();
                            }
                        }
                    });
                }
                isScroll = false;
                // Cleared so the next gesture starts with no drag and fresh touch offsets.
                mTouchStartY = mTouchStartX = 0;
                break;
        }

    }


    /**
     * 将boxView自动滚动到左右两边
     */
    private void autoView() {
        int[] location = new int[2];

        boxView.getLocationOnScreen(location);
        // The left side is chosen when the button's left edge is before center minus half its
        // width, i.e. its center lies in the left half; e.g. on a 1080 px screen with a 150 px
        // button the threshold is 465.
        if (location[0] < screenWidth / 2 - boxView.getWidth() / 2) {
            updateViewPosition(LEFT);
        } else {
            updateViewPosition(RIGHT);
        }
    }

    /**
     * LEFT and TOP move the view to the edge; RIGHT and BUTTOM place it dpi pixels in from the
     * right or bottom edge.
     */
    private void updateViewPosition(int gravity) {
        switch (gravity) {
            case LEFT:
                //向左滚动
                boxView.setX(0);
                break;
            case RIGHT:
                //向右滚动
                int x = screenWidth - dpi;
                boxView.setX(x);
                break;
            case TOP:
                //向上滚动
                boxView.setY(0);
                break;
            case BUTTOM:
                //向下滚动
                boxView.setY(screenHeight - dpi);
                break;
        }
    }

    /**
     * Follows the finger, lifted by a 25th of the screen height, e.g. 1920 / 25 = 76 px.
     */
    private void updateViewPosition() {
        boxView.setX( (int) (x - mTouchStartX) );
        boxView.setY( y - mTouchStartY - (screenHeight / 25) );
    }

    /**
     * Pulses a view between full and 80% size around its center, 300 ms per half-cycle, reversing
     * until the animation is cleared.
     */
    public static ScaleAnimation scaleAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        return scaleAnimation;
    }
}
