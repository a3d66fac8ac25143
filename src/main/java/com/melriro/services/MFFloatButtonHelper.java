/*
 * Shows a draggable floating button with a submenu on its left and one on its right, each added to
 * the WindowManager as its own view. setSubMenuParams must run first, because it fills the static
 * side-menu views and widths that showFloatButton adds and uses for placement. showFloatButton
 * reads the screen size and the saved position, adds the three views, and wires two listeners: a
 * touch listener that moves and saves the button, and a click listener that opens or closes a
 * menu. Opening and the delayed closing pass through the handler, whose messages act on the side
 * chosen by isLeft. hideFloatButton removes the views.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class MFFloatButtonHelper {

    private MFUserInfo user;

    WindowManager mWindowManager;

    //三个悬浮窗的view
    Button mFloatView;

    LinearLayout mFloatLayout;

    /**
     * Position of the last release that counted as the end of a drag. It is -1 until the first
     * ACTION_UP, which seeds it with that release's own position, so the first release never
     * counts as a drag.
     */
    int lastUpX = -1;

    int lastUpY = -1;

    /**
     * Static like the widths below, so setSubMenuParams can fill them before the singleton exists;
     * showFloatButton adds them to the window manager as they are, so they must be set first.
     */
    static LinearLayout mFloatRight;

    static LinearLayout mFloatLeft;

    static LinearLayout subMenuLeft;

    static LinearLayout subMenuRight;

    /**
     * wmParams places the button, and leftParams and rightParams place the side menus; all three
     * use absolute offsets from the top-left corner.
     */
    WindowManager.LayoutParams wmParams;

    WindowManager.LayoutParams leftParams;

    WindowManager.LayoutParams rightParams;

    //屏幕尺寸
    int height;

    /**
     * In landscape, width holds the long side. Half of it splits the screen when the menu side is
     * chosen, and it also fixes where the left menu opens.
     */
    int width;

    //子菜单是否在左侧显示
    boolean isLeft = true;

    //子菜单是否隐藏
    boolean isHide = true;

    //子菜单的宽度，用于判断子菜单是否隐藏部分
    static int subMenuWidth;

    //悬浮窗口的宽度
    static int mainMenuWidth;

    /**
     * When true, a click calls singleFloatBack instead of opening or closing a submenu.
     */
    static boolean isSingleFloat;
    static MFCallBack singleFloatBack;

    /**
     * Message codes read by handler: the first opens the current side's menu, and the second sets
     * it GONE and marks it hidden.
     */
    private static final int UPDATE_SUB_MENU = 222222;
    private static final int HIDE_SUB_MENU = 222223;

    private static MFFloatButtonHelper instance = null;
    /**
     * Lazy singleton with no locking, so call it from one thread. Creating the instance also
     * creates handler, which binds to that thread's Looper and needs one there.
     */
    public static MFFloatButtonHelper getInstance(){
        if(instance==null){
            instance=new MFFloatButtonHelper();
        }
        return instance;
    }

    public MFUserInfo getUser() {
        return user;
    }

    public void setUser(MFUserInfo user) {
        this.user = user;
    }

    /**
     * Both cases read isLeft when the message is handled, not when it was sent, so a side change
     * in between acts on the new side.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case UPDATE_SUB_MENU:
                    isHide = false;
                    if (isLeft) {
                        // The left menu opens against the right edge, just left of a button
                        // snapped there. With width 1080, subMenuWidth 300 and mainMenuWidth 100,
                        // x = 1080 - 300 - 100 = 680.
                        leftParams.x = width - subMenuWidth - mainMenuWidth;
                        leftParams.y = wmParams.y;
                        mWindowManager.updateViewLayout(mFloatLeft, leftParams);
                        // Scales X from 0 to 1 with the pivot at the view's right edge, so the
                        // menu grows leftward out of the button over 500 ms.
                        ScaleAnimation leftAnim = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F);
                        leftAnim.setDuration(500L);
                        subMenuLeft.startAnimation(leftAnim);
                        if (mFloatLeft.getVisibility() != View.VISIBLE) {
                            mFloatLeft.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // Fixed x of mainMenuWidth, just right of a button at the left edge,
                        // whatever the button's actual x is.
                        rightParams.x = mainMenuWidth;
                        rightParams.y = wmParams.y;
                        mWindowManager.updateViewLayout(mFloatRight, rightParams);
                        // Pivot at the left edge, so this menu grows rightward away from the
                        // button.
                        ScaleAnimation rightAnim = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                        rightAnim.setDuration(500L);
                        subMenuRight.startAnimation(rightAnim);
                        if (mFloatRight.getVisibility() != View.VISIBLE) {
                            mFloatRight.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case HIDE_SUB_MENU:
                    isHide = true;
                    Log.i("MELRIRO","onReceive Gone");
                    if (isLeft) {
                        if (mFloatLeft.getVisibility() != View.GONE) {
                            mFloatLeft.setVisibility(View.GONE);
                        }
                    } else {
                        if (mFloatRight.getVisibility() != View.GONE) {
                            mFloatRight.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };


    public void showFloatButton(Activity context, MFCallBack callback){

        // Boolean.parseBoolean is true only for "true" in any case; a missing or other value means
        // not landscape.
        boolean isLandscape = Boolean.parseBoolean(MFUtils.getMFConfig(context, "mf_orientation"));

        //初始化
        mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        // Raw display size. If the config says landscape but the display reports portrait, the two
        // values are swapped, e.g. 1080x1920 becomes width 1920, height 1080.
        width = mWindowManager.getDefaultDisplay().getWidth();
        height = mWindowManager.getDefaultDisplay().getHeight();
        if( isLandscape &&  width<height){
            int m =width;
            width=height;
            height=m;
        }

        //取得xml保留横悬浮窗的横坐标
        SharedPreferences preferences = context.getSharedPreferences("xm_float_button", Context.MODE_PRIVATE);
        // This editor is captured by the touch listener, which writes floatX and floatY on every
        // move.
        SharedPreferences.Editor editor = preferences.edit();
        // With nothing saved, the button sits at the right edge, halfway down: width 1920 and
        // mainMenuWidth 100 give x 1820, y 540. This needs mainMenuWidth set beforehand.
        int x = preferences.getInt("floatX", width-mainMenuWidth);
        int y = preferences.getInt("floatY", height / 2);

        //基本布局的参数
        wmParams = new WindowManager.LayoutParams();
        leftParams = new WindowManager.LayoutParams();
        rightParams = new WindowManager.LayoutParams();

        //基本布局的参数设置
        wmParams.type = 64;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = x;
        wmParams.y = y;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //左侧菜单布局的参数设置
        leftParams.type = 64;
        leftParams.format = PixelFormat.RGBA_8888;
        leftParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        leftParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The left menu starts subMenuWidth before the button, e.g. 1820 - 300 = 1520.
        leftParams.x = x - subMenuWidth;
        leftParams.y = y;
        leftParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        leftParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //右侧菜单布局的参数设置
        rightParams.type = 64;
        rightParams.format = PixelFormat.RGBA_8888;
        rightParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        rightParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The right menu starts right after the button, e.g. 1820 + 100 = 1920.
        rightParams.x = mainMenuWidth + x;
        rightParams.y = y;
        rightParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        rightParams.height = WindowManager.LayoutParams.WRAP_CONTENT;



        LayoutInflater inflater = context.getLayoutInflater();
        //基本按钮
        if(mFloatLayout==null){
            Resources resources = context.getResources();
            String mPackageName = context.getPackageName();
            int mfloatlayoutid = resources.getIdentifier("mf_float_btn_layout", "layout",mPackageName);
            mFloatLayout = (LinearLayout)inflater.inflate(mfloatlayoutid, null);

        }
        // The button is added first, then the left and right menus, so the menus are added after
        // the button.
        mWindowManager.addView(mFloatLayout, wmParams);

        //左侧菜单
        mWindowManager.addView(mFloatLeft, leftParams);
        //右侧菜单
        mWindowManager.addView(mFloatRight, rightParams);

        //基本按钮点击的response
        Resources resources = context.getResources();
        String mPackageName = context.getPackageName();
        int mfloatbtnid = resources.getIdentifier("mf_float_btn_id", "id",mPackageName);
        mFloatView = (Button)mFloatLayout.findViewById(mfloatbtnid);
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            // The listeners are set up inside this try. If the logo asset cannot be opened, the
            // IOException skips the callback and both listeners and only prints the trace.
            inputStream = assetManager.open("mf_float_logo.png");
            Bitmap bit = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            mFloatView.setBackgroundDrawable(new BitmapDrawable(bit));
            callback.onSetFloatButton();

            mFloatView.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    //浮窗基本按钮的坐标
                    int x = (int) event.getRawX() - mFloatLayout.getWidth() / 2;
                    int y =(int) event.getRawY() - mFloatLayout.getHeight() / 2 - mainMenuWidth / 2;
                    int[] location = new int[0];

                    switch (action) {
                        case MotionEvent.ACTION_UP:
                            if(lastUpX<0 || lastUpY<0){
                                lastUpX = (int) event.getRawX() - mFloatLayout.getWidth() / 2;
                                lastUpY =(int) event.getRawY() - mFloatLayout.getHeight() / 2 - mainMenuWidth / 2;
                            }

                            Log.i("MELRIRO",Math.abs(lastUpY-y)+"");
                            // A release ends a drag only if it is more than mainMenuWidth from the
                            // last such release on either axis. With mainMenuWidth 100, going from
                            // (450, 300) to (600, 320) passes on x. Smaller moves leave the side
                            // and the open menu as they are.
                            if( (Math.abs(lastUpX-x)>mainMenuWidth) || (Math.abs(lastUpY-y)>mainMenuWidth)){
                                hideMenuButtonOnMove();
                                lastUpX = x;
                                lastUpY = y;
                                // A drop in the left half shows the menu on the right (isLeft
                                // false), and a drop in the right half shows it on the left.
                                if (x <= width / 2) {
                                    isLeft = false;
                                } else {

                                    x = width - mainMenuWidth  ;

                                    Log.i("MELRIRO","Width="+width+",mainMenuWidth="+mainMenuWidth+",currentX="+x);
                                    isLeft = true;
                                }
                            }
                            break;
                        // While dragging, the right menu follows the button, and the button the
                        // finger: this case falls through to the move below.
                        case MotionEvent.ACTION_MOVE:
                                // The right menu tracks the button on every move whatever isLeft
                                // is; the left menu follows only when isLeft, in the default
                                // branch.
                                location = new int[2];
                                mFloatLayout.getLocationOnScreen(location);
                                rightParams.x = location[0] + mainMenuWidth;
                                rightParams.y = wmParams.y;
                                mWindowManager.updateViewLayout(mFloatRight, rightParams);

                        // ACTION_MOVE and every other action, including ACTION_DOWN, move the
                        // button and save its position at once.
                        default:
                            wmParams.x = x;
                            wmParams.y = y;
                            // The position is committed on every event, so the next
                            // showFloatButton restores the last place the button was dragged to.
                            editor.putInt("floatX", wmParams.x);
                            editor.putInt("floatY", wmParams.y);
                            // 提交保存的数据
                            editor.commit();
                            mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                            location = new int[2];
                            mFloatLayout.getLocationOnScreen(location);
                            if (isLeft) {
                                leftParams.x = location[0] - subMenuWidth;
                                leftParams.y = wmParams.y;
                                mWindowManager.updateViewLayout(mFloatLeft, leftParams);
                            }
                    }
                    // Returning false lets the button's own touch handling go on, so a short press
                    // still reaches the click listener.
                    return false;
                }
            });
            mFloatView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(isSingleFloat){
                        singleFloatBack.onSetFloatButton();
                    }else{
                       onClickButton();
                    }
                }
            });

            // In landscape, forces width to the longer side again.
            if( isLandscape && width<=height){
                int m =width;
                width=height;
                height=m;
            }
            Log.i("MELRIRO","change again");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //设置子菜单可以用的时候才可调用
    public static void setSubMenuParams(int mainMenuWidth, int subMenuWidth, LinearLayout floatLeft,
                                        LinearLayout floatRight, LinearLayout subMenuLeft,
                                        LinearLayout subMenuRight, boolean isSingle, MFCallBack singleBack){
        MFFloatButtonHelper.subMenuWidth = subMenuWidth;
        MFFloatButtonHelper.mainMenuWidth = mainMenuWidth;
        mFloatLeft = floatLeft;
        mFloatRight = floatRight;
        MFFloatButtonHelper.subMenuLeft = subMenuLeft;
        MFFloatButtonHelper.subMenuRight = subMenuRight;
        isSingleFloat = isSingle;
        singleFloatBack = singleBack;
    }

    //点击悬浮窗，控制控制悬浮窗的显示
    private void onClickButton() {


        // Opening goes to the handler at once, while closing animates first and then hides through
        // a delayed message.
        if(isHide){
            Message message = handler.obtainMessage(UPDATE_SUB_MENU);
            handler.sendMessage(message);
        }else{
            hideMenuButton();
        }
    }

    //隐藏悬浮窗动画
    private void hideMenuButton() {
        // The menu of either side is set GONE only after its 500 ms shrink ends.
        Message message = handler.obtainMessage(HIDE_SUB_MENU);
        // isHide stays false until this message is handled, so a second click within those 500 ms
        // calls hideMenuButton again.
        handler.sendMessageDelayed(message, 500L);
        if(isLeft){
            ScaleAnimation leftAnim = new ScaleAnimation(1.0F,0.0F,1.0F,1.0F,Animation.RELATIVE_TO_SELF,1.0F,Animation.RELATIVE_TO_SELF,1.0F);
            leftAnim.setDuration(500L);
            subMenuLeft.startAnimation(leftAnim);
        }else{

            ScaleAnimation rightAnim = new ScaleAnimation(1.0F,0.0F,1.0F,1.0F,Animation.RELATIVE_TO_SELF,0.0F,Animation.RELATIVE_TO_SELF,0.0F);
            rightAnim.setDuration(500L);
            subMenuRight.startAnimation(rightAnim);
        }
    }
    /**
     * Hides at once with no animation.
     */
    private void hideMenuButtonOnMove() {
        // Unlike hideMenuButton, this sets isHide at once and hides only the side that isLeft
        // names.
        isHide = true;
        if(isLeft){
            mFloatLeft.setVisibility(View.GONE);
        }else{
            mFloatRight.setVisibility(View.GONE);
        }
    }

    //移除悬浮球
    public void hideFloatButton(){
        // mFloatLayout is set by the first showFloatButton and is not cleared here. The open menu
        // is hidden before all three views are removed.
        if((mFloatLayout != null)){
            hideMenuButtonOnMove();
            mWindowManager.removeView(mFloatLayout);
            mWindowManager.removeView(mFloatLeft);
            mWindowManager.removeView(mFloatRight);
        }
    }

}
