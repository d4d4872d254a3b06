/*
 * Follows activity lifecycle callbacks to tell when the app moves between foreground and
 * background, using a count of started activities. A start while already in the foreground saves
 * use duration; otherwise it marks a pending switch, which onActivityResumed confirms only when
 * the screen is interactive, then opening a new statistics session. Every start records an active
 * timestamp with the shared duration manager. When a stop that is not a configuration change
 * brings the count to zero, the app is treated as backgrounded: duration is saved, the exit time
 * updated and an app-exit event raised. Pause records let resume and stop add gaps over one second
 * to appUseReduceTime.
 */
package com.velsavex.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.velsavex.statistics.store.DataStore;
import com.velsavex.statistics.utils.LogUtils;
import com.velsavex.statistics.utils.YwStatisticsUtils;

import java.util.Calendar;
import java.util.Date;

public class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks {
	
	private String TAG = "ActivityLifeCycle";
    /**
     * Started but not yet stopped activities; activities recreated for a configuration change are
     * not counted twice, and zero means background.
     */
    private int foregroundActivityCount = 0;
    
    //是否有旋转屏幕的操作
    private boolean isChangingConfigActivity = false;
    //判断程序是否切换到前台
    private boolean willSwitchToForeground = false;
    //判断程序是在前台还是后台，此方法在onPause中使用才准确
    private boolean isForegroundNow = false;
    //手机通话或者锁定屏幕产生的暂停时间
    private long appUseReduceTime = 0;

    //app启动时间
    private long appStartTime = 0;
    //当天的用时
    private long runTimeThisDay = 0;

    private long foregroundTs;

    private DataStore dataStore;

    private YwAppUseDurationManager appUseDurationMgr;
    public static long lastCheckTime = 0;

    public ActivityLifeCycle(DataStore store){

        dataStore = store;

        // Stored run time is reset to zero whenever an instance is constructed.
        dataStore.putLong("yzAppRunTime", 0);

        appUseDurationMgr = YwAppUseDurationManager.getIntance();
        appUseDurationMgr.init(dataStore);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    	LogUtils.d(TAG, "onActivityCreated:"+getActivityName(activity));
    }

    /**
     * 用户由其他程序启动打开activity之后的顺序 onActivityCreated -> onActivityStart-> onActivityResumed
     * @param activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.d(TAG, "onActivityStarted:"+getActivityName(activity)+" "+foregroundActivityCount) ;

        // A nonzero count with the foreground already confirmed means moving between the app's own
        // activities; otherwise the switch stays pending until a resume confirms it.
        if(foregroundActivityCount != 0 && isForegroundNow ){
            appUseDurationMgr.saveAppUseDuration();
        }
        else{
            willSwitchToForeground = true;
        }
        appUseDurationMgr.saveActiveTs(System.currentTimeMillis());
        
        // The stop before a rotation skipped its decrement, so this start skips the increment:
        // with a count of 1, rotating stops and restarts the activity and the count stays 1.
        if(isChangingConfigActivity){
            isChangingConfigActivity = false;
            return;
        }
        foregroundActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    	LogUtils.d(TAG, "onActivityResumed:"+getActivityName(activity)) ;
    	
    	addAppUseReduceTimeIfNeeded(activity);
        
    	//程序刚从后台切换到前台，或者从其他的本app的activity
    	//启动进来
        if(willSwitchToForeground){
        	//只有屏幕处于可交互状态时才算切换到前台
        	if(isInteractive(activity)){
        		isForegroundNow = true;

        		//切换到前台时创建新的会话
        		YwStatisticsUtils.createSessionId();

            	LogUtils.d(TAG, "switch to foreground");
        	}
        }
        
        //表明程序是前台进程
        if(isForegroundNow){

            // Cleared only after the foreground is confirmed, so an unconfirmed switch carries
            // over to the next resume.
            willSwitchToForeground = false;
        }
    }


    private String lastPausedActivityName;
    private int lastPausedActivityHashCode;
    private long lastPausedTime;
    @Override
    public void onActivityPaused(Activity activity) {
    	LogUtils.d(TAG, "onActivityPaused:"+getActivityName(activity)) ;
        // Remembers which activity instance paused and when, so a later resume or stop of that
        // same instance can measure the gap.
        lastPausedActivityName = getActivityName(activity);
        lastPausedActivityHashCode = activity.hashCode();
        lastPausedTime = System.currentTimeMillis(); 
    }

    /**
     * activity停止时调用，当前台activity数量减为0时表示程序进入了后台
     * @param activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.d(TAG, "onActivityStopped:"+getActivityName(activity)) ;

        addAppUseReduceTimeIfNeeded(activity);
        
        //针对屏幕旋转和设备键盘改变等需要重建activity的情况进行处理
        if(activity.isChangingConfigurations()){
            isChangingConfigActivity = true;
            return;
        }
                
        //累减APP在前台显示的正的个数。
        foregroundActivityCount--;
        LogUtils.d(TAG, "onActivityStopped:"+getActivityName(activity)+" #foregroundActivityCount="+foregroundActivityCount) ;
        
        //当foregroundActivityCount == 0 代表程序进入了后台
        if(foregroundActivityCount == 0 ){
            isForegroundNow = false;


            LogUtils.d(TAG, "switch to background (reduce time["+appUseReduceTime+"])") ;

            //保存appUseDuration事件
            appUseDurationMgr.saveAppUseDuration();
            
            //保存退出时间
            YwStatisticsUtils.updateAppExitTime(System.currentTimeMillis());

            YwStatisticsEventManager.appExit();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    	LogUtils.d(TAG, "onActivitySaveInstanceState:"+getActivityName(activity)) ;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    	LogUtils.d(TAG, "onActivityDestroyed:"+getActivityName(activity)) ;
    }
    
    /**
     * Only the same instance (name and hashCode) that last paused counts, and only gaps over 1000
     * ms: paused at 10000 and resumed at 13500 adds 3500, resumed at 10800 adds nothing.
     */
    private void addAppUseReduceTimeIfNeeded(Activity activity){
    	//如果当前的Activity和上次暂停的Activity一致，并且暂停的时间间隔超过一秒，则累加暂停时间
    	if( getActivityName(activity).equals(lastPausedActivityName) && activity.hashCode()==lastPausedActivityHashCode){
    		long now = System.currentTimeMillis();
    		
    		if(now-lastPausedTime > 1000){
    			appUseReduceTime += (now-lastPausedTime);	
    		}
    	}
    	
    	// Clears the record whether or not it matched, so a resume followed by a stop cannot add
    	// the same pause twice.
    	lastPausedActivityHashCode = -1;
    	lastPausedActivityName = null;
    	lastPausedTime = 0;
    }
    
    private boolean isInteractive(Context context){
    	PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    	
    	// API 20 and later use isInteractive; older releases fall back to isScreenOn.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
			return pm.isInteractive();
		} else {
			return pm.isScreenOn();
		}
    }
       
    private String getActivityName(Activity activity){
    	// The canonical class name together with hashCode identifies one activity instance.
    	return activity.getClass().getCanonicalName();
    }

    private long getTodayStartTime(){
        Calendar todayStart = Calendar.getInstance();

        // 获取当前时间的类
        todayStart.setTime(new Date());
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);

        // Milliseconds are not reset by the setters, so dividing and multiplying by 1000 truncates
        // them: local midnight plus 742 ms becomes midnight exactly.
        long ts = todayStart.getTimeInMillis()/1000;
        ts = ts*1000;

        return ts;
    }

}
